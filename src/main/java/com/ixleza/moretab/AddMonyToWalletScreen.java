/*
 * A PlainScreen with only a title; it has no wallet logic here.
 */
package com.ixleza.moretab;

import com.ixleza.base.PlainScreen;

public class AddMonyToWalletScreen extends PlainScreen {

    public AddMonyToWalletScreen() {
        super("Add money to wallet");
    }
}
