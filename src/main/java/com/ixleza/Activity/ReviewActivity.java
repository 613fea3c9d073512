/*
 * Shows the current restaurant's reviews in a list. On create, it posts the restaurant ID and user
 * ID from the login session to a menu-details endpoint, parses the JSON reply, and fills the list
 * through an inner adapter, replacing the shimmer placeholder with the list. OkHttp delivers the
 * reply on a background thread, so view updates are posted with runOnUiThread. onSuccess follows
 * the same display route for a response object passed in through ServerListener. The shimmer
 * starts in onResume and stops when data is shown or the activity is destroyed.
 */
package com.ixleza.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.NonScrollListView;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.RestaurantMenuListResponse;
import com.ixleza.service.RequestID;
import com.ixleza.service.ServerListener;
import com.ixleza.service.ServerRequest;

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

public class ReviewActivity extends BaseActivity implements ServerListener {
    LoginSession loginSession;
    DatabaseManager databaseManager;
    /**
     * Set only in onSuccess; the OkHttp path parses into a local variable instead of this field.
     */
    RestaurantMenuListResponse restaurantMenuListResponse;
    ServerRequest serverRequest;
    Dialog replaceCartAlert;
    NonScrollListView reviewListView;
    ImageView imgReviewBack;
    ShimmerFrameLayout shimmerFooter;
    Utility utility;
    OkHttpClient client = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        loginSession = LoginSession.getInstance(ReviewActivity.this);
        serverRequest = ServerRequest.getInstance(ReviewActivity.this);
        databaseManager = DatabaseManager.getInstance(ReviewActivity.this);
        utility = Utility.getInstance(this);
        client = new OkHttpClient.Builder().build();
        imgReviewBack=findViewById(R.id.imgReviewBack);
        reviewListView = findViewById(R.id.reviewListView);
        shimmerFooter = findViewById(R.id.shimmerFooter);

        imgReviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Called last, after the views are looked up, because the reply handling writes to
        // reviewListView and shimmerFooter.
        getRestaurantMenuListResponse();
    }

    /**
     * Posts resId, customer_id and action=MyAccount as a form body and handles the reply
     * asynchronously. With no connection it shows the no-internet dialog and sends nothing.
     */
    private void getRestaurantMenuListResponse() {
        if (checkInternet()
        ) {
            FormBody formBody = new FormBody.Builder()
                    .add("resId", loginSession.getRestaurant())
                    .add("customer_id", loginSession.getUserId())
                    .add("action", "MyAccount")
                    .build();
            Log.e("Orderhistory_APi", loginSession.getRestaurant() + "");
            Log.e("Orderhistory_APi", loginSession.getUserId() + "");

            final Request request = new Request.Builder()
                    .url("https://shop.example/v4/MenuDetails")
                    .post(formBody)
                    .build();
            // enqueue returns at once; onFailure and onResponse later run on an OkHttp worker
            // thread, not the UI thread.
            client.newCall(request).enqueue(new Callback() {
                @Override public void onFailure(Call call, IOException e) {
                    // After a network failure the shimmer keeps running and the list stays hidden;
                    // only the message is logged.
                    hideProgressDialog();
                    Log.e("Responce", "" + e.getMessage());
                }

                @Override public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so the string is kept and parsed twice:
                        // first as a JSONObject to check status and success, then by Gson into the
                        // model.
                        String responseStr = response.body().string();
                        Log.e("Responce", responseStr);
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            String status = jsonObject.getString("status");
                            hideProgressDialog();
                            // The list is filled only when status equals OK, ignoring case, and
                            // result.success is 1. Any other status does nothing more, and a
                            // success value other than 1 only hides the progress dialog on the UI
                            // thread.
                            if (status.equalsIgnoreCase("OK")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                int success = result.getInt("success");
                                if (success == 1) {
                                    // Views may only be changed on the UI thread, so the Gson
                                    // mapping and adapter setup are posted there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Gson gson = new Gson();
                                                // The reviews come from result.restDetails.reviews.
                                                // If any step of that path is missing, the exception
                                                // is caught and logged and the shimmer keeps
                                                // showing.
                                                RestaurantMenuListResponse menuListResponse = gson.fromJson(responseStr, RestaurantMenuListResponse.class);
                                                CustomReviewclass customReviewclass = new CustomReviewclass(ReviewActivity.this, menuListResponse.result.restDetails.reviews);
                                                reviewListView.setAdapter(customReviewclass);
                                                customReviewclass.notifyDataSetChanged();
                                                shimmerFooter.stopShimmer();
                                                shimmerFooter.setVisibility(View.GONE);
                                                reviewListView.setVisibility(View.VISIBLE);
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
                                            hideProgressDialog();
                                        }
                                    });
                                }
                            }

                        } catch (JSONException e) {
                            // A malformed body, or a missing status, result or success key, ends
                            // here and the list stays hidden.
                            e.printStackTrace();
                            Log.e("RESPONCE", "error" + e.getMessage());
                        }

                    } else {
                        // A non-2xx HTTP status also leaves the shimmer showing and the list
                        // hidden.
                        hideProgressDialog();
                    }

                }
            });
        } else {
            noInternetAlertDialog();
        }
    }

    @Override
    public void onSuccess(Object response, RequestID requestId) {
        try {
            restaurantMenuListResponse = (RestaurantMenuListResponse) response;
            CustomReviewclass customReviewclass = new CustomReviewclass(ReviewActivity.this, restaurantMenuListResponse.result.restDetails.reviews);
            reviewListView.setAdapter(customReviewclass);
            shimmerFooter.stopShimmer();
            shimmerFooter.setVisibility(View.GONE);
            reviewListView.setVisibility(View.VISIBLE);
            customReviewclass.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String error, RequestID requestId) {

    }

    /**
     * Adapter over the review list it is given. It keeps that list reference and builds every row
     * from scratch.
     */
    private class CustomReviewclass extends BaseAdapter {
        Activity activity;

        ArrayList<RestaurantMenuListResponse.Reviews> reviews;

        public CustomReviewclass(FragmentActivity fragmentActivity, ArrayList<RestaurantMenuListResponse.Reviews> reviews) {
            activity = fragmentActivity;
            this.reviews = reviews;
        }

        @Override
        public int getCount() {
            // A null reviews list, for example when the reply has no reviews array, makes this
            // throw.
            return reviews.size();
        }

        @Override
        public Object getItem(int position) {
            return reviews.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row ID is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored, so no row is reused.
            // Because null is passed as the parent, the layout params on the row layout's root are
            // not applied.
            View reviewView = activity.getLayoutInflater().inflate(R.layout.custom_review_fragment_screen, null);
            TextView titleTV = reviewView.findViewById(R.id.titleTV);
            TextView descriptionTV = reviewView.findViewById(R.id.descriptionTV);
            TextView reviewDateTV = reviewView.findViewById(R.id.reviewDateTV);
            TextView txtreview = reviewView.findViewById(R.id.txtreview);
            TextView textResResponce = reviewView.findViewById(R.id.textResResponce);
            LinearLayout llresponcehide = reviewView.findViewById(R.id.llResResponce);
            RatingBar ratingBar = reviewView.findViewById(R.id.ratingBar);

            // Casts the rating bar's progress drawable to a LayerDrawable and tints layer 2, the
            // filled-star layer, so the drawable needs at least three layers.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            //set the color to filled portion
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            // The owner's reply row shows only for a non-empty responce string. responce must not
            // be null, because equalsIgnoreCase is called on it.
            if (!reviews.get(position).responce.equalsIgnoreCase("")) {
                llresponcehide.setVisibility(View.VISIBLE);
                textResResponce.setText(reviews.get(position).responce);
            } else {
                llresponcehide.setVisibility(View.GONE);
            }
            try {
                // If user is null, the NullPointerException is caught and printed, and titleTV is
                // left unchanged.
                if (!(reviews.get(position).user.first_name == null))
                    titleTV.setText(reviews.get(position).user.first_name);
                else
                    titleTV.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }

            descriptionTV.setText(reviews.get(position).message);
            // rating arrives as a string, and parsing it to a float normalises the text, so "4"
            // becomes "4.0". A null value or non-numeric text throws out of getView.
            txtreview.setText(String.valueOf(Float.parseFloat(reviews.get(position).rating)));
            //show this review's rating on the stars
            ratingBar.setRating(Float.parseFloat(reviews.get(position).rating));
            return reviewView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the shimmer on every resume, including after the data has loaded and the footer
        // is already hidden.
        shimmerFooter.startShimmer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation so it does not keep running for a destroyed screen.
        shimmerFooter.stopShimmer();
    }

}
