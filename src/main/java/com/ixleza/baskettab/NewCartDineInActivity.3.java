package com.ixleza.baskettab;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.model.AddressListCheckout;
import com.ixleza.service.ServerListener;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCartDineInActivity extends BaseActivity implements ServerListener {

    TinyDB tinyDB;
    LoginSession loginSession;
    String resAddress;

    OkHttpClient client;
    ArrayList<AddressListCheckout.AddressList> deliveryList;
    ArrayList<AddressListCheckout.OutOfDelivery> outofDelivery;

    /*Address and Delivery charge restaurant methods*/
    String customerSelectedAddressID = "";
    /**
     * Kept as the server's string and stays "0" until a matching address supplies its charge.
     */
    String restaurantDeliveryCharge = "0";
    double deliveryCharge;
    @BindView(R.id.txtDeliveryAddress)
    TextView txtDeliveryAddress;


    public void getAddressList() {
        if (checkInternet()) {
            FormBody formBody = new FormBody.Builder()
                    .add("resid", loginSession.getRestaurant())
                    .add("customer_id", loginSession.getUserId())
                    .add("action", "addressBookList")
                    .build();
            Log.e("Orderhistory_APi", "MyAccount");
            Log.e("Orderhistory_APi", "CustomerDetails");
            Log.e("Orderhistory_APi", "" + loginSession.getUserId());
            Request request = new Request.Builder()
                    .url("https://www.appserver.example/v4/Checkout")
                    .post(formBody)
                    .build();
            // enqueue runs the callback on an OkHttp worker thread, so the list and view updates
            // below are posted with runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgressDialog();
                    Log.e("Responce", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so the text is kept in a final local for
                        // the Gson parse inside the Runnable.
                        final String responseStr = response.body().string();
                        Log.e("Responce", "" + responseStr);
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            String status = jsonObject.getString("status");

                            // The dialog is hidden for any parseable response, before the status
                            // or success flag is checked.
                            hideProgressDialog();
                            if (status.equalsIgnoreCase("OK")) {
                                int status1 = jsonObject.getJSONObject("result").getInt("success");
                                if (status1 == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Both lists are emptied before refilling so
                                                // repeated calls do not stack up duplicate entries.
                                                deliveryList.clear();
                                                outofDelivery.clear();
                                                AddressListCheckout res = new Gson().fromJson(responseStr, AddressListCheckout.class);
                                                if (res.result.addressList != null) {
                                                    for (AddressListCheckout.AddressList add : res.result.addressList) {
                                                        // The saved "address1" text is matched without
                                                        // regard to case; the first match wins.
                                                        if (tinyDB.getString("address1").equalsIgnoreCase(add.address)) {
                                                            tinyDB.putString("address_id", add.id);
                                                            tinyDB.putString("add_delivery_charge", add.deliveryCharge);

                                                            customerSelectedAddressID = add.id;
                                                            restaurantDeliveryCharge = add.deliveryCharge;
                                                            Log.e("ErrorMessage", "" + restaurantDeliveryCharge);
                                                            // stop here so later addresses do not clear the match
                                                            break;
                                                        } else {
                                                            // Each non-matching entry resets the stored id and
                                                            // charge, so a match can only survive because of the
                                                            // break above. When addressList is null, the earlier
                                                            // stored values are left as they are.
                                                            tinyDB.putString("address_id", "");
                                                            tinyDB.putString("add_delivery_charge", "");
                                                        }
                                                    }
                                                }

                                                deliveryList.addAll(res.result.addressList);
                                                outofDelivery.addAll(res.result.outOfDelivery);

                                                // An empty address_id means no returned address
                                                // matched the saved one. In pickup mode the
                                                // restaurant address is shown instead of the
                                                // warning.
                                                if (tinyDB.getString("address_id").equalsIgnoreCase("")) {

                                                    if (Utility.IS_PICKUP1 == 1) {
                                                        txtDeliveryAddress.setText(resAddress);
                                                    } else {
                                                        txtDeliveryAddress.setText("Delivery not available to this address please select another !");
                                                    }

                                                } else {
                                                    if (deliveryList.isEmpty()) {
                                                        if (Utility.IS_PICKUP1 == 1) {
                                                            txtDeliveryAddress.setText(resAddress);
                                                        } else {
                                                            // The id is cleared so later reads of address_id
                                                            // treat the customer as having no deliverable
                                                            // address.
                                                            tinyDB.putString("address_id", "");
                                                            txtDeliveryAddress.setText("Delivery not available to this address please select another !");
                                                        }

                                                    } else {
                                                        if (Utility.IS_PICKUP1 == 1) {
                                                            txtDeliveryAddress.setText(resAddress);
                                                        } else {
                                                            // The saved address text is shown, not the server's
                                                            // copy, so only the case may differ.
                                                            txtDeliveryAddress.setText(tinyDB.getString("address1"));
                                                        }

                                                    }
                                                }
                                                Log.e("ErrorMessage", "" + res.result.addressList.size());


                                            } catch (Exception e) {
                                                Log.e("CARD_ERROR", "" + e.getMessage());
                                                e.printStackTrace();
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
                            // The wallet balance is requested after every parseable response,
                            // whatever the status or success flag, and still on the callback
                            // thread.
                            GetWalletBalance();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("RESPONCE", "error" + e.getMessage());
                        }
                    } else {
                        // Non-2xx responses only hide the dialog; the lists and the stored address
                        // keep their previous values.
                        hideProgressDialog();
                    }
                }
            });
        } else {
            noInternetAlertDialog();
        }
    }
    /*Address and Delivery charge restaurant methods*/
}
