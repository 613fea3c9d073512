/*
 * Lets the user from the login session add a new address or edit an existing one, then posts the
 * form to the account service with OkHttp. The launching intent picks the mode through its
 * "screen" extra and, for edits, prefills the fields. A postcode button fills the address field.
 * It asks a postcode service first, and when that fails or rejects the code it falls back to
 * geocoding in PostCodeLookupAgain, which also reports the geocoded parts back to the postcode
 * service. Both lookups store latitude and longitude in shared fields that only the add request
 * posts. Network callbacks run off the main thread and use runOnUiThread before changing views or
 * finishing.
 */
package com.ixleza.moretab;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.model.GetAddressList;
import com.ixleza.model.GetAddressList1;
import com.ixleza.model.LocationSearch;
import com.ixleza.service.RequestID;
import com.ixleza.service.ServerListener;
import com.ixleza.service.ServerRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ServerListener for the shared request helper and the Google API client callbacks for
 * last-known location. The shown submit code sends the form through the local OkHttp client rather
 * than through ServerRequest.
 */
public class AddAddressScreen extends BaseActivity implements ServerListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    ImageView backIconImageView;
    TextView actionBarTitleTextView;
    /**
     * dorrNumberEditText holds the postcode: its text is posted as zipcode and is what the
     * find-address lookup sends. flatNumberEditText is posted as flat_no.
     */
    EditText addressTitleEditText, addressPhoneEditText, addressEditText, dorrNumberEditText, flatNumberEditText;
    Button submit, findAddress;
    ServerRequest serverRequest;
    LoginSession loginSession;
    Utility utility;
    TinyDB tinyDB;
    private StringRequest mStringRequest;
    private RequestQueue queue;
    /**
     * Filled from intent extras in onCreate, so any absent extra makes its field null. doorNumber
     * is later overwritten with the postcode text. latitude and longitude start empty and are set
     * only by a postcode lookup.
     */
    String screenName = "", addressTitle = "", addressPhone = "", address = "", doorNumber = "", zipcode = "", addressid,
            latitude = "", longitude = "";
    /**
     * A row click in CityAdapter dismisses this dialog, so it must exist before the adapter's rows
     * are clicked.
     */
    Dialog citytListDialog;
    /**
     * Last text passed to CityAdapter.filter; getView reads it to decide what to highlight.
     */
    String mSearchText;
    ArrayList<GetAddressList.AddressList> citiesArrayList = new ArrayList<>();
    CityAdapter cityAdapter;
    GoogleApiClient googleApiClient;
    /**
     * Set by onConnected from the fused provider's last known location. It stays null until then,
     * and that last location can itself be null.
     */
    public Location location;
    /**
     * Only compared in onRequestPermissionsResult. The autocomplete request also uses code 1, but
     * its result arrives through onActivityResult, so the two do not clash.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    /**
     * Built once in onCreate and shared by the save, postcode and geocode calls. Each of them uses
     * enqueue, so every callback runs on an OkHttp worker thread.
     */
    OkHttpClient client = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_screen);

        Toolbar toolbar = findViewById(R.id.toolbar);
        addressTitleEditText = findViewById(R.id.addressTitleEditText);
        addressPhoneEditText = findViewById(R.id.addressPhoneEditText);
        addressEditText = findViewById(R.id.addressEditText);
        dorrNumberEditText = findViewById(R.id.dorrNumberEditText);
        flatNumberEditText = findViewById(R.id.flatTitleEditText);
        submit = findViewById(R.id.submitButton);
        findAddress = findViewById(R.id.findAddress);
        backIconImageView = toolbar.findViewById(R.id.backIconImageView);
        actionBarTitleTextView = toolbar.findViewById(R.id.actionBarTitleTextView);
        queue = Volley.newRequestQueue(this);

        utility = Utility.getInstance(this);
        client = new OkHttpClient.Builder().build();
        tinyDB = new TinyDB(this);
        loginSession = LoginSession.getInstance(this);
        serverRequest = ServerRequest.getInstance(this);
        // Registers this activity for both connection callbacks; onConnected is where the last
        // location is read.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        Intent intent = getIntent();
        if (intent != null) {

            addressid = intent.getStringExtra("addressId");
            screenName = intent.getStringExtra("screen");
            addressTitle = intent.getStringExtra("title");
            addressPhone = intent.getStringExtra("phone");
            address = intent.getStringExtra("address");
            doorNumber = intent.getStringExtra("doorNumber");
            zipcode = intent.getStringExtra("zipcode");

            // Callers must pass a "screen" extra, because equalsIgnoreCase is called on it
            // directly. "Edit Address" (case ignored) selects edit mode, and any other value
            // selects add mode.
            if (screenName.equalsIgnoreCase("Edit Address")) {
                addressTitleEditText.setText(addressTitle);
                addressPhoneEditText.setText(addressPhone);
                addressEditText.setText(address);
                // Extras map across the fields: doorNumber goes into the flat field and zipcode
                // into dorrNumberEditText, which matches how submit reads them back as flat_no and
                // zipcode.
                flatNumberEditText.setText(doorNumber);
                dorrNumberEditText.setText(zipcode);
                actionBarTitleTextView.setText("Edit Address");
            } else {
                actionBarTitleTextView.setText("Add Address");
            }

        }

        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title is trimmed. Address, flat and postcode are posted as typed, so
                // entries made only of spaces pass the empty checks.
                final String title = addressTitleEditText.getText().toString().trim();
                final String address = addressEditText.getText().toString();
                final String flatNo = flatNumberEditText.getText().toString();
                // Writes the shared doorNumber field rather than a local, so the postcode read
                // here also replaces the value findAddress last read.
                doorNumber = dorrNumberEditText.getText().toString();

                // Checks run in a fixed order and stop at the first failure, marking one field at
                // a time; for example, an empty title and an empty flat show only the title error.
                // Connectivity is checked last, so no request is built for an incomplete form.
                if (title.isEmpty()) {
                    addressTitleEditText.setError("Please enter title");
                } else if (flatNo.isEmpty()) {
                    flatNumberEditText.setError("Enter Flat No");
                } else if (doorNumber.isEmpty()) {
                    dorrNumberEditText.setError("Please enter Door No/ Flat No");
                } else if (address.isEmpty()) {
                    Log.e("address","address");
                    addressEditText.setError("Please enter address");
                } else if (!checkInternet()) {
                    noInternetAlertDialog();
                } else {

                    // Edit mode posts page AddressBook with addressAction AddressBookEdit and
                    // addressBookId taken from the "addressId" extra. Unlike the add branch, it
                    // sends no coordinates.
                    if (screenName.equalsIgnoreCase("Edit Address")) {

                        showProgressDialog();

                        FormBody formBody = new FormBody.Builder()
                                .add("action", "MyAccount")
                                .add("page", "AddressBook")
                                .add("customer_id", loginSession.getUserId())
                                .add("title", title)
                                .add("addressBookId", addressid)
                                .add("address", address)
                                .add("addressAction", "AddressBookEdit")
                                .add("flat_no", flatNo)
                                .add("zipcode", doorNumber)
                                .build();
                        Log.e("Orderhistory_APi","MyAccount");
                        Log.e("Orderhistory_APi","CustomerDetails");
                        Log.e("Orderhistory_APi","" + loginSession.getUserId());
                        final Request request = new Request.Builder()
                                .url("https://www.shop.example/v4/MyAccount")
                                .post(formBody)
                                .build();

                        // This callback runs on an OkHttp worker thread, which is why toasts,
                        // finish and view changes below are posted with runOnUiThread.
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                hideProgressDialog();
                                Log.e("Responce", "" + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                // A non-2xx reply only hides the progress dialog and leaves the
                                // user on the form with no message.
                                if (response.isSuccessful()) {
                                    final String responseStr = response.body().string();
                                    Log.e("Responce", responseStr);

                                    try {
                                        JSONObject jObject = new JSONObject(responseStr);
                                        // A save counts only when status is OK (case ignored) and
                                        // result.success is the integer 1. A missing key throws
                                        // JSONException and leads to the generic error toast.
                                        String status = jObject.getString("status");
                                        // Hidden before the status check, so every parsed reply
                                        // clears the dialog, even one whose status is not OK and
                                        // that triggers nothing else.
                                        hideProgressDialog();
                                        if (status.equalsIgnoreCase("OK")) {
                                            JSONObject jsonObject = jObject.getJSONObject("result");
                                            int success = jsonObject.getInt("success");

                                            if (success == 1) {

                                                // Edit mode finishes without calling setResult, so
                                                // the caller receives the default result.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            toast("Address Update Successfully");
                                                            finish();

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
                                        e.printStackTrace();
                                        Log.e("RESPONCE", "error" + e.getMessage());
                                        hideProgressDialog();
                                        toast("Something went wrong");
                                    }
                                } else {
                                    hideProgressDialog();
                                }
                            }
                        });
                    } else {
                        showProgressDialog();

                        // Add mode posts page AddressBookAdd with the shared latitude and
                        // longitude. These stay empty strings unless a postcode lookup ran first;
                        // after a lookup that found latitude 51.5, for example, it posts "51.5".
                        FormBody formBody = new FormBody.Builder()
                                .add("action", "MyAccount")
                                .add("page", "AddressBookAdd")
                                .add("customer_id", loginSession.getUserId())
                                .add("title", title)
                                .add("address", address)
                                .add("flat_no", flatNo)
                                .add("zipcode", doorNumber)
                                .add("latitude", latitude)
                                .add("longitude", longitude)
                                .build();
                        Log.e("Orderhistory_APi","MyAccount");
                        Log.e("Orderhistory_APi","CustomerDetails");
                        Log.e("Orderhistory_APi","" + loginSession.getUserId());

                        final Request request = new Request.Builder()
                                .url("https://www.shop.example/v4/MyAccount")
                                .post(formBody)
                                .build();

                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                hideProgressDialog();
                                Log.e("Responce", "" + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                if (response.isSuccessful()) {
                                    final String responseStr = response.body().string();
                                    Log.e("Responce", responseStr);

                                    try {
                                        JSONObject jObject = new JSONObject(responseStr);
                                        String status = jObject.getString("status");
                                        hideProgressDialog();
                                        if (status.equalsIgnoreCase("OK")) {
                                            JSONObject jsonObject = jObject.getJSONObject("result");
                                            int success = jsonObject.getInt("success");

                                            if (success == 1) {

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            toast("Address Added Successfully");
                                                            // RESULT_FIRST_USER tells the caller that an address
                                                            // was added. The edit branch finishes without it.
                                                            setResult(Activity.RESULT_FIRST_USER);
                                                            finish();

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
                                        e.printStackTrace();
                                        Log.e("RESPONCE", "error" + e.getMessage());
                                        hideProgressDialog();
                                        toast("Something went wrong");
                                    }
                                } else {
                                    hideProgressDialog();

                                }
                            }
                        });
                    }
                }
            }
        });

        findAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the postcode into the shared doorNumber, which the inner callbacks pass on
                // to PostCodeLookupAgain.
                doorNumber = dorrNumberEditText.getText().toString();
                if (doorNumber.isEmpty()) {
                    dorrNumberEditText.setError("Please enter PostCode");
                } else if (!checkInternet()) {
                    noInternetAlertDialog();
                } else {
                    showProgressDialog();
                    // Only the trimmed postcode is sent. The reply must be JSON with a "result"
                    // key.
                    FormBody formBody = new FormBody.Builder()
                            .add("postcode", doorNumber.trim())
                            .build();
                    Request request = new Request.Builder()
                            .url("https://postcodes.example/systemsApi/postcode")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A network failure only hides the dialog. Unlike the other failure
                            // paths below, it does not try the geocoder.
                            hideProgressDialog();
                        }
                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            if (response.isSuccessful()) {
                                final String responseStr = response.body().string();
                                try {
                                    final JSONObject jObject = new JSONObject(responseStr);
                                    Log.e("RESPONCE", "" + responseStr);
                                    // The service reports an unknown postcode by putting this
                                    // exact sentence in result instead of an object, and that case
                                    // falls back to the geocoder on the main thread. For an object
                                    // result, getString returns its JSON text, the comparison
                                    // fails and the else branch parses it.
                                    if (jObject.getString("result").equalsIgnoreCase("Invalid Post Code..Please check your email")) {
                                        // The dialog is hidden before the fallback runs, so the
                                        // geocode request goes out without it.
                                        hideProgressDialog();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                PostCodeLookupAgain(doorNumber);
                                            }
                                        });
                                    } else {
                                        try {
                                            Log.e("RESPONCE", "" + jObject.getJSONObject("result").toString());
                                            Gson gson = new Gson();
                                            // Gson maps the whole reply onto GetAddressList1, and
                                            // only the records' street, post_town, post_code,
                                            // Latitude and Longitude are read. A missing level
                                            // throws into the catch below, which also falls back.
                                            GetAddressList1 getAddressList1 = gson.fromJson(responseStr, GetAddressList1.class);
                                            // success is compared as text, so the reply must carry
                                            // "true" (case ignored). Anything else takes the
                                            // geocoder fallback.
                                            if (getAddressList1.success.equalsIgnoreCase("true")) {
                                                String street = getAddressList1.result.records.street;
                                                String post_town = getAddressList1.result.records.post_town;
                                                String post_code = getAddressList1.result.records.post_code;

                                                 // Stored before the field is filled so that a later
                                                 // add posts these coordinates; they replace any from
                                                 // an earlier lookup.
                                                 latitude = String.valueOf(getAddressList1.result.records.Latitude);
                                                 longitude = String.valueOf(getAddressList1.result.records.Longitude);

                                                Log.e("RESPONCE", street + "," + post_town + "," + post_code);
                                                // Joins the three parts with bare commas: street
                                                // "Mill Lane", town "Northby" and code "AB1 2CD"
                                                // give "Mill Lane,Northby,AB1 2CD". A null part is
                                                // written as "null".
                                                final String address = "" + street + "," + post_town + "," + post_code;
                                                hideProgressDialog();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        addressEditText.setText(String.valueOf(address));
                                                    }
                                                });
                                            }else {
                                                // Success not being "true", any parse error, invalid
                                                // JSON and a non-2xx reply all end in the geocoder
                                                // fallback. These paths leave hiding the dialog to
                                                // PostCodeLookupAgain.
                                                PostCodeLookupAgain(doorNumber);
                                            }
                                        } catch (Exception ex){
                                            PostCodeLookupAgain(doorNumber);
                                        }
                                    }
                                } catch (JSONException e) {
                                    Log.e("RESPONCE", "" + e.getMessage());
                                    e.printStackTrace();
                                    PostCodeLookupAgain(doorNumber);
                                }
                            } else {
                                PostCodeLookupAgain(doorNumber);
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Handles replies routed through ServerRequest. An add toasts the server text and returns
     * RESULT_FIRST_USER, an edit toasts and finishes with no result set, and any other id only
     * hides the dialog.
     */
    @Override
    public void onSuccess(Object result, RequestID id) {
        hideProgressDialog();
        switch (id) {
            case REQ_ADD_ADDRESS: {
                toast(result.toString());
                setResult(Activity.RESULT_FIRST_USER);
                finish();
                break;
            }
            case REQ_EDIT_ADDRESS: {
                toast(result.toString());
                finish();
                break;
            }
        }
    }

    /**
     * Every failure, for any request id, toasts the message and finishes with RESULT_FIRST_USER,
     * the same code a successful add returns.
     */
    @Override
    public void onFailure(String result, RequestID id) {
        hideProgressDialog();
        toast(result);
        setResult(Activity.RESULT_FIRST_USER);
        finish();
    }

    /**
     * Filterable pick list of addresses. citiesOriginal is what the adapter shows, and citiesDummy
     * is a copy taken at construction that filter searches, so later changes to the caller's list
     * do not reach the copy.
     */
    private class CityAdapter extends BaseAdapter {

        Activity activity;
        ArrayList<GetAddressList.AddressList> citiesOriginal;
        ArrayList<GetAddressList.AddressList> citiesDummy;

        public CityAdapter(Activity act, ArrayList<GetAddressList.AddressList> citiesArrayList) {
            this.activity = act;
            // Keeps the caller's list by reference, so filter's clear and refill change that list
            // too.
            this.citiesOriginal = citiesArrayList;

            citiesDummy = new ArrayList<>();
            citiesDummy.addAll(citiesArrayList);
        }

        @Override
        public int getCount() {
            return citiesOriginal.size();
        }

        @Override
        public Object getItem(int i) {
            return citiesOriginal.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so rows cannot be told apart by id.
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();

            // Reuses a recycled row view when one is given and inflates only when none is
            // available.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.new_custom_spinner_text, null);
            }
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(citiesOriginal.get(i).address);

            if (mSearchText != null && !mSearchText.isEmpty()) {

                // Highlights only the first occurrence of the search text, found by lower-casing
                // both strings with Locale.US. For example, address "12 Park Road" and search
                // "park" give sbegin 3 and send 7, so "Park" is drawn bold in colorPrimary.
                String s = citiesOriginal.get(i).address.toLowerCase(Locale.US);
                String transformed = mSearchText.toLowerCase(Locale.US);
                int sbegin = s.indexOf(transformed);
                int send = sbegin + transformed.length();

                // sbegin is -1 when the text is absent; send is then meaningless and the plain
                // address is shown.
                if (sbegin != -1) {

                    Spannable text = new SpannableString(citiesOriginal.get(i).address);

                    // A single empty state set makes the color apply in every view state.
                    final int[][] states = new int[][]{new int[0]};
                    final int[] colors = new int[]{activity.getResources().getColor(R.color.colorPrimary)};
                    // style 1 is bold, size -1 keeps the current text size
                    text.setSpan(new TextAppearanceSpan(null, 1, -1, new ColorStateList(states, colors), null),
                            sbegin, send, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textView.setText(text);

                } else {
                    textView.setText(citiesOriginal.get(i).address);
                }
            } else {
                textView.setText(citiesOriginal.get(i).address);
            }


            // The listener is replaced on every bind, so a recycled view picks the row at its
            // current position. Picking copies that address into the form and closes
            // citytListDialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addressEditText.setText(citiesOriginal.get(i).address);
                    citytListDialog.dismiss();
                }
            });
            return view;
        }

        /**
         * Records the raw text for highlighting, then rebuilds citiesOriginal from the citiesDummy
         * snapshot. Empty text restores every entry; otherwise, entries whose address contains the
         * text (case ignored, default locale) are kept in snapshot order, so "road" keeps "12 Park
         * Road" and drops "3 Mill Lane". Zero matches toast "No Result" and leave the list empty.
         */
        public void filter(String charText) {
            Log.e("searchtext", charText);
            mSearchText = charText;
            charText = charText.toLowerCase(Locale.getDefault());
            citiesOriginal.clear();

            if (charText.length() == 0) {
                citiesOriginal.addAll(citiesDummy);
            } else {
                Log.e("else part", "call");
                for (GetAddressList.AddressList cityData : citiesDummy) {
                    if (cityData.address.toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        citiesOriginal.add(cityData);
                    }
                }

                if (citiesOriginal.size() == 0) {
                    toast("No Result");
                }
            }
            // Must follow the rebuild so the list view re-reads getCount and the rows.
            notifyDataSetChanged();
        }
    }

    /**
     * Uses request code 1, the only code onActivityResult matches.
     */
    private void openAutocompleteActivity() {
        try {
            // The autocomplete activity requires Google Play Services to be
            // available.
            // The intent for it.
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .build(this);

            // A constant defined to be the request code for the autocomplete
            // activity.
            int REQUEST_CODE_AUTOCOMPLETE = 1;
            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
        } catch (GooglePlayServicesRepairableException e) {
            // Indicates that Google Play Services is either not installed or not
            // up to date.
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            // The repair dialog is given request code 0, which onActivityResult does not match.
            googleApiAvailability.getErrorDialog(this, e.getConnectionStatusCode(),
                    0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            // Indicates that Google Play Services is not available and the problem is
            // not easily
            // resolvable.
            String message = "Google Play Services is not available: " +
                    GoogleApiAvailability.getInstance().getErrorString(
                            e.errorCode);
            Toast.makeText(this, message, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Reads the last known location only when fine or coarse permission is already held.
        // Without either, location keeps its prior value.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Both suspension and connection failure ask the client to connect again straight away.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        googleApiClient.connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 1 is handled. A chosen place's address replaces the address field, an error
        // result is logged, and a cancel changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // Check that the result was from the autocomplete widget.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Get the user's selected place from the Intent.
                Place place = PlaceAutocomplete.getPlace(this, data);
                addressEditText.setText(String.valueOf(place.getAddress()));
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Log.e("Error: Status = ", "" + PlaceAutocomplete.getStatus(this, data).toString());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only when the code is REQUEST_LOCATION_PERMISSION and exactly one result came
        // back granted. The permission check below then opens the place picker.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                openAutocompleteActivity();
            } else {
                return;
            }
            LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        }
    }

    /**
     * Geocodes the postcode as a fallback. It fills the address field with "route,postTown",
     * stores coordinates for a later add and reports the parts back to the postcode service. The
     * postcode is URL-encoded and followed by ".UK", and the key is the "google_key1" entry read
     * from TinyDB.
     */
    public void PostCodeLookupAgain(String postcode) {
        Request request = new Request.Builder()
                .url("https://maps.google.com/maps/api/geocode/json?address=" + Uri.encode(postcode) + ".UK&key=" + tinyDB.getString("google_key1") + "&sensor=false&region=India")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideProgressDialog();
                Log.e("Responce", "" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String responseStr = response.body().string();
                    Log.e("Responce", responseStr);

                    try {
                        // only checks that the body is valid JSON
                        new JSONObject(responseStr);
                        // Hidden before parsing, so every JSON reply clears the dialog whatever
                        // its status.
                        hideProgressDialog();
                        // Gson parsing and view updates both happen on the main thread inside this
                        // Runnable. Any exception there, such as get(0) on an empty results list,
                        // is caught and logged below, leaving the form as it was.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson = new Gson();
                                    LocationSearch locationSearch = gson.fromJson(responseStr, LocationSearch.class);

                                    Log.e("FaieldPostcode", "" + locationSearch.getStatus());

                                    // ZERO_RESULTS ends with an "Enter Valid PostCode !" toast.
                                    // Every other status goes on to read result 0.
                                    if (locationSearch.getStatus().equalsIgnoreCase("ZERO_RESULTS")) {
                                        if (locationSearch.getStatus().equalsIgnoreCase("REQUEST_DENIED")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideProgressDialog();
                                                    Toast.makeText(getApplicationContext(), "Enter Valid PostCode !", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideProgressDialog();
                                                    Toast.makeText(getApplicationContext(), "Enter Valid PostCode !", Toast.LENGTH_SHORT).show();

                                                }
                                            });
                                        }

                                    } else {

                                        // route and postTown default to empty strings, so a result
                                        // with neither component fills the field with a lone ",".
                                        String route = "", postTown = "";
                                        double lat = 0.0, lng = 0.0;

                                        // Classifies each component of the first result by its
                                        // first type only, so a component whose first listed type
                                        // is something else is not matched even if "route" appears
                                        // later in its list.
                                        for (int i = 0; i < locationSearch.getResults().get(0).getAddressComponents().size(); i++) {
                                            Log.e("Postcode_Responce", "" + locationSearch.getResults().get(0).getAddressComponents().get(i).getTypes().get(0));

                                            Log.e("Postcode_Responce", "[route]");

                                            // These are separate ifs, but a component has one
                                            // first type, so at most one branch fires per pass. A
                                            // later route or postal_town component overwrites an
                                            // earlier one.
                                            if (locationSearch.getResults().get(0).getAddressComponents().get(i).getTypes().get(0).equalsIgnoreCase("route" )) {
                                                Log.e("Postcode_Responce", "" + locationSearch.getResults().get(0).getAddressComponents().get(i).getLongName());
                                                route = locationSearch.getResults().get(0).getAddressComponents().get(i).getLongName();
                                            } if (locationSearch.getResults().get(0).getAddressComponents().get(i).getTypes().get(0).equalsIgnoreCase("postal_town" )) {
                                                Log.e("Postcode_Responce", "" + locationSearch.getResults().get(0).getAddressComponents().get(i).getLongName());
                                                postTown = locationSearch.getResults().get(0).getAddressComponents().get(i).getLongName();
                                            }  if (locationSearch.getResults().get(0).getAddressComponents().get(i).getTypes().get(0).equalsIgnoreCase("administrative_area_level_2" )) {
                                                Log.e("Postcode_Responce", "" + locationSearch.getResults().get(0).getAddressComponents().get(i).getLongName());
                                            }  if (locationSearch.getResults().get(0).getAddressComponents().get(i).getTypes().get(0).equalsIgnoreCase("postal_code" )) {
                                                Log.e("Postcode_Responce", "" + locationSearch.getResults().get(0).getAddressComponents().get(i).getLongName());
                                            }

                                            // The saved location and the coordinates come from
                                            // result 0 and are reassigned on every pass, so the
                                            // values after the loop equal those after one pass.
                                            // With no address components nothing is saved and lat
                                            // and lng stay 0.0. After the loop they become the
                                            // latitude and longitude that saving the address posts.
                                            loginSession.saveLocation(locationSearch.getResults().get(0).getFormattedAddress());
                                            // floatValue narrows each coordinate to float
                                            // precision before it is stored in the double.
                                            lat = locationSearch.getResults().get(0).getGeometry().getLocation().getLat().floatValue();
                                            lng = locationSearch.getResults().get(0).getGeometry().getLocation().getLng().floatValue();

                                        }
                                        // Overwrites the shared fields even when lat and lng are
                                        // still 0.0, so after a result with no components an add
                                        // posts "0.0" for both.
                                        latitude = String.valueOf(lat);
                                        longitude = String.valueOf(lng);

                                        // Reports the geocoded parts back to the postcode service,
                                        // with blanks for the parts the geocoder does not give.
                                        // FormBody keeps the add order, so in the logs below
                                        // value(0) is post_code, value(2) street and value(5)
                                        // post_town.
                                        FormBody formBody = new FormBody.Builder()
                                                .add("post_code", postcode)
                                                .add("thorough_fare", "")
                                                .add("street", route)
                                                .add("double_dependent_locality", "")
                                                .add("dependent_locality",  "")
                                                .add("post_town", postTown)
                                                .add("post_code_type", "")
                                                .add("latitude", String.valueOf(lat))
                                                .add("longitude", String.valueOf(lng))
                                                .build();

                                        Log.e("response_map", "" + formBody.value(1));
                                        Log.e("response_map", "" + formBody.value(2));
                                        Log.e("response_map", "" + formBody.value(3));
                                        Log.e("response_map", "" + formBody.value(4));
                                        Log.e("response_map", "" + formBody.value(5));
                                        Log.e("response_map", "" + formBody.value(0));

                                        // Nothing waits on this insert: a failure is ignored and a
                                        // reply is only logged, so the address field is filled
                                        // whether or not it succeeds.
                                        Request request = new Request.Builder()
                                                .url("https://postcodes.example/systemsApi/postcode/addPostcodeData ")
                                                .post(formBody)
                                                .build();
                                        client.newCall(request).enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {

                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                Log.e("POSTCODE_INSERT", response.body().toString());

                                            }
                                        });

                                        // Unlike the primary lookup, no postcode is appended:
                                        // route "Mill Lane" and town "Northby" give "Mill
                                        // Lane,Northby".
                                        final String address = "" + route + "," + postTown ;

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                addressEditText.setText(String.valueOf(address));
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    Log.e("CARD_ERROR", "" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (JSONException e) {
                        // A body that is not JSON is only logged, and the address field stays
                        // unchanged.
                        e.printStackTrace();
                        Log.e("RESPONCE", "error" + e.getMessage());
                    }
                } else {
                    // A non-2xx reply only hides the dialog and leaves the address field
                    // unchanged.
                    hideProgressDialog();
                }
            }
        });

    }
}
