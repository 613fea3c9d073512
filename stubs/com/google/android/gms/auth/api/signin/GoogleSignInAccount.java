/* Stand-in for a signed-in Google account. */
package com.google.android.gms.auth.api.signin;

/**
 * Keeps only id, display name and email, unlike Play services' account, which also carries tokens
 * and a photo.
 */
public final class GoogleSignInAccount {

    private final String id;
    private final String displayName;
    private final String email;

    GoogleSignInAccount(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
