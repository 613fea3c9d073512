/*
 * Shows the signed-in customer's dine-in order history as a list. The list comes from a form POST
 * with page DineinOrderList. That request is sent from onCreate, from every onResume while logged
 * in, and whenever a local "pushNotification" broadcast carries update=true. Each response is
 * checked twice: a JSONObject pass reads status and result.success, then Gson maps the same text
 * into DineinOrderHistoryList. The orders are copied into orderList1, which the row adapter reads
 * directly. Each row shows status, payment, rating and a menu summary. A row can open tracking,
 * order details or a complaint screen, copy its dishes into the local cart database, or send a
 * review that reloads the list.
 */
package com.ixleza.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.account.LoginScreen;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;
import com.ixleza.model.DineinOrderHistoryList;
import com.ixleza.ordertab.OrderRoute;
import com.ixleza.restauranttab.DineInOrderViewScreen;
import com.ixleza.service.ServerRequest;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * Screen that owns the order list, the HTTP client and the shared cart-conflict dialog. Its inner
 * adapter reaches all three, because a non-static inner class can use the enclosing activity's
 * fields and methods.
 */
public class DineinOrderHistoryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.actionBarTitleTextView)
    TextView actionBarTitle;

    @BindView(R.id.backIconImageView)
    ImageView backIconImageView;

    @BindView(R.id.shimmerFooter)
    ShimmerFrameLayout shimmerFooter;

    @BindView(R.id.recyclerviewOrderList)
    RecyclerView recyclerviewOrderList;

    @BindView(R.id.llOrderHistory)
    LinearLayout llOrderHistory;

    @BindView(R.id.loginLayout)
    RelativeLayout loginLayout;

    @BindView(R.id.loginButton)
    Button loginButton;

    /**
     * Backing list for the row adapter. The adapter keeps this same reference, so every load
     * clears and refills this list rather than replacing it.
     */
    ArrayList<DineinOrderHistoryList.OrderLists> orderList1 = new ArrayList<>();

    LinearLayoutManager linearLayoutManager;
    LoginSession loginSession;
    TinyDB tinyDB;
    Utility utility;
    ServerRequest serverRequestHandler;
    BroadcastReceiver broadcastReceiver;
    /**
     * Created the first time a reorder meets a cart from another restaurant, then reused for later
     * conflicts on any row. Its button listeners are set again each time it is shown.
     */
    Dialog replaceCartAlert;

    DineinOrderHistoryList DineinOrderHistoryList;

    /**
     * One client, built in onCreate, serves both the list load and the review submit.
     */
    OkHttpClient client = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinein_order_history);

        // The bind must follow setContentView so the @BindView fields resolve against the inflated
        // layout. Every view access below depends on it.
        ButterKnife.bind(this);

        loginSession = LoginSession.getInstance(this);
        tinyDB = new TinyDB(this);
        client = new OkHttpClient.Builder().build();
        serverRequestHandler = ServerRequest.getInstance(this);
        utility = Utility.getInstance(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        actionBarTitle.setText("Dine In Orders");
        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Safe to call before the layout manager is set: the adapter is attached only later, from
        // a Runnable posted to the main thread after the network callback, and by then onCreate
        // has finished.
        getOrderList();

        recyclerviewOrderList.setLayoutManager(linearLayoutManager);
        recyclerviewOrderList.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to its items do not change its own size, so adapter
        // updates skip a full relayout of the parent.
        recyclerviewOrderList.setHasFixedSize(true);

        // The receiver reloads only when the broadcast carries update=true. It is registered in
        // onResume for the "pushNotification" action and unregistered in onPause.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra reads as false and is ignored.
                boolean status = intent.getBooleanExtra("update", false);
                if (status) {
                    getOrderList();
                }
            }
        };

        // Opens the login screen. onResume then decides, from the session, whether to show this
        // prompt or the list.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginActivity = new Intent(getApplicationContext(), LoginScreen.class);
                startActivity(loginActivity);
            }
        });
    }

    /**
     * Sends the list request when the device reports a connection; otherwise it shows the
     * no-internet alert and leaves the views untouched. OkHttp runs both callbacks on a worker
     * thread, so each view change is posted with runOnUiThread. A reply is acted on only when
     * status is "OK". There, result.success == 1 fills the list, and any other value shows the
     * empty state.
     */
    public void getOrderList() {
        if (utility.isConnectingToInternet()) {

            FormBody formBody = new FormBody.Builder()
                    .add("page", "DineinOrderList")
                    .add("customer_id", loginSession.getUserId())
                    .add("action", "MyAccount")
                    .build();
            Log.e("Orderhistory_APi", "MyAccount");
            Log.e("Orderhistory_APi", "DineinOrderList");
            Log.e("Orderhistory_APi", loginSession.getUserId()
                    + "");

            // Both requests in this screen POST to this same endpoint and are told apart by the
            // action and page form fields.
            Request request = new Request.Builder().url("https://www.orders.example/v4/MyAccount").post(formBody).build();
            // enqueue returns at once, and the callbacks arrive later on a background thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgressDialog();
                    Log.e("Responce", "" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // A response body can be read only once, so the text is kept in a final
                        // local. The UI Runnable reuses it for the Gson pass.
                        final String responseStr = response.body().string();
                        Log.e("Responce", responseStr);
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // A missing status or result key throws JSONException. That is caught
                            // below and only logged, so neither branch runs and the views keep
                            // their earlier state.
                            String status = jsonObject.getString("status");
                            hideProgressDialog();
                            if (status.equalsIgnoreCase("OK")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                int success = result.getInt("success");
                                // Only success exactly 1 counts as having orders. Any other
                                // integer, including 0, takes the empty-state branch.
                                if (success == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Clearing and refilling happen on the main thread,
                                                // where the adapter also reads this list during
                                                // layout.
                                                orderList1.clear();
                                                // The whole response is mapped again, this time into
                                                // typed objects. restaurant_logo and
                                                // restaurant_logo_folder_name become the base URL
                                                // and folder that the adapter joins into every logo
                                                // path.
                                                DineinOrderHistoryList mList = new Gson()
                                                        .fromJson(responseStr, DineinOrderHistoryList.class);
                                                orderList1.addAll(mList.result.orderLists);

                                                // A fresh adapter is built on every load and
                                                // replaces the previous one. onResume later uses
                                                // this field to redraw the rows.
                                                orderHistoryAdapter = new OrderHistoryAdapter(DineinOrderHistoryActivity.this, orderList1, mList.result.restaurant_logo, mList.result.restaurant_logo_folder_name);
                                                recyclerviewOrderList.setAdapter(orderHistoryAdapter);
                                                orderHistoryAdapter.notifyDataSetChanged();
                                                shimmerFooter.stopShimmer();
                                                shimmerFooter.setVisibility(View.GONE);
                                                // llOrderHistory is made visible only in the
                                                // not-successful branch below, so it is hidden
                                                // whenever rows are shown.
                                                llOrderHistory.setVisibility(View.GONE);
                                                recyclerviewOrderList.setVisibility(View.VISIBLE);
                                            } catch (Exception e) {
                                                Log.e("CARD_ERROR", e.getMessage() + "");
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Shows llOrderHistory in place of the list and ends
                                            // the shimmer placeholder.
                                            llOrderHistory.setVisibility(View.VISIBLE);
                                            recyclerviewOrderList.setVisibility(View.GONE);
                                            shimmerFooter.stopShimmer();
                                            shimmerFooter.setVisibility(View.GONE);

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
            utility.noInternetAlertDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.update_check = true;
        // The placeholder restarts on every resume. It stops only when a response reaches the
        // success or empty branch.
        shimmerFooter.startShimmer();
        // Registering here and unregistering in onPause limits broadcast reloads to the time the
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, new IntentFilter("pushNotification"));
        // A logged-out user sees the login prompt and no request is sent.
        if (loginSession.isLoggedIn()) {
            getOrderList();
            loginLayout.setVisibility(View.GONE);
            recyclerviewOrderList.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            recyclerviewOrderList.setVisibility(View.GONE);
        }

        // orderList1 is filled just before orderHistoryAdapter is created, in the same Runnable.
        // So a non-empty list means a previous load already attached an adapter, and its rows are
        // redrawn while the new request runs.
        if (orderList1.size() > 0) {
            orderHistoryAdapter.notifyDataSetChanged();
            recyclerviewOrderList.refreshDrawableState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume. Every pause removes the receiver that the next
        // resume adds again.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shimmerFooter.stopShimmer();
    }

    /**
     * Set by each successful load and read by onResume. It stays null until the first load
     * succeeds.
     */
    OrderHistoryAdapter orderHistoryAdapter;

    /**
     * Binds one order per row. It reads the activity's orderList1 through originalarrayList and
     * uses the activity's client, utility, dialog field, startActivity and getOrderList.
     */
    private class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {
        private Activity context;
        /**
         * The same list object as orderList1, passed in by the constructor.
         */
        private ArrayList<DineinOrderHistoryList.OrderLists> originalarrayList;
        ServerRequest serverRequest;
        LoginSession loginSession;
        CartAdapter cartAdapter;
        String reviewRatingMessage = "";
        /**
         * Order id of the row whose review frame was tapped last. The rating dialog's submit reads
         * it at click time.
         */
        String orderID = "";
        String getRatingValue = "";
        Dialog dialog;
        /**
         * Joined into the logo URL as baseUrl + restaurant id + "/" + baseFolder + "/" +
         * logo_name. For example, base "B/", id 7, folder "F" and logo "a.png" give "B/7/F/a.png".
         */
        String baseUrl, baseFolder;
        DatabaseManager databaseManager;


        public OrderHistoryAdapter(Activity context, ArrayList<DineinOrderHistoryList.OrderLists> originalarrayList, String baseUrl, String baseFolder) {
            this.context = context;
            this.originalarrayList = originalarrayList;
            this.baseFolder = baseFolder;
            this.baseUrl = baseUrl;
            loginSession = LoginSession.getInstance(context);
            serverRequest = ServerRequest.getInstance(context);
            databaseManager = DatabaseManager.getInstance(context);
        }

        @Override
        public OrderHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false takes the parent's layout params but leaves
            // attaching the row to RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_history_custom, parent, false);
            return new OrderHistoryAdapter.MyViewHolder(view);
        }

        List<DineinOrderHistoryList.Carts> cartItems = new ArrayList<>();
        @Override
        public void onBindViewHolder(final OrderHistoryAdapter.MyViewHolder holder, final int i) {
            // Any exception while binding, such as a bad order date or a non-numeric total or
            // rating, stops the rest of this row's setup. Views already set keep their values.
            try {
                final DineinOrderHistoryList.OrderLists item = originalarrayList.get(i);

                if (item.restaurant.restaurant_name != null)
                    holder.txtRestaurantName.setText(item.restaurant.restaurant_name);
                // For example, street "Main St", 4 guests and table 12 produce "Main St" on one
                // line and "4 guest, Table #12" on the next.
                holder.txtRestaurantAddress.setText(item.restaurant.street_address + "\n" + item.no_of_guest + " guest, Table #" + item.table_no);
                // The total string is parsed and shown with two decimals, so "12.5" becomes
                // "<currency code> 12.50". String.format uses the default locale, so some locales
                // show a comma as the decimal separator.
                holder.priceTextView.setText(loginSession.getCurrencyCode() + " " + String.format("%.2f", Double.parseDouble(item.order_grand_total)));
                // The reorder control is hidden on every row. The enabled state and colours set
                // below still apply to it.
                holder.llReOrder.setVisibility(View.GONE);


                // Set when a menu item was modified after the order was placed; reorder is then disabled
                boolean isMenuModified = false;
                // Builds the menu summary with a trailing separator. For example, 2 Soup and 1 Tea
                // give "2  X  Soup ,  1  X  Tea ,  ".
                StringBuffer sb = new StringBuffer();
                // The pattern has no zone field, so the text is read as local time. A new
                // formatter is made on each bind.
                SimpleDateFormat dfm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // The first cart line's created time is the order's reference time; an order
                // without cart lines has none and nothing to compare.
                Date orderCreated = item.carts.isEmpty() ? null : dfm.parse(item.carts.get(0).created);

                for (DineinOrderHistoryList.Carts carts : item.carts) {
                    sb.append(carts.quantity+"  "+"X"+"  "+carts.menu_name+" ,  ");
                    Log.e("ModifyDate", item.carts.get(0).created+"");
                    Log.e("ModifyDate", carts.restaurant_menu.modified+"");
                     // The check uses strict after, so a menu item modified at exactly the order
                     // time does not block reorder. Both strings are parsed with the device's
                     // default time zone, so the comparison is consistent. A null or badly
                     // formatted modified value counts as not modified.
                     try {
                         if (dfm.parse(carts.restaurant_menu.modified).after(orderCreated)) {
                            isMenuModified = true;
                         }
                     } catch (Exception e) {
                         Log.e("ModifyDate", "" + e.getMessage());
                     }
                }
                Log.e("Date_Logs", (isMenuModified ? 1 : 0)+"");
                // Only the flat text summary is shown. rvCartItems in the holder is not filled
                // here.
                holder.txtMenuDetails.setText(sb.toString());
                Log.e("LOGO_PATH", baseUrl + item.restaurant.id + "/" + baseFolder + "/" + item.restaurant.logo_name);
                // Picasso loads in the background, scales the image to 128 by 128 pixels and shows
                // no_image if the load fails. Loading into a recycled ImageView replaces its
                // earlier request, so a reused row does not get the old row's logo.
                Picasso.with(context).load(baseUrl + item.restaurant.id + "/" + baseFolder + "/" + item.restaurant.logo_name).resize(128, 128).error(context.getResources().getDrawable(R.drawable.no_image)).into(holder.imgResImage);

                // Only "p", in either case, counts as paid and is shown in green. Any other
                // non-null value, including an empty one, shows "UnPaid" in red.
                if (item.payment_status.equalsIgnoreCase("p")) {
                    holder.paymentStatusTextView.setText("Paid");
                    holder.paymentStatusTextView.setTextColor(Color.parseColor("#7aa211"));
                } else {
                    holder.paymentStatusTextView.setText("UnPaid");
                    holder.paymentStatusTextView.setTextColor(Color.parseColor("#FF0000"));
                }

                // Only delivered orders get reorder styling and a review or rating display.
                // Tracking is hidden for them.
                if (item.status.equalsIgnoreCase("Delivered")) {
                    holder.orderStatusTextView.setTextColor(Color.parseColor("#F26722"));
                    holder.trackOrderTextView.setVisibility(View.GONE);

                    if (isMenuModified) {
                        // Greyed and disabled when any dish changed after the order time, per the
                        // check in the loop above.
                        holder.llReOrder.setEnabled(false);
                        holder.txtReorderText.setTextColor(context.getResources().getColor(R.color.text_round_color));
                        holder.imgReorderIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_round_color),
                                PorterDuff.Mode.SRC_IN);
                    }else{
                        holder.txtReorderText.setTextColor(context.getResources().getColor(R.color.rescolor));
                        holder.imgReorderIcon.setColorFilter(ContextCompat.getColor(context, R.color.rescolor),
                                PorterDuff.Mode.SRC_IN);
                        holder.llReOrder.setEnabled(true);
                    }

                    String ratting = item.rating;
                    // Any rating other than "" or "0" counts as rated. "4" shows four stars and
                    // turns off the review tap. "0.0" also counts as rated and shows an empty bar.
                    if (!ratting.isEmpty() && !ratting.equals("0")) {
                        holder.reviewTextView.setVisibility(View.GONE);
                        holder.ratingBar.setVisibility(View.VISIBLE);
                        float rating = Float.parseFloat(ratting);
                        holder.ratingBar.setRating(rating);
                        holder.fraReview.setEnabled(false);
                    } else {
                        holder.reviewTextView.setVisibility(View.VISIBLE);
                        holder.ratingBar.setVisibility(View.GONE);
                        holder.fraReview.setEnabled(true);
                    }
                } else {
                    // Non-delivered orders get a grey, disabled reorder control and neither the
                    // review prompt nor a rating.
                    holder.txtReorderText.setTextColor(context.getResources().getColor(R.color.text_round_color));
                    holder.imgReorderIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_round_color),
                            PorterDuff.Mode.SRC_IN);
                    holder.reviewTextView.setVisibility(View.GONE);
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.llReOrder.setEnabled(false);
                }

                // Delivered keeps the orange colour set in the Delivered block above; other
                // statuses without a branch show their raw text.
                if (item.status.equalsIgnoreCase("Collected")) {
                    holder.trackOrderTextView.setVisibility(View.VISIBLE);
                    holder.orderStatusTextView.setText("Picked Up");
                    holder.orderStatusTextView.setTextColor(Color.parseColor("#5aa30d"));
                } else if (item.status.equalsIgnoreCase("Pending")) {
                    holder.trackOrderTextView.setVisibility(View.GONE);
                    holder.orderStatusTextView.setTextColor(Color.parseColor("#FF0000"));
                    holder.orderStatusTextView.setText("Pending");
                } else if (item.status.equalsIgnoreCase("Driver Accepted")) {
                    holder.trackOrderTextView.setVisibility(View.GONE);
                    holder.orderStatusTextView.setText("Driver\nAccepted");
                    holder.orderStatusTextView.setTextColor(Color.parseColor("#5aa30d"));
                } else if (item.status.equalsIgnoreCase("Accepted")) {
                    holder.trackOrderTextView.setVisibility(View.GONE);
                    holder.orderStatusTextView.setText("Accepted");
                    holder.orderStatusTextView.setTextColor(Color.parseColor("#5aa30d"));
                } else if (item.status.equalsIgnoreCase("Failed")) {
                    holder.trackOrderTextView.setVisibility(View.GONE);
                    holder.orderStatusTextView.setText("Rejected");
                    holder.orderStatusTextView.setTextColor(Color.parseColor("#FF0000"));
                } else if (item.status.equalsIgnoreCase("Waiting")) {
                    holder.trackOrderTextView.setVisibility(View.GONE);
                    holder.orderStatusTextView.setText("Waiting");
                    holder.orderStatusTextView.setTextColor(Color.parseColor("#5aa30d"));
                } else if (item.status.equalsIgnoreCase("Delivered")) {
                    holder.orderStatusTextView.setText(item.status);
                } else {
                    holder.orderStatusTextView.setText(item.status);
                    holder.trackOrderTextView.setVisibility(View.GONE);
                    holder.orderStatusTextView.setTextColor(Color.parseColor("#5aa30d"));
                }

                // The complaint link needs all three conditions. A rating of "" fails the
                // equals("0") test, so such a row shows the review prompt but no complaint link.
                if (item.status.equalsIgnoreCase("Delivered") && item.complaint.equalsIgnoreCase("open") && item.rating.equals("0")) {
                    holder.txtRestaurantComplain.setVisibility(View.VISIBLE);
                } else {
                    holder.txtRestaurantComplain.setVisibility(View.GONE);
                }

                holder.txtRestaurantComplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ids go over as strings. finish() then closes this history screen, so
                        // returning from the complaint screen does not come back here.
                        startActivity(new Intent(context, RaishIssuesActivity.class).putExtra("res_id", String.valueOf(item.restaurant.id)).putExtra("order_id", String.valueOf(item.id)));
                        finish();
                    }
                });

                holder.fraReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // orderID is set right after the dialog opens. That is early enough,
                        // because the submit that reads it needs a later tap. A second row's tap
                        // overwrites it.
                        showRatingDialog();
                        orderID = item.id;
                    }
                });
                holder.trackOrderTextView.setOnClickListener(new View.OnClickListener()

                {
                    @Override
                    public void onClick(View view) {
                        // Passes order and driver ids with the stored source and destination
                        // coordinates so the tracking screen can plot the route.
                        Intent intent = new Intent(context, OrderRoute.class);
                        intent.putExtra("orderId", item.id);
                        intent.putExtra("ref_number", item.order_number);
                        intent.putExtra("status", item.status);
                        intent.putExtra("source_latitude", item.source_latitude);
                        intent.putExtra("source_longitude", item.source_longitude);
                        intent.putExtra("destination_latitude", item.destination_latitude);
                        intent.putExtra("destination_longitude", item.destination_longitude);
                        intent.putExtra("driverId", String.valueOf(item.driver_id));
                        startActivity(intent);
                    }
                });

                holder.rlmainView.setOnClickListener(new View.OnClickListener()

                {
                    @Override
                    public void onClick(View view) {
                        // The details screen is keyed by order_number under the extra "orderid",
                        // not by the row's id.
                        Intent intent = new Intent(context, DineInOrderViewScreen.class);
                        intent.putExtra("orderid", item.order_number);
                        intent.putExtra("actionBarTitle", "OrderView");
                        startActivity(intent);
                    }
                });

                holder.llReOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cart may only hold dishes from one restaurant
                        boolean canReorder = false;
                        // Example: if the cart holds dishes from restaurant "5", reordering from
                        // restaurant 8 opens the replace dialog. Reordering from 5 adds the lines
                        // to the existing cart.
                        if (databaseManager.getCount() > 0) {
                            if (!databaseManager.getResId().equalsIgnoreCase(String.valueOf(item.restaurant.id))) {
                                canReorder = false;
                            } else {
                                canReorder = true;
                            }
                        } else {
                            canReorder = true;
                        }

                        if (canReorder) {
                            // Each past cart line becomes one new cart record. Type, size and
                            // instruction are left empty and the addon price is "0". The database
                            // is opened and closed around each insert.
                            for (DineinOrderHistoryList.Carts carts : item.carts) {
                                CartDetails cd = new CartDetails();
                                cd.setMenuId(carts.menu_id);
                                cd.setResId(String.valueOf(item.restaurant.id));
                                cd.setMenuName(carts.menu_name);
                                cd.setMenuType("");
                                cd.setMenuSize("");
                                cd.setMenuPrice(carts.menu_price);
                                cd.setAddonName(carts.subaddons_name);
                                cd.setAddonPrice("0");
                                cd.setQuantity(carts.quantity);
                                cd.setTotalPrice(carts.total_price);
                                cd.setInstruction("");
                                databaseManager.openDatabase();
                                databaseManager.insert(cd);
                                databaseManager.closeDatabase();
                            }
                            // The stored name is what the replace dialog later names as the
                            // current cart's restaurant, and the stored id marks the cart's owner.
                            loginSession.setDbResName(item.restaurant.restaurant_name);
                            loginSession.saveRestaurant(String.valueOf(item.restaurant.id));

                            // The "reorder" value of the "from" extra tells the restaurant screen
                            // how it was opened.
                            context.startActivity(new Intent(context, ReataurantDetailActivity.class).putExtra("from", "reorder").putExtra("res_id", String.valueOf(item.restaurant.id)));
                        } else {
                            if (replaceCartAlert == null) {
                                replaceCartAlert = new Dialog(context);
                                replaceCartAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                replaceCartAlert.setContentView(R.layout.dialogue_replace_cart);
                                replaceCartAlert.getWindow().setBackgroundDrawable(new ColorDrawable(
                                        Color.TRANSPARENT));
                                replaceCartAlert.getWindow().setLayout(
                                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            }
                            TextView alertBodyTextView = replaceCartAlert.findViewById(R.id.alertTextView);
                            TextView yesBodyTextView = replaceCartAlert.findViewById(R.id.yesButton);
                            TextView noBodyTextView = replaceCartAlert.findViewById(R.id.noButton);
                            alertBodyTextView.setText("Your cart contains dishes from " + loginSession.getDbResName() + ". Do you want to discard the selection and add dishes from " + (item.restaurant.restaurant_name));
                            // Listeners are set again on each show so Yes acts on this row's item
                            // and holder, not on the row that first created the dialog.
                            yesBodyTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Yes empties the cart and the stored restaurant, then reorders:
                                    // the empty cart passes the check above.
                                    databaseManager.clearTable();
                                    loginSession.clear_restaurant();
                                    replaceCartAlert.dismiss();
                                    loginSession.saveCardCount(0);
                                    // Runs this row's reorder listener again, now against the
                                    // cleared cart.
                                    holder.llReOrder.performClick();
                                }
                            });
                            noBodyTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    replaceCartAlert.dismiss();
                                }
                            });
                            replaceCartAlert.show();
                            // After this, the back key and outside taps no longer close the
                            // dialog, so only Yes or No ends it.
                            replaceCartAlert.setCancelable(false);
                        }
                    }
                });

                String inputPattern = "yyyy-MM-dd'T'HH:mm:ss";
                // Reformats the first cart line's time for display and drops the seconds, so
                // "yyyy-MM-dd'T'HH:mm:ss" text becomes "dd-MM-yyyy at HH:mm".
                String outputPattern = "dd-MM-yyyy 'at' HH:mm";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                String returnDate = null;
                try {
                    // With no cart lines, there is no date to show.
                    if (!item.carts.isEmpty()) {
                        Date date = inputFormat.parse(item.carts.get(0).created);
                        returnDate = outputFormat.format(date);
                        Log.e("returnDate", returnDate);
                        holder.txtOrderDate.setText(returnDate);
                    } else {
                        holder.txtOrderDate.setText("");
                    }
                } catch (ParseException e) {
                    Log.e("returnDate", "" + e.getMessage());
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("returnDate", "" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared list live, so it reflects each clear and refill of orderList1.
            return originalarrayList.size();
        }

        /**
         * Builds a new dialog on every call, and the dialog field holds only the latest one. The
         * submit uses orderID, so the rating goes to the row tapped last.
         */
        public void showRatingDialog() {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rating_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.show();
            final AppCompatRatingBar ratingBarValue = dialog.findViewById(R.id.ratingBar);
            final EditText ratingMessage = dialog.findViewById(R.id.mesageEditText);
            TextView mCancelButton = dialog.findViewById(R.id.cancelButton);
            TextView mMessageTextView = dialog.findViewById(R.id.rateButton);
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            mMessageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    reviewRatingMessage = ratingMessage.getText().toString();
                    // getRating returns a float, so the text is like "3.5", or "0.0" when no star
                    // is picked. "0.0" parses to 0 and leads to the "Please select your rating"
                    // toast.
                    getRatingValue = String.valueOf(ratingBarValue.getRating());
                    Log.e("Rating 1223456", getRatingValue + "");
                    if (!getRatingValue.isEmpty() && Double.parseDouble(getRatingValue) > 0.0) {
                        if (utility.isConnectingToInternet()) {
                            // The rating dialog closes before the request is sent, and a progress
                            // dialog covers the wait.
                            dialog.dismiss();
                            utility.showProgressDialog();
                            // Same endpoint as the list load, with page OrderReview, the order id,
                            // the star value as text and the free-text message.
                            FormBody formBody = new FormBody.Builder()
                                    .add("action", "MyAccount")
                                    .add("page", "OrderReview")
                                    .add("customer_id", loginSession.getUserId())
                                    .add("order_id", orderID)
                                    .add("rating", getRatingValue)
                                    .add("message", reviewRatingMessage)
                                    .build();
                            Log.e("Orderhistory_APi", "MyAccount");
                            Log.e("Orderhistory_APi", "CustomerDetails");
                            Log.e("Orderhistory_APi", loginSession.getUserId()
                                    + "");

                            Request request = new Request.Builder().url("https://www.orders.example/v4/MyAccount").post(formBody).build();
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
                                            JSONObject jsonObject = new JSONObject(responseStr);
                                            String status = jsonObject.getString("status");
                                            hideProgressDialog();
                                            if (status.equalsIgnoreCase("OK")) {
                                                JSONObject result = jsonObject.getJSONObject("result");
                                                int success = result.getInt("success");
                                                // A successful review reloads the whole list, so the
                                                // row switches from the review prompt to its new
                                                // stars.
                                                if (success == 1) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                utility.hideProgressDialog();
                                                                getOrderList();
                                                            } catch (Exception e) {
                                                                Log.e("CARD_ERROR", e.getMessage() + "");
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } else {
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
                        } else {
                            utility.noInternetAlertDialog();
                        }
                    } else {
                        utility.toast("Please select your rating");
                    }

                }
            });

        }

        /**
         * Looks up each row view once, when the row is inflated, so binding reuses the references.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout rlmainView;
            FrameLayout fraReview;
            ImageView imgResImage;
            RecyclerView rvCartItems;
            TextView txtRestaurantName, txtRestaurantAddress, txtOrderDate, priceTextView, paymentStatusTextView, orderStatusTextView, reviewTextView, trackOrderTextView, txtReorderText, txtMenuDetails, txtRestaurantComplain;
            RatingBar ratingBar;
            LinearLayout llReOrder;
            ImageView imgReorderIcon;


            public MyViewHolder(View itemView) {
                super(itemView);
                rlmainView = itemView.findViewById(R.id.rlmainView);
                fraReview = itemView.findViewById(R.id.fraReview);
                imgResImage = itemView.findViewById(R.id.imgResImage);
                rvCartItems = itemView.findViewById(R.id.rvCartItems);
                txtRestaurantName = itemView.findViewById(R.id.txtRestaurantName);
                txtRestaurantAddress = itemView.findViewById(R.id.txtRestaurantAddress);
                txtOrderDate = itemView.findViewById(R.id.txtOrderDate);
                priceTextView = itemView.findViewById(R.id.priceTextView);
                paymentStatusTextView = itemView.findViewById(R.id.paymentStatusTextView);
                orderStatusTextView = itemView.findViewById(R.id.orderStatusTextView);
                reviewTextView = itemView.findViewById(R.id.reviewTextView);
                trackOrderTextView = itemView.findViewById(R.id.trackOrderTextView);
                txtReorderText = itemView.findViewById(R.id.txtReorderText);
                txtMenuDetails = itemView.findViewById(R.id.txtMenuDetails);

                txtRestaurantComplain = itemView.findViewById(R.id.txtRestaurantComplain);

                ratingBar = itemView.findViewById(R.id.ratingBar);

                llReOrder = itemView.findViewById(R.id.llReOrder);
                imgReorderIcon = itemView.findViewById(R.id.imgReorderIcon);

            }
        }
    }

    /**
     * Lists cart lines with a name and a quantity label. The name is read as HTML, so markup in
     * menu_name is rendered and entities such as "&amp;" show as "&".
     */
    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {
        Activity activity;
        List<DineinOrderHistoryList.Carts> cartItems;
        DineinOrderHistoryActivity orderView;

        public CartAdapter(Activity activity, List<DineinOrderHistoryList.Carts> cartItems, DineinOrderHistoryActivity orderView) {
            this.activity = activity;
            this.cartItems = cartItems;
            this.orderView = orderView;
        }

        @Override
        public CartAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_ordermenu_history, parent, false);
            return new CartAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CartAdapter.MyViewHolder holder, int position) {
            DineinOrderHistoryList.Carts cartItem = cartItems.get(position);
            holder.item.setText(Html.fromHtml(cartItem.menu_name));
            // For example, quantity 2 shows as "2 X " in front of the name.
            holder.qty.setText(cartItem.quantity + " X ");
        }

        @Override
        public int getItemCount() {
            // Counts the list passed to the constructor. That list is kept by reference.
            return cartItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView item, qty, sub_add;

            public MyViewHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.menuNameTextView);
                qty = itemView.findViewById(R.id.menuQuantityTextView);
            }
        }
    }
}
