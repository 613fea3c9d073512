/*
 * A PlainScreen that only sets its title; it shows no policy text here.
 */
package com.ixleza.moretab;

import com.ixleza.base.PlainScreen;

public class PrivacyPolicesActivity extends PlainScreen {

    public PrivacyPolicesActivity() {
        super("Privacy policy");
    }
}
