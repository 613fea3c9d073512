/*
 * Passes the text "Add a place" to PlainScreen's constructor, and adds nothing else.
 */
package com.ixleza.Activity;

import com.ixleza.base.PlainScreen;

public class AddPlaceActivity extends PlainScreen {

    public AddPlaceActivity() {
        super("Add a place");
    }
}
