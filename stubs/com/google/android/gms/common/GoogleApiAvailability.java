/* Stand-in for Play services' availability helper: Play services are missing here. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public String getErrorString(int errorCode) {
        // Same text for every code; Play services names the given code.
        return "SERVICE_MISSING";
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services are missing.").create();
    }
}
