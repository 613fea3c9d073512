/*
 * Passes the text "Raise an issue" to PlainScreen's constructor, and adds nothing else.
 */
package com.ixleza.Activity;

import com.ixleza.base.PlainScreen;

public class RaishIssuesActivity extends PlainScreen {

    public RaishIssuesActivity() {
        super("Raise an issue");
    }
}
