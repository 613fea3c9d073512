/*
 * Passes the text "Book a table" to PlainScreen's constructor, and adds nothing else.
 */
package com.ixleza.Activity;

import com.ixleza.base.PlainScreen;

public class BookTableActivity extends PlainScreen {

    public BookTableActivity() {
        super("Book a table");
    }
}
