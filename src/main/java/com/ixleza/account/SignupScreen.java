/*
 * Passes the text "Sign up" to PlainScreen's constructor, and adds nothing else.
 */
package com.ixleza.account;

import com.ixleza.base.PlainScreen;

public class SignupScreen extends PlainScreen {

    public SignupScreen() {
        super("Sign up");
    }
}
