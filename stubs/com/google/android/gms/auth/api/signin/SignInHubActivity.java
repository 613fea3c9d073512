/* Stand-in for Google's sign-in screen: it returns the account the setting names (see GoogleSignInApi), or cancels. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty("google.account.id");
        if (id == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putExtra("id", id)
                    .putExtra("name", System.getProperty("google.account.name", ""))
                    .putExtra("email", System.getProperty("google.account.email", "")));
        }
        finish();
    }
}
