/*
 * Passes the text "Profile" to PlainScreen's constructor, and adds nothing else.
 */
package com.ixleza.Activity;

import com.ixleza.base.PlainScreen;

public class ProfileActivity extends PlainScreen {

    public ProfileActivity() {
        super("Profile");
    }
}
