/*
 * Passes the text "Places you added" to PlainScreen's constructor, and adds nothing else.
 */
package com.ixleza.Activity;

import com.ixleza.base.PlainScreen;

public class PlaceYouAddedActivity extends PlainScreen {

    public PlaceYouAddedActivity() {
        super("Places you added");
    }
}
