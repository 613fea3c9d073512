/* Stand-in for the result of Google sign-in. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /**
     * Only two outcomes; Play services also reports other failures.
     */
    public Status getStatus() {
        return new Status(account != null ? "SUCCESS" : "SIGN_IN_CANCELLED");
    }
}
