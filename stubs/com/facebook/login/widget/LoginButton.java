/*
 * Stand-in for the Facebook login button: a click signs in the account that the setting names (see
 * com.facebook.AccessToken) and delivers onSuccess; with no account set, onCancel.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (callback != null) {
            AccessToken token = AccessToken.fromSetting();
            if (token == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(token));
            }
        }
        return handled;
    }
}
