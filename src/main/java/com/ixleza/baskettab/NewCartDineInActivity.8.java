package com.ixleza.baskettab;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;
import com.ixleza.model.RestaurantDineinMenuListResponse;
import com.ixleza.model.StripeCardList;
import com.ixleza.service.ServerListener;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.stripe.android.Stripe;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentIntentParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCartDineInActivity extends BaseActivity implements ServerListener {

    Utility utility;
    TinyDB tinyDB;
    LoginSession loginSession;
    Cursor cursor;
    CartItemsAdapter cartItemsAdapter;
    RestaurantMenuAdapter restaurantMenuAdapter;
    StripeCardListAdapter stripeCardListAdapter;
    Stripe mStripe;
    DatabaseManager databaseManager;

    String mClientSecret;
    String getDate = "";
    String getTime = "";
    String tips="0.00";
    String orderType="dinein";

    OkHttpClient client;

    int REQ_ADD_STRIPE_CARD;
    String ADDRESS_SELECT_OPTION;

    @BindView(R.id.timeSelectSpinner)
    Spinner timeSelectSpinner;

    @BindView(R.id.cartMenuListListView)
    ListView cartMenuListListView;



    @BindView(R.id.rlSuggestMenu)
    RecyclerView rlSuggestMenu;


    @BindView(R.id.textForgetText)
    TextView textForgetText;


    List<String> resOpeningTimes;
    ArrayList<CartDetails> getDbCartdetails;
    ArrayList<CartDetails> getDbCartdetails1;
    ArrayList<StripeCardList.CardDetails> stripeCardDetailList;
    ArrayList<RestaurantDineinMenuListResponse.Menu1> restaurantMenu;
    ArrayList<RestaurantDineinMenuListResponse.Menu1> suggestMenu;
    ArrayList<RestaurantDineinMenuListResponse.ProductOffer> ProductOffer;


    private void getStripeCardDetails() {
        FormBody formBody = new FormBody.Builder()
                .add("action", "MyAccount")
                .add("page", "getStripeCard")
                .add("customer_id", loginSession.getUserId())
                .build();

        Log.e("Stripe_Card_APi", "MyAccount");
        Log.e("Stripe_Card_APi", "getStripeCard");
        Log.e("Stripe_Card_APi", "" + loginSession.getUserId());

        Request request = new Request.Builder()
                .url("https://api.example/v4/MyAccount")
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
                    final String myResponse = response.body().string();
                    Log.e("Responce", myResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(myResponse);
                        String status = jsonObject.getString("status");
                        hideProgressDialog();
                        if (status.equalsIgnoreCase("OK")) {
                            JSONObject object = jsonObject.getJSONObject("result");
                            int success = object.getInt("success");
                            if (success == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            stripeCardDetailList.clear();
                                            StripeCardList mCardDetails = new Gson().fromJson(myResponse, StripeCardList.class);
                                            stripeCardDetailList.addAll(mCardDetails.result.cardDetails);
                                            stripeCardListAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {
                                            Log.e("CARD_ERROR", "" + e.getMessage());
                                            e.printStackTrace();
                                        }
                                        getAddressList();
                                    }
                                });
                            } else {
                                getAddressList();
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

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        if ((intent.getData() != null) && (intent.getData().getQuery() != null)) {
            Log.e("RETURN_RESPONCE", "" + intent.getData().getAuthority());
            mClientSecret = intent.getData().getQueryParameter("payment_intent_client_secret");
            try {
                PaymentIntent paymentIntent = mStripe.retrievePaymentIntentSynchronous(
                        PaymentIntentParams.createRetrievePaymentIntentParams(
                                mClientSecret));
                if (paymentIntent != null) {
                    Log.e("RETURN_RESPONCE", "" + new JSONObject(paymentIntent.toMap()).toString());
                    JSONObject jsonObject = new JSONObject(paymentIntent.toMap());
                    String status = jsonObject.getString("status");
                    String paymentID = jsonObject.getString("id");
                    Log.e("RETURN_RESPONCE", status);
                    if (status.equalsIgnoreCase("succeeded")) {
                        placeorderNew("stripe", tips, paymentID);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NewCartDineInActivity.this, "Your Card Is Declined", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            } catch (AuthenticationException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                        Log.e("RETURN_RESPONCE", e.getMessage());
                        e.printStackTrace();
                    }
                });
            }
            catch (APIException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                        Log.e("RETURN_RESPONCE", e.getMessage());
                        e.printStackTrace();
                    }
                });
            }


            catch (InvalidRequestException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                        Log.e("RETURN_RESPONCE", e.getMessage());
                        e.printStackTrace();
                    }
                });
            } catch (APIConnectionException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                        Log.e("RETURN_RESPONCE", e.getMessage());
                        e.printStackTrace();
                    }
                });
            } catch (JSONException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                        Log.e("RETURN_RESPONCE", e.getMessage());
                        e.printStackTrace();
                    }
                });
            }
        }
    }


    public void getTime() {
        Log.e("dateEditTextclicked", "true");
        if (!getDate.equals("")) {
            if (checkInternet()) {
                String ACTION_TYPE = "";
                if(orderType.equalsIgnoreCase("pickup")) {
                    ACTION_TYPE="restaurantPickupTiming";
                } else {
                    ACTION_TYPE="restaurantTiming";
                }
                FormBody formBody = new FormBody.Builder()
                        .add("date", getDate)
                        .add("resid", loginSession.getRestaurant())
                        .add("action", ACTION_TYPE)
                        .build();
                Log.e("Stripe_Card_APi", "MyAccount");
                Log.e("Stripe_Card_APi", "getStripeCard");
                Log.e("Stripe_Card_APi", "" + loginSession.getUserId());
                Request request = new Request.Builder()
                        .url("https://api.example/v4/Checkout")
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
                            final String myResponse = response.body().string();
                            Log.e("Responce", myResponse);
                            try {
                                JSONObject jsonObject = new JSONObject(myResponse);
                                String status = jsonObject.getString("status");
                                hideProgressDialog();
                                if (status.equalsIgnoreCase("OK")) {
                                    JSONObject object = jsonObject.getJSONObject("result");
                                    int success = object.getInt("success");
                                    if (success == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    String timeList = object.getString("timeList");
                                                    String[] items = timeList.split(",");
                                                    resOpeningTimes = Arrays.asList(items);
                                                    ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(NewCartDineInActivity.this,
                                                            R.layout.custom_spinner_textview, resOpeningTimes);
                                                    timeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                                    timeSelectSpinner.setAdapter(timeAdapter);

                                                    getStripeCardDetails();
                                                } catch (Exception e) {
                                                    Log.e("CARD_ERROR", "" + e.getMessage());
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                List<String> resOpeningTimes;
                                                resOpeningTimes = new ArrayList<>();
                                                resOpeningTimes.add("Closed");
                                                ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(NewCartDineInActivity.this,
                                                        R.layout.custom_spinner_textview, resOpeningTimes);
                                                timeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                                timeSelectSpinner.setAdapter(timeAdapter);
                                                getAddressList();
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1) {
            ADDRESS_SELECT_OPTION = "DONT_GET";
        } else if (resultCode == REQ_ADD_STRIPE_CARD) {
            getStripeCardDetails();
        } else if (resultCode == 3) {
            getStripeCardDetails();
        }

        else if (resultCode == 11) {
            calculation();
        }

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {

                        Log.e("paymentExample", confirm.toJSONObject().toString(4));
                        Log.e("paymentExample", confirm.getPayment().toJSONObject().toString(4));

                        JSONObject object=new JSONObject(confirm.toJSONObject().toString(4));
                        JSONObject object1=object.getJSONObject("response");
                        String token_id=object1.getString("id");

                        placeorderNew("paypal", "0",token_id);
                        toast("PaymentConfirmation info received from PayPal");

                    } catch (JSONException e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");
            } else if (resultCode == 2) {
                Log.i(
                        "paymentExample",
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
    }


    public void ProductOffer() {
        try {
            if (Utility.IS_VOUCHER == 0 && Utility.IS_PRODUCTOFFER == 0) {
                if((Utility.ID_PRODUCTORD==0)) {
                    Utility.ID_PRODUCTORD++;
                    getDbCartdetails1.clear();
                    cursor = databaseManager.getAll();
                    while (cursor.moveToNext()) {
                        for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                            if (cursor.getString(1).equalsIgnoreCase(tinyDB.getString("productoffer_menu_id"))) {
                                if (Integer.parseInt(cursor.getString(9)) >= Integer.parseInt(tinyDB.getString("productoffer_product_qty"))) {
                                    if (item.id.equalsIgnoreCase(tinyDB.getString("productoffer_offer_id"))) {
                                        CartDetails cartDetails = new CartDetails();
                                        cartDetails.setMenuId(item.id);
                                        cartDetails.setMenuName(item.menu_name);
                                        cartDetails.setMenuType(item.menu_type);
                                        cartDetails.setMenuSize("0");
                                        cartDetails.setMenuPrice("0");
                                        cartDetails.setAddonName("FREE");
                                        cartDetails.setAddonPrice("0");
                                        cartDetails.setQuantity(tinyDB.getString("productoffer_offer_qty"));
                                        cartDetails.setTotalPrice("0");
                                        getDbCartdetails1.add(cartDetails);
                                    }
                                }
                            }
                        }
                    }
                    if (getDbCartdetails1.size() > 0) {
                        if (!getDbCartdetails.contains(getDbCartdetails1)) {
                            getDbCartdetails.addAll(getDbCartdetails1);
                        }
                    }
                    cursor.close();
                    cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
                    cartMenuListListView.setAdapter(cartItemsAdapter);
                    cartItemsAdapter.notifyDataSetChanged();
                    utility.setListViewHeightBasedOnChildren(cartMenuListListView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PriceOffer() {
        try {
            if (Utility.IS_VOUCHER == 0 && Utility.IS_PRODUCTOFFER == 0) {
                getDbCartdetails1.clear();
                for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                    if (item.id.equalsIgnoreCase(tinyDB.getString("priceoffer_offer_id"))) {
                        CartDetails cartDetails = new CartDetails();
                        cartDetails.setMenuId(item.id);
                        cartDetails.setMenuName(item.menu_name);
                        cartDetails.setMenuType(item.menu_type);
                        cartDetails.setMenuSize("0");
                        cartDetails.setMenuPrice("0");
                        cartDetails.setAddonName("FREE");
                        cartDetails.setAddonPrice("0");
                        cartDetails.setQuantity(tinyDB.getString("priceoffer_offer_qty"));
                        cartDetails.setTotalPrice("0");
                        getDbCartdetails1.add(cartDetails);
                    }
                }
                if (getDbCartdetails1.size() > 0) {
                    if (!getDbCartdetails.contains(getDbCartdetails1)) {
                        getDbCartdetails.addAll(getDbCartdetails1);
                    }
                }
                cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
                cartMenuListListView.setAdapter(cartItemsAdapter);
                cartItemsAdapter.notifyDataSetChanged();
                utility.setListViewHeightBasedOnChildren(cartMenuListListView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void DayProductOffer() {
        try {
            if (Utility.IS_VOUCHER == 0 && Utility.IS_PRODUCTOFFER == 0) {
                    getDbCartdetails1.clear();
                    cursor = databaseManager.getAll();
                    while (cursor.moveToNext()) {
                        for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                            if (cursor.getString(1).equalsIgnoreCase(tinyDB.getString("DayProductoffer_menu_id"))) {
                                if (Integer.parseInt(cursor.getString(9)) >= Integer.parseInt(tinyDB.getString("DayProductoffer_product_qty"))) {
                                    if (item.id.equalsIgnoreCase(tinyDB.getString("DayProductoffer_offer_id"))) {
                                        CartDetails cartDetails = new CartDetails();
                                        cartDetails.setMenuId(item.id);
                                        cartDetails.setMenuName(item.menu_name);
                                        cartDetails.setMenuType(item.menu_type);
                                        cartDetails.setMenuSize("0");
                                        cartDetails.setMenuPrice("0");
                                        cartDetails.setAddonName("FREE");
                                        cartDetails.setAddonPrice("0");
                                        cartDetails.setQuantity(tinyDB.getString("DayProductoffer_offer_qty"));
                                        cartDetails.setTotalPrice("0");
                                        getDbCartdetails1.add(cartDetails);
                                    }
                                }
                            }
                        }
                    }
                    if (getDbCartdetails1.size() > 0) {
                        if (!getDbCartdetails.contains(getDbCartdetails1)) {
                            getDbCartdetails.addAll(getDbCartdetails1);
                        }
                    }
                    cursor.close();
                    cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
                    cartMenuListListView.setAdapter(cartItemsAdapter);
                    cartItemsAdapter.notifyDataSetChanged();
                    utility.setListViewHeightBasedOnChildren(cartMenuListListView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DayPriceOffer() {
        try {
            if (Utility.IS_VOUCHER == 0 && Utility.IS_PRODUCTOFFER == 0) {
                getDbCartdetails1.clear();
                for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                    if (item.id.equalsIgnoreCase(tinyDB.getString("DayPriceoffer_offer_id"))) {
                        CartDetails cartDetails = new CartDetails();
                        cartDetails.setMenuId(item.id);
                        cartDetails.setMenuName(item.menu_name);
                        cartDetails.setMenuType(item.menu_type);
                        cartDetails.setMenuSize("0");
                        cartDetails.setMenuPrice("0");
                        cartDetails.setAddonName("FREE");
                        cartDetails.setAddonPrice("0");
                        cartDetails.setQuantity(tinyDB.getString("DayPriceoffer_offer_qty"));
                        cartDetails.setTotalPrice("0");
                        getDbCartdetails1.add(cartDetails);
                    }
                }
                if (getDbCartdetails1.size() > 0) {
                    if (!getDbCartdetails.contains(getDbCartdetails1)) {
                        getDbCartdetails.addAll(getDbCartdetails1);
                    }
                }
                cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
                cartMenuListListView.setAdapter(cartItemsAdapter);
                cartItemsAdapter.notifyDataSetChanged();
                utility.setListViewHeightBasedOnChildren(cartMenuListListView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SuggestMenu() {
        suggestMenu.clear();
        try {
            for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                if(item.is_suggest==1) {
                    suggestMenu.add(item);
                }
            }
            restaurantMenuAdapter = new RestaurantMenuAdapter(NewCartDineInActivity.this, suggestMenu);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(NewCartDineInActivity.this);
            layoutManager1.setOrientation(RecyclerView.VERTICAL);
            rlSuggestMenu.setLayoutManager(layoutManager1);
            rlSuggestMenu.setItemAnimator(new DefaultItemAnimator());
            rlSuggestMenu.setHasFixedSize(true);
            rlSuggestMenu.setAdapter(restaurantMenuAdapter);
            restaurantMenuAdapter.notifyDataSetChanged();
            if(suggestMenu.size()>0) {
                textForgetText.setVisibility(View.VISIBLE);
                rlSuggestMenu.setVisibility(View.VISIBLE);
            } else {
                textForgetText.setVisibility(View.GONE);
                rlSuggestMenu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
