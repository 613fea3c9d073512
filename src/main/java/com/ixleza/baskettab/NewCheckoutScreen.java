/*
 * Runs the checkout screen: it shows the order total, loads the wallet balance and the saved
 * cards, lets the user pick one payment option and then submits the order. The chosen option is
 * kept in TinyDB under payment_method (plus position, cardid and cardmethed for a card) and in the
 * PAID_FULL and SELECT_PAYMENT flags, and OrderMethod branches on that state when Place Order is
 * tapped. Wallet and cash go straight to placeorderNew. A card first confirms a server-created
 * Stripe PaymentIntent, and PayPal runs PaymentActivity and comes back through onActivityResult.
 * placeorderNew posts the cart and the stored order fields, then clears them and opens the order
 * view.
 */
package com.ixleza.baskettab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.ixleza.Activity.EditProfileActivity;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.OrderSuccess;
import com.ixleza.model.PlaceOrderData;
import com.ixleza.model.StripeCardList;
import com.ixleza.model.WalletHistoryList;
import com.ixleza.moretab.AddCardScreen;
import com.ixleza.moretab.AddMonyToWalletScreen;
import com.ixleza.restauranttab.DineInOrderViewScreen;
import com.ixleza.restauranttab.OrderViewScreen;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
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
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every tappable view wired in onCreate, and onClick
 * dispatches on the view id. Selecting a tile and placing the order are separate steps: a tile
 * only records a choice, and nothing is sent until txtPlaceOrder runs OrderMethod.
 */
public class NewCheckoutScreen extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.backIconImageView)
    ImageView backIconImageView;
    @BindView(R.id.actionBarTitleTextView)
    TextView actionBarTitleTextView;
    @BindView(R.id.txtCod)
    TextView txtCod;
    @BindView(R.id.txtPleaseChange)
    TextView txtPleaseChange;
    /**
     * Set to 0 after a successful order and saved as the session's cart count, together with
     * clearing the cart table.
     */
    int cartCount;
    @BindView(R.id.walletAmountTextView)
    TextView walletAmountTextView;
    @BindView(R.id.addMoneyToWallet)
    ImageView addMoneyToWallet;
    @BindView(R.id.cardWallet)
    CardView cardWallet;
    @BindView(R.id.cardCod)
    CardView cardCod;
    @BindView(R.id.cardPaypal)
    CardView cardPaypal;
    @BindView(R.id.cardAddCard)
    CardView cardAddCard;
    @BindView(R.id.paypalLayout)
    RelativeLayout paypalLayout;
    @BindView(R.id.codLayout)
    RelativeLayout codLayout;
    @BindView(R.id.walletLayout)
    RelativeLayout walletLayout;
    @BindView(R.id.txtWalletPay)
    TextView txtWalletPay;
    @BindView(R.id.cardListView)
    ListView cardListView;
    @BindView(R.id.txtPaypal)
    TextView txtPaypal;
    @BindView(R.id.txtPlaceOrder)
    TextView txtPlaceOrder;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.addMoneyToWalletLayout)
    LinearLayout addMoneyToWalletLayout;

    /**
     * Built once in onCreate from the session's PayPal key and type. The same object goes both to
     * PayPalService and to every PaymentActivity launch, so the service and the payment screen
     * always use the same environment and client id.
     */
    private static PayPalConfiguration config;
    /**
     * Shared by the wallet, card list and Stripe intent requests. The dine-in order request builds
     * its own local client instead.
     */
    OkHttpClient client = null;
    /**
     * Stays null until the first saved-card response arrives, which is why every
     * notifyDataSetChanged call made from the tile handlers sits inside a try block.
     */
    StripeCardListAdapter stripeCardListAdapter;
    PlaceOrderData placeOrderData;
    DatabaseManager databaseManager;
    LoginSession loginSession;
    TinyDB tinyDB;
    PayPalPayment payment;
    /**
     * Index of the highlighted saved card, or -1 when none is highlighted. The tile handlers and
     * the adapter write it, but the order and Stripe code read the card from TinyDB ("cardid",
     * "cardmethed") and not from this field.
     */
    int selected_position = -1;
    private static final String TAG = "paymentExample";
    /**
     * Request code that onActivityResult matches for the PayPal PaymentActivity. Wallet top-ups
     * use the literal 3 and card additions use REQ_ADD_STRIPE_CARD.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    int REQ_ADD_STRIPE_CARD = 2;
    /**
     * "NO" only after the wallet tile finds enough balance to cover the whole total. placeorderNew
     * then rewrites the payment method to "cod" for a wallet order. Any failed wallet check sets
     * it back to "YES".
     */
    String SELECT_PAYMENT = "YES";
    String SELECT_PAYMENT_Methoed = "";
    String CARD_ID = "";
    String CARD_METHED = "";
    /**
     * Becomes "YES" only when the wallet balance is strictly greater than totalPrice. OrderMethod
     * refuses a wallet order unless it is "YES". Picking another tile leaves it unchanged, but
     * that also changes payment_method, so OrderMethod no longer reads it.
     */
    String PAID_FULL = "NO";
    /**
     * Order total plus any charity amount, fixed once in onCreate. It is the amount shown, the
     * amount sent for the Stripe intent, the PayPal amount and the value the wallet check compares
     * with. The cash, PayPal and card options refuse any total of 0 or less.
     */
    float totalPrice;
    Stripe mStripe;
    /**
     * Client secret of the current Stripe PaymentIntent. The server response sets it during card
     * confirmation, and onNewIntent sets it again from the returning URI.
     */
    String mClientSecret;
    /**
     * Stays null when the session holds no publishable key. It is passed both to the Stripe
     * constructor and to the synchronous confirm call.
     */
    String mStripeKey;
    /**
     * Backing list for StripeCardListAdapter. It is cleared and refilled in place on each card
     * fetch, and its size enforces the three-card limit in onClick.
     */
    ArrayList<StripeCardList.CardDetails> stripeCardDetailList = new ArrayList<>();
    /**
     * Last wallet balance fetched by GetWalletBalance, kept as the server's string. It falls back
     * to "0.00" whenever the balance is zero or negative.
     */
    String walletPriceAmount="0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run right after setContentView, because every @BindView field used
        // below is null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_checkout_screen);
        ButterKnife.bind(this);
        tinyDB = new TinyDB(NewCheckoutScreen.this);
        client = new OkHttpClient.Builder().build();
        loginSession = LoginSession.getInstance(NewCheckoutScreen.this);
        databaseManager = DatabaseManager.getInstance(NewCheckoutScreen.this);
        backIconImageView.setOnClickListener(NewCheckoutScreen.this);
        actionBarTitleTextView.setText("Checkout Order");
        // Without a publishable key, mStripeKey stays null and only a log line marks the case.
        // Card payments will still try to use it later.
        if (loginSession.getPublishKey() == null) {
            Log.e("PayPal_Key", "Stripe null value");
        } else {
            mStripeKey = loginSession.getPublishKey();
            Log.e("PayPal_Key", "" + loginSession.getPublishKey());

        }
        // Stripe construction is wrapped so a bad or null key only logs the error. mStripe then
        // stays null, and a card confirmation will fail at the point where it is used.
        try {
            mStripe = new Stripe(NewCheckoutScreen.this, mStripeKey);
        } catch (Exception e) {
            Log.e("Error_Message", "" + e.getMessage());
        }

        try {
            Log.e("PayPal_Key", "" + loginSession.getPaypalKey());
            // A PayPal type of "Test" (any case) selects the sandbox environment with a demo
            // merchant name. Any other value selects production with the app's name. An exception
            // anywhere in this block, including from the session getters, skips starting the
            // service and is otherwise ignored.
            if (loginSession.getPaypalType().equalsIgnoreCase("Test")) {
                config = new PayPalConfiguration()
                        .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
                        .clientId(loginSession.getPaypalKey())
                        .merchantName("Demo Merchant")
                        .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
                        .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
            } else {
                config = new PayPalConfiguration()
                        .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
                        .clientId(loginSession.getPaypalKey())
                        .merchantName(getString(R.string.app_name))
                        .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
                        .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));

            }

            // The PayPal service is started with the same configuration before any PaymentActivity
            // can be launched from OrderMethod.
            Intent intent = new Intent(NewCheckoutScreen.this, PayPalService.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
            startService(intent);
        } catch (Exception e) {

            e.getStackTrace();

        }

        Log.e("Cherity_amount", "" + tinyDB.getString("charity_amount"));
        // Example: ordertotalprice "18.40" and charity_amount "1.60" give totalPrice 20.0, shown
        // as the currency code, a space, and "20.00". An empty charity amount uses the order total
        // alone. ordertotalprice must hold a number when the screen opens, because parseFloat
        // throws on an empty or non-numeric string.
        if (!tinyDB.getString("charity_amount").equalsIgnoreCase("")) {
            totalPrice = Float.parseFloat(tinyDB.getString("ordertotalprice")) + Float.parseFloat(tinyDB.getString("charity_amount"));
        } else {
            totalPrice = Float.parseFloat(tinyDB.getString("ordertotalprice"));
        }
        txtTotal.setText(loginSession.getCurrencyCode() + " " + String.format("%.2f", totalPrice));
        // Besides the balance, this also starts the saved-card fetch. onResume calls it again, so
        // on first launch both requests are made twice.
        GetWalletBalance();
        // Default label for the cash option. The dine-in branch below replaces it, and the extra
        // change hint is hidden for every order type.
        txtCod.setText("Cash Payment");
        txtPleaseChange.setVisibility(View.GONE);
        codLayout.setOnClickListener(NewCheckoutScreen.this);
        paypalLayout.setOnClickListener(NewCheckoutScreen.this);
        cardAddCard.setOnClickListener(NewCheckoutScreen.this);
        txtPlaceOrder.setOnClickListener(NewCheckoutScreen.this);
        walletLayout.setOnClickListener(NewCheckoutScreen.this);
        // Each payment card is shown only when its session flag equals "YES", ignoring case. Any
        // other value hides it.
        if (loginSession.getCodPayment().equalsIgnoreCase("YES")) {
            cardCod.setVisibility(View.VISIBLE);
            Log.e("cod", "s");
        } else {
            cardCod.setVisibility(View.GONE);
            Log.e("cod", "no");
        }
        if (loginSession.getStripePayment().equalsIgnoreCase("YES")) {
            cardAddCard.setVisibility(View.VISIBLE);
            cardListView.setVisibility(View.VISIBLE);
            // Storing "0" makes the adapter, when it first draws, pre-select the first saved card
            // and set payment_method to "stripe". Storing "" leaves every card row unchecked.
            // Example: with Stripe enabled and two saved cards, row 0 appears highlighted without
            // a tap.
            tinyDB.putString("position", "0");
            Log.e("strip", "s");
        } else {
            cardAddCard.setVisibility(View.GONE);
            cardListView.setVisibility(View.GONE);
            tinyDB.putString("position", "");
            Log.e("strip", "no");
        }
        if (loginSession.getPayPalPayment().equalsIgnoreCase("YES")) {
            cardPaypal.setVisibility(View.VISIBLE);
            Log.e("paypal", "s");

        } else {
            cardPaypal.setVisibility(View.GONE);
            Log.e("paypal", "no");
        }

        // Wallet availability comes from a different TinyDB flag depending on the order type:
        // dinein_wallet_payment for dine-in and wallet_payment otherwise, both compared with "Yes"
        // ignoring case. Dine-in also relabels the cash option.
        if (tinyDB.getString("order_type").equalsIgnoreCase("dinein")) {
            if (tinyDB.getString("dinein_wallet_payment").equalsIgnoreCase("Yes")) {
                cardWallet.setVisibility(View.VISIBLE);
            } else {
                cardWallet.setVisibility(View.GONE);
            }
            txtCod.setText("Pay in Butcher shop");
        } else {
            if (tinyDB.getString("wallet_payment").equalsIgnoreCase("Yes")) {
                cardWallet.setVisibility(View.VISIBLE);
            } else {
                cardWallet.setVisibility(View.GONE);
            }
        }

        // Both the wallet plus icon and its surrounding layout open the top-up screen through the
        // same onClick case.
        addMoneyToWallet.setOnClickListener(NewCheckoutScreen.this);
        addMoneyToWalletLayout.setOnClickListener(NewCheckoutScreen.this);
    }


    /**
     * Wraps totalPrice in a PayPal payment in GBP labelled "Order Total" with the given intent,
     * and also keeps it in the payment field. Example: totalPrice 20.0 gives an amount of 20. The
     * currency is fixed here and does not follow the session currency code shown on screen.
     */
    private PayPalPayment getThingToBuy(String paymentIntent) {
        payment = new PayPalPayment(new BigDecimal(totalPrice), "GBP", "Order Total",
                paymentIntent);
        return payment;
    }

    /*
     * Starts payment for the selected payment method (wallet, cash, Stripe card or PayPal),
     * or asks the user to select a payment type.
     * */

    private void OrderMethod() {

        // A wallet order goes through only when PAID_FULL is "YES". It is sent as "cod" with an
        // empty transaction id, and placeorderNew then marks it as a wallet payment paid in full.
        // Otherwise ID_PLACEORDER is set back to 0 and the user is asked to choose again.
        if (tinyDB.getString("payment_method").equalsIgnoreCase("wallet")) {
            if (PAID_FULL.equalsIgnoreCase("YES")) {
                placeorderNew("cod", "");
            } else {
                Utility.ID_PLACEORDER = 0;
                toast("Please select any one payment type...");
            }
        } else if (tinyDB.getString("payment_method").equalsIgnoreCase("cod")) {
            // Cash needs no payment step and goes straight to the order request with an empty
            // transaction id.
            placeorderNew("cod", "");
        } else if (tinyDB.getString("payment_method").equalsIgnoreCase("stripe")) {
            // The progress dialog is shown here, and every callback path below hides it again:
            // success, Stripe errors, JSON errors and HTTP failure.
            showProgressDialog();
            try {
                // The server receives "1" for a dine-in order and "0" for every other order type.
                String isDineIn = "0";
                if (tinyDB.getString("order_type").equalsIgnoreCase("dinein")) {
                    isDineIn = "1";
                } else {
                    isDineIn = "0";
                }

                if (checkInternet()) {
                    // Asks the server to create a PaymentIntent for the total formatted to two
                    // decimals, along with the card id saved when the card row was selected.
                    // Example: totalPrice 20.0 is sent as "20.00".
                    FormBody requestBody = new FormBody.Builder()
                            .add("page", "createpaymentintent")
                            .add("amount", String.format("%.2f", totalPrice))
                            .add("customer_id", loginSession.getUserId())
                            .add("action", "MyAccount")
                            .add("is_dinein", isDineIn)
                            .add("card_id", tinyDB.getString("cardid"))
                            .add("resid", loginSession.getRestaurant())
                            .build();
                    // FormBody values are indexed in the order they were added, so index 0 is
                    // page, 1 is amount, 2 is customer_id, and so on.
                    Log.e("response_map", "" + requestBody.value(1));
                    Log.e("response_map", "" + requestBody.value(2));
                    Log.e("response_map", "" + requestBody.value(3));
                    Log.e("response_map", "" + requestBody.value(4));
                    Log.e("response_map", "" + requestBody.value(5));
                    Log.e("response_map", "" + requestBody.value(0));
                    Request request = new Request.Builder()
                            .url("https://api.shop.example/v4/MyAccount")
                            .post(requestBody)
                            .build();
                    // OkHttp runs these callbacks on a worker thread. That lets the blocking
                    // Stripe confirm below run here without stalling the UI, and it is why dialog
                    // and toast work inside the try block goes through runOnUiThread.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("STRIPE_ERROR", "" + e.getMessage());
                            hideProgressDialog();
                            toast("No response from the server");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                String responseStr = response.body().string();
                                try {
                                    // The response must carry result.paymentintent, the intent's
                                    // client secret. If the result object or that key is missing,
                                    // a JSONException leads to the same declined-card toast as a
                                    // Stripe error.
                                    JSONObject jsonRootObject = new JSONObject(responseStr);
                                    JSONObject resultObject = jsonRootObject.getJSONObject("result");
                                    Log.e("RESPONCE", "" + resultObject.toString());
                                    Log.e("RESPONCE", "" + tinyDB.getString("cardmethed"));
                                    Log.e("RESPONCE", "" + mStripeKey);
                                    mClientSecret = resultObject.getString("paymentintent");
                                    // Confirms the intent with the selected card's stored payment
                                    // method id (the card's stripe_token_id saved as
                                    // "cardmethed"), the server-issued secret and the return URL
                                    // from Utility.RETURN_CENTRAL.
                                    PaymentIntentParams paymentIntentParams =
                                            PaymentIntentParams.createConfirmPaymentIntentWithPaymentMethodId(
                                                    tinyDB.getString("cardmethed"),
                                                    mClientSecret,
                                                    Utility.RETURN_CENTRAL

                                            );

                                    try {
                                        // This call blocks until Stripe answers, so it must stay
                                        // off the main thread. The OkHttp callback thread provides
                                        // that.
                                        PaymentIntent paymentIntent = mStripe.confirmPaymentIntentSynchronous(paymentIntentParams, mStripeKey);


                                        Log.e("RESPONCE1", "" + paymentIntent.getStatus());
                                        Log.e("RESPONCE1", "" + paymentIntent);
                                        Log.e("RESPONCE2", "" + paymentIntent.getCaptureMethod());
                                        Log.e("RESPONCE3", "" + paymentIntent.getRedirectUrl());
                                        // The dialog is hidden before the outcome is known, so
                                        // neither branch below needs to close it.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                            }
                                        });

                                        // When the card needs extra authentication, the redirect
                                        // URL is opened in a browser with ACTION_VIEW. onNewIntent
                                        // handles a returning data URI that carries the client
                                        // secret and finishes the order there.
                                        if (paymentIntent.requiresAction()) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, paymentIntent.getRedirectUrl()));
                                        } else {
                                            // Only a status of "succeeded" places the order, with
                                            // the intent id as the transaction id. Any other
                                            // status ends here with no message.
                                            if (paymentIntent.getStatus().toString().equalsIgnoreCase("succeeded")) {
                                                placeorderNew("stripe", paymentIntent.getId());
                                            }

                                        }


                                    } catch (AuthenticationException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE4", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });

                                    } catch (InvalidRequestException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE5", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });
                                    } catch (APIConnectionException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE6", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });
                                    } catch (APIException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE7", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });
                                    }

                                } catch (JSONException e) {


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideProgressDialog();
                                            Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                            Log.e("RESPONCE", "" + e.getMessage());
                                            e.printStackTrace();
                                        }
                                    });


                                    e.printStackTrace();

                                }


                            } else {
                                // On a non-2xx reply the body is closed without being read, and
                                // the user sees a generic error.
                                response.close();
                                hideProgressDialog();
                                toast("Something went wrong");
                            }
                        }
                    });

                } else {
                    noInternetAlertDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error_Log", "" + e.getMessage());
            }


        } else if (tinyDB.getString("payment_method").equalsIgnoreCase("paypal")) {
            // PayPal needs a connection before PaymentActivity is launched. The result comes back
            // to onActivityResult under REQUEST_CODE_PAYMENT.
            if (checkInternet()) {
                PayPalPayment thingToBuy = getThingToBuy(PayPalPayment.PAYMENT_INTENT_SALE);
                Intent intent = new Intent(NewCheckoutScreen.this, PaymentActivity.class);
                intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
                intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            } else {
                noInternetAlertDialog();
            }
        } else {
            Utility.ID_PLACEORDER = 0;
            toast("Please select any one payment type...");
        }
    }

    @Override
    public void onClick(View view) {
        // Each case either records a payment choice, opens another screen for a result, or starts
        // the order. Only txtPlaceOrder sends anything to the server.
        switch (view.getId()) {
            // Both wallet top-up views use request code 3, so onActivityResult reloads the balance
            // when the top-up screen closes.
            case R.id.addMoneyToWallet:
                startActivityForResult(new Intent(NewCheckoutScreen.this, AddMonyToWalletScreen.class), 3);
                break;
            case R.id.addMoneyToWalletLayout:
                startActivityForResult(new Intent(NewCheckoutScreen.this, AddMonyToWalletScreen.class), 3);

                break;
            case R.id.backIconImageView:
                onBackPressed();
                break;

            case R.id.paypalLayout:
                // A total of 0 or less refuses PayPal with a toast. Otherwise payment_method
                // becomes "paypal" and position is cleared so that the card list redraws with no
                // row checked.
                if (totalPrice > 0) {
                    tinyDB.putString("payment_method", "paypal");
                    tinyDB.putString("position", "");
                    // Resets the wallet and cash tiles to the plain style and gives the PayPal
                    // tile the selected colours. The same pattern repeats in every option handler,
                    // so each change to the styling must be made in all of them.
                    walletLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    txtWalletPay.setTextColor(Color.parseColor("#000000"));
                    walletAmountTextView.setTextColor(Color.parseColor("#000000"));
                    paypalLayout.setBackgroundColor(Color.parseColor("#3a606e"));
                    codLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    txtPaypal.setTextColor(Color.parseColor("#ffffff"));
                    txtCod.setTextColor(Color.parseColor("#000000"));
                    txtPleaseChange.setTextColor(Color.parseColor("#000000"));
                    // The card selection is dropped in memory too. notifyDataSetChanged is in a
                    // try block because the adapter is still null until the first card list has
                    // loaded.
                    selected_position = -1;
                    CARD_ID = "";
                    try {
                        selected_position = -1;
                        stripeCardListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    toast("Please choose another payment type");
                }
                break;
            case R.id.codLayout:
                // Same steps as the PayPal tile, with payment_method "cod". The change hint text
                // is also turned to the selected colour.
                if (totalPrice > 0) {
                    tinyDB.putString("payment_method", "cod");
                    tinyDB.putString("position", "");
                    walletLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    txtWalletPay.setTextColor(Color.parseColor("#000000"));
                    walletAmountTextView.setTextColor(Color.parseColor("#000000"));
                    codLayout.setBackgroundColor(Color.parseColor("#3a606e"));
                    paypalLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    txtPaypal.setTextColor(Color.parseColor("#000000"));
                    txtCod.setTextColor(Color.parseColor("#ffffff"));
                    txtPleaseChange.setTextColor(Color.parseColor("#ffffff"));
                    selected_position = -1;
                    CARD_ID = "";
                    try {
                        selected_position = -1;
                        stripeCardListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    toast("Please choose another payment type");
                }

                break;
            case R.id.cardAddCard:
                // At most three saved cards are allowed. With three or more, an alert is shown.
                // Otherwise AddCardScreen opens for a result under REQ_ADD_STRIPE_CARD.
                if (stripeCardDetailList.size() >= 3 && stripeCardDetailList != null) {
                    showAlertDialog("Card add limit is 3 please delete one card and add");
                } else {

                    startActivityForResult(new Intent(NewCheckoutScreen.this, AddCardScreen.class), REQ_ADD_STRIPE_CARD);
                }
                break;
            case R.id.txtPlaceOrder:
                // Starts payment for whatever option was last recorded. Tapping again while a
                // request is pending starts a second one.
                OrderMethod();
                break;

            case R.id.walletLayout:


                // Reads the balance that GetWalletBalance saved to the session, so the check uses
                // the last fetched value. Unlike the other options, this one has no totalPrice > 0
                // check.
                if (Double.parseDouble(loginSession.getWalletAmount()) > 0) {

                    // The balance must be strictly greater than the total. Example: balance 30.00
                    // and total 20.00 leave 10.00, which is shown (currency code with no space)
                    // and stored as remainingWallet, and the wallet is marked as paying in full. A
                    // balance of exactly 20.00 fails this check and shows the insufficient-balance
                    // toast.
                    if (Double.parseDouble(loginSession.getWalletAmount()) > totalPrice) {

                        double remainingWallet = Double.parseDouble(loginSession.getWalletAmount()) - totalPrice;
                        walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + String.format("%.2f", remainingWallet));
                        tinyDB.putString("remainingWallet", String.valueOf(remainingWallet));
                        SELECT_PAYMENT = "NO";
                        PAID_FULL = "YES";
                        tinyDB.putString("payment_method", "wallet");
                        tinyDB.putString("position", "");
                        walletLayout.setBackgroundColor(Color.parseColor("#3a606e"));
                        txtWalletPay.setTextColor(Color.parseColor("#ffffff"));
                        walletAmountTextView.setTextColor(Color.parseColor("#ffffff"));
                        paypalLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        codLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        txtPaypal.setTextColor(Color.parseColor("#000000"));
                        txtCod.setTextColor(Color.parseColor("#000000"));
                        txtPleaseChange.setTextColor(Color.parseColor("#000000"));
                        // Choosing the wallet clears any card selection, in the same way as the
                        // other tiles.
                        selected_position = -1;
                        CARD_ID = "";
                        try {
                            selected_position = -1;
                            stripeCardListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Only the wallet tile is reset here. payment_method and the other tiles'
                        // colours keep their earlier values, so a previous wallet choice stays
                        // recorded while PAID_FULL is now "NO", and OrderMethod will refuse it.
                        walletLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        txtWalletPay.setTextColor(Color.parseColor("#000000"));
                        walletAmountTextView.setTextColor(Color.parseColor("#000000"));
                        toast("Insufficient wallet amount");

                        SELECT_PAYMENT = "YES";
                        PAID_FULL = "NO";
                    }
                } else {
                    // A zero or negative stored balance never selects the wallet.
                    toast("Insufficient wallet amount");
                    SELECT_PAYMENT = "YES";
                    PAID_FULL = "NO";
                }
                break;

        }
    }

    /*
     * Get wallet balance those user added
     *
     * */

    public void GetWalletBalance() {
        // With no connection, neither the balance nor the card list is fetched. Only the
        // no-internet dialog is shown.
        if (checkInternet()) {
            showProgressDialog();
            FormBody requestBody = new FormBody.Builder()
                    .add("action", "MyAccount")
                    .add("page", "MyWallet")
                    .add("customer_id", loginSession.getUserId())
                    .build();
            Log.e("Orderhistory_APi", "MyAccount");
            Log.e("Orderhistory_APi", "MyWallet");
            Log.e("Orderhistory_APi", "" + loginSession.getUserId());
            Request request = new Request.Builder()
                    .url("https://api.shop.example/v4/MyAccount")
                    .post(requestBody)
                    .build();
            // Both callbacks run off the main thread. The balance is written to the UI only inside
            // runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgressDialog();
                    Log.e("Responce", "" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String responseStr = response.body().string();
                        Log.e("Responce", responseStr);
                        try {
                            JSONObject jsonRootObject = new JSONObject(responseStr);
                            // The balance is applied only when status is "OK" (any case) and
                            // result.success is 1. Any other status leaves the previous balance on
                            // screen.
                            String status = jsonRootObject.getString("status");
                            // The dialog is hidden as soon as the status is read, whatever it
                            // says, and the card request below may hide it again.
                            hideProgressDialog();
                            if (status.equalsIgnoreCase("OK")) {
                                JSONObject resultObject = jsonRootObject.getJSONObject("result");
                                int success = resultObject.getInt("success");
                                if (success == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                WalletHistoryList walletHistoryList = new Gson().fromJson(responseStr, WalletHistoryList.class);

                                                // A positive balance is stored in the field and in
                                                // the session for the wallet tile's check, and shown
                                                // with two decimals. Example: "12.5" is shown as the
                                                // currency code and " 12.50". Zero or negative
                                                // stores and shows "0.00".
                                                if (Double.parseDouble(walletHistoryList.result.walletAmount) > 0) {
                                                    walletPriceAmount = walletHistoryList.result.walletAmount;
                                                    loginSession.setWalletrAmount(walletPriceAmount);
                                                    walletAmountTextView.setText(loginSession.getCurrencyCode() + " " + String.format("%.2f", Double.parseDouble(walletHistoryList.result.walletAmount)));
                                                } else {

                                                    walletPriceAmount = "0.00";
                                                    loginSession.setWalletrAmount(walletPriceAmount);
                                                    walletAmountTextView.setText(loginSession.getCurrencyCode() + " 0.00");
                                                }


                                            } catch (Exception e) {
                                                Log.e("CARD_ERROR", "" + e.getMessage());
                                                e.printStackTrace();

                                            }
                                        }
                                    });
                                } else {
                                    // When success is not 1, the dialog is hidden again on the UI
                                    // thread and the balance is left as it was.
                                    runOnUiThread(new Runnable() {
                                        @Override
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

            // The card fetch is queued at once, so it runs alongside the wallet request and not
            // after it. Whichever callback comes second closes the dialog a second time.
            getStripeCardDetails();

        } else {
            noInternetAlertDialog();
        }

    }

    /*
     *
     * Get user stripe card list that user added
     * */

    private void getStripeCardDetails() {
        // Requests the user's saved cards. No connection check is made here, because every caller
        // has either just checked or is returning from another screen.
        FormBody requestBody = new FormBody.Builder()
                .add("action", "MyAccount")
                .add("page", "getStripeCard")
                .add("customer_id", loginSession.getUserId())
                .build();
        Log.e("Stripe_Card_APi", "MyAccount");
        Log.e("Stripe_Card_APi", "getStripeCard");
        Log.e("Stripe_Card_APi", "" + loginSession.getUserId());
        Request request = new Request.Builder()
                .url("https://api.shop.example/v4/MyAccount")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideProgressDialog();
                Log.e("Responce", "" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String responseStr = response.body().string();
                    Log.e("Responce", responseStr);
                    try {
                        JSONObject jsonRootObject = new JSONObject(responseStr);
                        String status = jsonRootObject.getString("status");
                        // The dialog is hidden as soon as the status is parsed, before deciding
                        // whether the card list can be used.
                        hideProgressDialog();
                        if (status.equalsIgnoreCase("OK")) {
                            JSONObject resultObject = jsonRootObject.getJSONObject("result");
                            int success = resultObject.getInt("success");
                            if (success == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            // The list is cleared and refilled in place, and a new
                                            // adapter is attached each time. The stored TinyDB
                                            // position is applied to the refreshed list by index,
                                            // so after a reload the row at that index is the one
                                            // highlighted.
                                            stripeCardDetailList.clear();
                                            StripeCardList stripeCardList = new Gson().fromJson(responseStr, StripeCardList.class);
                                            stripeCardDetailList.addAll(stripeCardList.result.cardDetails);
                                            stripeCardListAdapter = new StripeCardListAdapter(NewCheckoutScreen.this, stripeCardDetailList);
                                            cardListView.setAdapter(stripeCardListAdapter);
                                            // The list is re-measured after the new adapter is set
                                            // so that it covers every card row.
                                            BaseActivity.setListViewHeightBasedOnChildren(cardListView);

                                        } catch (Exception e) {
                                            Log.e("CARD_ERROR", "" + e.getMessage());
                                            e.printStackTrace();

                                        }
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

    }

    /*
     * On activity result for order add card and paypal response.
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Several codes are checked one after another, with no else, so each block decides on its
        // own whether this result concerns it.
        super.onActivityResult(requestCode, resultCode, data);
        // This tests the result code, not the request code: any returning activity whose result
        // code equals REQ_ADD_STRIPE_CARD (2) triggers a card list reload.
        if (resultCode == REQ_ADD_STRIPE_CARD) {
            getStripeCardDetails();
        }

        if (requestCode == REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK with a confirmation extra places an order. Cancel and
            // invalid-configuration results are only logged.
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {

                        Log.i(TAG, confirm.toJSONObject().toString(4));

                        Log.i(TAG, confirm.getPayment().toJSONObject()
                                .toString(4));
                        // The confirmation is turned into indented JSON and parsed back, and the
                        // PayPal transaction id is read from response.id. A missing field stops
                        // here with a log and no order.
                        JSONObject object = new JSONObject(confirm.toJSONObject().toString(4));
                        JSONObject responseObject = object.getJSONObject("response");
                        String transaction_id = responseObject.getString("id");
                        // The order request is sent with the PayPal id as the transaction id, and
                        // the confirmation toast appears while that request is still pending.
                        placeorderNew("paypal", transaction_id);
                        toast(
                                "PaymentConfirmation info received from PayPal");

                    } catch (JSONException e) {
                        Log.e(TAG, "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i(TAG, "The user canceled.");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i(
                        TAG,
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }

        // Request code 3 is the wallet top-up. The balance and the cards are reloaded whatever
        // result code the top-up screen returns.
        if (requestCode == 3) {
            GetWalletBalance();
        }
    }

    /*
     * Place order api will call to create new order in the restaurant.
     * */

    public void placeorderNew(String paymentMethod, String transaction_id) {
        // The dialog opened here is closed by every response path below, and also by the
        // HTTP-failure path.
        showProgressDialog();
        // Keeps the method the caller asked for, because paymentMethod may be rewritten just below
        // for wallet orders.
        final String requestedMethod = paymentMethod;
        String paymentName = "";
        String paidFull = "No";
        // Worked example: OrderMethod passes "cod" for a wallet order; payment_method "wallet"
        // sets paymentName "Yes", PAID_FULL "YES" gives paidFull "yes", and SELECT_PAYMENT "NO"
        // keeps paymentMethod "cod". A plain cash order sends paymentName "", paidFull "No" and
        // "cod".
        if (tinyDB.getString("payment_method").equalsIgnoreCase("wallet")) {
            paymentName = "Yes";
            if (PAID_FULL.equalsIgnoreCase("YES")) {
                paidFull = "yes";
            }

            if (!SELECT_PAYMENT.equalsIgnoreCase("YES")) {
                paymentMethod = "cod";
            }
        }
        // The saved card id is sent only for card orders. Every other method sends an empty
        // credit_card_choose.
        String cardId = "";
        if (requestedMethod.equalsIgnoreCase("stripe")) {
            cardId = tinyDB.getString("cardid");
        }
        if (checkInternet()) {
            // Dine-in orders go to their own endpoint as multipart form data with table and guest
            // fields. All other order types go to the general endpoint as a URL-encoded form with
            // the delivery fields.
            if (tinyDB.getString("order_type").equalsIgnoreCase("dinein")) {
                // This local client hides the shared field for the dine-in request only.
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .build();
                // The restaurant id comes from TinyDB res_id here, while the other branch uses the
                // session's restaurant. The cart is sent as the string form of
                // databaseManager.getCart(), read at the moment the request is built.
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("action", "CheckOut")
                        .addFormDataPart("page", "ConformOrder")
                        .addFormDataPart("customer_id", loginSession.getUserId())
                        .addFormDataPart("order_description", tinyDB.getString("order_description"))
                        .addFormDataPart("rewardPercentage",tinyDB.getString("rewardPercentage"))
                        .addFormDataPart("rewardPoint", tinyDB.getString("rewardPoint"))
                        .addFormDataPart("order_point",tinyDB.getString("order_point"))
                        .addFormDataPart("payment_name", paymentName)
                        .addFormDataPart("paidFull", paidFull)
                        .addFormDataPart("payment_method", paymentMethod)
                        .addFormDataPart("credit_card_choose", cardId)
                        .addFormDataPart("order_type", tinyDB.getString("order_type"))
                        .addFormDataPart("voucher_code", tinyDB.getString("voucher_code"))
                        .addFormDataPart("resid", tinyDB.getString("res_id"))
                        .addFormDataPart("cartdetails", "" + databaseManager.getCart())
                        .addFormDataPart("ordertotalprice", tinyDB.getString("ordertotalprice"))
                        .addFormDataPart("order_sub_total", tinyDB.getString("order_sub_total"))
                        .addFormDataPart("customer_phone", loginSession.getUserPhone())
                        .addFormDataPart("tax_amount", tinyDB.getString("tax_amount"))
                        .addFormDataPart("tax_percentage", tinyDB.getString("tax_percentage"))
                        .addFormDataPart("voucher_amount", tinyDB.getString("voucher_amount"))
                        .addFormDataPart("voucher_percentage", tinyDB.getString("voucher_percentage"))
                        .addFormDataPart("offer_amount", tinyDB.getString("offer_amount"))
                        .addFormDataPart("offer_percentage", tinyDB.getString("offer_percentage"))
                        .addFormDataPart("transaction_id", transaction_id)
                        .addFormDataPart("service_charge", tinyDB.getString("service_charge"))
                        .addFormDataPart("charity_amount", tinyDB.getString("charity_amount"))
                        .addFormDataPart("charity_message", tinyDB.getString("charity_message"))
                        .addFormDataPart("table_no", tinyDB.getString("table_number"))
                        .addFormDataPart("no_of_guest", tinyDB.getString("guest_count"))
                        .addFormDataPart("gratuity", tinyDB.getString("gratuity"))
                        .addFormDataPart("is_favourite", "0")
                        .addFormDataPart("spent_point", tinyDB.getString("spent_point"))
                        .addFormDataPart("device_type", "Android")
                        .build();

                // Logs most of the dine-in form fields, one per line.
                Log.e("Request_body", "action " + "CheckOut");
                Log.e("Request_body", "page " + "ConformOrder");
                Log.e("Request_body", "customer_id " + loginSession.getUserId());
                Log.e("Request_body", "order_description " + tinyDB.getString("order_description"));
                Log.e("Request_body", "gratuity " + tinyDB.getString("gratuity"));
                Log.e("Request_body", "table_no " + tinyDB.getString("table_number"));
                Log.e("Request_body", "no_of_guest " + tinyDB.getString("guest_count"));
                Log.e("Request_body", "rewardPercentage " + tinyDB.getString("rewardPercentage"));
                Log.e("Request_body", "rewardPoint " + tinyDB.getString("rewardPoint"));
                Log.e("Request_body", "order_point " + tinyDB.getString("order_point"));
                Log.e("Request_body", "payment_name " + paymentName);
                Log.e("Request_body", "paidFull " + paidFull);
                Log.e("Request_body", "payment_method " + paymentMethod);
                Log.e("Request_body", "credit_card_choose " + cardId);
                Log.e("Request_body", "order_type " + tinyDB.getString("order_type"));
                Log.e("Request_body", "voucher_code " + tinyDB.getString("voucher_code"));
                Log.e("Request_body", "resid " + tinyDB.getString("res_id"));
                Log.e("Request_body", "cartdetails " + "" + databaseManager.getCart());
                Log.e("Request_body", "ordertotalprice " + tinyDB.getString("ordertotalprice"));
                Log.e("Request_body", "order_sub_total " + tinyDB.getString("order_sub_total"));
                Log.e("Request_body", "customer_phone " + loginSession.getUserPhone());
                Log.e("Request_body", "tax_amount " + tinyDB.getString("tax_amount"));
                Log.e("Request_body", "tax_percentage " + tinyDB.getString("tax_percentage"));
                Log.e("Request_body", "voucher_amount " + tinyDB.getString("voucher_amount"));
                Log.e("Request_body", "voucher_percentage " + tinyDB.getString("voucher_percentage"));
                Log.e("Request_body", "offer_amount " + tinyDB.getString("offer_amount"));
                Log.e("Request_body", "transaction_id " + transaction_id);
                Log.e("Request_body", "service_charge " + tinyDB.getString("service_charge"));
                Log.e("Request_body", "charity_message " + tinyDB.getString("charity_message"));
                Log.e("Request_body", "charity_amount " + tinyDB.getString("charity_amount"));
                Log.e("Request_body", "is_favourite " + "0");
                Log.e("Request_body", "device_type " + "Android");


                // The dine-in request sends a fixed Cookie header with every call.
                Request request = new Request.Builder()
                        .url("https://api.shop.example/v4/DineinPlaceOrder")
                        .method("POST", body)
                        .addHeader("Cookie", "key=value; SERVERID=app02")
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only closes the dialog. The cart and order fields stay
                        // as they are, so the user can try again.
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String responseStr = response.body().string();
                            Log.e("Responce_order", responseStr);
                            try {
                                JSONObject jsonRootObject = new JSONObject(responseStr);
                                String status = jsonRootObject.getString("status");
                                // A status of "OK" with result.success 1 completes the order. "OK"
                                // with any other success value asks the user to update their
                                // profile. Any other status shows a generic error.
                                if (status.equalsIgnoreCase("OK")) {
                                    JSONObject resultObject = jsonRootObject.getJSONObject("result");
                                    int success = resultObject.getInt("success");
                                    if (success == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();

                                                // OrderSuccess is parsed only to get result.order_id
                                                // for the next screen.
                                                OrderSuccess orderSuccess = new Gson().fromJson(responseStr, OrderSuccess.class);
                                                // The local cart is emptied and the cart count reset
                                                // before the stored order fields are cleared.
                                                databaseManager.clearTable();
                                                cartCount = 0;
                                                loginSession.saveCardCount(cartCount);
                                                toast("Your Order Placed Successfully!!!");
                                                // Every order field read by the two request builders
                                                // is blanked so the next checkout starts empty.
                                                // order_type is cleared later, because the branch
                                                // below still reads it.
                                                tinyDB.putString("payment_method", "");
                                                tinyDB.putString("order_description", "");
                                                tinyDB.putString("rewardPercentage", "");
                                                tinyDB.putString("rewardPoint", "");
                                                tinyDB.putString("order_point", "");
                                                tinyDB.putString("delivery_date", "");
                                                tinyDB.putString("delivery_time", "");
                                                tinyDB.putString("tipamount", "");
                                                tinyDB.putString("voucher_code", "");
                                                tinyDB.putString("delivery_id", "");
                                                tinyDB.putString("assoonas", "");
                                                tinyDB.putString("ordertotalprice", "");
                                                tinyDB.putString("order_sub_total", "");
                                                tinyDB.putString("tax_amount", "");
                                                tinyDB.putString("tax_percentage", "");
                                                tinyDB.putString("voucher_amount", "");
                                                tinyDB.putString("voucher_percentage", "");
                                                tinyDB.putString("delivery_charge", "");
                                                tinyDB.putString("offer_amount", "");
                                                tinyDB.putString("offer_percentage", "");
                                                tinyDB.putString("service_charge", "");
                                                tinyDB.putString("charity_amount", "");
                                                tinyDB.putString("charity_message", "");
                                                tinyDB.putString("driver_tip", "");
                                                tinyDB.putString("dont_bell", "");
                                                tinyDB.putString("spent_point", "");
                                                // In this dine-in path order_type still holds
                                                // "dinein" at this point, so the order always opens
                                                // in DineInOrderViewScreen here.
                                                if(tinyDB.getString("order_type").equalsIgnoreCase("dinein")){

                                                    tinyDB.putString("order_type", "");
                                                    Intent orderViewScreen = new Intent(NewCheckoutScreen.this, DineInOrderViewScreen.class);
                                                    orderViewScreen.putExtra("orderid", orderSuccess.result.order_id);
                                                    orderViewScreen.putExtra("actionBarTitle", "CheckoutScreen");
                                                    // The order screen opens as the top of a new or
                                                    // cleared task, and this activity finishes first, so
                                                    // Back does not return to checkout.
                                                    orderViewScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    finish();
                                                    startActivity(orderViewScreen);
                                                }else {

                                                    tinyDB.putString("order_type", "");
                                                    Intent orderViewScreen = new Intent(NewCheckoutScreen.this, OrderViewScreen.class);
                                                    orderViewScreen.putExtra("orderid", orderSuccess.result.order_id);
                                                    orderViewScreen.putExtra("actionBarTitle", "CheckoutScreen");
                                                    orderViewScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    finish();
                                                    startActivity(orderViewScreen);
                                                }

                                            }
                                        });

                                    } else {
                                        // When the server reports success other than 1, the user
                                        // is sent to EditProfileActivity, marked as coming from
                                        // checkout, and this screen closes. The cart is left
                                        // untouched.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                new MaterialAlertDialogBuilder(NewCheckoutScreen.this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered)
                                                        .setTitle(R.string.app_name)
                                                        .setMessage("Please update your profile.")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                startActivity(new Intent(getApplicationContext(), EditProfileActivity.class).putExtra("from", "checkout"));
                                                                finish();

                                                            }
                                                        })
                                                        .show();


                                            }
                                        });
                                    }
                                } else {
                                    // A status other than "OK" calls the dialog and toast helpers
                                    // directly from the callback thread.
                                    hideProgressDialog();
                                    toast("Something went wrong");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("RESPONCE", "error" + e.getMessage());
                                hideProgressDialog();
                                toast("Something went wrong");
                            }
                        } else {
                            // A non-2xx reply is closed unread, and only the dialog is hidden,
                            // with no message to the user.
                            response.close();
                            hideProgressDialog();

                        }
                    }
                });


            } else {

                // The non-dine-in form adds the delivery-only fields: delivery date and time, tip,
                // delivery id, the as-soon-as-possible flag, delivery charge, driver tip and the
                // do-not-ring flag. It leaves out table, guest and gratuity.
                FormBody requestBody = new FormBody.Builder()
                        .add("action", "CheckOut")
                        .add("page", "ConformOrder")
                        .add("customer_id", loginSession.getUserId())
                        .add("order_description", tinyDB.getString("order_description"))
                        .add("rewardPercentage",tinyDB.getString("rewardPercentage"))
                        .add("rewardPoint", tinyDB.getString("rewardPoint"))
                        .add("order_point",tinyDB.getString("order_point"))
                        .add("payment_name", paymentName)
                        .add("paidFull", paidFull)
                        .add("payment_method", paymentMethod)
                        .add("credit_card_choose", cardId)
                        .add("order_type", tinyDB.getString("order_type"))
                        .add("delivery_date", tinyDB.getString("delivery_date"))
                        .add("delivery_time", tinyDB.getString("delivery_time"))
                        .add("tipamount", tinyDB.getString("tipamount"))
                        .add("voucher_code", tinyDB.getString("voucher_code"))
                        .add("delivery_id", tinyDB.getString("delivery_id"))
                        .add("assoonas", tinyDB.getString("assoonas"))
                        .add("resid", loginSession.getRestaurant())
                        .add("cartdetails", "" + databaseManager.getCart())
                        .add("ordertotalprice", tinyDB.getString("ordertotalprice"))
                        .add("order_sub_total", tinyDB.getString("order_sub_total"))
                        .add("customer_phone", loginSession.getUserPhone())
                        .add("tax_amount", tinyDB.getString("tax_amount"))
                        .add("tax_percentage", tinyDB.getString("tax_percentage"))
                        .add("voucher_amount", tinyDB.getString("voucher_amount"))
                        .add("voucher_percentage", tinyDB.getString("voucher_percentage"))
                        .add("delivery_charge", tinyDB.getString("delivery_charge"))
                        .add("offer_amount", tinyDB.getString("offer_amount"))
                        .add("offer_percentage", tinyDB.getString("offer_percentage"))
                        .add("transaction_id", transaction_id)
                        .add("service_charge", tinyDB.getString("service_charge"))
                        .add("charity_amount", tinyDB.getString("charity_amount"))
                        .add("charity_message", tinyDB.getString("charity_message"))
                        .add("driver_tip", tinyDB.getString("driver_tip"))
                        .add("dont_bell", tinyDB.getString("dont_bell"))
                        .add("is_favourite", "0")
                        .add("spent_point", tinyDB.getString("spent_point"))
                        .add("device_type", "Android")
                        .build();
                // Logs a subset of the fields sent.
                Log.e("Request_body", "action " + "CheckOut");
                Log.e("Request_body", "page " + "ConformOrder");
                Log.e("Request_body", "customer_id " + loginSession.getUserId());
                Log.e("Request_body", "assoonas " + tinyDB.getString("assoonas"));
                Log.e("Request_body", "is_favourite " + "0");
                Log.e("Request_body", "device_type " + "Android");
                // This uses the shared client and sends no extra header.
                Request request = new Request.Builder()
                        .url("https://api.shop.example/v4/PlaceOrder")
                        .post(requestBody)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        hideProgressDialog();
                        Log.e("Responce", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String responseStr = response.body().string();
                            Log.e("Responce_order", responseStr);
                            try {
                                JSONObject jsonRootObject = new JSONObject(responseStr);
                                String status = jsonRootObject.getString("status");
                                if (status.equalsIgnoreCase("OK")) {
                                    JSONObject resultObject = jsonRootObject.getJSONObject("result");
                                    int success = resultObject.getInt("success");
                                    // The success checks are the same as in the dine-in path: "OK"
                                    // with success 1 completes the order, and other success values
                                    // lead to the profile prompt.
                                    if (success == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();

                                                OrderSuccess orderSuccess = new Gson().fromJson(responseStr, OrderSuccess.class);
                                                // Cart and count are reset before the stored order
                                                // fields, in the same way as in the dine-in path.
                                                databaseManager.clearTable();
                                                cartCount = 0;
                                                loginSession.saveCardCount(cartCount);
                                                toast("Your Order Placed Successfully!!!");
                                                tinyDB.putString("payment_method", "");
                                                tinyDB.putString("order_description", "");
                                                tinyDB.putString("rewardPercentage", "");
                                                tinyDB.putString("rewardPoint", "");
                                                tinyDB.putString("order_point", "");

                                                // Here order_type is cleared together with
                                                // everything else, because this path always opens
                                                // OrderViewScreen.
                                                tinyDB.putString("order_type", "");
                                                tinyDB.putString("delivery_date", "");
                                                tinyDB.putString("delivery_time", "");
                                                tinyDB.putString("tipamount", "");
                                                tinyDB.putString("voucher_code", "");
                                                tinyDB.putString("delivery_id", "");
                                                tinyDB.putString("assoonas", "");
                                                tinyDB.putString("ordertotalprice", "");
                                                tinyDB.putString("order_sub_total", "");
                                                tinyDB.putString("tax_amount", "");
                                                tinyDB.putString("tax_percentage", "");
                                                tinyDB.putString("voucher_amount", "");
                                                tinyDB.putString("voucher_percentage", "");
                                                tinyDB.putString("delivery_charge", "");
                                                tinyDB.putString("offer_amount", "");
                                                tinyDB.putString("offer_percentage", "");
                                                tinyDB.putString("service_charge", "");
                                                tinyDB.putString("charity_amount", "");
                                                tinyDB.putString("charity_message", "");
                                                tinyDB.putString("driver_tip", "");
                                                tinyDB.putString("dont_bell", "");
                                                tinyDB.putString("spent_point", "");

                                                Intent orderViewScreen = new Intent(NewCheckoutScreen.this, OrderViewScreen.class);
                                                orderViewScreen.putExtra("orderid", orderSuccess.result.order_id);
                                                orderViewScreen.putExtra("actionBarTitle", "CheckoutScreen");
                                                // The same task flags and finish-then-start order as
                                                // in the dine-in path, so checkout is not left on
                                                // the back stack.
                                                orderViewScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                finish();
                                                startActivity(orderViewScreen);


                                            }
                                        });

                                    } else {
                                        // The same profile prompt as in the dine-in path: success
                                        // other than 1 sends the user to edit their profile.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                new MaterialAlertDialogBuilder(NewCheckoutScreen.this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered)
                                                        .setTitle(R.string.app_name)
                                                        .setMessage("Please update your profile.")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                startActivity(new Intent(getApplicationContext(), EditProfileActivity.class).putExtra("from", "checkout"));
                                                                finish();

                                                            }
                                                        })
                                                        .show();


                                            }
                                        });
                                    }
                                } else {
                                    hideProgressDialog();
                                    toast("Something went wrong");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("RESPONCE", "error" + e.getMessage());
                                hideProgressDialog();
                                toast("Something went wrong");
                            }
                        } else {
                            // A non-2xx reply closes the body and hides the dialog without telling
                            // the user.
                            response.close();
                            hideProgressDialog();

                        }
                    }
                });
            }
        } else {
            noInternetAlertDialog();
        }
    }


    /**
     * Draws one radio row per saved card. The chosen row is not tracked by a RadioGroup but by the
     * TinyDB "position" string: every redraw checks only the row whose index equals it. This is
     * what keeps a single card selected across rows.
     */
    private class StripeCardListAdapter extends BaseAdapter {
        Activity activity;
        ArrayList<StripeCardList.CardDetails> cardDetailsArrayList;
        RadioButton onlineButton;
        ImageView onlineImage;

        /**
         * Holds a reference to the activity's own list, so clearing and refilling
         * stripeCardDetailList changes what this adapter reports.
         */
        public StripeCardListAdapter(Activity activity, ArrayList<StripeCardList.CardDetails> cardDetailsArrayList) {
            this.activity = activity;
            this.cardDetailsArrayList = cardDetailsArrayList;
        }

        @Override
        public int getCount() {
            return cardDetailsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return cardDetailsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All rows report id 0. The list uses positions, never ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. So after each
            // notifyDataSetChanged every row starts unchecked and unhighlighted, and only the
            // stored position decides which row is shown as chosen.
            View view = activity.getLayoutInflater().inflate(R.layout.checkout_stripcard_list, null);
            RelativeLayout cardLayout = view.findViewById(R.id.cardLayout);
            onlineButton = view.findViewById(R.id.onlineButton);
            onlineImage = view.findViewById(R.id.onlineImage);
            // card_number is shown after a fixed masked prefix.
            onlineButton.setText("xxxx-xxxx-xxxx-" + cardDetailsArrayList.get(position).card_number);
            // Brand names are matched ignoring case. Visa, Mastercard and American Express get
            // their icons as a background, and any other brand gets the generic card image as the
            // image resource.
            if (cardDetailsArrayList.get(position).card_brand.equalsIgnoreCase("visa")) {
                onlineImage.setBackgroundResource(R.drawable.svg_visaicon);
            } else if (cardDetailsArrayList.get(position).card_brand.equalsIgnoreCase("mastercard")) {
                onlineImage.setBackgroundResource(R.drawable.svg_master_card);
            } else if (cardDetailsArrayList.get(position).card_brand.equalsIgnoreCase("American Express")) {
                onlineImage.setBackgroundResource(R.drawable.ic_amex_icon);
            } else {
                onlineImage.setImageResource(R.drawable.debit_card);
            }

            Log.e("StripeCardPos", "" + tinyDB.getString("position"));
            // An empty stored position checks no row, because a real row index is never -1.
            if (tinyDB.getString("position").equalsIgnoreCase("")) {
                onlineButton.setChecked(position == -1 ? true : false);
            } else {
                // The row matching the stored index is selected again on every redraw.
                // payment_method becomes "stripe", the other tiles are reset, the row is
                // highlighted and the card's id, token, brand and number are copied to the fields
                // and to TinyDB. Example: the "0" stored in onCreate selects the first card here
                // the first time the list is drawn.
                if (tinyDB.getString("position").equalsIgnoreCase(String.valueOf(position))) {
                    tinyDB.putString("payment_method", "stripe");
                    walletLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    txtWalletPay.setTextColor(Color.parseColor("#000000"));
                    walletAmountTextView.setTextColor(Color.parseColor("#000000"));
                    codLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    paypalLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    txtPaypal.setTextColor(Color.parseColor("#000000"));
                    txtCod.setTextColor(Color.parseColor("#000000"));
                    txtPleaseChange.setTextColor(Color.parseColor("#000000"));
                    cardLayout.setBackgroundColor(Color.parseColor("#3a606e"));
                    onlineButton.setTextColor(Color.parseColor("#ffffff"));
                    // The checked state is set before the listener is attached below, so this call
                    // does not trigger the listener.
                    onlineButton.setChecked(position == Integer.parseInt(tinyDB.getString("position")) ? true : false);
                    selected_position = position;
                    CARD_ID = cardDetailsArrayList.get(position).id;
                    CARD_METHED = cardDetailsArrayList.get(position).stripe_token_id;
                    tinyDB.putString("payment_method", "stripe");
                    tinyDB.putString("position", String.valueOf(position));
                    tinyDB.putString("cardid", cardDetailsArrayList.get(position).id);
                    tinyDB.putString("cardmethed", cardDetailsArrayList.get(position).stripe_token_id);
                    tinyDB.putString("cardbrand", cardDetailsArrayList.get(position).card_brand);
                    tinyDB.putString("cardnumber", cardDetailsArrayList.get(position).card_number);
                }
            }
            onlineButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    try {
                        // A total of 0 or less refuses card payment with a toast. The redraw at
                        // the end then restores whatever the stored position says.
                        if (totalPrice > 0) {
                            if (isCheck) {
                                walletLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                txtWalletPay.setTextColor(Color.parseColor("#000000"));
                                walletAmountTextView.setTextColor(Color.parseColor("#000000"));
                                codLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                paypalLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                txtPaypal.setTextColor(Color.parseColor("#000000"));
                                txtCod.setTextColor(Color.parseColor("#000000"));
                                txtPleaseChange.setTextColor(Color.parseColor("#000000"));
                                cardLayout.setBackgroundColor(Color.parseColor("#3a606e"));
                                onlineButton.setTextColor(Color.parseColor("#ffffff"));
                                // A checked row becomes the current card. Its id goes to "cardid"
                                // for the intent request, and its stripe_token_id goes to
                                // "cardmethed" for the Stripe confirm.
                                selected_position = position;
                                CARD_ID = cardDetailsArrayList.get(position).id;
                                CARD_METHED = cardDetailsArrayList.get(position).stripe_token_id;
                                tinyDB.putString("payment_method", "stripe");
                                tinyDB.putString("position", String.valueOf(position));
                                tinyDB.putString("cardid", cardDetailsArrayList.get(position).id);
                                tinyDB.putString("cardmethed", cardDetailsArrayList.get(position).stripe_token_id);
                                tinyDB.putString("cardbrand", cardDetailsArrayList.get(position).card_brand);
                                tinyDB.putString("cardnumber", cardDetailsArrayList.get(position).card_number);
                            } else {
                                // Unchecking stores "-1", which matches no row index, so the next
                                // redraw shows every card unchecked. payment_method keeps its
                                // earlier value.
                                cardLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
                                onlineButton.setTextColor(Color.parseColor("#000000"));
                                tinyDB.putString("position", String.valueOf(-1));
                                CARD_ID = "";
                                selected_position = -1;

                            }
                        } else {
                            toast("Please choose another payment type");
                        }

                        // Every rows is redrawn from the stored position, which unchecks the
                        // previously chosen row and highlights the new one.
                        notifyDataSetChanged();
                    } catch (Exception e) {

                        // Any exception inside the handler, such as an index out of range after
                        // the list changed, is only logged.
                        Log.e("CARD_CLICK_ERROR", "" + e.getMessage());
                    }
                }
            });


            return view;
        }
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);

        // Only an intent whose data URI has a query string is handled. Other new intents are
        // ignored.
        if (intent.getData() != null) {
            if (intent.getData().getQuery() != null) {
                Log.e("RETURN_RESPONCE", "" + intent.getData().getAuthority());
                // The client secret comes from the URI's payment_intent_client_secret parameter
                // and replaces the one stored during confirmation. A missing parameter leaves it
                // null.
                mClientSecret = intent.getData().getQueryParameter("payment_intent_client_secret");
                // The payment is fetched with a blocking call, so off the main thread; the order and
                // the messages go back to it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null result ends the thread without any message.
                            PaymentIntent paymentIntent1 = mStripe.retrievePaymentIntentSynchronous(PaymentIntentParams.createRetrievePaymentIntentParams(mClientSecret));
                            if (paymentIntent1 != null) {

                                Log.e("RETURN_RESPONCE", "" + new JSONObject(paymentIntent1.toMap()).toString());
                                // The intent's map form is turned into JSON to read its status and
                                // id. A missing key throws a JSONException, which leads to the
                                // declined-card toast.
                                JSONObject jsonRootObject = new JSONObject(paymentIntent1.toMap());

                                String status = jsonRootObject.getString("status");
                                String id = jsonRootObject.getString("id");

                                Log.e("RETURN_RESPONCE", status);
                                // Only a status of "succeeded" places the order, with the intent
                                // id as the transaction id. placeorderNew is posted to the UI
                                // thread because it shows dialogs and toasts. Any other status
                                // shows a declined message.
                                if (status.equalsIgnoreCase("succeeded")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            placeorderNew("stripe", id);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            Toast.makeText(NewCheckoutScreen.this, "Your Card Is Declined", Toast.LENGTH_SHORT).show();

                                        }
                                    });
                                }
                            }
                        } catch (APIException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                    Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                    e.printStackTrace();
                                }
                            });

                        } catch (AuthenticationException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                    Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                        } catch (InvalidRequestException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                    Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                        } catch (APIConnectionException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                    Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                        } catch (JSONException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    Toast.makeText(NewCheckoutScreen.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                    Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance and the saved cards are fetched again each time the screen returns to the
        // foreground, including right after onCreate and after the card or top-up screens close.
        GetWalletBalance();
    }
}
