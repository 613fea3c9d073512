/*
 * Shared helpers for the app's screens. A single ProgressDialog per activity is created on first
 * use and then reused. Because show and hide are posted to the UI thread, they take effect in the
 * order they were posted. The alert runs directly and so must be called on the UI thread.
 * setListViewHeightBasedOnChildren measures every row and sets a fixed list height.
 */
package com.ixleza.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixleza.common.Utility;

/**
 * Base of the app's screens: progress dialog, connectivity check, toasts and alerts. The progress
 * and toast calls may come from OkHttp's threads, so they post to the UI thread.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showProgressDialog, then reused for the activity's lifetime.
     */
    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped while the activity is finishing, so no dialog is shown on a closing
                // window.
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("Please wait...");
                    // Not cancelable by the user, so only hideProgressDialog closes it.
                    progressDialog.setCancelable(false);
                }
                progressDialog.show();
            }
        });
    }

    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no dialog has been created or none is showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Delegates to Utility's check for this context.
     */
    public boolean checkInternet() {
        return Utility.getInstance(this).isConnectingToInternet();
    }

    public void noInternetAlertDialog() {
        showAlertDialog("No Internet Connection!!!");
    }

    public void toast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The whole string must match Android's EMAIL_ADDRESS pattern, not just a part of it.
     */
    public boolean validEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Unlike toast and the progress calls, this is not posted to the UI thread.
     */
    public void showAlertDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /** Gives a ListView inside a scroll view the height of all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // The UNSPECIFIED mode lets each row take whatever width it wants, rather than being held
        // to the list's width.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view, so every adapter row is measured
            // once.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n-1 dividers; for example 3 rows of 100px with 2px dividers give 304px, and
        // 0 rows give 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
