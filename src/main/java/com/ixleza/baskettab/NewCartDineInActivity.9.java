package com.ixleza.baskettab;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;
import com.ixleza.model.RestaurantDineinMenuListResponse;
import com.ixleza.service.ServerListener;
import com.rengwuxian.materialedittext.MaterialEditText;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Dine-in cart screen. It works out which day, product, price and restaurant offers apply. It lets
 * the user add menu items to the local cart database. Before opening checkout it stores the
 * order's totals and options in tinyDB.
 */
public class NewCartDineInActivity extends BaseActivity implements ServerListener {

    Utility utility;
    LoginSession loginSession;
    TinyDB tinyDB;
    double totalPrice;
    @BindView(R.id.editSpInstruction)
    MaterialEditText editSpInstruction;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.timeSelectSpinner)
    Spinner timeSelectSpinner;
    @BindView(R.id.dateEdittext)
    EditText dateEdittext;
    @BindView(R.id.chkRedeem)
    CheckBox chkRedeem;
    @BindView(R.id.donationAmountTextView)
    TextView donationAmountTextView;
    @BindView(R.id.redeemAmountTextView)
    TextView redeemAmountTextView;
    String getTime = "", getFoodAsSoonAs = "";
    ArrayList<CartDetails> getDbCartdetails1;

    String restaurantID;

    String dayOfferCheck = "", dayProductCheck = "", dayPriceCheck = "";
    double redeemAmount;
    double tipAmount;
    String firstUser = "", normalUser = "", delivery_offer = "", pickup_offer, firstOfferAmount;
    String firstOfferPercentage, normalOfferRange, normalOfferPercent, checkResOfferPrice = "";
    String getOfferPercent = "";

    /**
     * Voucher amount and percentage start as "0" and are stored as they are at checkout, so an
     * order with no voucher records zeros rather than empty strings.
     */
    String voucherCodePrice = "0", voucherCodePercentage = "0";
    String voucherCodeStatus = "";

    String earnPoints = "0";
    DatabaseManager databaseManager;
    double subTotal;
    double calculatedTax;
    double calculatedServiceCharge;
    double orderDiscountPrice;
    double tax;
    ArrayList<String> complinmsg;
    ArrayList<RestaurantDineinMenuListResponse.ProductPriceOffer> ProductPriceOffer;
    ArrayList<RestaurantDineinMenuListResponse.ProductOffer> ProductOffer;
    ArrayList<RestaurantDineinMenuListResponse.DayOffer> dayOffer;
    ArrayList<RestaurantDineinMenuListResponse.DayProductOffer> dayProductOffer;
    ArrayList<RestaurantDineinMenuListResponse.DayPriceOffer> dayPriceOffer;
    ArrayList<RestaurantDineinMenuListResponse.RestOffers> ResOffer;

    //to check offer days
    public void OfferChecked() {
        // "EEEE" gives the full weekday name in the device's default locale. It is matched
        // case-insensitively against each offer's day field, so both sides must use the same
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        // Utility.ID_PRODUCTORD is reset to 0 each time offers are rechecked, before any offer
        // list is read.
        Utility.ID_PRODUCTORD = 0;
        String dayOfTheWeek = sdf.format(d);
        Log.e("DayOfWeek", "" + dayOfTheWeek);
        // Each pass overwrites the flag and the stored keys, so after the loop they reflect only
        // the last entry in the list. An empty list leaves the earlier values untouched.
        if (!dayOffer.isEmpty()) {
            for (int i = 0; i < dayOffer.size(); i++) {
                RestaurantDineinMenuListResponse.DayOffer dayOfferDetails = dayOffer.get(i);

                if (dayOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    dayOfferCheck = "Yes";
                } else {
                    dayOfferCheck = "No";
                }

                if (dayOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    Log.e("Day_log", dayOfferDetails.day);
                    tinyDB.putString("dayOffer_delivery_type", String.valueOf(dayOfferDetails.delivery_type));
                    tinyDB.putString("dayOffer_pickup_type", String.valueOf(dayOfferDetails.pickup_type));
                    tinyDB.putString("dayOffer_purchase_price", String.valueOf(dayOfferDetails.purchase_price));
                    tinyDB.putString("day_offer_type", String.valueOf(dayOfferDetails.day_offer_type));
                    tinyDB.putString("day_offer_amount", String.valueOf(dayOfferDetails.offer_amount));

                } else {
                    // On no match the purchase price is reset to "0" while the other keys are
                    // cleared to empty, so a stored price always holds a number.
                    tinyDB.putString("dayOffer_delivery_type", "0");
                    tinyDB.putString("dayOffer_pickup_type", "");
                    tinyDB.putString("dayOffer_purchase_price", "0");
                    tinyDB.putString("day_offer_type", "");
                    tinyDB.putString("day_offer_amount", "");
                }

            }
        }


        if (!dayProductOffer.isEmpty()) {
            for (int i = 0; i < dayProductOffer.size(); i++) {
                RestaurantDineinMenuListResponse.DayProductOffer dayProductOfferDetails = dayProductOffer.get(i);

                if (dayProductOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    dayProductCheck = "Yes";
                } else {
                    dayProductCheck = "No";
                }

                if (dayProductOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    tinyDB.putString("DayProductoffer_delivery_type", String.valueOf(dayProductOfferDetails.delivery_type));
                    tinyDB.putString("DayProductoffer_pickup_type", String.valueOf(dayProductOfferDetails.pickup_type));
                    tinyDB.putString("DayProductoffer_offer_id", String.valueOf(dayProductOfferDetails.offer_id));
                    tinyDB.putString("DayProductoffer_menu_id", String.valueOf(dayProductOfferDetails.menu_id));
                    tinyDB.putString("DayProductoffer_offer_qty", String.valueOf(dayProductOfferDetails.offer_qty));
                    tinyDB.putString("DayProductoffer_product_qty", String.valueOf(dayProductOfferDetails.product_qty));

                } else {
                    // The day product keys are all cleared to empty on no match, including the
                    // menu id, with no numeric default.
                    tinyDB.putString("DayProductoffer_delivery_type", "");
                    tinyDB.putString("DayProductoffer_pickup_type", "");
                    tinyDB.putString("DayProductoffer_offer_id", "");
                    tinyDB.putString("DayProductoffer_offer_qty", "");
                    tinyDB.putString("DayProductoffer_product_qty", "");
                    tinyDB.putString("DayProductoffer_menu_id", "");

                }
            }
        }


        //Price Offer
        if (!dayPriceOffer.isEmpty()) {
            for (int i = 0; i < dayPriceOffer.size(); i++) {
                RestaurantDineinMenuListResponse.DayPriceOffer dayPriceOfferDetails = dayPriceOffer.get(i);

                if (dayPriceOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    dayPriceCheck = "Yes";
                } else {
                    dayPriceCheck = "No";
                }

                if (dayPriceOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    tinyDB.putString("DayPriceoffer_delivery_type", String.valueOf(dayPriceOfferDetails.delivery_type));
                    tinyDB.putString("DayPriceoffer_pickup_type", String.valueOf(dayPriceOfferDetails.pickup_type));
                    tinyDB.putString("DayPriceoffer_purchase_price", String.valueOf(dayPriceOfferDetails.purchase_price));
                    tinyDB.putString("DayPriceoffer_offer_id", String.valueOf(dayPriceOfferDetails.offer_id));
                    tinyDB.putString("DayPriceoffer_offer_qty", String.valueOf(dayPriceOfferDetails.offer_qty));

                } else {
                    tinyDB.putString("DayPriceoffer_delivery_type", "");
                    tinyDB.putString("DayPriceoffer_pickup_type", "");
                    // The purchase price gets "0" here, unlike the other day-price keys, which are
                    // cleared to empty.
                    tinyDB.putString("DayPriceoffer_purchase_price", "0");
                    tinyDB.putString("DayPriceoffer_offer_id", "");
                    tinyDB.putString("DayPriceoffer_offer_qty", "");
                }

                Log.e("DAY_PRICE_OFFER", "" + dayPriceCheck);
                Log.e("DAY_PRICE_OFFER", "" + tinyDB.getString("DayPriceoffer_delivery_type"));
                Log.e("DAY_PRICE_OFFER", "" + tinyDB.getString("DayPriceoffer_delivery_type"));
                Log.e("DAY_PRICE_OFFER", "" + tinyDB.getString("DayPriceoffer_purchase_price"));
            }
        }


        //Restarunt Offer
        if (!ResOffer.isEmpty()) {
            for (int i = 0; i < ResOffer.size(); i++) {
                RestaurantDineinMenuListResponse.RestOffers restOffersDetails = ResOffer.get(i);
                Log.e("RES_OFFER", "delivery" + restOffersDetails.delivery_type + " Select" + Utility.IS_DELIVERY1);
                Log.e("RES_OFFER", "pickup" + restOffersDetails.pickup_type + " Select" + Utility.IS_PICKUP1);

                delivery_offer = String.valueOf(restOffersDetails.delivery_type);
                pickup_offer = String.valueOf(restOffersDetails.pickup_type);
                if (restOffersDetails.first_user.equalsIgnoreCase("Y")) {
                    String checkFirstOffer = String.valueOf(restOffersDetails.free_percentage);

                    // A first-user offer counts only when its percentage is neither empty nor "0".
                    // Otherwise firstUser stays "NO", though the percentage and amount are still
                    // copied.
                    if (!checkFirstOffer.isEmpty() && !checkFirstOffer.equals("0")) {
                        firstUser = "YES";
                        firstOfferPercentage = String.valueOf(restOffersDetails.free_percentage);
                        firstOfferAmount = String.valueOf(restOffersDetails.free_price);
                    } else {
                        firstUser = "NO";
                        firstOfferPercentage = String.valueOf(restOffersDetails.free_percentage);
                        firstOfferAmount = String.valueOf(restOffersDetails.free_price);
                    }

                } else {
                    firstUser = "NO";
                    firstOfferPercentage = "0";
                    firstOfferAmount = "0";
                }

                if (restOffersDetails.normal.equalsIgnoreCase("Y")) {
                    String checkNormalPercent = String.valueOf(restOffersDetails.normal_percentage);
                    if (!checkNormalPercent.isEmpty() && !checkNormalPercent.equals("0")) {
                        normalUser = "YES";
                        normalOfferPercent = String.valueOf(restOffersDetails.normal_percentage);
                        normalOfferRange = String.valueOf(restOffersDetails.normal_price);
                    } else {
                        normalUser = "NO";
                        normalOfferPercent = String.valueOf(restOffersDetails.normal_percentage);
                        normalOfferRange = String.valueOf(restOffersDetails.normal_price);
                    }
                } else {
                    normalUser = "NO";
                    normalOfferPercent = "0";
                    normalOfferRange = "0";
                }

                // The first-user amount applies only when both the session user and the offer are
                // flagged first-user. In every other case the normal offer range is used.
                if (loginSession.getFirstUser().equalsIgnoreCase("YES") && firstUser.equalsIgnoreCase("YES"))
                { //first user
                    checkResOfferPrice = firstOfferAmount;
                } else
                { //normal user
                    checkResOfferPrice = normalOfferRange;
                }
            }
        } else {

            tinyDB.putString("restOffers", "No");
        }

        //  Product Offer
        if (!ProductOffer.isEmpty()) {
            // Every entry is written to the same keys, so only the last product offer is kept.
            for (int i = 0; i < ProductOffer.size(); i++) {
                RestaurantDineinMenuListResponse.ProductOffer productOfferDetails = ProductOffer.get(i);
                tinyDB.putString("productoffer_delivery_type", String.valueOf(productOfferDetails.delivery_type));
                tinyDB.putString("productoffer_pickup_type", String.valueOf(productOfferDetails.pickup_type));
                tinyDB.putString("productoffer_offer_id", String.valueOf(productOfferDetails.offer_id));
                tinyDB.putString("productoffer_menu_id", String.valueOf(productOfferDetails.menu_id));
                tinyDB.putString("productoffer_offer_qty", String.valueOf(productOfferDetails.offer_qty));
                tinyDB.putString("productoffer_product_qty", String.valueOf(productOfferDetails.product_qty));


            }
        } else {
            tinyDB.putString("productoffer", "No");
        }

        //  Price Offer
        if (!ProductPriceOffer.isEmpty()) {
            for (int i = 0; i < ProductPriceOffer.size(); i++) {
                RestaurantDineinMenuListResponse.ProductPriceOffer productPriceOfferDetails = ProductPriceOffer.get(i);

                tinyDB.putString("priceoffer_delivery_type", String.valueOf(productPriceOfferDetails.delivery_type));
                tinyDB.putString("priceoffer_pickup_type", String.valueOf(productPriceOfferDetails.pickup_type));
                tinyDB.putString("priceoffer_purchase_price", String.valueOf(productPriceOfferDetails.purchase_price));
                tinyDB.putString("priceoffer_offer_id", String.valueOf(productPriceOfferDetails.offer_id));
                tinyDB.putString("priceoffer_offer_qty", String.valueOf(productPriceOfferDetails.offer_qty));


            }
        } else {
            tinyDB.putString("priceoffer", "No");
        }


    }

    /**
     * Writes each cart row back to the database with this restaurant's id and zeroed prices. It
     * then stores the order's totals and options and opens the checkout screen.
     */
    public void GotoCheckout() {


        for (int i = 0; i < getDbCartdetails1.size(); i++) {
            CartDetails cartObject = getDbCartdetails1.get(i);
            cartObject.setMenuId(cartObject.getMenuId());
            cartObject.setResId(restaurantID);
            cartObject.setMenuName(cartObject.getMenuName());
            cartObject.setMenuType(cartObject.getMenuType());
            // Size, instruction and prices are blanked or zeroed and the addon becomes "no addon".
            // Menu id, name, type and quantity are set back to their own values.
            cartObject.setMenuSize("");
            cartObject.setMenuPrice("0");
            cartObject.setAddonName("no addon");
            cartObject.setAddonPrice("0");
            cartObject.setQuantity(cartObject.getQuantity());
            cartObject.setTotalPrice("0");
            cartObject.setInstruction("");

            Log.e("GET_CART_DATA123", "" + cartObject.getMenuId());
            Log.e("GET_CART_DATA123", "" + cartObject.getMenuName());
            Log.e("GET_CART_DATA123", "" + cartObject.getAddonName());
            Log.e("GET_CART_DATA123", "" + cartObject.getQuantity());

            //insert cart data into database
            databaseManager.openDatabase();
            databaseManager.insert(cartObject);
            databaseManager.closeDatabase();
        }
        String charityAmount = "";
        String charityMessage = "";

        // Charity values are taken from tinyDB only while the donation label shows text. Otherwise
        // they are stored as empty.
        if (donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
            charityAmount = "";
            charityMessage = "";

        } else {
            charityAmount = tinyDB.getString("charity_amount");
            charityMessage = tinyDB.getString("charity_message");
        }
        // The "£" sign is stripped from the tip label. Both branches below leave the same string.
        String stringToParseTip = String.valueOf(textTip.getText().toString().replace("£", ""));
        if (stringToParseTip.equalsIgnoreCase("0")) {
            stringToParseTip = "0";
        } else {
            stringToParseTip = String.valueOf(textTip.getText().toString().replace("£", ""));
        }


        // A time is read only when the spinner is visible. Otherwise getTime keeps its previous
        // value.
        if (timeSelectSpinner.isShown()) {
            getTime = timeSelectSpinner.getSelectedItem().toString();
            if (timeSelectSpinner.getSelectedItem().toString() == null) {
                Toast.makeText(getApplicationContext(), "Select Time", Toast.LENGTH_SHORT).show();
            }
        }

        String getTotalOrderPrice = "";
        if (donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
            getTotalOrderPrice = String.format("%.2f", totalPrice);
        } else {
            // This reads "charity_amount" before it is overwritten further down, so this step must
            // stay ahead of those writes. For example, a total of 25.50 with a 2.00 charity stores
            // "23.50".
            double getPrice = totalPrice - Double.parseDouble(tinyDB.getString("charity_amount"));
            getTotalOrderPrice = String.format("%.2f", getPrice);
        }

        String getRedeemPrice = "0", getSpentPoint = "", getOrderTotalPoint = "", getEarnPoint = "0";
        if (chkRedeem.isChecked()) {
            getEarnPoint = earnPoints;
            getOrderTotalPoint = utility.formatString("");
            if (this.redeemAmount > 0) {
                // The first three characters of the redeem label are dropped, so the label must
                // keep a three-character prefix before the amount. The label is read only when
                // redeemAmount is positive; otherwise "0" is used.
                getRedeemPrice = redeemAmountTextView.getText().toString().substring(3);
            } else {
                getRedeemPrice = "0";
            }
            getSpentPoint = tinyDB.getString("spent_point");
        }

        // Each complimentary message is followed by a comma, and the special instruction goes in
        // front. For example, "no onions" with messages A and B gives "no onions, A,B,". With no
        // messages it gives "no onions, ".
        StringBuilder builder = new StringBuilder();
        for (String details : complinmsg) {
            builder.append(details + ",");
        }

        String strms = builder.toString();
        strms = editSpInstruction.getText().toString() + ", " + strms;


        tinyDB.putString("order_description", strms);
        tinyDB.putString("rewardPercentage", getOrderTotalPoint);
        tinyDB.putString("rewardPoint", getRedeemPrice);
        tinyDB.putString("order_point", getEarnPoint);

        tinyDB.putString("order_type", "dinein");
        tinyDB.putString("tipamount", String.valueOf(tipAmount));
        tinyDB.putString("voucher_code", voucherCodeStatus);
        tinyDB.putString("assoonas", getFoodAsSoonAs);
        tinyDB.putString("ordertotalprice", getTotalOrderPrice);
        tinyDB.putString("order_sub_total", String.valueOf(subTotal));
        tinyDB.putString("tax_amount", utility.formatString(String.valueOf(calculatedTax)));
        tinyDB.putString("tax_percentage", utility.formatString(String.valueOf(tax)));
        tinyDB.putString("voucher_amount", voucherCodePrice); // Amount
        tinyDB.putString("voucher_percentage", voucherCodePercentage);
        tinyDB.putString("offer_amount", utility.formatString(String.valueOf(orderDiscountPrice))); // Amount
        tinyDB.putString("offer_percentage", getOfferPercent); // Percentage
        tinyDB.putString("service_charge", utility.formatString(String.valueOf(calculatedServiceCharge)));
        // These overwrite the stored charity values with the ones chosen above, which clears them
        // when no donation is shown.
        tinyDB.putString("charity_amount", charityAmount);
        tinyDB.putString("charity_message", charityMessage);
        tinyDB.putString("gratuity", stringToParseTip);
        tinyDB.putString("dont_bell", "0");
        tinyDB.putString("spent_point", getSpentPoint);
        // The in-memory cart list is emptied only after its rows have been inserted and the order
        // values stored, before checkout starts.
        getDbCartdetails1.clear();

        startActivity(new Intent(getApplicationContext(), NewCheckoutScreen.class));

    }


    //Restaurant Menu List
    public class RestaurantMenuAdapter extends RecyclerView.Adapter<RestaurantMenuAdapter.MyViewHolder> {
        ArrayList<RestaurantDineinMenuListResponse.Menu1> resMenuList = new ArrayList<>();
        Context context;
        String menuImagePath;

        public RestaurantMenuAdapter(Context context, ArrayList<RestaurantDineinMenuListResponse.Menu1> resMenuList) {
            this.context = context;
            this.resMenuList = resMenuList;
            this.menuImagePath = menuImagePath;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_menu_item_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            final RestaurantDineinMenuListResponse.Menu1 menusDetails = resMenuList.get(position);
            holder.textMenuName.setText(menusDetails.menu_name);

            // The price shown comes from the first menu_details entry, so every item needs at
            // least one.
            holder.textMenuPrice.setText(loginSession.getCurrencyCode() + menusDetails.menu_details.get(0).orginal_price);
            holder.imgAddMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap inserts a separate row with quantity "1" rather than raising an
                    // existing row's quantity. The total price equals the first detail's original
                    // price.
                    CartDetails cartDetails = new CartDetails();
                    cartDetails.setMenuId(menusDetails.id);
                    cartDetails.setResId(loginSession.getRestaurant());
                    cartDetails.setMenuName(menusDetails.menu_name);
                    cartDetails.setMenuType(menusDetails.menu_type);
                    cartDetails.setMenuSize("");
                    cartDetails.setMenuPrice(String.valueOf(menusDetails.menu_details.get(0).orginal_price));
                    cartDetails.setAddonName("");
                    cartDetails.setAddonPrice("0");
                    cartDetails.setQuantity("1");
                    cartDetails.setInstruction("");
                    cartDetails.setTotalPrice(String.valueOf(menusDetails.menu_details.get(0).orginal_price));

                    //insert cart data into database
                    databaseManager.openDatabase();
                    databaseManager.insert(cartDetails);
                    databaseManager.closeDatabase();
                    // The screen's cart data is refreshed after each insert, so the new row shows
                    // at once.
                    refreshDataBase();
                }
            });
        }

        @Override
        public int getItemCount() {
            return resMenuList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textMenuName;
            TextView textMenuPrice;
            ImageView imgAddMenu;

            public MyViewHolder(View view) {
                super(view);
                textMenuName = view.findViewById(R.id.textMenuName);
                textMenuPrice = view.findViewById(R.id.textMenuPrice);
                imgAddMenu = view.findViewById(R.id.imgAddMenu);
            }
        }
    }

    //DatePicker
    class datePickerDialog implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // The month arrives zero-based, so 1 is added. The text is day-month-year with no zero
            // padding; for example, day 7 with month index 2 shows as "7-3-" followed by the year.
            dateEdittext.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
        }
    }

}
