/* Stand-in for the Facebook SDK's LoginManager: the stand-in keeps no session, so signing out does nothing. */
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
