/* Stand-in for Google's sign-in button view. */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.common.api.Scope;

public class SignInButton extends FrameLayout {

    /**
     * An empty frame: unlike Play services, it draws no button.
     */
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScopes(Scope[] scopes) {
    }
}
