package com.ixleza.baskettab;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;
import com.ixleza.model.WalletHistoryList;
import com.ixleza.service.ServerListener;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.stripe.android.Stripe;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentIntentParams;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dine-in checkout. It writes the cart into the local database and then dispatches on the payment
 * method saved in TinyDB under "paymethed": wallet, cash, Stripe card or PayPal.
 */
public class NewCartDineInActivity extends BaseActivity implements ServerListener {

    //region controller
    DatabaseManager databaseManager;
    /**
     * This is the single amount behind the PayPal payment, the Stripe amount and the wallet
     * coverage check.
     */
    double totalPrice;
    /**
     * Tips are passed only on the Stripe path. Wallet and cash orders pass "0".
     */
    String tips = "0.00";
    int selected_position = -1;
    //endregion

    //region Paypla
    private static PayPalConfiguration config;
    PayPalPayment payment;
    //endregion

    //region oder_placeorder
    String orderType = "dinein";
    String restaurantID;
    OkHttpClient client;

    String mStripeKey;
    Stripe mStripe;
    //endregion

    //region stripe
    String mClientSecret;
    //endregion

    //region wallet payment
    String SELECT_PAYMENT, CARD_ID, PAID_FULL;
    //endregion

    ArrayList<CartDetails> getDbCartdetails1;
    StripeCardListAdapter stripeCardListAdapter;
    LoginSession loginSession;
    TinyDB tinyDB;
    TextView walletAmountTextView;
    String walletPriceAmount;

    @BindView(R.id.txtPaymentMathed)
    TextView txtPaymentMathed;

    @BindView(R.id.paymentImageView)
    ImageView paymentImageView;

    //region paypal
    private PayPalPayment getThingToBuy(String paymentIntent) {
        // The amount is taken directly from totalPrice, and the currency is always "GBP".
        double paypalPrice = Double.parseDouble(String.valueOf(totalPrice));
        payment = new PayPalPayment(new BigDecimal(paypalPrice), "GBP",
                "Order Total", paymentIntent);
        return payment;
    }

    //endregion

    //region new_order_add_placeorder
    private void OrderMethod() {
        // Each cart entry is changed in place: it is stamped with restaurantID and has its type,
        // size, prices, addon and instruction blanked. Only id, name and quantity survive into the
        // stored row. The database is opened and closed around every single insert.
        for (int j = 0; j < getDbCartdetails1.size(); j++) {

            CartDetails cardetails = getDbCartdetails1.get(j);
            cardetails.setMenuId(getDbCartdetails1.get(j).getMenuId());
            cardetails.setResId(restaurantID);
            cardetails.setMenuName(getDbCartdetails1.get(j).getMenuName());
            cardetails.setMenuType("");
            cardetails.setMenuSize("");
            cardetails.setMenuPrice("0");
            cardetails.setAddonName("");
            cardetails.setAddonPrice("0");
            cardetails.setQuantity(getDbCartdetails1.get(j).getQuantity());
            cardetails.setTotalPrice("0");
            cardetails.setInstruction("");

            Log.e("GET_CART_DATA123", "" + getDbCartdetails1.get(j).getMenuId());
            Log.e("GET_CART_DATA123", "" + getDbCartdetails1.get(j).getMenuName());
            Log.e("GET_CART_DATA123", "" + getDbCartdetails1.get(j).getQuantity());

            databaseManager.openDatabase();
            databaseManager.insert(cardetails);
            databaseManager.closeDatabase();
        }
        // The list is cleared only after the loop, because clearing inside it would break the
        // index-based reads.
        getDbCartdetails1.clear();

        // The stored method is compared case-insensitively. Any value not listed, including
        // "select", falls to the final else.
        if (tinyDB.getString("paymethed").equalsIgnoreCase("wallet")) {
            // PAID_FULL is "YES" only after GetWalletBalance found the wallet strictly larger than
            // totalPrice. A wallet-covered order is then sent as "cod" with no tips and no payment
            // id.
            if (PAID_FULL.equalsIgnoreCase("YES")) {
                placeorderNew("cod", "0", "");
            } else {
                // Utility.ID_PLACEORDER is reset to 0 in both places where the user is asked to
                // pick another payment type.
                Utility.ID_PLACEORDER = 0;
                toast("Please select any one payment type...");
            }
        }

        else if (tinyDB.getString("paymethed").equalsIgnoreCase("cod")) {
            placeorderNew("cod", "0", "");
        } else if (tinyDB.getString("paymethed").equalsIgnoreCase("stripe")) {

            showProgressDialog();
            try {

                if (checkInternet()) {
                    // "%.2f" rounds to two decimals, so 12.5 is sent as "12.50". The server
                    // answers with a PaymentIntent client secret.
                    FormBody formBody = new FormBody.Builder()
                            .add("page", "createpaymentintent")
                            .add("amount", String.format("%.2f", totalPrice))
                            .add("customer_id", loginSession.getUserId())
                            .add("action", "MyAccount")
                            .add("card_id", tinyDB.getString("cardid"))
                            .add("resid",loginSession.getRestaurant())
                            .build();


                    // FormBody indexes follow insertion order: 0 page, 1 amount, 2 customer_id, 3
                    // action, 4 card_id, 5 resid.
                    Log.e("response_map", "" + formBody.value(1));
                    Log.e("response_map", "" + formBody.value(2));
                    Log.e("response_map", "" + formBody.value(3));
                    Log.e("response_map", "" + formBody.value(4));
                    Log.e("response_map", "" + formBody.value(5));
                    Log.e("response_map", "" + formBody.value(0));

                    Request request = new Request.Builder()
                            .url("https://www.shop.example/v4/MyAccount")
                            .post(formBody)
                            .build();
                    //noinspection SpellCheckingInspection
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("STRIPE_ERROR", "" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {

                                // A response body can be read only once, so it is kept in a local
                                // string.
                                final String responseStr = response.body().string();

                                try {
                                    JSONObject json = new JSONObject(responseStr);
                                    JSONObject result = json.getJSONObject("result");

                                    Log.e("RESPONCE", "" + result.toString());
                                    Log.e("RESPONCE", "" + tinyDB.getString("cardmethed"));
                                    Log.e("RESPONCE", "" + mStripeKey);

                                    mClientSecret = result.getString("paymentintent");

                                    // The payment method id saved under "cardmethed" is confirmed
                                    // against the server's client secret, with
                                    // Utility.RETURN_CENTRAL as the return URL.
                                    PaymentIntentParams paymentIntentParams = PaymentIntentParams.createConfirmPaymentIntentWithPaymentMethodId(tinyDB.getString("cardmethed"),
                                            mClientSecret,
                                            Utility.RETURN_CENTRAL);

                                    try {
                                        // This is a blocking network call. It is made here because
                                        // OkHttp runs this callback on a background thread; on the
                                        // main thread it would block the UI.
                                        final PaymentIntent paymentIntent = mStripe.confirmPaymentIntentSynchronous(paymentIntentParams, mStripeKey);
                                        Log.e("RESPONCE1", "" + paymentIntent.getStatus());
                                        Log.e("RESPONCE1", "" + paymentIntent);

                                        Log.e("RESPONCE2", "" + paymentIntent.getCaptureMethod());
                                        Log.e("RESPONCE3", "" + paymentIntent.getRedirectUrl());

                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                            }
                                        });

                                        // A payment that needs further customer action is handed
                                        // to a browser view of its redirect URL, and no order is
                                        // placed on this path. Only a status of "succeeded" places
                                        // the order. Any other status just closes the progress
                                        // dialog.
                                        if (paymentIntent.requiresAction()) {
                                            startActivity(new Intent("android.intent.action.VIEW", paymentIntent.getRedirectUrl()));
                                        } else if (paymentIntent.getStatus().toString().equalsIgnoreCase("succeeded")) {

                                            // This runs on the OkHttp callback thread, not the UI
                                            // thread. Stripe orders pass the tips field and the
                                            // PaymentIntent id, while the cash and wallet paths
                                            // pass "0" and an empty id.
                                            placeorderNew("stripe", tips, paymentIntent.getId());
                                        }
                                    } catch (final AuthenticationException e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE4", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });

                                    } catch (final InvalidRequestException e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE5", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });

                                    } catch (final APIConnectionException e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE6", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });
                                    } catch (final APIException e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE7", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });
                                    }
                                } catch (final JSONException e) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            hideProgressDialog();
                                            Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                            Log.e("RESPONCE", "" + e.getMessage());
                                            e.printStackTrace();
                                        }
                                    });


                                    e.printStackTrace();

                                }
                            }
                        }
                    });


                } else {
                    noInternetAlertDialog();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e("Error_Log", "" + exception.getMessage());
            }

        } else if (tinyDB.getString("paymethed").equalsIgnoreCase("paypal")) {
            if (checkInternet()) {
                // The "sale" intent captures the payment immediately. Request code 1 identifies
                // this result in onActivityResult.
                PayPalPayment thingToBuy = getThingToBuy("sale");
                Intent intent = new Intent(this, PaymentActivity.class);
                // These extra keys are the ones PaymentActivity reads for its configuration and
                // payment.
                intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);
                intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);
                startActivityForResult(intent, 1);
            } else {
                noInternetAlertDialog();
            }

        } else {
            // This is reached for an empty, unknown or "select" method.
            Utility.ID_PLACEORDER = 0;
            toast("Please select any one payment type...");
        }

    }
    //endregion

    //region wallet
    public void GetWalletBalance() {
        if (checkInternet()) {
            showProgressDialog();
            FormBody formBody = new FormBody.Builder()
                    .add("action", "MyAccount")
                    .add("page", "MyWallet")
                    .add("customer_id", loginSession.getUserId())
                    .build();

            Log.e("Orderhistory_APi", "MyAccount");
            Log.e("Orderhistory_APi", "MyWallet");
            Log.e("Orderhistory_APi", "" + loginSession.getUserId());

            Request request = new Request.Builder()
                    .url("https://www.shop.example/v4/MyAccount")
                    .post(formBody)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgressDialog();
                    Log.e("Responce", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String responseStr = response.body().string();
                        Log.e("Responce", responseStr);

                        try {
                            JSONObject json = new JSONObject(responseStr);
                            String status = json.getString("status");
                            hideProgressDialog();
                            if (status.equalsIgnoreCase("OK")) {
                                JSONObject result = json.getJSONObject("result");
                                int success = result.getInt("success");
                                // Only success 1 updates the UI. Any other value just closes the
                                // progress dialog.
                                if (success == 1) {

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                // The same response string is parsed a second time
                                                // with Gson to reach result.walletAmount.
                                                WalletHistoryList userInfoDetail = new Gson().fromJson(responseStr, WalletHistoryList.class);
                                                try {
                                                    double walletAmounttt = Double.parseDouble(userInfoDetail.result.walletAmount);
                                                    // A zero or negative balance is stored as "0.00".
                                                    // This lets the later parseDouble of the session
                                                    // amount read 0 and report an insufficient wallet.
                                                    if (walletAmounttt > 0) {
                                                        walletPriceAmount = userInfoDetail.result.walletAmount;
                                                        Log.e("Wallet_AMount - ", "" + walletPriceAmount);
                                                        loginSession.setWalletrAmount(walletPriceAmount);
                                                        Log.e("Wallet_AMount - ", "" + loginSession.getWalletAmount());
                                                    } else {
                                                        walletPriceAmount = "0.00";
                                                        loginSession.setWalletrAmount(walletPriceAmount);
                                                    }

                                                    //region disabled payment methods
                                                    if (!loginSession.getCodPayment().equalsIgnoreCase("YES")) {
                                                        if ((tinyDB.getString("paymethed").equalsIgnoreCase("cod"))) {
                                                            tinyDB.putString("paymethed", "select");
                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("paypal"))) {

                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("stripe"))) {

                                                        }
                                                    }

                                                    if (!loginSession.getStripePayment().equalsIgnoreCase("YES")) {
                                                        if ((tinyDB.getString("paymethed").equalsIgnoreCase("cod"))) {

                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("paypal"))) {

                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("stripe"))) {
                                                            tinyDB.putString("paymethed", "select");
                                                        }
                                                    }

                                                    if (!loginSession.getPayPalPayment().equalsIgnoreCase("YES")) {
                                                        if ((tinyDB.getString("paymethed").equalsIgnoreCase("cod"))) {

                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("paypal"))) {
                                                            tinyDB.putString("paymethed", "select");
                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("stripe"))) {
                                                        }
                                                    }
                                                    //endregion

                                                    if ((tinyDB.getString("paymethed")) == null || (tinyDB.getString("paymethed").equalsIgnoreCase(""))) {
                                                        // With orderType still at "dinein", the collection
                                                        // wording is shown, not the delivery wording.
                                                        if (orderType.equalsIgnoreCase("delivery")) {
                                                            txtPaymentMathed.setText("Pay cash on delivery");
                                                        } else {
                                                            txtPaymentMathed.setText("Pay cash on collection");
                                                        }
                                                        paymentImageView.setBackgroundResource(R.drawable.cod_icon);
                                                    } else {
                                                        if ((tinyDB.getString("paymethed").equalsIgnoreCase("wallet"))) {
                                                            txtPaymentMathed.setText("Wallet");
                                                            paymentImageView.setBackgroundResource(R.drawable.wallet_icon);

                                                            //region wallammountCalculation
                                                            if (Double.parseDouble(loginSession.getWalletAmount()) > 0) {
                                                                double ordertotol = totalPrice;
                                                                double walletamount = Double.parseDouble(loginSession.getWalletAmount());

                                                                // The comparison is strict. Wallet 20.00 against a
                                                                // total of 15.50 stores "4.5" as the remaining
                                                                // amount and marks the order paid in full. Wallet
                                                                // 15.50 against 15.50 takes the else branch and
                                                                // still requires another payment method.
                                                                if (walletamount > ordertotol) {
                                                                    double walletPrice = walletamount - ordertotol;
                                                                    // String.valueOf keeps no fixed decimals, so 20.00 -
                                                                    // 15.50 is stored as "4.5".
                                                                    tinyDB.putString("remainingwalletamount", String.valueOf(walletPrice));
                                                                    SELECT_PAYMENT = "NO";
                                                                    PAID_FULL = "YES";
                                                                    // When the wallet covers the total, the card choice
                                                                    // is cleared: no position and an empty CARD_ID.
                                                                    selected_position = -1;
                                                                    CARD_ID = "";

                                                                    // Any exception from refreshing the card list is
                                                                    // logged and ignored, so the wallet flags set above
                                                                    // stay in place.
                                                                    try {
                                                                        selected_position = -1;
                                                                        stripeCardListAdapter.notifyDataSetChanged();
                                                                    } catch (Exception exception) {
                                                                        exception.printStackTrace();
                                                                    }


                                                                } else {
                                                                    // When the wallet cannot cover the total, the wallet
                                                                    // display shows the currency code followed by 0.00.
                                                                    walletAmountTextView.setText(loginSession.getCurrencyCode() + "0.00");
                                                                    SELECT_PAYMENT = "YES";
                                                                    PAID_FULL = "NO";
                                                                }
                                                            } else {
                                                                // SELECT_PAYMENT "YES" and PAID_FULL "NO" make
                                                                // OrderMethod ask for another payment type.
                                                                toast("Insufficient wallet amount");
                                                                SELECT_PAYMENT = "YES";
                                                                PAID_FULL = "NO";
                                                            }
                                                            //endregion


                                                        }
                                                        else if ((tinyDB.getString("paymethed").equalsIgnoreCase("cod"))) {
                                                            if (orderType.equalsIgnoreCase("delivery")) {
                                                                txtPaymentMathed.setText("Pay cash on delivery");
                                                            } else {
                                                                txtPaymentMathed.setText("Pay cash on collection");
                                                            }
                                                            paymentImageView.setBackgroundResource(R.drawable.cod_icon);
                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("paypal"))) {
                                                            txtPaymentMathed.setText("Paypal");
                                                            paymentImageView.setBackgroundResource(R.drawable.paypal_icon);
                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("stripe"))) {
                                                            // Card brands are matched case-insensitively. Any
                                                            // other brand gets the generic card icon.
                                                            if (tinyDB.getString("cardbrand").equalsIgnoreCase("visa")) {
                                                                paymentImageView.setBackgroundResource(R.drawable.svg_visaicon);
                                                            } else if (tinyDB.getString("cardbrand").equalsIgnoreCase("mastercard")) {
                                                                paymentImageView.setBackgroundResource(R.drawable.svg_master_card);
                                                            } else if (tinyDB.getString("cardbrand").equalsIgnoreCase("American Express")) {
                                                                paymentImageView.setBackgroundResource(R.drawable.ic_amex_icon);
                                                            } else {
                                                                paymentImageView.setBackgroundResource(R.drawable.card_icon);
                                                            }
                                                            if (tinyDB.getString("cardnumber").equalsIgnoreCase("")) {
                                                                txtPaymentMathed.setText("CARD");
                                                            } else {
                                                                // A stored value such as "4242" shows as "Other (
                                                                // xxxx-4242 )".
                                                                txtPaymentMathed.setText("Other ( xxxx-" + tinyDB.getString("cardnumber") + " )");
                                                            }
                                                        } else {
                                                            txtPaymentMathed.setText("Select Payment Methed");
                                                        }
                                                    }

                                                } catch (Exception exception) {
                                                    Log.e("WalletAMount", "" + exception.getMessage());
                                                    exception.printStackTrace();
                                                }
                                            } catch (Exception error) {
                                                Log.e("CARD_ERROR", "" + error.getMessage());
                                                error.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            hideProgressDialog();
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("RESPONCE", "error" + e.getMessage());
                        }

                    } else {
                        hideProgressDialog();
                    }
                }
            });

        } else {
            noInternetAlertDialog();
        }
    }
    //endregion

}
