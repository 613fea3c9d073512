package com.ixleza.baskettab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.ixleza.Activity.EditProfileActivity;
import com.ixleza.LocationAddressAddActivity;
import com.ixleza.R;
import com.ixleza.account.LoginScreen;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.AddressListCheckout;
import com.ixleza.model.OrderSuccess;
import com.ixleza.restauranttab.OrderViewScreen;
import com.ixleza.service.RequestID;
import com.ixleza.service.ServerListener;
import com.ixleza.service.ServerRequest;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout screen that sends the basket as an order. It can post the form itself with OkHttp
 * (placeorderNew) or hand a map to ServerRequest (placeOrderMethod), whose reply comes back
 * through ServerListener under REQ_ORDER_REGISTER.
 */
public class NewCartDineInActivity extends BaseActivity implements ServerListener {
    DatabaseManager databaseManager;
    LoginSession loginSession;
    ServerRequest serverRequest;
    TinyDB tinyDB;
    Utility utility;
    BottomSheetDialog dialog;
    AddressListAdapter addressListAdapter;
    OutOffAddressListAdapter outOffAddressListAdapter;
    ArrayList<AddressListCheckout.AddressList> deliveryList;
    ArrayList<AddressListCheckout.OutOfDelivery> outofDelivery;
    ListView outofAreaAddressListView,addressListView;
    OkHttpClient client;
    String SELECT_PAYMENT, PAID_FULL, getDate = "", getTime = "";
    @BindView(R.id.timeSelectSpinner) Spinner timeSelectSpinner;
    /**
     * orderType starts as "dinein". Both order methods treat anything other than pickup as a
     * delivery, so the default takes the delivery branch.
     */
    String getFoodAsSoonAs = "",voucherType = "",voucherCodeStatus = "",orderType = "dinein", curTime, localTime;
    String getOfferPercent = "", voucherCodePrice = "0", voucherCodePercentage = "0", earnPoints = "0";
    double orderDiscountPrice, tax, calculatedTax, calculatedServiceCharge, subTotal, totalPrice, rewardPercentage, redeemAmount;
    @BindView(R.id.textTip) TextView textTip;
    @BindView(R.id.editSpInstruction) MaterialEditText editSpInstruction;
    @BindView(R.id.donationAmountTextView) TextView donationAmountTextView;
    @BindView(R.id.redeemAmountTextView) TextView redeemAmountTextView;
    @BindView(R.id.chkRedeem) CheckBox chkRedeem;
    int cartCount;

    /**
     * Posts the order directly and handles the reply here. The progress dialog is shown first. The
     * closed-shop, failure, non-2xx and result branches hide it.
     */
    public void placeorderNew(String paytype,String tipamount,String trackId){
        showProgressDialog();
        String charit_aomunt,charity_message;
        // An empty donation label means no charity is sent. Otherwise the amount and message come
        // from TinyDB.
        if(donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
            charit_aomunt = "";
            charity_message = "";
        }
        else
        {
            charit_aomunt=tinyDB.getString("charity_amount");
            charity_message = tinyDB.getString("charity_message");
        }
        String delcharge = "0";
        String driver_tip;
        // Strips the pound sign from the tip label, so "£2.50" is sent as "2.50".
        if(textTip.getText().toString().replace("£","").equalsIgnoreCase("0"))
        {
            driver_tip="0";
        }
        else
        {
            driver_tip=textTip.getText().toString().replace("£","");
        }
        String mThree = "Yes";
        // The spinner is read only while it is visible. Its value is kept in getTime, and a value
        // of "Closed" stops the order further down.
        if(timeSelectSpinner.isShown()) {
            getTime = timeSelectSpinner.getSelectedItem().toString();
            if(timeSelectSpinner.getSelectedItem().toString()==null)
            {
                Toast.makeText(getApplicationContext(), "Select Time", Toast.LENGTH_SHORT).show();
            }
        }
        String mFive,mSixt;
        // Wallet orders always send payment_name "Yes". paidFull follows PAID_FULL, and the method
        // falls back to "cod" unless SELECT_PAYMENT is YES. Both flags must be set before a wallet
        // order, or equalsIgnoreCase on null throws.
        if(tinyDB.getString("paymethed").equalsIgnoreCase("wallet")){
            if (PAID_FULL.equalsIgnoreCase("YES")) {
                mThree = "Yes";
                mFive = "yes";
            }
            else
            {
                mThree = "Yes";
                mFive = "No";
            }
            if (SELECT_PAYMENT.equalsIgnoreCase("YES")) {
                mSixt = paytype;
            }
            else
            {
                mSixt = "cod";
            }
        }
        else
        {
            // Orders not paid by wallet send an empty payment_name and paidFull "No", and use
            // paytype as given.
            mThree = "";
            mFive = "No";
            mSixt = paytype;
        }
        String m7 = "";
        // Only stripe payments carry a saved card id. Every other type sends an empty
        // credit_card_choose.
        if(paytype.equalsIgnoreCase("stripe")) {
            m7 = tinyDB.getString("cardid");
        }
        String m6;
        String j_id;
        if(orderType.equalsIgnoreCase("pickup"))
        {
            m6 = "pickup";
            j_id = "";
        }
        else
        {
            m6 = "delivery";
            // Both the subtotal and the free-delivery threshold must parse as doubles, or
            // parseDouble throws before anything is sent.
            j_id = tinyDB.getString("address_id");
            // no delivery charge above the free-delivery threshold or with a free-delivery voucher
            if(!(Double.parseDouble(databaseManager.getSubTotal())>=Double.parseDouble(loginSession.getFreeDelivery())) && !voucherType.equalsIgnoreCase("free_delivery")) {
                // For example, a subtotal of 24.00 against a threshold of 30 adds the stored
                // charge, while 30.00 sends "0".
                delcharge = tinyDB.getString("add_delivery_charge");
            }
        }
        String mZero,mOne;
        // With no "as soon as" flag, the date is curTime and the time is always the spinner's
        // first item, whatever is selected. Otherwise getDate and the selected item are used.
        if(getFoodAsSoonAs.equalsIgnoreCase(""))
        {
            mZero = curTime;
            mOne = (timeSelectSpinner.getItemAtPosition(0).toString());
        }
        else
        {
            mZero = getDate;
            mOne = (timeSelectSpinner.getSelectedItem().toString());
        }
        String mTwo;
        if(donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
            // Uses the default locale, so the decimal separator follows the device setting.
            mTwo = String.format("%.2f",totalPrice);
        }
        else
        {
            // Sends the total minus the donation. For example, 25.50 with a 2.00 donation gives
            // "23.50". The stored charity_amount must be numeric.
            mTwo = String.format("%.2f",totalPrice-Double.parseDouble(tinyDB.getString("charity_amount")));
        }
        // These locals shadow the fields of the same names, which is why the field is read as
        // this.earnPoints.
        String spentPoint,rewardPoint,earnPoints;
        String rewardPercentage;
        if(chkRedeem.isChecked()){
            // Drops the first three characters of the redeem label. The label must be at least
            // three characters long whenever redeemAmount is positive.
            rewardPoint = redeemAmount>0.0?redeemAmountTextView.getText().toString().substring(3):"0";
            spentPoint = tinyDB.getString("spent_point");
            earnPoints = this.earnPoints;
            rewardPercentage = utility.formatString("");
        }
        else
        {
            rewardPoint = "0";
            spentPoint = "";
            earnPoints = "0";
            rewardPercentage = "";
        }

        // A "Closed" time stops the order before any request is built.
        if(getTime.equalsIgnoreCase("Closed")){
            hideProgressDialog();
            Toast.makeText(this, "Butcher shop Closed", Toast.LENGTH_SHORT).show();
        }
        else {
            if (checkInternet()) {
                FormBody formBody = new FormBody.Builder()
                        .add("action","CheckOut")
                        .add("page","ConformOrder")
                        .add("customer_id",loginSession.getUserId())
                        .add("order_description",editSpInstruction.getText().toString())
                        .add("order_description", editSpInstruction.getText().toString())
                        .add("rewardPercentage", rewardPercentage)
                        .add("rewardPoint", rewardPoint)
                        .add("order_point", earnPoints)
                        .add("payment_name",mThree)
                        .add("paidFull",mFive)
                        .add("payment_method",mSixt)
                        .add("credit_card_choose",m7)
                        .add("order_type",m6)
                        .add("delivery_date",mZero)
                        .add("delivery_time",mOne)
                        .add("tipamount",tipamount)
                        .add("voucher_code",voucherCodeStatus)
                        .add("delivery_id",j_id)
                        .add("assoonas",getFoodAsSoonAs)
                        .add("resid", loginSession.getRestaurant())
                        .add("cartdetails", "" + databaseManager.getCart())
                        .add("ordertotalprice",mTwo)
                        .add("order_sub_total",String.valueOf(subTotal))
                        .add("customer_phone",loginSession.getUserPhone())
                        .add("tax_amount",utility.formatString(String.valueOf(calculatedTax)))
                        .add("tax_percentage",utility.formatString(String.valueOf(tax)))
                        .add("voucher_amount",voucherCodePrice)
                        .add("voucher_percentage",voucherCodePercentage)
                        .add("delivery_charge", delcharge)
                        .add("offer_amount",utility.formatString(String.valueOf(orderDiscountPrice)))
                        .add("offer_percentage",getOfferPercent)
                        .add("transaction_id",trackId)
                        .add("service_charge",utility.formatString(String.valueOf(calculatedServiceCharge)))
                        .add("charity_amount",charit_aomunt)
                        .add("charity_message",charity_message)
                        .add("driver_tip",driver_tip)
                        .add("dont_bell","0")
                        .add("is_favourite","0")
                        .add("spent_point",spentPoint)
                        .add("device_type","Android")
                        .build();

                Log.e("Request_body","action CheckOut");
                Log.e("Request_body","page ConformOrder");
                Log.e("Request_body","customer_id "+loginSession.getUserId());
                Log.e("Request_body","order_description "+editSpInstruction.getText().toString());
                Log.e("Request_body","rewardPercentage "+utility.formatString(String.valueOf(rewardPercentage)));
                Log.e("Request_body","rewardPoint "+this.earnPoints);
                Log.e("Request_body","payment_name "+mThree);
                Log.e("Request_body","paidFull "+mFive);
                Log.e("Request_body","payment_method "+mSixt);
                Log.e("Request_body","credit_card_choose "+m7);
                Log.e("Request_body","order_type "+m6);
                Log.e("Request_body","delivery_date "+mZero);
                Log.e("Request_body","delivery_time "+mOne);
                Log.e("Request_body","tipamount "+tipamount);
                Log.e("Request_body","voucher_code "+voucherCodeStatus);
                Log.e("Request_body","delivery_id "+j_id);
                Log.e("Request_body","assoonas "+getFoodAsSoonAs);
                Log.e("Request_body","resid "+ loginSession.getRestaurant());
                Log.e("Request_body","cartdetails "+ databaseManager.getCart());
                Log.e("Request_body","ordertotalprice "+mTwo);
                Log.e("Request_body","order_sub_total "+String.valueOf(subTotal));
                Log.e("Request_body","customer_phone "+loginSession.getUserPhone());
                Log.e("Request_body","tax_amount "+utility.formatString(String.valueOf(calculatedTax)));
                Log.e("Request_body","tax_percentage "+utility.formatString(String.valueOf(tax)));
                Log.e("Request_body","voucher_amount "+voucherCodePrice);
                Log.e("Request_body","voucher_percentage "+voucherCodePercentage);
                Log.e("Request_body","delivery_charge "+delcharge);
                Log.e("Request_body","offer_amount "+utility.formatString(String.valueOf(orderDiscountPrice)));
                Log.e("Request_body","offer_percentage "+getOfferPercent);
                Log.e("Request_body","transaction_id "+trackId);
                Log.e("Request_body","service_charge "+utility.formatString(String.valueOf(calculatedServiceCharge)));
                Log.e("Request_body","charity_amount "+charit_aomunt);
                Log.e("Request_body","charity_message "+charity_message);
                Log.e("Request_body","driver_tip "+driver_tip);
                Log.e("Request_body","dont_bell "+"0");
                Log.e("Request_body","is_favourite "+"0");
                Log.e("Request_body","device_type Android");

                Request request = new Request.Builder()
                        .url("https://api.butchershop.example/v4/PlaceOrder")
                        .post(formBody)
                        .build();
                // OkHttp runs these callbacks on a background thread, so dialogs, toasts and
                // navigation are posted back with runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        hideProgressDialog();
                        Log.e("Responce",e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response)  throws IOException {
                        if (response.isSuccessful()) {
                            // The body can be read only once. The same string is reused below for
                            // the Gson parse.
                            String myResponse = response.body().string();
                            Log.e("Responce_order",myResponse);
                            try {
                                JSONObject responseObject = new JSONObject(myResponse);
                                // A missing status or result throws JSONException, which is caught
                                // below.
                                String status = responseObject.getString("status");
                                if (status.equalsIgnoreCase("OK")) {
                                    JSONObject result = responseObject.getJSONObject("result");
                                    int success = result.getInt("success");
                                    // success 1 means the order was placed. The local cart table
                                    // and saved count are cleared before the order screen opens.
                                    if (success == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                // The whole reply is parsed again to get the new
                                                // order id.
                                                OrderSuccess orderSuccess = new Gson().fromJson(myResponse, OrderSuccess.class);
                                                databaseManager.clearTable();
                                                cartCount = 0;
                                                loginSession.saveCardCount(cartCount);
                                                toast("Your Order Placed Successfully!!!");
                                                Intent intent = new Intent(NewCartDineInActivity.this, OrderViewScreen.class);
                                                intent.putExtra("orderid", orderSuccess.result.order_id);
                                                intent.putExtra("actionBarTitle","CheckoutScreen");
                                                // CLEAR_TOP removes screens above an existing order
                                                // view. This activity finishes before the new one
                                                // starts.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                finish();
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                    else {
                                        // Any other success value sends the user to edit the
                                        // profile, opened with from=checkout, and closes this
                                        // screen.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                new MaterialAlertDialogBuilder(NewCartDineInActivity.this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered)
                                                        .setTitle(R.string.app_name)
                                                        .setMessage("Please update your profile.")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                startActivity(new Intent(getApplicationContext(), EditProfileActivity.class).putExtra("from", "checkout"));
                                                                finish();
                                                            }
                                                        }).show();
                                            }
                                        });
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("RESPONCE","error"+e.getMessage());
                            }
                        } else {
                            // A non-2xx reply only hides the progress dialog. No message is shown.
                            hideProgressDialog();
                        }
                    }
                });
            } else {
                noInternetAlertDialog();
            }
        }
    }

    /**
     * Adapter for saved addresses that fall outside the delivery area. They are only listed with
     * an "( Out of delivery )" suffix and have no click handling here.
     */
    private class OutOffAddressListAdapter extends BaseAdapter {
        List<AddressListCheckout.OutOfDelivery> outOfDeliveries;
        Activity activity;
        public OutOffAddressListAdapter(FragmentActivity activity, List<AddressListCheckout.OutOfDelivery> names) {
            this.activity=activity;
            this.outOfDeliveries = names;
        }

        @Override
        public int getCount() {
            return outOfDeliveries.size();
        }

        @Override
        public Object getItem(int i) {
            return outOfDeliveries.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position in the list.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row from the layout.
            View rowView=activity.getLayoutInflater().inflate(R.layout.checkout_out_address_list,null);
            TextView checkAddressTextView=(TextView)rowView.findViewById(R.id.checkAddressTextView);
            checkAddressTextView.setText(outOfDeliveries.get(i).title + " ( Out of delivery )");
            return rowView;
        }
    }

    /**
     * Sends the same order through ServerRequest, and the reply arrives in the ServerListener
     * callback. This path differs from placeorderNew: the tip goes out as "gratuity", the time is
     * localTime when "as soon as" is empty, and no "Closed" check is made.
     */
    public void placeOrderMethod(String payType,String tipamount,String trackId) {
        if(timeSelectSpinner.isShown()) {
            getTime = timeSelectSpinner.getSelectedItem().toString();
            if(timeSelectSpinner.getSelectedItem().toString()==null)
            {
                Toast.makeText(getApplicationContext(), "Select Time", Toast.LENGTH_SHORT).show();
            }
        }
        if (checkInternet()) {
            // A HashMap keeps one value per key, so each field is sent once.
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "CheckOut");
            map.put("page", "ConformOrder");
            map.put("customer_id", loginSession.getUserId());
            map.put("order_description", editSpInstruction.getText().toString());
            // Sends the double field, so 0.0 becomes "0.0" before formatString.
            map.put("rewardPercentage", utility.formatString(String.valueOf(rewardPercentage)));
            map.put("rewardPoint", this.earnPoints);
            if(tinyDB.getString("paymethed").equalsIgnoreCase("wallet")) {
                map.put("payment_name", "Yes");
                if (PAID_FULL.equalsIgnoreCase("YES")) {
                    map.put("paidFull","yes");
                } else {
                    map.put("paidFull","No");
                }
                if (SELECT_PAYMENT.equalsIgnoreCase("YES")) {
                    map.put("payment_method",payType);
                } else {
                    map.put("payment_method","cod");
                }
            } else{
                map.put("payment_name", "");
                map.put("paidFull","No");
                map.put("payment_method",payType);
            }
            // For other payment types the credit_card_choose key is left out entirely instead of
            // sent empty.
            if(payType.equalsIgnoreCase("stripe")) {
                map.put("credit_card_choose", tinyDB.getString("cardid"));
            }
            // The comparison ignores case, so this matches "pickup" as set elsewhere.
            if(orderType.equalsIgnoreCase("Pickup")){
                map.put("order_type","pickup");
                map.put("delivery_id","");
                // Pickup sends an empty delivery_charge, where placeorderNew sends "0".
                map.put("delivery_charge","");
            } else {
                map.put("order_type", "delivery");
                map.put("delivery_id", tinyDB.getString("address_id"));
                // Only the subtotal threshold decides the charge here. A free-delivery voucher is
                // not checked on this path.
                if(Double.parseDouble(databaseManager.getSubTotal())>=Double.parseDouble(loginSession.getFreeDelivery())) {
                    map.put("delivery_charge", "0");
                } else {
                    map.put("delivery_charge", tinyDB.getString("add_delivery_charge"));    //  from tinydb
                }
            }
            // empty "as soon as" flag: current date and local time, otherwise the chosen date and time
            if(getFoodAsSoonAs.equalsIgnoreCase("")) {
                map.put("delivery_date", curTime);
                map.put("delivery_time", localTime);
            } else {
                map.put("delivery_date", getDate);
                map.put("delivery_time", getTime);
            }
            map.put("tipamount", tipamount);
            map.put("voucher_code", voucherCodeStatus);
            map.put("assoonas", getFoodAsSoonAs);
            map.put("resid", loginSession.getRestaurant());
            map.put("cartdetails", databaseManager.getCart() + "");
            if(donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
                map.put("ordertotalprice", String.format("%.2f",totalPrice));
            } else {
                map.put("ordertotalprice", String.format("%.2f",(totalPrice-Double.parseDouble(tinyDB.getString("charity_amount")))));
            }
            map.put("order_sub_total", String.valueOf(subTotal));
            map.put("customer_phone", loginSession.getUserPhone());
            map.put("tax_amount", utility.formatString(String.valueOf(calculatedTax)));
            map.put("tax_percentage", utility.formatString(String.valueOf(tax)));
            map.put("voucher_amount", voucherCodePrice); // ----- need to send currecy value of offer amount
            map.put("voucher_percentage", voucherCodePercentage); // ----- need to send percentage value of offer price
            map.put("offer_amount", utility.formatString(String.valueOf(orderDiscountPrice)));  // ----- need to send currecy value of offer amount
            map.put("offer_percentage", getOfferPercent); // ----- need to send percentage value of offer price
            map.put("transaction_id", trackId);
            map.put("service_charge", utility.formatString(String.valueOf(calculatedServiceCharge)));
            if(donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
                map.put("charity_amount", "");
                map.put("charity_message", "");
            } else {
                map.put("charity_amount", tinyDB.getString("charity_amount"));
                map.put("charity_message", tinyDB.getString("charity_message"));
            }
            if(textTip.getText().toString().replace("£","").equalsIgnoreCase("0")) {
                map.put("gratuity","0");
            } else {
                map.put("gratuity", textTip.getText().toString().replace("£",""));
            }
            map.put("is_favourite","0");

            Log.e("Check out passing", String.valueOf(map));
            // The progress dialog appears only once the request is actually going out.
            showProgressDialog();
            serverRequest.createRequest(this, map, RequestID.REQ_ORDER_REGISTER);
        } else {
            noInternetAlertDialog();
        }
    }

    /**
     * Shows the saved-address bottom sheet. deliveryList and outofDelivery must be non-null, and
     * an empty list hides its heading and list.
     */
    public void ShowLocationDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.address_bottom_dialog, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogView);
        // The sheet container is the parent of the content view, so this has to follow
        // setContentView.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
        // The sheet peeks at 1024 px and cannot be swiped away. Only the close button or the
        // add-address row dismiss it.
        behavior.setPeekHeight(1024);
        behavior.setHideable(false);
        AppCompatImageView closeButtonDialog = (AppCompatImageView) dialog.findViewById(R.id.closeButtonDialog);
        AppCompatImageView txtDialogSearch = (AppCompatImageView) dialog.findViewById(R.id.txtDialogSearch);
        TextView txtSavedAddress = (TextView) dialog.findViewById(R.id.txtSavedAddress);
        TextView txtSavedAddress1 = (TextView) dialog.findViewById(R.id.txtSavedAddress1);
        outofAreaAddressListView = (ListView) dialog.findViewById(R.id.outofAreaAddressListView);
        addressListView = (ListView) dialog.findViewById(R.id.addressListView);
        if(!deliveryList.isEmpty()) {
            txtSavedAddress.setVisibility(View.VISIBLE);
            addressListView.setVisibility(View.VISIBLE);
            addressListAdapter = new AddressListAdapter(this, deliveryList);
            addressListView.setAdapter(addressListAdapter);
            // Each list gets an explicit height from its rows so all entries show inside the
            // sheet.
            setListViewHeightBasedOnChildren(addressListView);
        } else {
            txtSavedAddress.setVisibility(View.GONE);
            addressListView.setVisibility(View.GONE);
        }
        if(!outofDelivery.isEmpty()) {
            outOffAddressListAdapter = new OutOffAddressListAdapter(this, outofDelivery);
            txtSavedAddress1.setVisibility(View.VISIBLE);
            outofAreaAddressListView.setVisibility(View.VISIBLE);
            outofAreaAddressListView.setAdapter(outOffAddressListAdapter);
            setListViewHeightBasedOnChildren(outofAreaAddressListView);
        } else {
            txtSavedAddress1.setVisibility(View.GONE);
            outofAreaAddressListView.setVisibility(View.GONE);
        }
        closeButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideProgressDialog();
                dialog.dismiss();
            }
        });
        LinearLayout llAddAddress = (LinearLayout) dialog.findViewById(R.id.llAddAddress);
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A logged-in user goes to add an address and this screen finishes. Otherwise
                // login opens for a result with request code 11, and this screen stays.
                if(loginSession.isLoggedIn()) {
                    startActivity(new Intent(getApplicationContext(), LocationAddressAddActivity.class).putExtra("from", "newCart"));
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginScreen.class);
                    startActivityForResult(intent, 11);
                }
            }
        });
        dialog.show();
    }
}
