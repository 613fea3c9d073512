/*
 * Displays a restaurant's about page: name, cuisines, rating, review count, address, drink
 * options, an HTML food-rating block and a map marker, all read from values already saved in
 * TinyDB, plus weekly opening hours and reviews fetched from the server. onCreate fills the
 * stored-value views, asks the map fragment for its map, and finally calls
 * getRestaurantMenuListResponse. That method posts the restaurant and customer ids with OkHttp.
 * Its background callback checks the JSON status, then on the UI thread builds two
 * Monday-to-Sunday StoreTiming lists and binds them and the review list to the two inner adapters.
 * onMapReady runs on its own schedule and reads only the stored coordinates, never the network
 * result.
 */
package com.ixleza.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.NonScrollListView;
import com.ixleza.common.TinyDB;
import com.ixleza.model.RestaurantMenuListResponse;
import com.ixleza.model.StoreTiming;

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

/**
 * Activity for the restaurant about screen; it implements OnMapReadyCallback so that the
 * getMapAsync call in onCreate can hand the map to onMapReady once it is ready.
 */
public class RestaurantAboutActivity extends BaseActivity implements OnMapReadyCallback{
    /**
     * Shows storeTimings, the seven day records built from the restDetails day fields of the
     * response.
     */
    @BindView(R.id.openCloseListView)
    NonScrollListView openCloseListView;
    /**
     * Shows storeTimingpickup, the seven day records built from the pick fields of the first
     * restaurantTimings entry.
     */
    @BindView(R.id.openCloseListViewPickup)NonScrollListView openCloseListViewPickup;

    @BindView(R.id.txtAboutUs)
    TextView txtAboutUs;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtTitleText)
    TextView txtTitleText;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtRating)
    TextView txtRating;
    @BindView(R.id.txtReviewCount)
    TextView txtReviewCount;
    /**
     * The one HTTP client this screen uses; it sends only the menu-details POST, and its callbacks
     * run on an OkHttp worker thread, not the main thread.
     */
    OkHttpClient client = new OkHttpClient.Builder().build();
    @BindView(R.id.llBring)
    LinearLayout llBring;
    @BindView(R.id.llSoftDrink)
    LinearLayout llSoftDrink;
    @BindView(R.id.llAlcaholnot)
    LinearLayout llAlcaholnot;
    @BindView(R.id.llAlcahol)
    LinearLayout llAlcahol;
    @BindView(R.id.imgBring)
    ImageView imgBring;
    @BindView(R.id.imgSoftDrink)
    ImageView imgSoftDrink;
    @BindView(R.id.imgAlcaholNot)
    ImageView imgAlcaholNot;
    @BindView(R.id.imgAlcahol)
    ImageView imgAlcahol;
    /**
     * Assigned twice in the response handler, so after a successful load it refers to the adapter
     * of the pickup list, not the first list.
     */
    RestaurantInfoAdapter restaurantInfoAdapter;
    @BindView(R.id.foodWebView)
    WebView foodWebView;
    @BindView(R.id.reviewListView)NonScrollListView reviewListView;
    public ArrayList<RestaurantMenuListResponse.Reviews> reviews = new ArrayList<>();
    /**
     * Working reference for the day record being filled; it is pointed at a new StoreTiming before
     * each day, because both lists hold references, and refilling one object would make every
     * entry show the last day.
     */
    StoreTiming storeTiming;
    LoginSession loginSession;
    @BindView(R.id.imgResDetailBack)ImageView imgResDetailBack;
    TinyDB tinyDB;
    @BindView(R.id.llReview) LinearLayout llReview;
    @BindView(R.id.cardMapView)
    CardView cardMapView;
    /**
     * Day records appended Monday first through Sunday; RestaurantInfoAdapter shows them in that
     * order.
     */
    ArrayList<StoreTiming> storeTimings = new ArrayList<>();@BindView(R.id.txtFoodHeader)TextView txtFoodHeader;
    /**
     * Pickup day records, built in the same Monday-to-Sunday order as storeTimings but from the
     * restaurantTimings fields.
     */
    ArrayList<StoreTiming> storeTimingpickup = new ArrayList<>();
    @BindView(R.id.nsMainScrollView)
    NestedScrollView nsMainScrollView;@BindView(R.id.txtDrinks)TextView txtDrinks;@BindView(R.id.txtAboutHeader)TextView txtAboutHeader;
    Gson gson=new Gson();
    /**
     * Builds the page in two stages: it first fills everything that depends only on TinyDB, then
     * starts the network request for hours and reviews, so the screen shows partial content while
     * the request runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up each @BindView id
        // in this content view; until then every bound field is null.
        setContentView(R.layout.activity_restaurant_about);
        getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
        ButterKnife.bind(this);
        tinyDB = new TinyDB(this);
        loginSession=LoginSession.getInstance(this);
        // The map fragment comes from the layout; getMapAsync returns at once and calls onMapReady
        // later on the main thread, so the map may become ready before or after the rest of
        // onCreate finishes.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);txtAddress.setText(tinyDB.getString("address"));
        txtTitleText.setText(tinyDB.getString("title"));
        // The stored rating must be numeric text: Double.parseDouble throws on anything else,
        // which would end onCreate. For example "4" is shown as "4.0" and "4.25" as "4.3", and the
        // decimal separator follows the device's default locale.
        txtSubTitle.setText(tinyDB.getString("res_cuisineLists"));txtRating.setText(  String.format( "%.1f",  Double.parseDouble(tinyDB.getString("rating"))));
        txtReviewCount.setText(tinyDB.getString("review"));
        // Both branches make the about header and body visible; only a non-empty stored value
        // replaces the body's text, so an empty value leaves whatever text the layout gives it.
        if(!tinyDB.getString("about").equalsIgnoreCase("")){
            txtAboutHeader.setVisibility(View.VISIBLE);
            txtAboutUs.setVisibility(View.VISIBLE);
            txtAboutUs.setText(tinyDB.getString("about"));
        }else {
            txtAboutHeader.setVisibility(View.VISIBLE);
            txtAboutUs.setVisibility(View.VISIBLE);
        }
         // Both hour lists are set not focusable, so they do not take focus inside the scroll
         // view.
         openCloseListView.setFocusable(false);
         openCloseListViewPickup.setFocusable(false);
        imgResDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The food-rating block is stored markup; when it is empty, its header and web view are
        // hidden together, so the section never appears with a header and no content.
        if(!tinyDB.getString("food_rating").equalsIgnoreCase("")){
            // Every carriage-return plus line-feed pair is removed before loading; a lone line
            // feed stays in the markup.
            String foodRating=tinyDB.getString("food_rating").replace("\r\n","");
            Log.e("Script_msg",""+foodRating);
            foodWebView.setVisibility(View.VISIBLE);
            txtFoodHeader.setVisibility(View.VISIBLE);
            foodWebView.setBackgroundColor(Color.parseColor("#FFFCF7"));
            // JavaScript is turned on so scripts in the stored markup run; the markup is loaded as
            // text/html in UTF-8 with no base URL, so relative links in it have no page to resolve
            // against.
            foodWebView.getSettings().setJavaScriptEnabled(true);
            foodWebView.loadDataWithBaseURL(null, foodRating, "text/html", "utf-8", null);

        }else {
            txtFoodHeader.setVisibility(View.GONE);
            foodWebView.setVisibility(View.GONE);
        }
        // The map sits inside a NestedScrollView, which would otherwise take vertical drags for
        // page scrolling. On down and move the scroll view is told not to intercept, so the
        // gesture reaches the map and pans it, and returning false lets the event carry on to the
        // map.
        cardMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nsMainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        nsMainScrollView.requestDisallowInterceptTouchEvent(false);
                        // Returning true consumes the up event; cancel and other actions fall to
                        // the default branch, which returns true without clearing the request to
                        // stop intercepting.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        nsMainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    default:
                        return true;
                }
            }
        });
        // The drinks header stays as the layout sets it when any of the four flags is "1", and is
        // hidden only when none are, so it never heads an empty section.
        if(tinyDB.getString("alcahol_available").equalsIgnoreCase("1")||tinyDB.getString("alcahol_not_available").equalsIgnoreCase("1")||tinyDB.getString("bring_your_alcahol").equalsIgnoreCase("1")||tinyDB.getString("soft_drink").equalsIgnoreCase("1")){

        }else {
            txtDrinks.setVisibility(View.GONE);
        }
        // Each of the four flags works the same way: the exact value "1", compared ignoring case,
        // shows its row with the drink_yes image; any other value, empty included, hides the row
        // and gives its image drink_no, which is then not visible.
        if(tinyDB.getString("alcahol_available").equalsIgnoreCase("1")){
            imgAlcahol.setBackgroundResource(R.drawable.drink_yes);
            llAlcahol.setVisibility(View.VISIBLE);
        }else {
            llAlcahol.setVisibility(View.GONE);
            imgAlcahol.setBackgroundResource(R.drawable.drink_no);
        }
        if(tinyDB.getString("alcahol_not_available").equalsIgnoreCase("1")){
            imgAlcaholNot.setBackgroundResource(R.drawable.drink_yes);
            llAlcaholnot.setVisibility(View.VISIBLE);
        }else {
            llAlcaholnot.setVisibility(View.GONE);
            imgAlcaholNot.setBackgroundResource(R.drawable.drink_no);
        }
        if(tinyDB.getString("bring_your_alcahol").equalsIgnoreCase("1")){
            imgBring.setBackgroundResource(R.drawable.drink_yes);
            llBring.setVisibility(View.VISIBLE);
        }else {
            llBring.setVisibility(View.GONE);
            imgBring.setBackgroundResource(R.drawable.drink_no);
        }
        if(tinyDB.getString("soft_drink").equalsIgnoreCase("1")){
            imgSoftDrink.setBackgroundResource(R.drawable.drink_yes);
            llSoftDrink.setVisibility(View.VISIBLE);
        }else {
            llSoftDrink.setVisibility(View.GONE);
            imgSoftDrink.setBackgroundResource(R.drawable.drink_no);
        }

        // The count is read back from the text view, which holds the stored "review" value; it
        // must parse as an integer, or parseInt throws when the row is tapped. For example "3"
        // opens ReviewActivity and "0" shows a toast.
        llReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Integer.parseInt(txtReviewCount.getText().toString())>0) {
                    startActivity(new Intent(getApplicationContext(), ReviewActivity.class));
                }else {
                    Toast.makeText(RestaurantAboutActivity.this, "No Review !", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Started last, after every view is bound, because the response callback writes into the
        // lists and list views.
        getRestaurantMenuListResponse();
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {

        if((!tinyDB.getString("sourcelatitude").equalsIgnoreCase(""))&&!tinyDB.getString("sourcelongitude").equalsIgnoreCase("")){
            // Both coordinates must be numeric text. They are parsed as float and then widened to
            // double for LatLng, so only about seven significant digits survive; for example
            // 12.3456789 may become about 12.345679.
            LatLng currentLatLong = new LatLng(Float.parseFloat(tinyDB.getString("sourcelatitude"))
                    , Float.parseFloat(tinyDB.getString("sourcelongitude")));
            googleMap.addMarker(new MarkerOptions().position(currentLatLong).title(tinyDB.getString("title")));

            // newLatLng moves the camera centre only, so the map keeps its current zoom level.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLong));
            googleMap.getFocusedBuilding();
        }


    }
    /**
     * Loads the restaurant details that hold opening hours and reviews. When checkInternet reports
     * a connection, it enqueues one POST and returns at once; every result is handled in the
     * callbacks. Without a connection it shows the no-internet dialog and sends nothing.
     */
    private void getRestaurantMenuListResponse() {
        if (checkInternet()) {
            // The form sends the restaurant id and user id held in the login session, with the
            // action value "MyAccount"; the two Log.e calls below write the same two ids to the
            // log.
            FormBody formBody = new FormBody.Builder()
                    .add("resId", loginSession.getRestaurant())
                    .add("customer_id", loginSession.getUserId())
                    .add("action", "MyAccount")
                    .build();
            Log.e("Orderhistory_APi", "" + loginSession.getRestaurant());
            Log.e("Orderhistory_APi", "" + loginSession.getUserId());
            Request request = new Request.Builder()
                    .url("https://www.shop-api.example/v4/MenuDetails")
                    .post(formBody)
                    .build();
            // enqueue runs the request on OkHttp's thread pool, so the callbacks below are not on
            // the main thread; the code that changes list views is posted back with runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                        RestaurantAboutActivity.this.hideProgressDialog();
                        Log.e("Responce", "" + e.getMessage());

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A 2xx response is read with body().string(), which can be done only once, so
                    // the text is kept in responseStr and parsed twice: first by org.json to check
                    // status, then by Gson for the data.
                    if (response.isSuccessful()) {
                        final String responseStr = response.body().string();
                        Log.e("Responce", responseStr);
                        try {
                            JSONObject object = new JSONObject(responseStr);
                            // getString throws JSONException when "status" is missing; the catch
                            // at the end of this block logs it and the lists stay empty.
                            String status = object.getString("status");
                                // The progress dialog is hidden as soon as the JSON has parsed,
                                // before status is checked, so it goes away whether or not the
                                // status is OK.
                                RestaurantAboutActivity.this.hideProgressDialog();
                                // Data is used only when status is "OK", ignoring case, and
                                // result.success is 1; any other status leaves the screen as it
                                // is, and success other than 1 only hides the dialog again.
                                if (status.equalsIgnoreCase("OK")) {
                                    if (object.getJSONObject("result").getInt("success") == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                    // Gson maps the full response onto
                                                    // RestaurantMenuListResponse. Every exception in
                                                    // this runnable, a missing field or a malformed
                                                    // value included, is caught by the catch below, so a
                                                    // bad response leaves the lists unset instead of
                                                    // closing the app.
                                                    RestaurantMenuListResponse menuListResponse = new Gson().fromJson(responseStr, RestaurantMenuListResponse.class);

                                                    // a slot from 12:00 PM to 12:00 PM is shown as empty
                                                    storeTiming = new StoreTiming();
                                                    // Each of the seven days adds two records, one from
                                                    // the restDetails day fields and one from the first
                                                    // restaurantTimings entry. For example, a first slot
                                                    // of "11:00 AM" to "3:00 PM" is kept as is, while a
                                                    // second slot of "12:00 PM" to "12:00 PM" becomes ""
                                                    // and "", and the adapter then hides that row.
                                                    if(!(menuListResponse.result.restDetails.monday_first_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.monday_first_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.monday_first_opentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.monday_first_closetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.monday_second_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.monday_second_closetime.equalsIgnoreCase("12:00 PM"))){
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.monday_second_opentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.monday_second_closetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    // The day name is what RestaurantInfoAdapter prints;
                                                    // the status string is passed through from the
                                                    // response unchanged and later chooses whether the
                                                    // row reads Closed.
                                                    storeTiming.setDate("Monday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.monday_status);
                                                    storeTimings.add(storeTiming);
                                                    storeTiming=new StoreTiming();
                                                    // restaurantTimings.get(0) throws when that list is
                                                    // empty. The catch then runs after the Monday record
                                                    // has been added to storeTimings, so no adapter is
                                                    // set and both hour lists stay blank.
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickMondayFirstOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickMondayFirstClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickMondayFirstOpentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickMondayFirstClosetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickMondaySecondOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickMondaySecondClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickMondaySecondOpentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickMondaySecondClosetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Monday");
                                                    // The pickup record takes its status from the pick
                                                    // fields of the same first restaurantTimings entry,
                                                    // not from restDetails.
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.restaurantTimings.get(0).pickMondayStatus);
                                                    storeTimingpickup.add(storeTiming);
                                                    storeTiming=new StoreTiming();
                                                    // Tuesday repeats Monday's steps with the tuesday
                                                    // fields: the same 12:00 PM test on each slot, then
                                                    // the day name and status, then a fresh StoreTiming
                                                    // for the pickup record.
                                                    if(!(menuListResponse.result.restDetails.tuesday_first_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.tuesday_first_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.tuesday_first_opentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.tuesday_first_closetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.tuesday_second_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.tuesday_second_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.tuesday_second_opentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.tuesday_second_closetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Tuesday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.tuesday_status);
                                                    storeTimings.add(storeTiming);
                                                    storeTiming=new StoreTiming();
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickTuesdayFirstOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickTuesdayFirstClosetime.equalsIgnoreCase("12:00 PM"))){
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickTuesdayFirstOpentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickTuesdayFirstClosetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickTuesdaySecondOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickTuesdaySecondClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickTuesdaySecondOpentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickTuesdaySecondClosetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Tuesday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.restaurantTimings.get(0).pickTuesdayStatus);
                                                    storeTimingpickup.add(storeTiming);
                                                    storeTiming=new StoreTiming();
                                                    // The comparisons ignore case, so "12:00 pm" to
                                                    // "12:00 pm" is also blanked; any other spelling,
                                                    // such as "12:00PM", is kept and shown.
                                                    if(!(menuListResponse.result.restDetails.wednesday_first_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.wednesday_first_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.wednesday_first_opentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.wednesday_first_closetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if (!(menuListResponse.result.restDetails.wednesday_second_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.wednesday_second_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.wednesday_second_opentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.wednesday_second_closetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Wednesday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.wednesday_status);
                                                    storeTimings.add(storeTiming); storeTiming=new StoreTiming();
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickWednesdayFirstOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickWednesdayFirstClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickWednesdayFirstOpentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickWednesdayFirstClosetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickWednesdaySecondOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickWednesdaySecondClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickWednesdaySecondOpentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickWednesdaySecondClosetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Wednesday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.restaurantTimings.get(0).pickWednesdayStatus);
                                                    storeTimingpickup.add(storeTiming);
                                                    storeTiming=new StoreTiming();
                                                    // The Thursday, Friday and Saturday blocks below
                                                    // follow the same order, delivery record first, then
                                                    // pickup, which keeps the two lists index-aligned
                                                    // day by day.
                                                    if(!(menuListResponse.result.restDetails.thursday_first_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.thursday_first_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.thursday_first_opentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.thursday_first_closetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.thursday_second_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.thursday_second_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.thursday_second_opentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.thursday_second_closetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Thursday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.thursday_status);
                                                    storeTimings.add(storeTiming);   storeTiming=new StoreTiming();
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickThursdayFirstOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickThursdayFirstClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickThursdayFirstOpentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickThursdayFirstClosetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickThursdaySecondOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickThursdaySecondClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickThursdaySecondOpentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickThursdaySecondClosetime);

                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Thursday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.restaurantTimings.get(0).pickThursdayStatus);
                                                    storeTimingpickup.add(storeTiming);
                                                    storeTiming=new StoreTiming();
                                                    if(!(menuListResponse.result.restDetails.friday_first_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.friday_first_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.friday_first_opentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.friday_first_closetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.friday_second_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.friday_second_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.friday_second_opentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.friday_second_closetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Friday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.friday_status);
                                                    storeTimings.add(storeTiming);  storeTiming=new StoreTiming();
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickFridayFirstOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickFridayFirstClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickFridayFirstOpentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickFridayFirstClosetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickFridaySecondOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickFridaySecondClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickFridaySecondOpentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickFridaySecondClosetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Friday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.restaurantTimings.get(0).pickFridayStatus);
                                                    storeTimingpickup.add(storeTiming);
                                                    storeTiming=new StoreTiming();
                                                    if(!(menuListResponse.result.restDetails.saturday_first_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.saturday_first_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.saturday_first_opentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.saturday_first_closetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.saturday_second_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.saturday_second_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.saturday_second_opentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.saturday_second_closetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Saturday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.saturday_status);
                                                    storeTimings.add(storeTiming); storeTiming=new StoreTiming();
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSaturdayFirstOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickSaturdayFirstClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSaturdayFirstOpentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSaturdayFirstClosetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSaturdaySecondOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickSaturdaySecondClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSaturdaySecondOpentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSaturdaySecondClosetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Saturday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSaturdayStatus);
                                                    storeTimingpickup.add(storeTiming);
                                                    storeTiming=new StoreTiming();
                                                    // Sunday is the last day in both lists, so each list
                                                    // ends with exactly seven entries when this load is
                                                    // the first.
                                                    if(!(menuListResponse.result.restDetails.sunday_first_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.sunday_first_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.sunday_first_opentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.sunday_first_closetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.sunday_second_opentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.sunday_second_closetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.sunday_second_opentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.sunday_second_closetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Sunday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.sunday_status);
                                                    storeTimings.add(storeTiming); storeTiming=new StoreTiming();
                                                    // The pickup Sunday record is the last one added;
                                                    // only after it do the adapters get created, so a
                                                    // list view is never bound to a half-built week.
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSundayFirstOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickSundayFirstClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setFirstOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSundayFirstOpentime);
                                                        storeTiming.setFirstClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSundayFirstClosetime);
                                                    }else{
                                                        storeTiming.setFirstOpen("");
                                                        storeTiming.setFirstClose("");
                                                    }
                                                    if(!(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSundaySecondOpentime.equalsIgnoreCase("12:00 PM")&&menuListResponse.result.restDetails.restaurantTimings.get(0).pickSundaySecondClosetime.equalsIgnoreCase("12:00 PM"))) {
                                                        storeTiming.setSecondOpen(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSundaySecondOpentime);
                                                        storeTiming.setSecondClose(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSundaySecondClosetime);
                                                    }else{
                                                        storeTiming.setSecondOpen("");
                                                        storeTiming.setSecondClose("");
                                                    }
                                                    storeTiming.setDate("Sunday");
                                                    storeTiming.setStatus(menuListResponse.result.restDetails.restaurantTimings.get(0).pickSundayStatus);
                                                    storeTimingpickup.add(storeTiming);

                                                    // Each list view gets its own adapter over its own
                                                    // list; the field is overwritten by the second
                                                    // adapter, so only the pickup adapter stays
                                                    // reachable through it.
                                                    restaurantInfoAdapter = new RestaurantInfoAdapter(RestaurantAboutActivity.this,storeTimings);
                                                    openCloseListView.setAdapter(restaurantInfoAdapter);
                                                    restaurantInfoAdapter = new RestaurantInfoAdapter(RestaurantAboutActivity.this,storeTimingpickup);
                                                    openCloseListViewPickup.setAdapter(restaurantInfoAdapter);
                                                    // The review adapter is given restDetails.reviews
                                                    // itself; if the response left that list null,
                                                    // getCount throws when the list view asks for rows.
                                                    CustomReviewclass customReviewclass = new CustomReviewclass(RestaurantAboutActivity.this,menuListResponse.result.restDetails.reviews);
                                                    reviewListView.setAdapter(customReviewclass);
                                                    customReviewclass.notifyDataSetChanged();
                                                    reviewListView.setVisibility(View.VISIBLE);
                                            }catch (Exception e){
                                                Log.e("CARD_ERROR",""+e.getMessage());
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                    } else {
                                        // When success is not 1, the only action is hiding the
                                        // progress dialog again, this time on the main thread.
                                        RestaurantAboutActivity.this.runOnUiThread (new Runnable() {
                                            @Override
                                            public void run() {
                                                RestaurantAboutActivity.this.hideProgressDialog();
                                            }
                                        });
                                    }

                                }
                        }catch (JSONException e){
                            // Reached when the body is not valid JSON or lacks "status", "result"
                            // or "success"; the error is only logged.
                            e.printStackTrace();
                            Log.e("RESPONCE", "error" + e.getMessage());
                        }
                    }else{
                        // A non-2xx response is closed without reading the body, which releases
                        // its connection, and the dialog is hidden; nothing else changes.
                        response.close();
                        RestaurantAboutActivity.this.hideProgressDialog();
                    }

                }
            });
        } else {
            noInternetAlertDialog();
        }
    }
    /**
     * List adapter that turns one StoreTiming per row into a day line with up to two open–close
     * time pairs, or a Closed label.
     */
    private class RestaurantInfoAdapter extends BaseAdapter {
        Activity activity;
        ArrayList<StoreTiming> restaurantOpenClosesList = new ArrayList<>();
        /**
         * Holds the given list, not a copy, so later changes to that list show on the next redraw.
         */
        public RestaurantInfoAdapter(Activity activity, ArrayList<StoreTiming> restaurantOpenClosess) {
            this.activity = activity;
            this.restaurantOpenClosesList = restaurantOpenClosess;
        }

        @Override
        public int getCount() {
            return restaurantOpenClosesList.size();
        }

        @Override
        public Object getItem(int i) {
            return restaurantOpenClosesList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored, so the
            // visibility changes made for one day never carry over to another row.
            view = activity.getLayoutInflater().inflate(R.layout.open_close_list, null);
            TextView todayTextview = view.findViewById(R.id.todayTextview);
            TextView firstOpenTextview = view.findViewById(R.id.firstOpenTextview);
            TextView firstCloseTextview = view.findViewById(R.id.firstCloseTextview);
            TextView secondOpenTextview = view.findViewById(R.id.secondOpenTextview);
            TextView secondCloseTextview = view.findViewById(R.id.secondCloseTextview);
            TextView closeTextview = view.findViewById(R.id.closeTextview);TextView hifenTextview = view.findViewById(R.id.hifenTextview);TextView underHivenTextview = view.findViewById(R.id.underHivenTextview);
            // The row layout depends on two tests. When secondClose is anything but "0:00 AM" (the
            // empty string included), a non-empty status shows the whole day as Closed, and an
            // empty status shows the times. When secondClose is "0:00 AM", status "Open" shows the
            // first slot with the second slot reading Closed, and any other status shows the whole
            // day as Closed.
            if(!restaurantOpenClosesList.get(i).getSecondClose().equalsIgnoreCase("0:00 AM")) {
                // Here any non-empty status, whatever its text, hides all four time views and both
                // hyphens and shows only the day name and Closed.
                if (!restaurantOpenClosesList.get(i).getStatus().equalsIgnoreCase("")) {
                    todayTextview.setText(restaurantOpenClosesList.get(i).getDate());
                    closeTextview.setVisibility(View.VISIBLE);
                    closeTextview.setText("Closed");
                    firstOpenTextview.setVisibility(View.GONE);
                    firstCloseTextview.setVisibility(View.GONE);
                    secondOpenTextview.setVisibility(View.GONE);
                    secondCloseTextview.setVisibility(View.GONE);
                    hifenTextview.setVisibility(View.GONE);
                    underHivenTextview.setVisibility(View.GONE);
                } else {
                    closeTextview.setVisibility(View.GONE);
                    todayTextview.setText(restaurantOpenClosesList.get(i).getDate());
                    // A slot is hidden only when both its open and close strings are empty. For
                    // example, first "11:00 AM"–"3:00 PM" and second "" and "" shows one pair with
                    // its hyphen, while the second pair and its hyphen are hidden.
                    if (restaurantOpenClosesList.get(i).getFirstOpen().equalsIgnoreCase("") && restaurantOpenClosesList.get(i).getFirstClose().equalsIgnoreCase("")) {
                        firstOpenTextview.setVisibility(View.GONE);
                        firstCloseTextview.setVisibility(View.GONE);
                        hifenTextview.setVisibility(View.GONE);
                    } else {
                        firstOpenTextview.setText(restaurantOpenClosesList.get(i).getFirstOpen());
                        firstCloseTextview.setText(restaurantOpenClosesList.get(i).getFirstClose());
                    }
                    if (restaurantOpenClosesList.get(i).getSecondOpen().equalsIgnoreCase("") && restaurantOpenClosesList.get(i).getSecondClose().equalsIgnoreCase("")) {
                        secondOpenTextview.setVisibility(View.GONE);
                        secondCloseTextview.setVisibility(View.GONE);
                        underHivenTextview.setVisibility(View.GONE);
                    } else {
                        secondOpenTextview.setText(restaurantOpenClosesList.get(i).getSecondOpen());
                        secondCloseTextview.setText(restaurantOpenClosesList.get(i).getSecondClose());
                    }
                }
            }else {
                // Only the exact status "Open", ignoring case, keeps the first slot; the second
                // open view is reused to print Closed in colorPrimary, and the second close view
                // and its hyphen are hidden.
                if (restaurantOpenClosesList.get(i).getStatus().equalsIgnoreCase("Open")) {
                    closeTextview.setVisibility(View.GONE);
                    todayTextview.setText(restaurantOpenClosesList.get(i).getDate());
                    firstOpenTextview.setText(restaurantOpenClosesList.get(i).getFirstOpen());
                    firstCloseTextview.setText(restaurantOpenClosesList.get(i).getFirstClose());
                    secondOpenTextview.setText("Closed");
                    secondOpenTextview.setTextColor(getResources().getColor(R.color.colorPrimary));
                    secondCloseTextview.setVisibility(View.GONE);
                    underHivenTextview.setVisibility(View.GONE);

                }else {
                    // Any status other than "Open", empty included, shows the day as fully Closed.
                    todayTextview.setText(restaurantOpenClosesList.get(i).getDate());
                    closeTextview.setVisibility(View.VISIBLE);
                    closeTextview.setText("Closed");
                    firstOpenTextview.setVisibility(View.GONE);
                    firstCloseTextview.setVisibility(View.GONE);
                    secondOpenTextview.setVisibility(View.GONE);
                    secondCloseTextview.setVisibility(View.GONE);
                    hifenTextview.setVisibility(View.GONE);
                    underHivenTextview.setVisibility(View.GONE);
                }
            }

            return view;
        }
    }
    /**
     * List adapter for review rows: the reviewer's first name, the message, the numeric rating as
     * text and as stars, and the restaurant's reply when there is one.
     */
    private class CustomReviewclass extends BaseAdapter {
        Activity activity;
        ArrayList<RestaurantMenuListResponse.Reviews> custommodelslist;
        /**
         * Holds the given review list, not a copy; getCount throws if that list is null.
         */
        public CustomReviewclass(FragmentActivity activity, ArrayList<RestaurantMenuListResponse.Reviews> custommodelslist) {
            this.activity=activity;
            this.custommodelslist=custommodelslist;
        }

        @Override
        public int getCount() {
            return custommodelslist.size();
        }

        @Override
        public Object getItem(int i) {
            return custommodelslist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row each time, so the reply panel's visibility is set anew for
            // every review and never carries over from another row.
            view=activity.getLayoutInflater().inflate(R.layout.custom_review_fragment_screen,null);
            TextView titleTV=view.findViewById(R.id.titleTV);
            TextView descriptionTV=view.findViewById(R.id.descriptionTV);
            TextView reviewDateTV=view.findViewById(R.id.reviewDateTV);
            final TextView txtreview=view.findViewById(R.id.txtreview);
            TextView textResResponce=view.findViewById(R.id.textResResponce);
            LinearLayout llResResponce=view.findViewById(R.id.llResResponce);
            RatingBar ratingBar = view.findViewById(R.id.ratingBar);
            ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            // The restaurant reply panel is shown only when the reply text is non-null and
            // non-empty; otherwise it is hidden.
            if(custommodelslist.get(i).responce!=null&&!custommodelslist.get(i).responce.equalsIgnoreCase("")){
                llResResponce.setVisibility(View.VISIBLE);
                textResResponce.setText(custommodelslist.get(i).responce);
            }else {
                llResResponce.setVisibility(View.GONE);
            }
            try {
                // A null user or a null first_name throws inside this try and is caught, leaving
                // the title with the text the layout gives it; an empty name sets it to "".
                if(!custommodelslist.get(i).user.first_name.equalsIgnoreCase("")&&custommodelslist.get(i).user.first_name!=null){
                    titleTV.setText(custommodelslist.get(i).user.first_name);
                }else {
                    titleTV.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The message is set as it arrives; a null message gives the text view no text.
            descriptionTV.setText(custommodelslist.get(i).message);
            // The rating string must be numeric: it is parsed to float and printed back, so "4"
            // shows as "4.0" and "3.50" as "3.5". This parse is outside any try, so a non-numeric
            // value throws while the row is drawn.
            txtreview.setText(String.valueOf(Float.parseFloat(custommodelslist.get(i).rating)));
            // The same parsed value sets the stars, so the star count and the printed number
            // always agree.
            ratingBar.setRating(Float.parseFloat(custommodelslist.get(i).rating));
            return view;
        }
    }

}
