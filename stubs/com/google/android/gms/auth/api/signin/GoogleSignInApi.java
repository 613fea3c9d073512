/*
 * Stand-in for Google sign-in. The sign-in intent opens SignInHubActivity, which answers at once with
 * the account that the system properties google.account.id, google.account.name and
 * google.account.email name; with no google.account.id set, sign-in is cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent().setClassName("com.ixleza", SignInHubActivity.class.getName());
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("id"),
                data.getStringExtra("name"), data.getStringExtra("email")));
    }
}
