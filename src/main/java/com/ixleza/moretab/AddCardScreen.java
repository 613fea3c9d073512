/*
 * A PlainScreen that adds nothing of its own beyond its title.
 */
package com.ixleza.moretab;

import com.ixleza.base.PlainScreen;

public class AddCardScreen extends PlainScreen {

    public AddCardScreen() {
        super("Add a card");
    }
}
