/*
 * Screen-bound helpers for network checks, alerts, toasts and a progress dialog, plus static order
 * flags shared across the app. getInstance keeps one instance and rebuilds it when it is handed a
 * different context. Dialogs and toasts therefore use the latest caller's context, and each
 * rebuilt instance starts with no progress dialog. The UI methods post to a main-looper handler,
 * so they may be called from any thread and run in the order they were posted.
 */
package com.ixleza.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Toast;

import com.ixleza.base.BaseActivity;

/** Helpers bound to the screen that asked for them, and the app's shared order flags. */
public class Utility {

    public static boolean update_check;
    public static int ID_PLACEORDER;
    public static int IS_VOUCHER;
    public static int IS_PRODUCTOFFER;
    public static int ID_PRODUCTORD;
    public static int IS_PICKUP1;
    public static int IS_DELIVERY1;
    public static int IS_LOCK1;
    public static int IS_PRODUCTOFFER1;
    public static int IS_LOCKPROCESS;
    /** Where a card payment that needs the bank's check returns to (the checkout screens' onNewIntent). */
    public static String RETURN_CENTRAL = "ixleza://stripe-return";

    private static Utility instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    private Utility(Context context) {
        this.context = context;
    }

    public static Utility getInstance(Context context) {
        // Compared by reference: passing another activity, or the application context, replaces
        // the instance. A dialog shown through the old instance can then be hidden only through
        // that old instance.
        if (instance == null || instance.context != context) {
            instance = new Utility(context);
        }
        return instance;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which counts as not
        // connected here.
        return info != null && info.isConnected();
    }

    public void noInternetAlertDialog() {
        showAlertDialog("No Internet Connection!!!");
    }

    public void showAlertDialog(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is built inside the posted task, so the context must still be a live
                // window when the task runs. The OK button has no listener and just closes the
                // dialog.
                new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton("OK", null)
                        .show();
            }
        });
    }

    public void toast(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showProgressDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Created once per instance and reused, so two shows display the same dialog
                // rather than stacking two.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                }
                progressDialog.show();
            }
        });
    }

    public void hideProgressDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no dialog exists or it is already hidden, so an extra hide has
                // no effect.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /** An amount with two decimals; "" or a non-number gives "0.00". */
    public String formatString(String value) {
        try {
            // Example: "3.5" becomes "3.50". String.format uses the default locale, so the decimal
            // separator follows the device settings.
            return String.format("%.2f", Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        BaseActivity.setListViewHeightBasedOnChildren(listView);
    }
}
