/*
 * Drives one screen load. onCreate binds the views, creates the helpers, wires the back and
 * cart-bar clicks, shows the progress dialog and calls getMenuDetails. That call posts a form
 * through load, whose callback hides the dialog and, for a successful reply, hands the raw text to
 * show on the UI thread. Show parses the text, sets restDetails and menuImage, stores the
 * restaurant for other screens (saveRestaurant) and fills the header, the expandable menu and the
 * cart bar (showRestaurant). Each item's add button writes one cart line through DatabaseManager
 * and refreshes the bar, and onResume refreshes it too. A subclass can override getMenuDetails and
 * show to load a restaurant another way.
 */
package com.ixleza.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.baskettab.NewCartDineInActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;
import com.ixleza.model.RestaurantDineinMenuListResponse;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Dine-in menu of the restaurant whose QR code was scanned (TinyDB "qr_code"). It stores what the
 * cart, checkout and restaurant screens read, shows the menu and adds items to the local cart.
 */
public class RestaurantDineInMenuActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate from activity_restaurant_menu; each
     * id must exist in that layout or binding throws.
     */
    @BindView(R.id.txtDeliveryAddress)
    TextView txtDeliveryAddress;
    @BindView(R.id.txtInfoDetail)
    TextView txtInfoDetail;
    @BindView(R.id.txtTitleText)
    TextView txtTitleText;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtLiveTracking)
    TextView txtLiveTracking;
    @BindView(R.id.txtMinimumTime)
    TextView txtMinimumTime;
    @BindView(R.id.txtMinOrder)
    TextView txtMinOrder;
    @BindView(R.id.txtRating)
    TextView txtRating;
    @BindView(R.id.txtReviewCount)
    TextView txtReviewCount;
    @BindView(R.id.itemTextView)
    TextView itemTextView;
    @BindView(R.id.amountTextView)
    TextView amountTextView;
    @BindView(R.id.txtChangeAddress)
    TextView txtChangeAddress;
    @BindView(R.id.imgResDetailBack)
    ImageView imgResDetailBack;
    @BindView(R.id.resImage)
    ImageView resImage;
    /**
     * Left hidden here and used by the restaurant-page subclass for its flat list.
     */
    @BindView(R.id.rvRestaurantMenu)
    RecyclerView rvRestaurantMenu;
    /**
     * Holds this screen's menu, built by MenuAdapter with every group expanded.
     */
    @BindView(R.id.restaurantsMenuListView)
    ExpandableListView restaurantsMenuListView;
    @BindView(R.id.shimmerFooter)
    ShimmerFrameLayout shimmerFooter;
    @BindView(R.id.llmoreinfo)
    LinearLayout llmoreinfo;
    @BindView(R.id.llMenuButton)
    LinearLayout llMenuButton;
    @BindView(R.id.llMainScreen)
    LinearLayout llMainScreen;
    @BindView(R.id.llReview)
    LinearLayout llReview;
    /**
     * Visible only while the local cart has at least one line (see showCart); tapping it opens the
     * dine-in cart.
     */
    @BindView(R.id.bottomCartLayout)
    LinearLayout bottomCartLayout;
    @BindView(R.id.nsMainScrollView)
    NestedScrollView nsMainScrollView;
    @BindView(R.id.cardMenu)
    CardView cardMenu;
    @BindView(R.id.rvMenuList)
    RecyclerView rvMenuList;
    @BindView(R.id.imgSearchMenu)
    ImageView imgSearchMenu;

    TinyDB tinyDB;
    LoginSession loginSession;
    DatabaseManager databaseManager;
    OkHttpClient client;
    /**
     * Set by show before MenuAdapter is built; getChildView reads its id for every item row.
     */
    RestaurantDineinMenuListResponse.RestDetails restDetails;
    /**
     * URL prefix from the reply, joined to the restaurant's logo_name to make the image passed to
     * more info.
     */
    String menuImage;
    /**
     * Set by showHeader, and written to the session by addToCart as the cart's restaurant name.
     */
    String restaurantName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_menu);
        // Must come after setContentView, because the bound views are looked up in that content.
        ButterKnife.bind(this);
        tinyDB = new TinyDB(this);
        loginSession = LoginSession.getInstance(this);
        databaseManager = DatabaseManager.getInstance(this);
        // One client per screen instance, used for every request load makes.
        client = new OkHttpClient.Builder().build();

        imgResDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bottomCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RestaurantDineInMenuActivity.this, NewCartDineInActivity.class));
            }
        });

        // Shown before the request; load's callback hides it on failure and on any reply,
        // successful or not.
        showProgressDialog();
        // Overridable: the subclass loads by restaurant id instead of by QR code.
        getMenuDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, before the menu has loaded; showCart reads only
        // the local database and session, so that order works.
        showCart();
    }

    /** Loads the restaurant of the stored QR code. */
    void getMenuDetails() {
        // Requires the scanned code to be in TinyDB under "qr_code" already; the value is posted
        // unchanged.
        load("https://www.dineapp.example/v4/DineinMenuDetails", new FormBody.Builder()
                .add("qr_code", tinyDB.getString("qr_code"))
                .add("type", "android")
                .build());
    }

    /** Posts the form; a reply whose status is OK and success 1 goes to show() on the UI thread. */
    void load(String url, FormBody formBody) {
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // enqueue returns at once and runs the callbacks on OkHttp's background threads, hence
        // runOnUiThread for show and the UI-thread posting inside BaseActivity.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error is only logged, and the screen keeps its empty
                // views.
                hideProgressDialog();
                Log.e("Responce", "" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideProgressDialog();
                // The body can be read only once, so it is kept as a string for both the status
                // check and show.
                final String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // For example {"status":"ok","result":{"success":1}} passes, since the status
                    // is compared ignoring case; success 0 is silently ignored.
                    if (jsonObject.getString("status").equalsIgnoreCase("OK")
                            && jsonObject.getJSONObject("result").getInt("success") == 1) {
                        // show runs later on the UI thread, outside this try, so only the status
                        // check is covered by the catch below.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                show(responseStr);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Reached for a body that is not JSON or that lacks "status", "result" or
                    // "success".
                    Log.e("Responce", "" + e.getMessage());
                }
            }
        });
    }

    void show(String responseStr) {
        RestaurantDineinMenuListResponse menuListResponse = new Gson().fromJson(responseStr, RestaurantDineinMenuListResponse.class);
        // Both fields are assigned before the two calls below, because showRestaurant reads
        // menuImage and MenuAdapter reads restDetails.id.
        restDetails = menuListResponse.result.restDetails;
        menuImage = menuListResponse.result.menu_image;
        // Stored before drawing, so screens opened from the header or cart bar find this
        // restaurant's values.
        saveRestaurant(restDetails);
        showRestaurant(restDetails);
    }

    /** Stores what the cart, checkout, more-info and about screens read. */
    void saveRestaurant(RestaurantDineinMenuListResponse.RestDetails details) {
        Gson gson = new Gson();
        // A "restaurant" preferences file; keys not written in this call keep whatever value they
        // held before.
        SharedPreferences.Editor editor = getSharedPreferences("restaurant", MODE_PRIVATE).edit()
                .putString("resid", details.id)
                .putString("resName", details.restaurant_name)
                .putString("resAddress", details.street_address)
                .putString("minorder", details.minimum_order)
                .putString("tax", details.restaurant_tax)
                .putString("ResDelivery", details.restaurant_delivery)
                .putString("ResPickup", details.restaurant_pickup)
                .putString("status", details.currentStatus)
                .putString("service_charge", details.service_charge)
                .putString("service_charge_type", details.service_charge_type)
                .putString("service_charge_pickup", details.servicecharge_picked)
                .putString("service_charge_delivery", details.servicecharge_delivery);
        // Only the first offer is stored, and only when the list is non-empty; with no offers the
        // previous offer keys are left as they were.
        if (details.restOffers != null && !details.restOffers.isEmpty()) {
            RestaurantDineinMenuListResponse.RestOffers offer = details.restOffers.get(0);
            editor.putString("firstUser", offer.first_user)
                    .putString("normalUser", offer.normal)
                    .putString("firstOfferPercentage", String.valueOf(offer.free_percentage))
                    .putString("firstOfferAmount", String.valueOf(offer.free_price))
                    .putString("normalOfferPercent", String.valueOf(offer.normal_percentage))
                    .putString("normalOfferRange", String.valueOf(offer.normal_price));
        }
        // apply writes to disk in the background; the new values are readable from these
        // preferences right away.
        editor.apply();

        tinyDB.putString("res_id", details.id);
        // Lists are stored as Gson JSON text; a null list is stored as the text "null".
        tinyDB.putString("restaurantMenu", gson.toJson(details.restaurant_menus));
        tinyDB.putString("dayOfferList", gson.toJson(details.Dayoffer));
        tinyDB.putString("DayPriceoffer", gson.toJson(details.DayPriceoffer));
        tinyDB.putString("DayProductoffer", gson.toJson(details.DayProductoffer));
        tinyDB.putString("priceofferArray", gson.toJson(details.priceoffer));
        tinyDB.putString("productofferArray", gson.toJson(details.productoffer));
        tinyDB.putString("restOff", gson.toJson(details.restOffers));
        tinyDB.putString("gratuity", details.gratuity);
        tinyDB.putString("checkout_message", details.checkout_message);
        tinyDB.putString("dinein_wallet_payment", details.wallet_payment);
        tinyDB.putString("charity_message", details.charity_message);
        tinyDB.putString("charity_amount", details.charity_amount);
        tinyDB.putString("pickup", details.restaurant_pickup);
        tinyDB.putString("booking", details.restaurant_booktable);
        tinyDB.putString("food_rating", details.food_rating);
        tinyDB.putString("alcahol_available", details.alcahol_available);
        tinyDB.putString("alcahol_not_available", details.alcahol_not_available);
        tinyDB.putString("bring_your_alcahol", details.bring_your_alcahol);
        tinyDB.putString("soft_drink", details.soft_drink);
        tinyDB.putString("sourcelatitude", details.sourcelatitude);
        tinyDB.putString("sourcelongitude", details.sourcelongitude);

        // Each flag starts as "" and becomes "YES" once any enabled payment has that name; a later
        // entry never turns it back to "".
        String cod = "", stripe = "", paypal = "";
        for (RestaurantDineinMenuListResponse.RestaurantPayments payment : details.restaurant_payments) {
            // For example, entries COD with status "1" and Stripe with status "0" give cod "YES",
            // stripe "" and paypal "".
            if (payment.dineinAndroidStatus.equals("1")) {
                String name = payment.payment_method.payment_method_name;
                cod = name.equalsIgnoreCase("cod") ? "YES" : cod;
                stripe = name.equalsIgnoreCase("stripe") ? "YES" : stripe;
                paypal = name.equalsIgnoreCase("paypal") ? "YES" : paypal;
            }
        }
        loginSession.saveRestaurant(details.id);
        // Passes the three flags built above along with the restaurant's current status and
        // free-delivery value.
        loginSession.saveRestaurantSettings(details.currentStatus, details.free_delivery, cod, stripe, paypal);
    }

    private void showRestaurant(RestaurantDineinMenuListResponse.RestDetails details) {
        // Reads the table and guest count from TinyDB, for example "Table #4, 2 guests".
        txtDeliveryAddress.setText("Table #" + tinyDB.getString("table_number") + ", " + tinyDB.getString("guest_count") + " guests");
        // A "dinein" source tells the more-info screen which way its order cards lead (see
        // showHeader).
        showHeader("dinein", details.id, details.restaurant_name, details.cuisineLists, details.street_address, details.finalReview,
                details.totalRating, details.restaurant_about, menuImage + details.logo_name);
        txtMinOrder.setText("Minimum order " + loginSession.getCurrencyCode() + " " + details.minimum_order);
        restaurantsMenuListView.setAdapter(new MenuAdapter(details.menusDetails));
        // Every category is expanded, so all items show without tapping a header.
        for (int i = 0; i < details.menusDetails.size(); i++) {
            restaurantsMenuListView.expandGroup(i);
        }
        showCart();
    }

    /**
     * The restaurant's name, cuisines, address, rating and reviews; "more info" (given "from": "" goes
     * back to this screen, else its order cards open the restaurant page) and the reviews row open their screens.
     */
    void showHeader(final String from, final String id, final String name, final String cuisines, final String address, final float rating,
                    final int reviews, final String about, final String image) {
        // Kept for addToCart, which stores it in the session as the cart's restaurant name.
        restaurantName = name;
        txtTitleText.setText(name);
        txtSubTitle.setText(cuisines);
        txtAddress.setText(address);
        // One decimal place, for example 3.75 is shown as "3.8".
        txtRating.setText(String.format("%.1f", rating));
        txtReviewCount.setText(reviews + " Reviews");
        llmoreinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every value goes in as an extra, with the rating and review count as strings;
                // the listener captures this call's values.
                startActivity(new Intent(RestaurantDineInMenuActivity.this, RestaurantMoreInfoActivity.class)
                        .putExtra("from", from)
                        .putExtra("res_id", id)
                        .putExtra("res_cuisineLists", cuisines)
                        .putExtra("rating", String.valueOf(rating))
                        .putExtra("image", image)
                        .putExtra("title", name)
                        .putExtra("review", String.valueOf(reviews))
                        .putExtra("address", address)
                        .putExtra("about", about));
            }
        });
        llReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened with no extras.
                startActivity(new Intent(RestaurantDineInMenuActivity.this, ReviewActivity.class));
            }
        });
    }

    /** Puts one of a menu item in the local cart. */
    void addToCart(String menuId, String resId, String name, String type, String price) {
        // One unit with no size, no addon, addon price "0" and a total equal to the unit price.
        CartDetails cartDetails = new CartDetails();
        cartDetails.setMenuId(menuId);
        cartDetails.setResId(resId);
        cartDetails.setMenuName(name);
        cartDetails.setMenuType(type);
        cartDetails.setMenuSize("");
        cartDetails.setMenuPrice(price);
        cartDetails.setAddonName("");
        cartDetails.setAddonPrice("0");
        cartDetails.setQuantity("1");
        cartDetails.setTotalPrice(price);
        cartDetails.setInstruction("");
        // The database is opened just for the insert and closed again straight away.
        databaseManager.openDatabase();
        databaseManager.insert(cartDetails);
        databaseManager.closeDatabase();
        // Stores the new line count in the session after the insert.
        loginSession.saveCardCount(databaseManager.getCount());
        loginSession.setDbResName(restaurantName);
        // Redraws the bar so the new line and amount show at once.
        showCart();
    }

    /** The cart bar: the number of cart lines and their amount. */
    void showCart() {
        // Counts cart lines, not units.
        int count = databaseManager.getCount();
        bottomCartLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // For example 1 gives "1 Item" and 3 gives "3 Items".
        itemTextView.setText(count + (count == 1 ? " Item" : " Items"));
        // The stored subtotal text is parsed and shown to two decimals, for example "12.5" becomes
        // "12.50".
        amountTextView.setText(loginSession.getCurrencyCode() + " " + String.format("%.2f", Double.parseDouble(databaseManager.getSubTotal())));
    }

    /** A row of this layout, for the list. */
    View inflate(ViewGroup parent, int layout) {
        // attachToRoot is false, so the row takes the parent's layout params while the list itself
        // adds it.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /** Shows a menu row (restaurant_menu_item_list): name, price and the add button. */
    View menuRow(View view, final String menuId, final String resId, final String name, final String type, final String price) {
        ((TextView) view.findViewById(R.id.textMenuName)).setText(name);
        ((TextView) view.findViewById(R.id.textMenuPrice)).setText(loginSession.getCurrencyCode() + " " + String.format("%.2f", Double.parseDouble(price)));
        // A recycled row gets a fresh listener on each bind, so the button adds the item the row
        // shows now; the price is shown to two decimals, for example "7" becomes "7.00".
        view.findViewById(R.id.imgAddMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(menuId, resId, name, type, price);
            }
        });
        return view;
    }

    /** Categories with their items; an item's add button puts one of it in the cart. */
    class MenuAdapter extends BaseExpandableListAdapter {

        /**
         * Also the data the ExpandableListView indexes; group and child numbers are positions in
         * these lists.
         */
        ArrayList<RestaurantDineinMenuListResponse.MenusDetails> categories;

        MenuAdapter(ArrayList<RestaurantDineinMenuListResponse.MenusDetails> categories) {
            this.categories = categories;
        }

        @Override
        public int getGroupCount() {
            return categories.size();
        }

        @Override
        public int getChildrenCount(int group) {
            return categories.get(group).menu.size();
        }

        @Override
        public Object getGroup(int group) {
            return categories.get(group);
        }

        @Override
        public Object getChild(int group, int child) {
            return categories.get(group).menu.get(child);
        }

        @Override
        public long getGroupId(int group) {
            // Ids are plain positions; hasStableIds returns false to match.
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            // Lets child rows be selectable in the ExpandableListView.
            return true;
        }

        @Override
        public View getGroupView(int group, boolean isExpanded, View view, ViewGroup parent) {
            // Reuses the recycled view when one is given; the header layout's root must be a
            // TextView for this cast.
            TextView textView = (TextView) (view != null ? view : inflate(parent, R.layout.restaurant_menu_header));
            textView.setText(categories.get(group).category_name);
            return textView;
        }

        @Override
        public View getChildView(int group, int child, boolean isLastChild, View view, ViewGroup parent) {
            RestaurantDineinMenuListResponse.Menu menu = categories.get(group).menu.get(child);
            // The cart line takes the restaurant id from restDetails and the price from the item's
            // first menu_details entry.
            return menuRow(view != null ? view : inflate(parent, R.layout.restaurant_menu_item_list), menu.id, restDetails.id, menu.menu_name, menu.menu_type, String.valueOf(menu.menu_details.get(0).orginal_price));
        }
    }
}
