/*
 * Gives each fragment that extends it a single progress dialog, which is created on the first show
 * and reused after that. The show and hide methods both fetch the host activity and post their
 * work to its UI thread, so callers on background threads may use them. When the fragment has no
 * activity, both methods return without doing anything.
 */
package com.ixleza.base;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments: a progress dialog that may be shown or hidden from any thread. */
public class BaseFragment extends Fragment {

    /**
     * Stays null until the first show. Hide checks for null, so hiding before any show does
     * nothing.
     */
    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once, with the activity of that first call as its context. A
                // second show reuses it rather than stacking another dialog.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                }
                progressDialog.show();
            }
        });
    }

    public void hideProgressDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss when the dialog is already hidden, so an extra hide changes
                // nothing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
