/*
 * A PlainScreen with only a title and no password handling here.
 */
package com.ixleza.moretab;

import com.ixleza.base.PlainScreen;

public class ChangePasswordScreen extends PlainScreen {

    public ChangePasswordScreen() {
        super("Change password");
    }
}
