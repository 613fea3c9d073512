/*
 * Stand-in for a Facebook access token. The signed-in account comes from the system properties
 * facebook.account.id, facebook.account.first_name, facebook.account.last_name and
 * facebook.account.email; with no facebook.account.id set, nobody can sign in.
 */
package com.facebook;

public class AccessToken {

    final String userId;

    AccessToken(String userId) {
        this.userId = userId;
    }

    /** The account the setting names, or null. */
    public static AccessToken fromSetting() {
        String id = System.getProperty("facebook.account.id");
        return id == null ? null : new AccessToken(id);
    }
}
