package com.ixleza.baskettab;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleza.Activity.EditProfileActivity;
import com.ixleza.R;
import com.ixleza.account.LoginScreen;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;
import com.ixleza.model.PlaceOrderData;
import com.ixleza.model.RestaurantDineinMenuListResponse;
import com.ixleza.model.VoucherDetailsList;
import com.ixleza.moretab.AddCardScreen;
import com.ixleza.moretab.AddMonyToWalletScreen;
import com.ixleza.service.RequestID;
import com.ixleza.service.ServerListener;
import com.ixleza.service.ServerRequest;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalService;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.stripe.android.Stripe;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// Cart screen for dine-in orders.
public class NewCartDineInActivity extends BaseActivity implements ServerListener {
    /**
     * The configuration is static, shared by every instance, and rebuilt on each onCreate from the
     * current session values.
     */
    private static PayPalConfiguration config;
    ImageView addButtonCard;
    ImageView addMoneyToWallet;
    @BindView(R.id.allContentLayout)
    ScrollView allContentLayout;
    @BindView(R.id.amountTextView)
    TextView amountTextView;
    @BindView(R.id.asapRadioButton)
    RadioButton asapRadioButton;
    @BindView(R.id.backIconImageView)
    ImageView backIconImageView;
    @BindView(R.id.cardFivePound)
    CardView cardFivePound;
    ListView cardListView;
    @BindView(R.id.cardOnePound)
    CardView cardOnePound;
    @BindView(R.id.cardProcessPay)
    TextView cardProcessPay;
    @BindView(R.id.cardTwoPound)
    CardView cardTwoPound;
    CartItemsAdapter cartItemsAdapter;
    @BindView(R.id.cartMenuListListView)
    ListView cartMenuListListView;
    @BindView(R.id.checkoutButton)
    Button checkoutButton;
    @BindView(R.id.chkRedeem)
    CheckBox chkRedeem;
    RadioButton codButton;
    RelativeLayout codLayout;
    RelativeLayout creditCardAddLayout;
    String curTime;
    Cursor cursor;
    DatabaseManager databaseManager;
    @BindView(R.id.dateEdittext)
    EditText dateEdittext;
    int dates;
    @BindView(R.id.datetimeLayout)
    RelativeLayout datetimeLayout;
    @BindView(R.id.deliverytimeRadioGroup)
    RadioGroup deliverytimeRadioGroup;
    BottomSheetDialog dialog;
    @BindView(R.id.donationAmountTextView)
    TextView donationAmountTextView;
    @BindView(R.id.donationPercentageTextView)
    MaterialEditText donationPercentageTextView;
    @BindView(R.id.donationTitle)
    RelativeLayout donationTitle;
    @BindView(R.id.editApplyPromo)
    MaterialEditText editApplyPromo;
    @BindView(R.id.editSpInstruction)
    MaterialEditText editSpInstruction;
    String firstOfferAmount;
    String firstOfferPercentage;
    @BindView(R.id.laterRadioButton)
    RadioButton laterRadioButton;
    @BindView(R.id.llSelectPayment)
    LinearLayout llSelectPayment;
    @BindView(R.id.llTipLayout)
    LinearLayout llTipLayout;
    @BindView(R.id.llTipMainLayout)
    LinearLayout llTipMainLayout;
    RelativeLayout loadMoneyLayout;
    String localTime;
    LoginSession loginSession;
    Stripe mStripe;
    String mStripeKey;
    ImageView minusButton;
    int month;
    String normalOfferPercent;
    String normalOfferRange;
    @BindView(R.id.paymentImageView)
    ImageView paymentImageView;
    RadioButton paypalButton;
    RelativeLayout paypalLayout;
    PlaceOrderData placeOrderData;
    ImageView plusButton;
    SharedPreferences preferences;
    @BindView(R.id.removeFreeDeliveryButton)
    ImageView removeFreeDeliveryButton;
    @BindView(R.id.removeVoucherButton)
    TextView removeVoucherButton;
    String resAddress;
    @BindView(R.id.restaurantAddressTextView)
    TextView restaurantAddressTextView;
    String restaurantDeliveryOption;
    String restaurantID;
    String restaurantMinorder;
    String restaurantName;
    @BindView(R.id.restaurantNameTextView)
    TextView restaurantNameTextView;
    String restaurantPickupOption;
    String restaurantStatus;
    String restaurantTax;
    ServerRequest serverRequest;
    @BindView(R.id.serviceChargeTextView)
    TextView serviceAmountTextView;
    String serviceCharge;
    String serviceChargeType;
    String service_charge_delivery;
    String service_charge_pickup;
    StripeCardListAdapter stripeCardListAdapter;
    double subTotal;
    @BindView(R.id.taxLayout)
    RelativeLayout taxLayout;
    @BindView(R.id.taxPercentageTextView)
    TextView taxPercentageTextView;
    @BindView(R.id.textAddCharity)
    TextView textAddCharity;
    @BindView(R.id.textCheckout)
    TextView textCheckout;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.textTipClear)
    TextView textTipClear;
    @BindView(R.id.textVoucherError)
    TextView textVoucherError;
    @BindView(R.id.timeSelectSpinner)
    Spinner timeSelectSpinner;
    TinyDB tinyDB;
    double totalPrice;
    @BindView(R.id.txtApplyPromo)
    TextView txtApplyPromo;
    @BindView(R.id.txtChangeAddress)
    TextView txtChangeAddress;
    @BindView(R.id.txtGuestCartCount)
    TextView txtGuestCartCount;
    @BindView(R.id.txtPaymentMathed)
    TextView txtPaymentMathed;
    @BindView(R.id.txtSpecialIns)
    TextView txtSpecialIns;
    Utility utility;
    int year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cart_dine_in);
        ButterKnife.bind(this);
        utility = Utility.getInstance(this);
        serverRequest = ServerRequest.getInstance(this);
        Cartitems = new ArrayList<>();
        databaseManager = DatabaseManager.getInstance(NewCartDineInActivity.this);
        loginSession = LoginSession.getInstance(this);
        placeOrderData = new PlaceOrderData();
        tinyDB = new TinyDB(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black, getTheme()));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.black));
            }
        }
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        cartMenuListListView.setDivider(null);
        cartMenuListListView.setFocusable(false);
        txtTableNoCart.setText("Table #" + tinyDB.getString("table_number"));
        txtGuestCartCount.setText(tinyDB.getString("guest_count") + " guests");

        // When there is no publishable key, mStripeKey stays null. Any constructor failure is
        // logged, and mStripe is left unset.
        if (loginSession.getPublishKey() == null) {
            Log.e("PayPal_Key", "Stripe null value");
        } else {
            mStripeKey = loginSession.getPublishKey();
            Log.e("PayPal_Key", "" + loginSession.getPublishKey());
        }
        try {
            mStripe = new Stripe(this, mStripeKey);
        } catch (Exception exception) {
            Log.e("Error_Message", exception.getMessage());
        }
        client = new OkHttpClient.Builder().build();
        Log.e("PayPal_Key", "" + loginSession.getPaypalKey());
        // A PayPal type of "Test", in any letter case, selects the sandbox environment. Every
        // other value, including an empty one, selects live.
        if (loginSession.getPaypalType().equalsIgnoreCase("Test")) {
            config = new PayPalConfiguration()
                    .environment("sandbox")
                    .clientId(loginSession.getPaypalKey())
                    .merchantName("Demo Merchant")
                    .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
                    .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
        } else {
            config = new PayPalConfiguration()
                    .environment("live")
                    .clientId(loginSession.getPaypalKey())
                    .merchantName(getString(R.string.app_name))
                    .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
                    .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
        }
        Intent intent = new Intent(this, PayPalService.class);
        // PayPalService reads its configuration from this exact extra name.
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);
        startService(intent);

        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy");
        // Non-lenient mode affects parsing only. format() here always produces two-digit day,
        // two-digit month and four-digit year.
        sdfDate.setLenient(false);
        Date now = new Date();
        curTime = sdfDate.format(now);
        now.getTime();
        //get date and time for delivery time

        getDate = curTime;
        // The "dd-MM-yyyy" text splits on "-" into day, month and year strings, in that order.
        String[] parts = getDate.split("-");
        systemDate = parts[0]; // date
        systemMonth = parts[1]; // month
        systemYear = parts[2]; // year

        // Calendar.getInstance(zone).getTime() returns the same instant whatever the zone. Only
        // the formatter's zone, a fixed GMT+1 offset with no daylight-saving shift, affects
        // localTime.
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00")).getTime();
        DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm a");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+1:00"));
        localTime = simpleDateFormat.format(date);
        Log.e("Stats", loginSession.getStatus());
        // A "Closed" or "PreOrder" status hides ASAP and forces a later order with the date and
        // time pickers showing. Any other status leaves ASAP visible.
        if (loginSession.getStatus().equalsIgnoreCase("Closed") || loginSession.getStatus().equalsIgnoreCase("PreOrder")) {
            asapRadioButton.setVisibility(View.GONE);
            laterRadioButton.setChecked(true);
            getFoodAsSoonAs = "Later";
            datetimeLayout.setVisibility(View.VISIBLE);
            dateEdittext.setVisibility(View.VISIBLE);
            timeSelectSpinner.setVisibility(View.VISIBLE);
        } else {
            asapRadioButton.setVisibility(View.VISIBLE);
        }

        // A TypeToken is needed because Gson cannot recover the list's element type from
        // ArrayList.class alone.
        Type listType2 = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.Menu1>>() {
        }.getType();
        restaurantMenu = gson.fromJson(tinyDB.getString("restaurantMenu"), listType2);

        dateEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the year, month and dates fields. Its result is delivered to
                // a datePickerDialog listener instance.
                DatePickerDialog dialog = new DatePickerDialog(NewCartDineInActivity.this, new datePickerDialog(), year, month, dates);
                DatePicker picker = dialog.getDatePicker();
                Calendar date1 = Calendar.getInstance();
                // The minimum date is one second before now, so the current day stays selectable
                // in the picker.
                long currentdate = date1.getTimeInMillis() - 1000;
                picker.setMinDate(currentdate);
                date1.add(Calendar.DATE, 15);
                dialog.show();
                dateEditTextclicked = true;

            }
        });

        // The initial date is set before the TextWatcher is added, so it does not fire the
        // watcher. After that, getTime runs only once the picker has been opened.
        dateEdittext.setText(getDate);
        dateEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getDate = dateEdittext.getText().toString();
                if (dateEditTextclicked) {
                    getTime();
                }
            }
        });
        getDate = dateEdittext.getText().toString();

        deliverytimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectId) {

                // ASAP clears getFoodAsSoonAs and sets dateTimeCheck to true. Later sets "Later"
                // and false, and shows the date and time controls.
                switch (selectId) {
                    case R.id.asapRadioButton:
                        datetimeLayout.setVisibility(View.GONE);
                        dateEdittext.setVisibility(View.GONE);
                        timeSelectSpinner.setVisibility(View.GONE);
                        dateTimeCheck = true;
                        getFoodAsSoonAs = "";
                        break;
                    case R.id.laterRadioButton:
                        datetimeLayout.setVisibility(View.VISIBLE);
                        dateEdittext.setVisibility(View.VISIBLE);
                        timeSelectSpinner.setVisibility(View.VISIBLE);
                        dateTimeCheck = false;
                        getFoodAsSoonAs = "Later";
                        break;
                }
            }
        });
        Type listTypeDayOffer = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.DayOffer>>() {
        }.getType();
        Type listTypeDayPriceOffer = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.DayPriceOffer>>() {
        }.getType();
        Type listTypeDayProductOffer = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.DayProductOffer>>() {
        }.getType();
        Type listTypePriceOfferArray = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.ProductPriceOffer>>() {
        }.getType();
        Type listTypeProductOfferArray = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.ProductOffer>>() {
        }.getType();
        Type listTypeRestOfferArray = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.RestOffers>>() {
        }.getType();
        Log.e("Array_Respomce", "" + tinyDB.getString("restOff"));
        // Each offer list is parsed only when its stored string is not empty. Otherwise the field
        // keeps whatever value it already had.
        if (!tinyDB.getString("dayOfferList").equalsIgnoreCase(""))
            dayOffer = gson.fromJson(tinyDB.getString("dayOfferList"), listTypeDayOffer);
        if (!tinyDB.getString("DayPriceoffer").equalsIgnoreCase(""))
            dayPriceOffer = gson.fromJson(tinyDB.getString("DayPriceoffer"), listTypeDayPriceOffer);
        if (!tinyDB.getString("DayProductoffer").equalsIgnoreCase(""))
            dayProductOffer = gson.fromJson(tinyDB.getString("DayProductoffer"), listTypeDayProductOffer);
        if (!tinyDB.getString("priceofferArray").equalsIgnoreCase(""))
            ProductPriceOffer = gson.fromJson(tinyDB.getString("priceofferArray"), listTypePriceOfferArray);
        if (!tinyDB.getString("productofferArray").equalsIgnoreCase(""))
            ProductOffer = gson.fromJson(tinyDB.getString("productofferArray"), listTypeProductOfferArray);
        if (!tinyDB.getString("restOff").equalsIgnoreCase(""))
            ResOffer = gson.fromJson(tinyDB.getString("restOff"), listTypeRestOfferArray);

        // Every setting defaults to the empty string when missing. Numeric ones, such as minorder
        // and tax, must be numbers before they are parsed.
        preferences = getSharedPreferences("restaurant", MODE_PRIVATE);
        restaurantID = preferences.getString("resid", "");
        restaurantName = preferences.getString("resName", "");
        resAddress = preferences.getString("resAddress", "");
        restaurantMinorder = preferences.getString("minorder", "");
        restaurantTax = preferences.getString("tax", "");
        restaurantDeliveryOption = preferences.getString("ResDelivery", "");
        restaurantPickupOption = preferences.getString("ResPickup", "");
        firstUser = preferences.getString("firstUser", "");
        normalUser = preferences.getString("normalUser", "");
        firstOfferPercentage = preferences.getString("firstOfferPercentage", "");
        firstOfferAmount = preferences.getString("firstOfferAmount", "");
        normalOfferPercent = preferences.getString("normalOfferPercent", "");
        normalOfferRange = preferences.getString("normalOfferRange", "");
        restaurantStatus = preferences.getString("status", "");
        serviceCharge = preferences.getString("service_charge", "");
        serviceChargeType = preferences.getString("service_charge_type", "");
        service_charge_pickup = preferences.getString("service_charge_pickup", "");
        service_charge_delivery = preferences.getString("service_charge_delivery", "");

        loginSession.saveChecked("true");
        restaurantNameTextView.setText(restaurantName);
        restaurantAddressTextView.setText(resAddress);
        textCheckout.setText(tinyDB.getString("checkout_message"));
        //Set Price Text
        serviceAmountTextView.setText(loginSession.getCurrencyCode() + serviceCharge);

        // Checking isEmpty before parsing avoids parsing a missing tax value. Tax rows show only
        // for values above 0.
        if (!restaurantTax.isEmpty() && Double.parseDouble(restaurantTax) > 0) {
            taxLayout.setVisibility(View.VISIBLE);
            taxPercentageTextView.setText("Tax(" + restaurantTax + "%)");
        } else {
            taxLayout.setVisibility(View.GONE);
        }

        emptycartVisibility();

        // Thanks to short-circuiting, charity_amount is parsed only when a charity message exists.
        // A non-numeric amount then throws.
        if (!tinyDB.getString("charity_message").equalsIgnoreCase("") && Double.valueOf(tinyDB.getString("charity_amount")) != 0) {
            donationTitle.setVisibility(View.VISIBLE);
            donationPercentageTextView.setText(tinyDB.getString("charity_message"));
        } else {
            donationTitle.setVisibility(View.GONE);
        }
        if (tinyDB.getString("gratuity").equalsIgnoreCase("1")) {
            llTipMainLayout.setVisibility(View.VISIBLE);
        } else {
            llTipMainLayout.setVisibility(View.GONE);
        }
        // The cursor columns are read by position (0, 3, 5 to 10). A change to the table's column
        // order shifts these values. totalPriceList and getDbCartdetails are filled in the same
        // order, one entry per row.
        cursor = databaseManager.getAll();
        if (cursor.moveToFirst()) {
            do {
                CartDetails cartDetails = new CartDetails();
                cartDetails.setMenuId(cursor.getString(0));
                cartDetails.setMenuName(cursor.getString(3));
                cartDetails.setMenuSize(cursor.getString(5));
                cartDetails.setMenuPrice(cursor.getString(6));
                cartDetails.setAddonName(cursor.getString(7));
                cartDetails.setAddonPrice(cursor.getString(8));
                cartDetails.setQuantity(cursor.getString(9));
                cartDetails.setTotalPrice(cursor.getString(10));
                totalPriceList.add(cursor.getString(10));
                getDbCartdetails.add(cartDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        cartItemsAdapter = new CartItemsAdapter(this, getDbCartdetails);
        cartMenuListListView.setAdapter(cartItemsAdapter);
        cartItemsAdapter.notifyDataSetChanged();
        // A ListView inside a ScrollView needs an explicit height, or it shows only part of its
        // rows.
        Utility.setListViewHeightBasedOnChildren(cartMenuListListView);


        removeVoucherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a voucher also resets Utility.IS_VOUCHER and reruns refreshDataBase.
                // The free-delivery remove button below does neither and only recalculates.
                Utility.IS_VOUCHER = 0;
                voucherType = "";
                voucherPrice = "";
                voucherMinimum = "";
                voucherCodeStatus = "";
                voucherDetailLayout.setVisibility(View.GONE);
                voucherLayout.setVisibility(View.GONE);
                removeVoucherButton.setVisibility(View.GONE);
                editApplyPromo.setText("Apply Promo Code");
                voucherCodePrice = "0";
                refreshDataBase();

            }
        });


        removeFreeDeliveryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voucherType = "";
                voucherPrice = "";
                voucherMinimum = "";
                voucherCodeStatus = "";
                removeFreeDeliveryButton.setVisibility(View.GONE);
                voucherLayout.setVisibility(View.GONE);

                removeVoucherButton.setVisibility(View.GONE);
                editApplyPromo.setText("Apply Promo Code");
                voucherCodePrice = "0";
                calculation();

            }
        });
        OfferChecked();

        txtChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLocationDialog();
            }
        });

        // With no connection, nothing else is checked. Only delivery orders must meet the minimum
        // order, and every order type needs a login.
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Order_Type", "" + orderType);
                if (utility.isConnectingToInternet()) {
                    if (orderType.equalsIgnoreCase("delivery")) {
                        // The minimum applies when subTotal is at or above it. restaurantMinorder
                        // must parse as a number.
                        if (subTotal >= Double.parseDouble(restaurantMinorder)) {
                            if (loginSession.isLoggedIn()) {
                                goCheckoutPage();
                            } else {
                                Show_Dialog();
                            }
                        } else {
                            utility.showAlertDialog("Butcher shop minimum order is " + restaurantMinorder);
                        }
                    } else {
                        if (loginSession.isLoggedIn()) {
                            goCheckoutPage();
                        } else {
                            Show_Dialog();
                        }
                    }
                } else {
                    utility.showAlertDialog("No Internet Connection!!!");
                }
            }
        });

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // This runs 200 ms after onCreate on the main thread, and only when the stored
                // subtotal is positive. Any exception from the two clicks, including buttons not
                // yet set, is printed and ignored.
                if (Double.parseDouble(databaseManager.getSubTotal()) > 0) {
                    try {
                        plusButton.performClick();
                        minusButton.performClick();
                    } catch (Exception E) {
                        E.printStackTrace();
                    }
                }
            }
        }, 200);

        voucherCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label is the state. "Apply" reveals the code field, and anything else
                // submits the entered code and switches back to "Apply".
                if (voucherCheckButton.getText().toString().trim().equalsIgnoreCase("Apply")) {
                    vocherText.setVisibility(View.GONE);
                    voucherCodeEditText.setVisibility(View.VISIBLE);
                    voucherCheckButton.setText("Submit");
                    voucherCodeEditText.setText("");
                    openKeyBoard();
                    voucherCodeEditText.requestFocus();
                    allContentLayout.scrollTo(0, allContentLayout.getBottom());
                } else {
                    voucherCheckButton.setText("Apply");
                    vocherText.setVisibility(View.VISIBLE);
                    voucherCodeEditText.setVisibility(View.GONE);

                    final String promoCode = voucherCodeEditText.getText().toString();
                    // An empty code only shows a toast. Guests get the login dialog, and no
                    // request is sent for either.
                    if (!promoCode.equals("")) {
                        if (loginSession.isLoggedIn()) {
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(voucherCodeEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                            if (checkInternet()) {
                                Map<String, String> param = new HashMap<>();
                                param.put("action", "VoucherAdded");
                                param.put("store_id", restaurantID);
                                param.put("customer_id", loginSession.getUserId());
                                param.put("voucherCode", promoCode);
                                showProgressDialog();
                                serverRequest.createRequest(NewCartDineInActivity.this, param, RequestID.REQ_VOUCHER_CODE);
                            } else {
                                noInternetAlertDialog();
                            }
                        } else {
                            Show_Dialog();
                        }
                    } else {
                        toast("Please enter your voucher code");
                    }
                }

            }
        });
        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock flag is cleared before leaving, so another screen does not see this
                // screen's lock still set.
                utility.IS_LOCKPROCESS = 0;
                onBackPressed();
            }
        });
        txtSpecialIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                View sheetView = getLayoutInflater().inflate(R.layout.special_instruction_dialog, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(NewCartDineInActivity.this);
                dialog.setContentView(sheetView);
                // The sheet cannot be cancelled, so it closes only through the close or add
                // buttons. Both buttons put the navigation bar back to white.
                dialog.setCancelable(false);
                // A peek height of 1024 px opens the sheet mostly expanded instead of at its
                // default peek height.
                BottomSheetBehavior.from((View) sheetView.getParent()).setPeekHeight(1024);
                final MaterialEditText edtSpIns = (MaterialEditText) dialog.findViewById(R.id.edtSpecialInstruction);
                Button btnAdd = (Button) dialog.findViewById(R.id.btnAddInstruction);
                AppCompatImageView closeButton = (AppCompatImageView) dialog.findViewById(R.id.closeButtonDialog);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        dialog.dismiss();
                    }
                });
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editSpInstruction.setText(String.valueOf(edtSpIns.getText().toString()));
                        getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        txtApplyPromo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                View sheetView = getLayoutInflater().inflate(R.layout.promo_dialog, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(NewCartDineInActivity.this);
                dialog.setContentView(sheetView);
                dialog.setCancelable(false);
                BottomSheetBehavior.from((View) sheetView.getParent()).setPeekHeight(1024);
                final MaterialEditText edtSpIns = (MaterialEditText) dialog.findViewById(R.id.edtSpecialInstruction);
                Button btnAdd = (Button) dialog.findViewById(R.id.btnAddInstruction);
                AppCompatImageView closeButton = (AppCompatImageView) dialog.findViewById(R.id.closeButtonDialog);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        dialog.dismiss();
                    }
                });
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editApplyPromo.setText(String.valueOf(edtSpIns.getText().toString()));
                        final String promoCode = editApplyPromo.getText().toString();
                        // An empty code keeps the sheet open and shows a toast. Otherwise the
                        // sheet is closed before the login and network checks.
                        if (!promoCode.equals("")) {
                            getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            dialog.dismiss();
                            if (loginSession.isLoggedIn()) {
                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editApplyPromo.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                                if (checkInternet()) {
                                    showProgressDialog();
                                    // This path sends store_id from loginSession.getRestaurant().
                                    // The Submit path at 580 uses restaurantID from the
                                    // "restaurant" preferences.
                                    FormBody body = new FormBody.Builder()
                                            .add("action", "VoucherAdded")
                                            .add("store_id", loginSession.getRestaurant())
                                            .add("customer_id", loginSession.getUserId())
                                            .add("voucherCode", promoCode)
                                            .build();
                                    Log.e("Orderhistory_APi", "MyAccount");
                                    Log.e("Orderhistory_APi", "CustomerDetails");
                                    Log.e("Orderhistory_APi", "" + loginSession.getUserId());
                                    Request request = new Request.Builder()
                                            .url("https://shop.example/v4/Checkout")
                                            .post(body)
                                            .build();
                                    client.newCall(request)
                                            .enqueue(new Callback() {
                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    NewCartDineInActivity.this.hideProgressDialog();
                                                    Log.e("Responce", e.getMessage());
                                                }

                                                @Override
                                                public void onResponse(Call call, final Response response) throws IOException {
                                                    if (response.isSuccessful()) {
                                                        final String myResponse = response.body().string();
                                                        Log.e("Responce", myResponse);
                                                        try {
                                                            final JSONObject jsonObject = new JSONObject(myResponse);
                                                            final String status = jsonObject.getString("status");
                                                            NewCartDineInActivity.this.hideProgressDialog();
                                                            if (status.equalsIgnoreCase("OK")) {
                                                                final JSONObject resultJson = jsonObject.getJSONObject("result");
                                                                // "success" is read as an int and turned into a
                                                                // string for the comparison. A non-numeric value
                                                                // throws JSONException, which the outer catch logs,
                                                                // and nothing else happens.
                                                                String Success = resultJson.getInt("success") + "";
                                                                if (Success.equalsIgnoreCase("1")) {
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            //Success Message
                                                                            try {
                                                                                Gson gson = new Gson();
                                                                                final VoucherDetailsList voucherDetailsList = gson.fromJson(myResponse, VoucherDetailsList.class);
                                                                                Utility.IS_VOUCHER = 1;

                                                                                try {
                                                                                    textVoucherError.setVisibility(View.GONE);
                                                                                    voucherCodeStatus = editApplyPromo.getText().toString().trim();
                                                                                    VoucherDetailsList.VoucherDetails voucherDetails = voucherDetailsList.result.voucherDetails;

                                                                                    tinyDB.putString("delivery_type", String.valueOf(voucherDetails.deliveryType));
                                                                                    tinyDB.putString("pickup_type", String.valueOf(voucherDetails.pickupType));
                                                                                    voucherType = voucherDetails.offer_mode;
                                                                                    voucherPrice = voucherDetails.offer_value;

                                                                                    voucherMinimum = voucherDetails.minimum_value;
                                                                                    // refreshDataBase runs with voucherType already set
                                                                                    // from the response, before the pickup check below
                                                                                    // can clear it.
                                                                                    refreshDataBase();
                                                                                    Log.e("", voucherType + "  :  " + voucherPrice);
                                                                                    // A free_delivery voucher is refused for pickup
                                                                                    // orders. The type, price and code are cleared, but
                                                                                    // voucherMinimum keeps the value just received.
                                                                                    if (orderType.equalsIgnoreCase("pickup") && voucherType.equalsIgnoreCase("free_delivery")) {
                                                                                        utility.toast("voucher not applicable");
                                                                                        voucherType = "";
                                                                                        voucherPrice = "";
                                                                                        voucherCodeStatus = "";
                                                                                    } else {
                                                                                        voucherType = voucherDetails.offer_mode;
                                                                                        voucherPrice = voucherDetails.offer_value;

                                                                                        voucherMinimum = voucherDetails.minimum_value;
                                                                                        voucherLayout.setVisibility(View.GONE);
                                                                                        calculation();
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }

                                                                            } catch (Exception e) {
                                                                                Log.e("CARD_ERROR", "" + e.getMessage());
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });


                                                                } else {
                                                                    NewCartDineInActivity.this.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            NewCartDineInActivity.this.hideProgressDialog();
                                                                            //Error Message
                                                                            Utility.IS_VOUCHER = 0;
                                                                            try {
                                                                                String Message = resultJson.getString("message");
                                                                                textVoucherError.setVisibility(View.VISIBLE);
                                                                                textVoucherError.setText(Message);
                                                                                editApplyPromo.setText("Try another promo code");
                                                                                utility.toast("voucher not applicable");
                                                                                voucherType = "";
                                                                                voucherPrice = "";
                                                                                voucherCodeStatus = "";
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }

                                                                    });

                                                                }

                                                            }
                                                        } catch (final JSONException e) {
                                                            e.printStackTrace();
                                                            Log.e("RESPONCE", "error" + e.getMessage());
                                                        }

                                                    } else {
                                                        NewCartDineInActivity.this.hideProgressDialog();
                                                    }

                                                }
                                            });
                                } else {
                                    noInternetAlertDialog();
                                }
                            } else {
                                Show_Dialog();
                            }

                        } else {
                            toast("Please enter your voucher code");
                        }
                    }

                });
                dialog.show();

            }
        });

        llSelectPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View sheetView = getLayoutInflater().inflate(R.layout.payment_dialog, null);
                // The payment sheet and its buttons are stored in fields, and they are replaced
                // every time the sheet opens. Listeners always refer to the latest sheet.
                dialog = new BottomSheetDialog(NewCartDineInActivity.this);
                dialog.setContentView(sheetView);
                BottomSheetBehavior.from((View) sheetView.getParent()).setPeekHeight(1024);
                TextView cod = (TextView) dialog.findViewById(R.id.txtCod);
                loadMoneyLayout = (RelativeLayout) dialog.findViewById(R.id.loadMoneyLayout);
                walletAmountTextView = (TextView) dialog.findViewById(R.id.walletAmountTextView);
                AppCompatImageView closeButton = (AppCompatImageView) dialog.findViewById(R.id.closeButtonDialog);
                walletButton = (RadioButton) dialog.findViewById(R.id.walletButton);
                addMoneyToWallet = (ImageView) dialog.findViewById(R.id.addMoneyToWallet);
                addButtonCard = (ImageView) dialog.findViewById(R.id.addButtonCard);
                codButton = (RadioButton) dialog.findViewById(R.id.codButton);
                paypalButton = (RadioButton) dialog.findViewById(R.id.paypalButton);
                RelativeLayout walletLayout = (RelativeLayout) dialog.findViewById(R.id.walletLayout);
                RelativeLayout codLayout = (RelativeLayout) dialog.findViewById(R.id.codLayout);
                RelativeLayout paypalLayout = (RelativeLayout) dialog.findViewById(R.id.paypalLayout);
                RelativeLayout creditCardAddLayout = (RelativeLayout) dialog.findViewById(R.id.creditCardAddLayout);
                RelativeLayout codLayoutTap = (RelativeLayout) dialog.findViewById(R.id.codLayout);
                RelativeLayout walletLayoutTap = (RelativeLayout) dialog.findViewById(R.id.walletLayout);
                RelativeLayout paypalLayoutTap = (RelativeLayout) dialog.findViewById(R.id.paypalLayout);
                RelativeLayout creditCardAddLayoutTap = (RelativeLayout) dialog.findViewById(R.id.creditCardAddLayout);
                cardListView = (ListView) dialog.findViewById(R.id.cardListView);
                stripeCardListAdapter = new StripeCardListAdapter(NewCartDineInActivity.this, stripeCardDetailList);
                cardListView.setAdapter(stripeCardListAdapter);
                setListViewHeightBasedOnChildren(cardListView);
                // Tapping anywhere on a row forwards the tap to that row's own button, so row taps
                // and button taps go through the same handler.
                creditCardAddLayoutTap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addButtonCard.performClick();
                    }
                });
                walletLayoutTap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        walletButton.performClick();
                    }
                });
                codLayoutTap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        codButton.performClick();
                    }
                });
                paypalLayoutTap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paypalButton.performClick();
                    }
                });

                // The stored "paymethed" value is restored before the check listeners below are
                // attached, so these setChecked calls do not run the selection handlers. A
                // position of -1 means no saved card is selected. The stripe branch keeps the
                // stored position.
                if (tinyDB.getString("paymethed").equalsIgnoreCase("wallet")) {
                    // On restore, the wallet stays ticked only while the balance is strictly
                    // greater than the current total.
                    if (Double.parseDouble(loginSession.getWalletAmount()) > totalPrice) {
                        walletButton.setChecked(true);
                    } else {
                        walletButton.setChecked(false);
                    }
                    tinyDB.putString("position", String.valueOf(-1));
                    selected_position = -1;
                    txtPaymentMathed.setText("Wallet");
                } else if (tinyDB.getString("paymethed").equalsIgnoreCase("cod")) {
                    walletButton.setChecked(false);
                    codButton.setChecked(true);
                    paypalButton.setChecked(false);
                    tinyDB.putString("position", String.valueOf(-1));
                    selected_position = -1;
                } else if (tinyDB.getString("paymethed").equalsIgnoreCase("paypal")) {
                    walletButton.setChecked(false);
                    codButton.setChecked(false);
                    paypalButton.setChecked(true);
                    txtPaymentMathed.setText("PAYPAL");
                    tinyDB.putString("position", String.valueOf(-1));
                    selected_position = -1;
                } else if (tinyDB.getString("paymethed").equalsIgnoreCase("stripe")) {
                    walletButton.setChecked(false);
                    codButton.setChecked(false);
                    paypalButton.setChecked(false);
                    txtPaymentMathed.setText("CARD");
                } else {
                    walletButton.setChecked(false);
                    codButton.setChecked(false);
                    paypalButton.setChecked(false);
                    tinyDB.putString("position", String.valueOf(-1));
                    txtPaymentMathed.setText("Select Payment Methed");
                }
                // check the wallet payment status

                if (tinyDB.getString("dinein_wallet_payment").equalsIgnoreCase("Yes")) {
                    walletLayoutTap.setVisibility(View.VISIBLE);
                } else {
                    walletLayoutTap.setVisibility(View.GONE);

                }
                //check the cod status
                if (loginSession.getCodPayment().equalsIgnoreCase("YES")) {
                    codLayoutTap.setVisibility(View.VISIBLE);
                    Log.e("cod", "Yes");
                } else {
                    codLayoutTap.setVisibility(View.GONE);
                    Log.e("cod", "no");
                }
                //check the stripe status
                if (loginSession.getStripePayment().equalsIgnoreCase("YES")) {
                    cardListView.setVisibility(View.VISIBLE);
                    creditCardAddLayoutTap.setVisibility(View.VISIBLE);
                    Log.e("strip", "Yes");
                } else {
                    cardListView.setVisibility(View.GONE);
                    creditCardAddLayoutTap.setVisibility(View.GONE);
                    Log.e("strip", "no");
                }
                //check the paypal status
                if (loginSession.getPayPalPayment().equalsIgnoreCase("YES")) {
                    paypalLayoutTap.setVisibility(View.VISIBLE);
                    Log.e("paypal", "Yes");
                } else {
                    paypalLayoutTap.setVisibility(View.GONE);
                    Log.e("paypal", "no");
                }
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                loadMoneyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(NewCartDineInActivity.this, AddMonyToWalletScreen.class);
                        // Request code 3 marks a wallet top-up result. The same code is used from
                        // the add-money icon at 1053.
                        startActivityForResult(intent, 3);
                    }
                });

                // When the wallet is ticked, the label shows the balance left after paying. For
                // example, 20.00 − 12.50 shows "7.50". Otherwise it shows the whole balance, and
                // an empty stored balance shows as "0.00".
                if (walletButton.isChecked()) {
                    double remainWalletAmount = Double.parseDouble(loginSession.getWalletAmount()) - totalPrice;
                    walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + String.format("%.2f", remainWalletAmount));
                } else {
                    if (loginSession.getWalletAmount().isEmpty()) {
                        walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + "0.00");
                    } else {
                        walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + String.format("%.2f", Double.parseDouble(loginSession.getWalletAmount())));
                    }
                }
                walletButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Choosing the wallet needs a positive balance and a total strictly below
                        // that balance, so a balance equal to the total is refused. For example, a
                        // balance of 20.00 and a total of 12.50 show 7.50, and "7.5" is stored as
                        // remainingWallet.
                        if (isChecked) {
                            if (Double.parseDouble(loginSession.getWalletAmount()) > 0.0) {
                                if (totalPrice < Double.parseDouble(loginSession.getWalletAmount())) {
                                    double remainWalletAmount = Double.parseDouble(loginSession.getWalletAmount()) - totalPrice;
                                    walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + String.format("%.2f", remainWalletAmount));
                                    tinyDB.putString("remainingWallet", String.valueOf(remainWalletAmount));
                                    SELECT_PAYMENT = "NO";
                                    PAID_FULL = "YES";
                                    paymentImageView.setBackgroundResource(R.drawable.wallet_icon);
                                    tinyDB.putString("paymethed", "wallet");
                                    txtPaymentMathed.setText("Wallet");
                                    selected_position = -1;
                                    CARD_ID = "";
                                    try {
                                        selected_position = -1;
                                        stripeCardListAdapter.notifyDataSetChanged();
                                    } catch (Exception E) {
                                        E.printStackTrace();
                                    }
                                } else {
                                    toast("Insufficient wallet amount");
                                    SELECT_PAYMENT = "YES";
                                    // setChecked(false) here calls this listener again through the
                                    // unchecked branch. That branch rewrites the balance label
                                    // with the full amount and dismisses the dialog.
                                    walletButton.setChecked(false);
                                    PAID_FULL = "NO";
                                    walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + "0.00");
                                }
                            } else {
                                toast("Insufficient wallet amount");
                                SELECT_PAYMENT = "YES";
                                walletButton.setChecked(false);
                                PAID_FULL = "NO";
                            }
                        } else {
                            SELECT_PAYMENT = "YES";
                            walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + String.format("%.2f", Double.parseDouble(loginSession.getWalletAmount())));
                            PAID_FULL = "NO";
                        }

                        dialog.dismiss();
                    }
                });

                codButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // This handler does not look at isChecked. It selects cash, clears the
                            // other options and any selected card, and dismisses the sheet.
                            codButton.setChecked(true);
                            paypalButton.setChecked(false);
                            walletButton.setChecked(false);
                            selected_position = -1;
                            paymentImageView.setBackgroundResource(R.drawable.cod_icon);
                            tinyDB.putString("paymethed", "cod");
                            selected_position = -1;
                            CARD_ID = "";
                            // The cash label depends on orderType: "delivery" gives the delivery
                            // wording, and every other value gives the collection wording.
                            if (orderType.equalsIgnoreCase("delivery")) {
                                txtPaymentMathed.setText("Pay cash on delivery");
                            } else {
                                txtPaymentMathed.setText("Pay cash on collection");
                            }

                            stripeCardListAdapter.notifyDataSetChanged();
                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                paypalButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // PayPal can be chosen only for a positive total. A zero total keeps the
                        // previous method and asks for another type.
                        if (totalPrice > 0) {
                            try {
                                codButton.setChecked(false);
                                paypalButton.setChecked(true);
                                walletButton.setChecked(false);
                                paymentImageView.setBackgroundResource(R.drawable.paypal_icon);
                                tinyDB.putString("paymethed", "paypal");
                                selected_position = -1;
                                CARD_ID = "";
                                selected_position = -1;
                                stripeCardListAdapter.notifyDataSetChanged();
                                txtPaymentMathed.setText("Paypal");
                            } catch (Exception E) {
                                E.printStackTrace();
                            }
                        } else {
                            toast("Please choose another payment type");
                        }
                        dialog.dismiss();
                    }
                });

                addMoneyToWallet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        txtPaymentMathed.setText("Wallet");
                        Intent intent = new Intent(NewCartDineInActivity.this, AddMonyToWalletScreen.class);
                        startActivityForResult(intent, 3);
                    }
                });
                addButtonCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // At most 3 saved cards are allowed. At 3 or more, the add-card screen is
                        // not opened.
                        if (stripeCardDetailList.size() >= 3 && stripeCardDetailList != null) {
                            showAlertDialog("Card add limit is 3 please delete one card and add");
                        } else {
                            dialog.dismiss();
                            Intent intent = new Intent(NewCartDineInActivity.this, AddCardScreen.class);
                            // REQ_ADD_STRIPE_CARD marks the result that comes back from the
                            // add-card screen.
                            startActivityForResult(intent, REQ_ADD_STRIPE_CARD);
                        }
                    }
                });
                dialog.show();
            }
        });
        cardProcessPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utility.ID_PLACEORDER is a shared once-only latch for this button. It is 0 when
                // a tap may proceed, and it is set to 1 before any work starts, so further taps do
                // nothing until something puts it back to 0. It is reset on network failure, on a
                // non-success HTTP response, when "success" is not "1", when the amount is not
                // positive, and on exceptions in the UI runnable. It stays at 1 on the paths that
                // go on to the profile or checkout screen.
                if (Utility.ID_PLACEORDER == 0) {
                    Utility.ID_PLACEORDER = Utility.ID_PLACEORDER + 1;
                    if (loginSession.isLoggedIn()) {
                        // The first two characters of the amount label are dropped before parsing.
                        // For example, "£ 12.50" becomes "12.50". If the label's prefix changes
                        // length, parseDouble throws here.
                        String amt = amountTextView.getText().toString().substring(2);
                        if (Double.parseDouble(amt) > 0) {
                            if (loginSession.getUserId() == null) {
                                startActivity(new Intent(getApplicationContext(), LoginScreen.class));
                            } else {
                                showProgressDialog();
                                FormBody formBody = new FormBody.Builder()
                                        .add("page", "CustomerDetails")
                                        .add("customer_id", loginSession.getUserId())
                                        .add("action", "MyAccount")
                                        .build();
                                Log.e("Orderhistory_APi", "MyAccount");
                                Log.e("Orderhistory_APi", "CustomerDetails");
                                Log.e("Orderhistory_APi", "" + loginSession.getUserId());
                                Request request = new Request.Builder()
                                        .url("https://shop.example/v4/MyAccount")
                                        .post(formBody)
                                        .build();
                                client
                                        .newCall(request)
                                        .enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                NewCartDineInActivity.this.hideProgressDialog();
                                                Utility.ID_PLACEORDER = 0;
                                                Log.e("Responce", e.getMessage());
                                            }

                                            @Override
                                            public void onResponse(Call call, final Response response) throws IOException {
                                                if (response.isSuccessful()) {
                                                    final String myResponse = response.body().string();
                                                    Log.e("Responce", myResponse);
                                                    try {
                                                        final JSONObject jsonObject = new JSONObject(myResponse);
                                                        final String status = jsonObject.getString("status");
                                                        NewCartDineInActivity.this.hideProgressDialog();
                                                        if (status.equalsIgnoreCase("OK")) {
                                                            final JSONObject resultJson = jsonObject.getJSONObject("result");
                                                            if (resultJson.getString("success").equalsIgnoreCase("1")) {
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            String customerPhone = resultJson.getString("customerPhone");
                                                                            // A phone value of "0" counts as a missing phone.
                                                                            // The user must update the profile, and this cart
                                                                            // activity finishes rather than continuing to
                                                                            // checkout.
                                                                            if (customerPhone == null || customerPhone.equalsIgnoreCase("0")) {
                                                                                new MaterialAlertDialogBuilder(NewCartDineInActivity.this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered)
                                                                                        .setTitle(R.string.app_name)
                                                                                        .setMessage("Please update your profile.")
                                                                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                                startActivity(new Intent(getApplicationContext(), EditProfileActivity.class).putExtra("from", "checkout"));
                                                                                                finish();
                                                                                            }
                                                                                        })
                                                                                        .setCancelable(false)
                                                                                        .show();
                                                                            } else {
                                                                                //Success Message
                                                                                GotoCheckout();
                                                                            }
                                                                        } catch (Exception e) {
                                                                            Utility.ID_PLACEORDER = 0;
                                                                            Log.e("CARD_ERROR", "" + e.getMessage());
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                NewCartDineInActivity.this.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Utility.ID_PLACEORDER = 0;
                                                                        NewCartDineInActivity.this.hideProgressDialog();
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    } catch (final JSONException e) {
                                                        e.printStackTrace();
                                                        Log.e("RESPONCE", "error" + e.getMessage());
                                                    }

                                                } else {
                                                    // Request not successful
                                                    NewCartDineInActivity.this.hideProgressDialog();
                                                    Utility.ID_PLACEORDER = 0;
                                                }
                                            }
                                        });
                            }
                        } else {
                            // A zero or negative amount releases the latch straight away, so the
                            // user can tap again after adding items.
                            Utility.ID_PLACEORDER = 0;
                            Toast.makeText(NewCartDineInActivity.this, "Please Purchase Order", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Show_Dialog();
                    }
                }
            }
        });


        cardOnePound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipLayout.setVisibility(View.VISIBLE);
                // Tips add up: each card adds to the amount already shown instead of replacing it.
                // With "£3" shown, the two-pound card gives tipAmount 5.0 and shows "£5". The text
                // must be a whole number once "£" is removed, or parseInt throws.
                int amount = Integer.parseInt(textTip.getText().toString().replace("£", ""));
                tipAmount = Double.valueOf(amount + 1);
                textTip.setText("£" + String.valueOf(amount + 1));
                calculation();
            }
        });
        cardTwoPound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipLayout.setVisibility(View.VISIBLE);
                int amount = Integer.parseInt(textTip.getText().toString().replace("£", ""));
                tipAmount = Double.valueOf(amount + 2);
                textTip.setText("£" + String.valueOf(amount + 2));
                calculation();
            }
        });
        cardFivePound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipLayout.setVisibility(View.VISIBLE);
                int amount = Integer.parseInt(textTip.getText().toString().replace("£", ""));
                tipAmount = Double.valueOf(amount + 5);
                textTip.setText("£" + String.valueOf(amount + 5));
                calculation();
            }
        });

        textTipClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipLayout.setVisibility(View.GONE);
                tipAmount = Double.valueOf(0);
                // The tip text is reset to "0" without "£". It still parses, because replace("£",
                // "") leaves it unchanged.
                textTip.setText("0");
                calculation();
            }
        });
        textAddCharity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The button label holds the toggle state. "ADD" applies charity_amount as
                    // donationPrice, and "REMOVE" sets it back to 0. Parse errors are caught and
                    // printed, and nothing changes after the label is updated.
                    if (textAddCharity.getText().toString().equalsIgnoreCase("ADD")) {
                        textAddCharity.setText("REMOVE");
                        donationAmountTextView.setText(loginSession.getCurrencyCode() + " " + tinyDB.getString("charity_amount"));
                        donationPrice = Double.valueOf(tinyDB.getString("charity_amount"));
                        calculation();
                    } else if (textAddCharity.getText().toString().equalsIgnoreCase("REMOVE")) {
                        textAddCharity.setText("ADD");
                        donationAmountTextView.setText("");
                        donationPrice = Double.valueOf(0);
                        calculation();
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        });
        // Both states of the checkbox rerun calculation, which picks up the new redeem state.
        chkRedeem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    calculation();
                } else {
                    calculation();
                }
            }
        });

        // Suggestions are loaded last, after the cart rows, offers and listeners are in place.
        SuggestMenu();
    }
}
