package com.ixleza.baskettab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.account.LoginScreen;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;
import com.ixleza.model.PlaceOrderData;
import com.ixleza.model.RewardList;
import com.ixleza.model.VoucherDetailsList;
import com.ixleza.service.RequestID;
import com.ixleza.service.ServerListener;
import com.ixleza.service.ServerRequest;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen for dine-in orders. It lists the cart rows stored in the local database, applies
 * voucher and reward data, and hands the totals to the checkout screen.
 */
public class NewCartDineInActivity extends BaseActivity implements ServerListener {

    @BindView(R.id.allContentLayout)
    ScrollView allContentLayout;

    @BindView(R.id.emptyCartLayout)
    LinearLayout emptyCartLayout;

    @BindView(R.id.checkoutButton)
    Button checkoutButton;

    @BindView(R.id.cartMenuListListView)
    ListView cartMenuListListView;

    @BindView(R.id.redeemPercentageTextView)
    TextView redeemPercentageTextView;

    @BindView(R.id.amountTextView)
    TextView amountTextView;

    @BindView(R.id.removeVoucherButton)
    TextView removeVoucherButton;

    @BindView(R.id.voucherDetailLayout)
    RelativeLayout voucherDetailLayout;

    @BindView(R.id.textVoucherError)
    TextView textVoucherError;

    @BindView(R.id.grandTotalTextView)
    TextView grandTotalTextView;

    @BindView(R.id.instructionEditText)
    EditText instructionEditText;

    @BindView(R.id.voucherLayout)
    RelativeLayout voucherLayout;

    @BindView(R.id.editApplyPromo)
    MaterialEditText editApplyPromo;

    CartItemsAdapter cartItemsAdapter;

    @BindView(R.id.earnPointsTextView)
    TextView earnPointsTextView;

    @BindView(R.id.earnPointsLayout)
    RelativeLayout earnPointsLayout;

    Cursor cursor;

    TinyDB tinyDB;

    int cartCount;

    /**
     * Money values are held as doubles. They are formatted to two decimals ("%.2f") only when
     * shown or sent to checkout.
     */
    double calculatedTax, subTotal, totalPrice, tax, orderDiscountPrice;

    DatabaseManager databaseManager;

    String restaurantID, restaurantStatus, restaurantMinorder;
    /**
     * These start as "0" rather than empty, so checkout receives a number when no voucher or
     * delivery charge applies.
     */
    String restaurantDeliveryCharge = "0";
    String getOfferPercent = "";
    String voucherType = "";
    String voucherPrice = "";
    String voucherCodePrice = "0";
    String voucherCodePercentage = "0";
    String voucherCodeStatus = "";
    /**
     * This screen always sends "dinein" as the order type. The pickup check in onSuccess compares
     * against this value.
     */
    String orderType = "dinein";

    Utility utility;

    List<String> totalPriceList;

    double rewardAmount;
    ServerRequest serverRequest;

    @BindView(R.id.redeemLayout)
    RelativeLayout redeemLayout;

    LoginSession loginSession;

    PlaceOrderData placeOrderData;

    double calculatedServiceCharge;
    String earnPoints = "0";
    double rewardPoints, rewardPercentage, redeemAmount;

    @BindView(R.id.redeemAmountTextView)
    TextView redeemAmountTextView;
    OkHttpClient client;

    /**
     * Posts the subtotal, grand total, user and restaurant to the rewards endpoint. It stores the
     * returned limits in TinyDB and updates the earn and redeem rows. Without a connection it only
     * shows the no-internet dialog.
     */
    private void callGetRewardsMethod() {


        if (checkInternet()) {
            showProgressDialog();
            final FormBody formBody = new FormBody.Builder()
                    .add("subTotal", String.valueOf(subTotal))
                    .add("customer_id", loginSession.getUserId())
                    .add("grandTotal", String.valueOf(totalPrice))
                    .add("resid",loginSession.getRestaurant())
                    .build();
            Log.e("REQ_GET_REWARD_APi","subTotal"+String.valueOf(subTotal));
            Log.e("REQ_GET_REWARD_APi","grandTotal"+String.valueOf(totalPrice));
            Log.e("REQ_GET_REWARD_APi","customer_id"+loginSession.getUserId());
            Log.e("REQ_GET_REWARD_APi","resid"+loginSession.getRestaurant());
            Request request = new Request.Builder()
                    .url("https://www.shop.example/v4/getRewards") .post(formBody)
                    .build();



            // OkHttp runs these callbacks off the main thread, so every view change below goes
            // through runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgressDialog();
                    Log.e("Responce",e.getMessage());
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {


                    // A non-2xx response only dismisses the progress dialog. Fields and TinyDB
                    // values are left as they were.
                    if (response.isSuccessful()) {
                        // The body can be read only once. It is kept in a final local so the UI
                        // runnable can parse it again.
                        final String responseStr = response.body().string();
                        Log.e("Responce", responseStr);
                        try {
                            JSONObject jsonobject = new JSONObject(responseStr);
                            final String status = jsonobject.getString("status");
                            hideProgressDialog();
                            // Any status other than "OK" falls through silently, after the dialog
                            // was already hidden above.
                            if (status.equalsIgnoreCase("OK")) {
                                JSONObject jsonobject1 = jsonobject.getJSONObject("result");

                                int s = jsonobject1.getInt("success");

                                // When success is not 1, the stored reward limits are reset to "0"
                                // instead of keeping the values from an earlier response.
                                if (s == 1) {

                                    NewCartDineInActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {
                                                hideProgressDialog();
                                                // The same JSON is parsed a second time, into the
                                                // typed RewardList, to read the reward fields.
                                                RewardList rewardList = new Gson().fromJson(responseStr, RewardList.class);
                                                tinyDB.putString("minimum_Order", String.valueOf(rewardList.result.minimum_order));
                                                tinyDB.putString("maximum_Amount", String.valueOf(rewardList.result.miximum_value));
                                                tinyDB.putString("spent_point", String.valueOf(rewardList.result.rewardPoint));

                                                // When nothing is earned, earnPoints goes back to
                                                // "0" so checkout does not carry a stale value.
                                                if (rewardList.result.earn_point > 0) {
                                                    earnPoints = String.valueOf(rewardList.result.earn_point);
                                                    earnPointsLayout.setVisibility(View.VISIBLE);
                                                    // Drops a trailing ".0" from the number, e.g. 25.0
                                                    // is shown as "25 Points".
                                                    earnPointsTextView.setText("You will earn "
                                                            + String.valueOf(rewardList.result.earn_point).replace("0.", "").replace(".0", "") + " Points");
                                                } else {
                                                    earnPoints = "0";
                                                    earnPointsLayout.setVisibility(View.GONE);
                                                }
                                                if (rewardList.result.rewardAmount > 0) {

                                                    redeemAmount = Double.valueOf(rewardList.result.rewardAmount);

                                                } else {
                                                    redeemAmount = 0.0;
                                                }
                                                if (rewardList.result.rewardPoints > 0) {

                                                    rewardPoints = Double.parseDouble(String.valueOf(rewardList.result.rewardPoints));
                                                } else {
                                                    rewardPoints = 0.0;
                                                }
                                                if (rewardList.result.rewardPercentage > 0) {

                                                    rewardPercentage = Double.parseDouble(String.valueOf(rewardList.result.rewardPercentage));
                                                }
                                                rewardPercentage = 0.0;
                                                if (rewardPercentage > 0) {
                                                    redeemLayout.setVisibility(View.VISIBLE);

                                                    // At 100% or more, the redeem amount is capped at
                                                    // the subtotal, and the label shows "100 %" rather
                                                    // than the raw percentage.
                                                    if (rewardPercentage >= 100){
                                                        redeemAmount=subTotal;
                                                        redeemPercentageTextView.setText("Redeem Amount " +
                                                                "( "+ "100" +" % " + ")");
                                                        redeemAmountTextView.setText("-" + loginSession.getCurrencyCode()
                                                                + " " + String.format("%.2f", redeemAmount));
                                                    }
                                                    else {
                                                        redeemPercentageTextView.setText("Redeem Amount " +
                                                                "( "+ rewardPercentage +" % " + ")");
                                                        redeemAmountTextView.setText("-" + loginSession.getCurrencyCode()
                                                                + " " + String.format("%.2f", redeemAmount));

                                                    }

                                                    // A negative total is shown as 0 and stored back as
                                                    // 0.0, so checkout never gets a negative grand
                                                    // total.
                                                    if (totalPrice >= 0) {
                                                            grandTotalTextView.setText(loginSession.getCurrencyCode()
                                                                    + " " + String.format("%.2f", totalPrice));

                                                            amountTextView.setText(loginSession.getCurrencyCode()
                                                                    + " " + String.format("%.2f", totalPrice));

                                                        }
                                                        else {
                                                            grandTotalTextView.setText(loginSession.getCurrencyCode()
                                                                    + " " + "0");

                                                            amountTextView.setText(loginSession.getCurrencyCode()
                                                                    + " " + "0");
                                                        totalPrice=0.0;

                                                        }

                                                } else {
                                                    redeemLayout.setVisibility(View.GONE);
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
                                            hideProgressDialog();
                                            tinyDB.putString("minimum_Order", "0");
                                            tinyDB.putString("maximum_Amount", "0");
                                            tinyDB.putString("spent_point", "0");
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("RESPONCE","error"+e.getMessage());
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

    @Override
    public void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                voucherType = "";
                voucherPrice = "";
                voucherCodeStatus = "";
                voucherDetailLayout.setVisibility(View.GONE);
                removeVoucherButton.setVisibility(View.GONE);
                voucherLayout.setVisibility(View.GONE);
                editApplyPromo.setText("Apply Promo Code");
                voucherCodePrice = "0";
                calculation();
                dialog.cancel();

            }
        });
        builder.show();
    }

    /**
     * Saves the current row count to the session. An empty cart leaves this screen.
     */
    private void emptycartVisibility() {
        cartCount = databaseManager.getCount();
        loginSession.saveCardCount(cartCount);

        if (cartCount > 0) {
            Log.e("+loginSession", "+loginSession" + loginSession.getCartCount());
            allContentLayout.setVisibility(View.VISIBLE);
            emptyCartLayout.setVisibility(View.GONE);
            checkoutButton.setVisibility(View.GONE);
        } else if (cartCount == 0) {
            onBackPressed();
            finish();
        }
    }

    /**
     * Rebuilds the list and the totals from the database. The static Utility flags are reset
     * first. Both lists are cleared before reloading, so repeated calls do not duplicate rows.
     */
    public void refreshDataBase() {
        Utility.IS_LOCK1 = 0;
        Utility.IS_PRODUCTOFFER1 = 0;
        Utility.ID_PRODUCTORD = 0;
        cartCount = databaseManager.getCount();
        Log.e("cartCount",""+cartCount);
        Log.e("refreshDataBase","Method call");
        getDbCartdetails.clear();
        totalPriceList.clear();
        // Runs before the rows are read. With an empty cart it starts closing the activity, but
        // the reload below still runs.
        emptycartVisibility();

        cursor = databaseManager.getAll();
        if (cursor.moveToFirst()) {

            do {
                CartDetails cartDetails = new CartDetails();
                // Column positions 0, 3 and 5–10 must match the column order returned by
                // DatabaseManager.getAll(). Columns 1, 2 and 4 are not used here.
                cartDetails.setMenuId(cursor.getString(0));
                cartDetails.setMenuName(cursor.getString(3));
                cartDetails.setMenuSize(cursor.getString(5));
                cartDetails.setMenuPrice(cursor.getString(6));
                cartDetails.setAddonName(cursor.getString(7));
                cartDetails.setAddonPrice(cursor.getString(8));
                cartDetails.setQuantity(cursor.getString(9));
                cartDetails.setTotalPrice(cursor.getString(10));
                // The row total (column 10) is also kept as a string in totalPriceList, alongside
                // the CartDetails object.
                totalPriceList.add(cursor.getString(10));
                Log.e("cursor123456" ,"cursor123456"+cursor.getString(0)+"cursor3"+cursor.getString(3)+
                "cursor5"+cursor.getString(5)+"cursor6"+cursor.getString(6)+"cursor7"+cursor.getString(7)
                        +"cursor8"+cursor.getString(8)+"cursor9"+cursor.getString(9)+"cursor10"+cursor.getString(10)
                );

                Log.e("databasevalues","Total price"+totalPriceList);
                Log.e("Menuprice",""+cursor.getString(6));
                getDbCartdetails.add(cartDetails);
            } while (cursor.moveToNext());
        }
        // The cursor is closed on every path, including when there are no rows.
        cursor.close();

        cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
        cartMenuListListView.setAdapter(cartItemsAdapter);
        cartItemsAdapter.notifyDataSetChanged();
        // Sizes the ListView to the combined height of its rows once the adapter is set.
        Utility.setListViewHeightBasedOnChildren(cartMenuListListView);
        // Totals are recomputed only after the list is rebuilt, so they reflect the current rows.
        calculation();
    }

    /**
     * Opens the login screen
     */
    private void Show_Dialog() {

        Intent intent = new Intent(NewCartDineInActivity.this, LoginScreen.class);
        // Request code 11 identifies the login result when it returns to this activity.
        startActivityForResult(intent, 11);
    }
    ArrayList<CartDetails> getDbCartdetails, getDbCartdetails1;
    @Override
    public void onSuccess(Object response, RequestID request_id) {

        switch (request_id) {
            case REQ_VOUCHER_CODE:

                    hideProgressDialog();
                    Log.e("Return Response", "" + response);
                    // Marks a voucher as applied in shared static state before the response is
                    // parsed.
                    Utility.IS_VOUCHER = 1;
                    try{
                        textVoucherError.setVisibility(View.GONE);
                        // The applied code is taken from the promo field text, not from the
                        // response.
                        voucherCodeStatus = editApplyPromo.getText().toString().trim();
                        VoucherDetailsList.VoucherDetails voucherDetails = ((VoucherDetailsList) response).result.voucherDetails;
                        voucherType = voucherDetails.offer_mode;
                        voucherPrice = voucherDetails.offer_value;
                        // Reloads the cart and recalculates while voucherType and voucherPrice are
                        // already set.
                        refreshDataBase();
                        Log.e("", voucherType + "  :  " + voucherPrice);

                        // A free-delivery voucher is refused for pickup orders and its state is
                        // cleared.
                        if (orderType.equalsIgnoreCase("pickup") && voucherType.equalsIgnoreCase("free_delivery")) {
                            utility.toast("voucher not applicable");
                            voucherType = "";
                            voucherPrice = "";
                            voucherCodeStatus = "";
                        } else {
                            voucherType = voucherDetails.offer_mode;
                            voucherPrice = voucherDetails.offer_value;
                            voucherLayout.setVisibility(View.GONE);
                            calculation();
                        }
                    }
                       catch (Exception e){
                        e.printStackTrace();
                    }


                break;
        }
    }

    @Override
    public void onFailure(String error, RequestID request_id) {
        hideProgressDialog();
        switch (request_id) {
            case REQ_VOUCHER_CODE:

                    // On a voucher failure, the shared flag and all voucher fields are reset. The
                    // field text is replaced with a prompt to try another code.
                    Utility.IS_VOUCHER = 0;
                    textVoucherError.setVisibility(View.VISIBLE);
                    editApplyPromo.setText("Try another promo code");
                    utility.toast("voucher not applicable");
                    voucherType = "";
                    voucherPrice = "";
                    voucherCodeStatus = "";

                break;
        }
    }

    /**
     * Inserts every row of getDbCartdetails1 into the cart database with zero prices and empty
     * add-ons, keeping only id, name and quantity. It then packs the current totals into
     * PlaceOrderData for CheckoutScreen.
     */
    private void goCheckoutPage() {
        for (int i = 0; i < getDbCartdetails1.size(); i++) {

            CartDetails cartDetails = getDbCartdetails1.get(i);

            cartDetails.setMenuId(cartDetails.getMenuId());
            cartDetails.setResId(restaurantID);
            cartDetails.setMenuName(cartDetails.getMenuName());
            cartDetails.setMenuType("");
            cartDetails.setMenuSize("");
            cartDetails.setMenuPrice("0");
            cartDetails.setAddonName("");
            cartDetails.setAddonPrice("0");
            cartDetails.setQuantity(cartDetails.getQuantity());
            cartDetails.setTotalPrice("0");
            cartDetails.setInstruction("");
            Log.e("GET_CART_DATA123",""+cartDetails.getMenuId());
            Log.e("GET_CART_DATA123",""+cartDetails.getMenuName());
            Log.e("GET_CART_DATA123",""+cartDetails.getQuantity());
            // The database is opened and closed around each single insert.
            databaseManager.openDatabase();
            databaseManager.insert(cartDetails);
            databaseManager.closeDatabase();
        }
        // Cleared after inserting, so a second call does not add the same rows again.
        getDbCartdetails1.clear();

        Intent intent = new Intent(NewCartDineInActivity.this, CheckoutScreen.class);
        placeOrderData.setOrderType(orderType);
        placeOrderData.setRestaurantID(restaurantID);
        placeOrderData.setRestaurantStatus(restaurantStatus);
        placeOrderData.setSubTotal(String.valueOf(subTotal));
        placeOrderData.setDeliveryCharge(restaurantDeliveryCharge);
        placeOrderData.setMinimumcharge(restaurantMinorder);
        placeOrderData.setTaxAmount(utility.formatString(String.valueOf(calculatedTax)));
        placeOrderData.setTaxPercentage(utility.formatString(String.valueOf(tax)));
        placeOrderData.setOfferAmount(utility.formatString(String.valueOf(orderDiscountPrice)));
        placeOrderData.setOfferPercentage(getOfferPercent);
        placeOrderData.setGrandTotal(String.format("%.2f", totalPrice));
        placeOrderData.setVoucherCodePrice(voucherCodePrice);
        placeOrderData.setVoucherCodePercent(voucherCodePercentage);
        placeOrderData.setVoucherCodeStatus(voucherCodeStatus);
        placeOrderData.setInstruction(instructionEditText.getText().toString());
        placeOrderData.setEarnPoints(earnPoints);
        placeOrderData.setServiceCharge(utility.formatString(String.valueOf(calculatedServiceCharge)));
        // Reward percentage is capped at "100.00", matching the cap applied to the redeem amount
        // on screen.
        if (rewardPercentage >= 100){
            placeOrderData.setRewardPercentage("100.00");}
        else {
            placeOrderData.setRewardPercentage(utility.formatString(String.valueOf(rewardPercentage)));
        }
        placeOrderData.setRedeemAmount(utility.formatString(String.valueOf(redeemAmount)));
        intent.putExtra("placeOrderData", placeOrderData);
        startActivity(intent);
    }

    /**
     * method to open key board
     */
    private void openKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, even if focus moves.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Requests store items for this restaurant and user. Without a connection it only shows the
     * no-internet dialog.
     */
    private void offerProuct(){

        if (checkInternet()){

            Map<String,String>map = new HashMap<>();
            map.put("resId",restaurantID);
            map.put("customer_id", loginSession.getUserId());
            serverRequest.createRequest(this,map,RequestID.REQ_TO_GET_STOREITEMS);
        }
        else {

            noInternetAlertDialog();
        }
    }

@Override
protected void onResume() {
        super.onResume();
        // Resets the shared place-order flag every time this screen comes back to the front.
        Utility.ID_PLACEORDER = 0;
        }
}
