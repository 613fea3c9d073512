/*
 * Passes the text "Edit profile" to PlainScreen's constructor, and adds nothing else.
 */
package com.ixleza.Activity;

import com.ixleza.base.PlainScreen;

public class EditProfileActivity extends PlainScreen {

    public EditProfileActivity() {
        super("Edit profile");
    }
}
