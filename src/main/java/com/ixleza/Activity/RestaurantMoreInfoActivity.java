/*
 * Shows a restaurant's summary page (image, title, cuisines, rating, address, review count) built
 * from Intent extras, with cards for about, delivery, pickup, table booking, reviews and error
 * reporting. onCreate copies the extras into TinyDB, records the restaurant id in LoginSession,
 * loads the image with Picasso and wires the click handlers. The pickup and booking cards appear
 * only when the TinyDB keys "pickup" and "booking" hold "Yes". onClick routes each tap. For
 * delivery and pickup it first compares the cart's restaurant in DatabaseManager with this one,
 * writes the chosen "orderType" to TinyDB, and then goes back or opens ReataurantDetailActivity.
 */
package com.ixleza.Activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixleza.R;
import com.ixleza.account.LoginScreen;
import com.ixleza.adapter.BannerAdapter;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.BannerModel;
import com.ixleza.service.ServerRequest;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class RestaurantMoreInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.backdrop)
    ImageView backdrop;
    @BindView(R.id.txtTitleText1)
    TextView txtTitleText1;
    @BindView(R.id.txtSubTitle1)
    TextView txtSubTitle1;
    @BindView(R.id.txtRating1)
    TextView txtRating1;
    @BindView(R.id.txtAddress1)
    TextView txtAddress1;
    @BindView(R.id.txtReviewCount1)
    TextView txtReviewCount1;
    @BindView(R.id.cardAbout)
    CardView cardAbout;
    @BindView(R.id.cardTableBooking)
    CardView cardTableBooking;
    @BindView(R.id.cardFoodOnline)
    CardView cardFoodOnline;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.llReview1)
    LinearLayout llReview1;
    /**
     * Copied from the launching Intent in onCreate. rating must parse as a double because it is
     * formatted to one decimal place for display.
     */
    String rating, image, review, address;
    /**
     * from defaults to "" when the extra is missing. onClick uses it to decide between returning
     * with onBackPressed (empty) and opening ReataurantDetailActivity with from=booking (any other
     * value).
     */
    String resid, cusionlist, about, title, from;
    TinyDB tinydb;
    @BindView(R.id.llReportNow)
    LinearLayout llReportNow;
    OkHttpClient client = null;

    DatabaseManager databaseManager;
    ServerRequest serverRequest;
    Utility utility;
    LoginSession loginSession;
    BannerAdapter bannerAdapter;
    BannerModel bannerModel1;
    ArrayList<BannerModel> bannerlist;
    @BindView(R.id.cardPickupOrder)
    CardView cardPickupOrder;
    String pickup_estimate_time, deliverycharge, restaurant_dispatch, distance;
    private boolean appBarExpanded = true;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide transitions are set on the window before the content view is inflated.
        initActivityTransitions();
        setContentView(R.layout.activity_restaurant_more_info);
        // Binding must follow setContentView so each @BindView field finds its view; until then
        // those fields are null.
        ButterKnife.bind(this);
        loginSession = LoginSession.getInstance(this);
        serverRequest = ServerRequest.getInstance(this);
        databaseManager = DatabaseManager.getInstance(this);
        utility = Utility.getInstance(this);
        tinydb = new TinyDB(this);
        client = new OkHttpClient.Builder().build();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null when no action bar is set, hence the guard before
        // enabling the up arrow.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title starts blank while the bar is expanded. The offset listener below sets it only
        // when the bar is fully collapsed.
        collapsing_toolbar.setTitle("");

        if (getIntent() != null) {
            // A non-null default keeps the later from.equalsIgnoreCase calls in onClick from
            // failing.
            if (getIntent().getStringExtra("from") != null) {
                from = getIntent().getStringExtra("from");
            } else {
                from = "";
            }
            resid = getIntent().getStringExtra("res_id");
            cusionlist = getIntent().getStringExtra("res_cuisineLists");
            rating = getIntent().getStringExtra("rating");
            image = getIntent().getStringExtra("image");
            title = getIntent().getStringExtra("title");
            review = getIntent().getStringExtra("review");
            address = getIntent().getStringExtra("address");
            about = getIntent().getStringExtra("about");

            // The shown values are stored under fixed keys. Each put overwrites whatever an
            // earlier restaurant stored there.
            tinydb.putString("res_id", resid);
            tinydb.putString("res_cuisineLists", cusionlist);
            tinydb.putString("rating", rating);
            tinydb.putString("image", image);
            tinydb.putString("title", title);
            tinydb.putString("review", review);
            tinydb.putString("address", address);

            loginSession.saveRestaurant(resid);
            // about is stored only when present, so a value saved by an earlier visit stays in
            // TinyDB when this Intent carries none.
            if (about != null) {
                tinydb.putString("about", about);
            }
            // Loads the image URL asynchronously into the backdrop. onError does nothing, so a
            // failed load leaves the backdrop showing whatever it had before.
            Picasso.with(this)
                    .load(image)
                    .into(backdrop, new Callback() {
                        @Override
                        public void onSuccess() {
                            ((BitmapDrawable) backdrop.getDrawable()).getBitmap();
                        }

                        @Override
                        public void onError() {

                        }

                    });
            // Shows the title with a dark back arrow when collapsed, a light arrow when expanded
            appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                // isShow records whether the collapsed styling was last applied, so the expanded
                // branch runs once per change instead of on every scroll callback. scrollRange of
                // -1 means not yet measured.
                boolean isShow = true;
                int scrollRange = -1;

                @SuppressLint("NewApi")
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The total range is read on the first callback, when the layout has been
                    // measured. For example, with a range of 300 the offset runs from 0 to -300,
                    // and only at -300 does the sum reach 0, meaning fully collapsed.
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    if (scrollRange + verticalOffset == 0) {

                        collapsing_toolbar.setTitle(title);
                        toolbar.setTitle("");
                        Drawable upArrow = getResources().getDrawable(
                                R.drawable.ic_arrow_back_black_24dp);
                        upArrow.setColorFilter(Color.parseColor("#000000"),
                                PorterDuff.Mode.SRC_ATOP);

                        getSupportActionBar().setHomeAsUpIndicator(upArrow);
                        collapsing_toolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
                        isShow = true;
                    } else if (isShow) {
                        toolbar.setTitle("");
                        collapsing_toolbar.setTitle("");
                        Drawable upArrow = getResources().getDrawable(
                                R.drawable.ic_arrow_back_black_24dp);
                        upArrow.setColorFilter(Color.parseColor("#FFFFFF"),
                                PorterDuff.Mode.SRC_ATOP);
                        getSupportActionBar().setHomeAsUpIndicator(upArrow);
                        isShow = false;
                    }
                }
            });

            txtTitleText1.setText(title);
            txtSubTitle1.setText(cusionlist);
            // Uses the device's default locale, so the decimal separator follows it. For example,
            // "4" shows as "4.0" and "3.67" as "3.7".
            txtRating1.setText(String.format("%.1f", Double.parseDouble(rating)));
            txtAddress1.setText(address);
            txtReviewCount1.setText(review);
            // Compared ignoring case, so "yes" also shows the card; any other value hides it.
            if (tinydb.getString("pickup").equalsIgnoreCase("Yes")) {
                cardPickupOrder.setVisibility(View.VISIBLE);
            } else {
                cardPickupOrder.setVisibility(View.GONE);
            }
            if (tinydb.getString("booking").equalsIgnoreCase("Yes")) {
                cardTableBooking.setVisibility(View.VISIBLE);
            } else {
                cardTableBooking.setVisibility(View.GONE);
            }
            // The card listeners are attached only inside the Intent branch, while llReportNow and
            // llReview1 below are wired in every case.
            cardAbout.setOnClickListener(this);
            cardPickupOrder.setOnClickListener(this);
            cardFoodOnline.setOnClickListener(this);
            cardTableBooking.setOnClickListener(this);
        }

        llReportNow.setOnClickListener(this);
        llReview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the displayed count, which holds the "review" extra. For example,
                // "0" shows the toast and "5" opens ReviewActivity.
                if (Integer.parseInt(txtReviewCount1.getText().toString()) > 0) {
                    startActivity(new Intent(getApplicationContext(), ReviewActivity.class));
                } else {
                    Toast.makeText(RestaurantMoreInfoActivity.this,"No Review !",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        ActivityOptions.makeSceneTransitionAnimation(this);
        switch (view.getId()) {
            case R.id.cardAbout:
                startActivity(new Intent(getApplicationContext(), RestaurantAboutActivity.class));
                break;
            case R.id.cardFoodOnline:
                // A count above 0 means the cart holds items. If they belong to this restaurant,
                // or the cart is empty, the flow continues directly; items from another restaurant
                // trigger the confirmation dialog.
                if (databaseManager.getCount() > 0) {
                    if (databaseManager.getResId().equalsIgnoreCase(resid)) {
                        // An empty from means this screen was opened from the restaurant flow, so
                        // it goes back with the order type set. Otherwise it opens
                        // ReataurantDetailActivity for this res_id.
                        if (from.equalsIgnoreCase("")) {
                            tinydb.putString("orderType", "Delivery");
                            onBackPressed();
                        } else {
                            tinydb.putString("orderType", "Delivery");
                            Log.e("res_id_booking", "" + resid);
                            startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "booking").putExtra("res_id", resid));
                        }
                    } else {
                        // Switching restaurants would mix carts, so the user must confirm before
                        // the stored items are discarded.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setIcon(R.drawable.caution);
                        builder.setTitle("Note");
                        builder.setMessage("You have added some items in Cart, Do you want to go back and choose different Butcher shop?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // The cart table is cleared and the stored restaurant
                                        // reset, and only then is this restaurant saved. The cart
                                        // count is set to 0 so it matches the emptied table before
                                        // navigating as in the same-restaurant case.
                                        databaseManager.clearTable();
                                        loginSession.clear_restaurant();
                                        loginSession.saveRestaurant(resid);
                                        loginSession.saveCardCount(0);

                                        dialog.cancel();
                                        if (from.equalsIgnoreCase("")) {
                                            tinydb.putString("orderType", "Delivery");
                                            onBackPressed();
                                        } else {
                                            tinydb.putString("orderType", "Delivery");
                                            Log.e("res_id_booking", "" + resid);
                                            startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "booking").putExtra("res_id", resid));
                                        }
                                    }
                                }).setNegativeButton("NO",
                                new DialogInterface.OnClickListener() {
                                    // Declining only closes the dialog. The cart, saved restaurant
                                    // and orderType stay unchanged, and the user remains on this
                                    // screen.
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alertDialog1 = builder.create();
                        alertDialog1.show();
                    }
                } else {
                    if (from.equalsIgnoreCase("")) {
                        tinydb.putString("orderType", "Delivery");
                        onBackPressed();
                    } else {
                        tinydb.putString("orderType", "Delivery");
                        Log.e("res_id_booking", "" + resid);
                        startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "booking").putExtra("res_id", resid));
                    }

                }
                break;
            // Follows the same cart check and routing as cardFoodOnline, but stores "Pickup" as
            // the orderType.
            case R.id.cardPickupOrder:
                if (databaseManager.getCount() > 0) {
                    if (databaseManager.getResId().equalsIgnoreCase(resid)) {
                        if (from.equalsIgnoreCase("")) {
                            tinydb.putString("orderType", "Pickup");
                            onBackPressed();
                        } else {
                            tinydb.putString("orderType", "Pickup");
                            Log.e("res_id_booking", "" + resid);
                            startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "booking").putExtra("res_id", resid));
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setIcon(R.drawable.caution);
                        builder.setTitle("Note");
                        builder.setMessage("You have added some items in Cart, Do you want to go back and choose different Butcher shop?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        databaseManager.clearTable();
                                        loginSession.clear_restaurant();
                                        loginSession.saveRestaurant(resid);
                                        loginSession.saveCardCount(0);

                                        dialog.cancel();
                                        if (from.equalsIgnoreCase("")) {
                                            tinydb.putString("orderType", "Pickup");
                                            onBackPressed();
                                        } else {
                                            tinydb.putString("orderType", "Pickup");
                                            Log.e("res_id_booking", "" + resid);
                                            startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "booking").putExtra("res_id", resid));
                                        }
                                    }
                                }).setNegativeButton("NO",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alertDialog1 = builder.create();
                        alertDialog1.show();
                    }
                } else {
                    if (from.equalsIgnoreCase("")) {
                        tinydb.putString("orderType", "Pickup");
                        onBackPressed();
                    } else {
                        tinydb.putString("orderType", "Pickup");
                        Log.e("res_id_booking", "" + resid);
                        startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "booking").putExtra("res_id", resid));
                    }

                }
                break;
            case R.id.cardTableBooking:
                // Booking requires a logged-in session; without one the login screen opens instead
                // of BookTableActivity.
                if (loginSession.isLoggedIn()) {
                    startActivity(new Intent(getApplicationContext(), BookTableActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginScreen.class));
                }
                break;
            case R.id.llReportNow:
                startActivity(new Intent(getApplicationContext(), ReportErrorActivity.class));
                break;
        }

    }

    /**
     * The slide transition is applied only on Lollipop and later, where window transitions exist.
     * The status bar background is excluded so it stays in place while content slides. One Slide
     * instance serves both entering and returning.
     */
    private void initActivityTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide transition = new Slide();
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            getWindow().setEnterTransition(transition);
            getWindow().setReturnTransition(transition);
        }

    }

    /**
     * Uses primary dark as the fallback when the palette has no muted or dark-muted swatch. It
     * then resumes any postponed enter transition so the screen appears once the colours are set.
     */
    private void applyPalette(Palette palette) {
        int primary = getResources().getColor(R.color.colorPrimaryDark);
        collapsing_toolbar.setContentScrimColor(palette.getMutedColor(primary));
        collapsing_toolbar.setStatusBarScrimColor(palette.getDarkMutedColor(primary));
        supportStartPostponedEnterTransition();
    }
}
