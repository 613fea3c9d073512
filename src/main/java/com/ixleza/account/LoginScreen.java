/*
 * Runs the sign-in screen: email and password login, Facebook and Google social login, a
 * forgot-password dialog and a remember-me prefill. The login and forgot-password flows post form
 * data with OkHttp and read a JSON reply whose status must be OK and whose result.success must be
 * 1. Replies arrive on OkHttp's background threads, so UI work is posted back with runOnUiThread.
 * After a login the customer is stored in LoginSession and TinyDB, and any server-side cart is
 * copied into the local DatabaseManager table, asking the user first when the local cart belongs
 * to another restaurant.
 */
package com.ixleza.account;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixleza.Activity.ReataurantDetailActivity;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.base.FindLocationScreen;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;
import com.ixleza.model.ForgetPassword;
import com.ixleza.model.LoginDetails;
import com.ixleza.moretab.ChangePasswordScreen;
import com.ixleza.service.RequestID;
import com.ixleza.service.ServerListener;
import com.ixleza.service.ServerRequest;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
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
 * Implements ServerListener so results of ServerRequest calls arrive through onSuccess and
 * onFailure. It also implements OnConnectionFailedListener because enableAutoManage in onCreate
 * registers this activity for Google client connection failures. Its state is in plain instance
 * fields set up in onCreate, and the many anonymous callbacks read and write those fields on the
 * main thread.
 */
public class LoginScreen extends BaseActivity implements ServerListener,GoogleApiClient.OnConnectionFailedListener {

    /**
     * forgotemailEditText is reassigned to the field of a freshly built dialog on every
     * forgot-password click, so it only points at the dialog shown most recently.
     */
    EditText emailEditText, passwordEditText, forgotemailEditText;
    Button signinButton;
    CheckBox rememberMeCheckbox;
    TextView skipButton, forgotpasswordButton;
    LinearLayout fbButton, gplusButton, signupButton;
    TextView showHideButton;
    /**
     * forgotPasswordDialog is rebuilt on every forgot-password click. replaceCartAlert is built
     * once, on first need, and then reused by every login path, with its text and button listeners
     * replaced each time it is shown.
     */
    Dialog forgotPasswordDialog, replaceCartAlert;
    /**
     * The Facebook SDK's own LoginButton. The custom fbButton below clicks it programmatically, so
     * the app's layout can start the Facebook flow while this widget owns the permissions and the
     * registered callback.
     */
    LoginButton facebookLginButton;
    /**
     * Static and recreated in every onCreate, so the newest instance replaces any earlier one.
     * onActivityResult forwards every result whose request code is not RC_SIGN_IN to it, which is
     * how the Facebook callback registered below receives its login result.
     */
    public static CallbackManager callbackmanager;
    SignInButton googleSigninbutton;

    LoginSession loginSession;
    ServerRequest serverRequest;
    Utility utility;

    TinyDB tinyDB;

    private GoogleApiClient mGoogleApiClient;

    DatabaseManager databaseManager;
    /**
     * Filled from the Graph API reply inside the Facebook callback and then posted to the social
     * login endpoint. They start as empty strings, not null, and keep the values from the last
     * Facebook attempt.
     */
    String fbFirstName = "", fbLastName = "", fbEmail = "", fbid = "", token = "";

    /**
     * Exit rule after a login. When it equals launchScreen, ignoring case, the screen opens
     * FindLocationScreen and finishes. Any other value, including the empty default, makes it call
     * onBackPressed instead.
     */
    String from = "";

    /**
     * Request code handed to startActivityForResult for the Google sign-in intent.
     * onActivityResult compares against it to split Google results from Facebook ones.
     */
    private static final int RC_SIGN_IN = 7;


    /**
     * One OkHttpClient for every request this screen makes, so they share its connection pool and
     * dispatcher threads instead of creating a new client per call.
     */
    public OkHttpClient client = new OkHttpClient();




    /**
     * Wires up the whole screen. It initialises the Facebook SDK and the layout, gets the shared
     * helpers, builds the Google client, reads the From extra, prefills remembered credentials,
     * and then attaches a click listener to each button. Network work only starts from those
     * listeners and from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the SDK is set up before the layout's LoginButton widget
        // is inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.login_screen);

        signinButton = findViewById(R.id.signinButton);
        fbButton = findViewById(R.id.fbButton);
        gplusButton = findViewById(R.id.gplusButton);
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        rememberMeCheckbox = findViewById(R.id.rememberMeCheckbox);
        signupButton = findViewById(R.id.signupButton);
        skipButton = findViewById(R.id.skipButton);
        forgotpasswordButton = findViewById(R.id.forgotpasswordButton);
        showHideButton = findViewById(R.id.showHideButton);
        facebookLginButton = findViewById(R.id.facebookLginButton);

        googleSigninbutton = findViewById(R.id.googleSigninbutton);

        // Must exist before registerCallback runs further down, because the Facebook callback is
        // bound to this manager instance.
        callbackmanager = CallbackManager.Factory.create();
        // Singletons bound to this activity context. loginSession keeps the remember-me values,
        // the logged-in customer and the cart's restaurant. databaseManager holds the local cart
        // rows that each login compares with the server cart.
        loginSession = LoginSession.getInstance(LoginScreen.this);
        serverRequest = ServerRequest.getInstance(LoginScreen.this);
        utility = Utility.getInstance(LoginScreen.this);


        tinyDB = new TinyDB(LoginScreen.this);
        databaseManager = DatabaseManager.getInstance(LoginScreen.this);

        // Sets the TinyDB firsttime key to the text true each time this screen is created, before
        // any login has happened.
        tinyDB.putString("firsttime", "true");

        Utility.ID_PLACEORDER = 0;


      // Any exception while building the Google options or client is only printed.
      // mGoogleApiClient then stays null, and the rest of onCreate still runs.
      try {
          // DEFAULT_SIGN_IN plus requestEmail makes the signed-in account carry the email address
          // that handleSignInResult posts as the username.
          GoogleSignInOptions gso = new GoogleSignInOptions
                  .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                  .requestEmail()
                  .build();

          // enableAutoManage ties the client's connect and disconnect to this activity's
          // lifecycle, and sends connection failures to onConnectionFailed, since this activity is
          // passed as the listener.
          mGoogleApiClient = new GoogleApiClient.Builder(this)
                  .enableAutoManage(this, this)
                  .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                  .build();

          // Gives the Google SignInButton the same scopes as the options above, so the button and
          // the sign-in intent match.
          googleSigninbutton.setScopes(gso.getScopeArray());
      }catch (Exception e){
          e.printStackTrace();
      }



        // Turns a missing From extra into an empty string, so the equalsIgnoreCase calls on from
        // in every login path cannot hit null. Example: started with From set to launchScreen, a
        // login goes on to FindLocationScreen. Started with no extra, from is empty and a login
        // calls onBackPressed.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("From") == null) {
                from = "";
            } else {
                from = getIntent().getStringExtra("From");
            }

        }

        // Prefills both fields when remember-me was saved on a previous sign-in. This runs only in
        // onCreate, so values saved during this visit show up the next time the screen is created.
        if (loginSession.isRemember()) {
            Log.e("email", loginSession.getRememberEmail());
            emailEditText.setText(loginSession.getRememberEmail());
            passwordEditText.setText(loginSession.getRememberPassword());
        }

        // Skip leaves without logging in, going to FindLocationScreen and finishing this screen so
        // back does not return to it.
        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                finish();

            }

        });

        // Checks the fields in a fixed order and stops at the first failure: empty email, badly
        // formed email, empty password, then no network. Only when all four pass does it save
        // remember-me, show the progress dialog and post the login. Example: an empty email with
        // an empty password marks only the email field.
        signinButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                String email = emailEditText.getText().toString();
                String pass = passwordEditText.getText().toString();

                if (email.isEmpty()) {

                    emailEditText.setError("Please Enter Your Email");

                } else if (!validEmail(email)) {

                    emailEditText.setError("Please Enter Valid Email");

                } else if (pass.isEmpty()) {

                    passwordEditText.setError("Please Enter Your Password");

                } else if (!checkInternet()) {
                    noInternetAlertDialog();
                } else {

                    // With the box unchecked the saved pair is overwritten with empty strings,
                    // which clears an earlier remember-me. Either way this happens before the
                    // request, so it is stored even if the login then fails.
                    if (rememberMeCheckbox.isChecked())
                        loginSession.saveRemember(email, pass);
                    else
                        loginSession.saveRemember("", "");

                    // Hidden again on failure, on a non-2xx reply, on a failed login, or on the UI
                    // thread once the reply is handled.
                    showProgressDialog();

                    // device_id is sent empty and device_name is the fixed text ANDROID. The email
                    // field value is sent as username.
                    FormBody formBody = new FormBody.Builder()
                            .add("username", email)
                            .add("password", pass)
                            .add("device_id", "")
                            .add("device_name", "ANDROID")
                            .build();
                    Log.e("Social_APi","username"+email);
                    Log.e("Social_APi","password");
                    Log.e("Social_APi","device_id");
                    Log.e("Social_APi","device_name"+"ANDROID");

                    Request request = new Request.Builder()
                            .url("https://api.shop.example/v4/CustomerLogin")
                            .post(formBody)
                            .build();
                    // enqueue returns at once and runs the call on OkHttp's dispatcher thread.
                    // Both callbacks below run on that thread, which is why view changes inside
                    // them go through runOnUiThread.
                    client.newCall(request).enqueue(new Callback() {
                        // Runs for network-level failures such as no connection or a timeout, not
                        // for HTTP error codes, which arrive in onResponse.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            hideProgressDialog();
                            toast("No response from the server");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            // A non-2xx reply only hides the progress dialog, with no message
                            // shown.
                            if (response.isSuccessful()) {
                                // The body can be read only once. The same string is parsed twice
                                // below, first as JSONObject and then by Gson into LoginDetails.
                                String responceString = response.body().string();
                                Log.e("RESPONCE", "responce" + responceString);
                                try {

                                    // Missing keys make the org.json getters throw JSONException,
                                    // which the catch at the end of this handler logs. The
                                    // progress dialog is not hidden on that route.
                                    final JSONObject jsonObject1 = new JSONObject(responceString);

                                    String status = jsonObject1.getString("status");
                                    Log.e("RESPONCE", "responce" + status);

                                    // Two gates must both pass: a status of OK, ignoring case, and
                                    // result.success equal to 1. A status other than OK does
                                    // nothing further here.
                                    if (status.equalsIgnoreCase("OK")) {

                                        final JSONObject object = jsonObject1.getJSONObject("result");
                                        int success = object.getInt("success");
                                        if (success == 1) {

                                            // Everything that touches views, dialogs, activities
                                            // or the local cart runs inside this runnable on the
                                            // main thread. The customer fields are read here as
                                            // well, so a missing key lands in this runnable's own
                                            // catch.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {



                                                    try {
                                                        hideProgressDialog();


                                                        // Each getInt or getString throws when its key is
                                                        // missing. That jumps to the catch below, which
                                                        // clears cus_image and still moves on to the next
                                                        // screen. customerId must be numeric, and the other
                                                        // fields are read as text.
                                                        int customerid =object.getInt("customerId");
                                                        String firstuser =object.getString("first_user");
                                                        String fistname =object.getString("firstName");
                                                        String lastname =object.getString("lastName");
                                                        String mail =object.getString("email");
                                                        String customerPhone =object.getString("customerPhone");
                                                        // image is the only optional field. has() is tested
                                                        // first so a missing key gives null, and null is
                                                        // then stored as an empty cus_image.
                                                        String image=null;
                                                        if(object.has("image")){
                                                            image =object.getString("image");
                                                        }

                                                        // The customer id is written to two places, TinyDB
                                                        // userId and the LoginSession store. first_user
                                                        // comes straight from the reply here, while the
                                                        // social paths supply a Yes default.
                                                        tinyDB.putString("userId", String.valueOf(customerid));
                                                        loginSession.saveLogInStore(String.valueOf(customerid),firstuser,fistname,lastname,mail,customerPhone,"");

                                                        if(image !=null){
                                                            tinyDB.putString("cus_image", image);

                                                        }else {
                                                            tinyDB.putString("cus_image", "");
                                                        }
                                                        // org.json's getString throws on a missing key
                                                        // rather than returning null, so a reply without
                                                        // Restaurants goes to the catch below. An empty
                                                        // string means there is no server cart, and the
                                                        // screen just navigates away.
                                                        String restaurantData = object.getString("Restaurants") == null ? "" : object.getString("Restaurants");
                                                        if (restaurantData.equalsIgnoreCase("")) {
                                                            if (from.equalsIgnoreCase("launchScreen")) {

                                                                startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));

                                                                finish();
                                                            } else {
                                                                onBackPressed();
                                                            }
                                                        } else {
                                                            // The same reply text is now read as the typed
                                                            // LoginDetails model, whose result.restaurant and
                                                            // result.carts drive the cart merge.
                                                            Gson gson = new Gson();
                                                            final LoginDetails loginDetails = gson.fromJson(responceString, LoginDetails.class);

                                                            boolean itemsExist;
                                                            // Asks the user first only when the local cart has
                                                            // rows and those rows belong to a different
                                                            // restaurant. Example: 3 local rows for restaurant
                                                            // 12 and a server cart for restaurant 15 gives
                                                            // false, so the replace dialog shows. No local rows,
                                                            // or rows already for 15, gives true, and the server
                                                            // cart replaces the local one without asking.
                                                            if (databaseManager.getCount() > 0 && !databaseManager.getResId().equalsIgnoreCase(String.valueOf(loginDetails.result.restaurant.id))) {
                                                                itemsExist = false;
                                                            } else {
                                                                itemsExist = true;
                                                            }

                                                            // The silent route wipes the local cart table, the
                                                            // saved restaurant and the card count, then rebuilds
                                                            // the table from the server cart. A local cart from
                                                            // the same restaurant is overwritten, not merged.
                                                            if (itemsExist) {
                                                                databaseManager.clearTable();
                                                                loginSession.clear_restaurant();
                                                                loginSession.saveCardCount(0);
                                                                // One CartDetails row per server cart line. Numbers
                                                                // are stored as strings. Type, size, addon name and
                                                                // instruction are set to empty strings, and the
                                                                // addon price to 0, since the reply carries none of
                                                                // them.
                                                                for (LoginDetails.Carts carts : loginDetails.result.carts) {

                                                                    CartDetails item = new CartDetails();

                                                                    item.setMenuId(String.valueOf(carts.menu_id));
                                                                    item.setResId(String.valueOf(carts.restaurant_id));
                                                                    item.setMenuName(carts.menu_name);
                                                                    item.setMenuType("");
                                                                    item.setMenuSize("");
                                                                    item.setMenuPrice(String.valueOf(carts.menu_price));
                                                                    item.setAddonName("");
                                                                    item.setAddonPrice("0");
                                                                    item.setQuantity(String.valueOf(carts.quantity));
                                                                    item.setTotalPrice(String.valueOf(carts.total_price));
                                                                    item.setInstruction("");

                                                                    // The database is opened and closed around each
                                                                    // single insert rather than once for the loop, so
                                                                    // each row is written on its own.
                                                                    databaseManager.openDatabase();
                                                                    databaseManager.insert(item);
                                                                    databaseManager.closeDatabase();

                                                                }

                                                                // The restaurant name stored here is what
                                                                // getDbResName returns when a later login builds the
                                                                // replace-cart message.
                                                                loginSession.setDbResName(loginDetails.result.restaurant.restaurant_name);
                                                                loginSession.saveRestaurant(String.valueOf(loginDetails.result.restaurant.id));

                                                                if (from.equalsIgnoreCase("launchScreen")) {
                                                                    startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                                    finish();
                                                                } else
                                                                    onBackPressed();

                                                            } else {
                                                                // Built once and then reused. Later logins skip this
                                                                // block and only refresh the message and the two
                                                                // listeners below.
                                                                if (replaceCartAlert == null) {
                                                                    replaceCartAlert = new Dialog(LoginScreen.this);
                                                                    replaceCartAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                    replaceCartAlert.setContentView(R.layout.dialogue_replace_cart);
                                                                    replaceCartAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                                    replaceCartAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                                                }

                                                                // The layout's yesButton discards the local cart and
                                                                // takes the server one. noButton keeps the local
                                                                // cart.
                                                                TextView msgText = replaceCartAlert.findViewById(R.id.alertTextView);
                                                                TextView clearButton = replaceCartAlert.findViewById(R.id.yesButton);
                                                                TextView KeepButton = replaceCartAlert.findViewById(R.id.noButton);

                                                                // Names the restaurant of the cart already on the
                                                                // device, read from LoginSession, and the restaurant
                                                                // of the server cart, read from the reply.
                                                                msgText.setText("Your cart contains dishes from " + loginSession.getDbResName()
                                                                        +". "+"Do you want to discard the selection and add dishes from " + loginDetails.result.restaurant.restaurant_name);

                                                                // Repeats the replace steps of the silent route, but
                                                                // only once the user confirms. Because the listener
                                                                // is set again on each login, it always captures the
                                                                // latest loginDetails.
                                                                clearButton.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {

                                                                        databaseManager.clearTable();
                                                                        loginSession.clear_restaurant();
                                                                        loginSession.saveCardCount(0);
                                                                        for (LoginDetails.Carts carts : loginDetails.result.carts) {

                                                                            CartDetails item = new CartDetails();

                                                                            item.setMenuId(String.valueOf(carts.menu_id));
                                                                            item.setResId(String.valueOf(carts.restaurant_id));
                                                                            item.setMenuName(carts.menu_name);
                                                                            item.setMenuType("");
                                                                            item.setMenuSize("");
                                                                            item.setMenuPrice(String.valueOf(carts.menu_price));
                                                                            item.setAddonName("");
                                                                            item.setAddonPrice("0");
                                                                            item.setQuantity(String.valueOf(carts.quantity));
                                                                            item.setTotalPrice(String.valueOf(carts.total_price));
                                                                            item.setInstruction("");

                                                                            databaseManager.openDatabase();
                                                                            databaseManager.insert(item);
                                                                            databaseManager.closeDatabase();
                                                                        }

                                                                        loginSession.setDbResName(loginDetails.result.restaurant.restaurant_name);
                                                                        loginSession.saveRestaurant(String.valueOf(loginDetails.result.restaurant.id));

                                                                        replaceCartAlert.dismiss();

                                                                        // Opens the restaurant detail screen with from set
                                                                        // to reorder and the server restaurant id. This
                                                                        // screen is not finished here. When the user comes
                                                                        // back, onResume runs its logged-in check.
                                                                        startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "reorder").putExtra("res_id", String.valueOf(loginDetails.result.restaurant.id)));

                                                                    }
                                                                });

                                                                // Keeping the local cart posts the cartupdates page
                                                                // for the current customer with an empty cartdetails
                                                                // value. customer_id is read from LoginSession at
                                                                // click time, after saveLogInStore has already run
                                                                // for this login.
                                                                KeepButton.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {

                                                                        FormBody formBody = new FormBody.Builder()
                                                                                .add("action", "MyAccount")
                                                                                .add("page", "cartupdates")
                                                                                .add("customer_id", loginSession.getUserId())
                                                                                .add("cartdetails", "")
                                                                                .build();
                                                                        Request request = new Request.Builder()
                                                                                .url("https://api.shop.example/v4/MyAccount")
                                                                                .post(formBody)
                                                                                .build();
                                                                        // onFailure is empty, so a network failure leaves
                                                                        // the dialog shown and, since it is not cancelable,
                                                                        // only its two buttons can close it.
                                                                        client.newCall(request).enqueue(new okhttp3.Callback() {
                                                                            @Override
                                                                            public void onFailure(Call call, IOException e) {

                                                                            }

                                                                            @Override
                                                                            public void onResponse(Call call, Response response) throws IOException {


                                                                                if (response.isSuccessful()) {
                                                                                    // The body is read only to consume it. string()
                                                                                    // reads the whole body and closes it, and the text
                                                                                    // is then discarded.
                                                                                    response.body().string();

                                                                                    try {
                                                                                        runOnUiThread(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {

                                                                                                replaceCartAlert.dismiss();

                                                                                                if (from.equalsIgnoreCase("launchScreen")) {
                                                                                                    startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                                                                    finish();
                                                                                                } else
                                                                                                    onBackPressed();
                                                                                            }
                                                                                        });
                                                                                    } catch (Exception e) {
                                                                                        Log.e("RESPONCE", "error" + e.getMessage());
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                } else {
                                                                                    hideProgressDialog();
                                                                                }
                                                                            }
                                                                        });
                                                                    }
                                                                });

                                                                // setCancelable(false) stops back presses and
                                                                // outside taps from closing the dialog, so the user
                                                                // has to choose one of its two buttons.
                                                                replaceCartAlert.show();
                                                                replaceCartAlert.setCancelable(false);
                                                            }
                                                        }




                                                    } catch (Exception e) {
                                                        // Reached when a required key is missing or the cart
                                                        // merge throws. The customer may already be saved by
                                                        // then, so it still blanks cus_image and leaves the
                                                        // screen the same way a login without a server cart
                                                        // does.
                                                        Log.e("Error_RESPONCE", "error" + e.getMessage());
                                                        tinyDB.putString("cus_image", "");
                                                        if (from.equalsIgnoreCase("launchScreen")) {

                                                            startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                            finish();
                                                        } else {
                                                            onBackPressed();
                                                        }

                                                    }

                                                }
                                            });
                                        } else {

                                            // success other than 1 means the server rejected the
                                            // credentials. Only the toast needs the main thread.
                                            hideProgressDialog();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(LoginScreen.this, "Username or Password Incorrect", Toast.LENGTH_SHORT).show();

                                                }
                                            });

                                        }

                                    }

                                } catch (Exception e) {
                                    // Catches JSON parse failures of the outer reply. It only logs
                                    // them, and the progress dialog is left as it is.
                                    Log.e("RESPONCE", "error" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }else {
                                hideProgressDialog();
                            }
                        }
                    });
                }
            }

        });

        // Opens SignupScreen and finishes this screen, so back from sign-up does not return here.
        signupButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(LoginScreen.this, SignupScreen.class);
                startActivity(intent);
                finish();
            }

        });

        // Builds a new dialog on every click and shows it before the user can type. The submit and
        // close listeners are attached to that dialog's own views.
        forgotpasswordButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                forgotPasswordDialog = new Dialog(LoginScreen.this);
                forgotPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                forgotPasswordDialog.setContentView(R.layout.forgot_password_screen);
                forgotPasswordDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


                // Rebinds the shared field to the new dialog's input, which the submit handler
                // below reads.
                forgotemailEditText = forgotPasswordDialog.findViewById(R.id.emailidEditText);

                final Button submitButton = forgotPasswordDialog.findViewById(R.id.submitButton);
                ImageView closeImageView = forgotPasswordDialog.findViewById(R.id.closeImageView);

                submitButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same order as the login form: empty, badly formed, then no network. Only
                        // a fully valid email reaches the request.
                        final String email = forgotemailEditText.getText().toString();
                        if (email.isEmpty()) {
                            forgotemailEditText.setError("Please Enter Your Email");
                        } else if (!validEmail(email)) {
                            forgotemailEditText.setError("Please Enter Your Valid Email");
                        } else if (!checkInternet()) {
                            noInternetAlertDialog();
                        } else {

                            showProgressDialog();
                            // Sends only the email as username, with a fixed ForgetPassword action
                            // value.
                            FormBody formBody = new FormBody.Builder()
                                    .add("username", email)
                                    .add("action", "ForgetPassword")
                                    .build();
                            Request request = new Request.Builder()
                                    .url("https://api.shop.example/v4/ForgetPassword")
                                    .post(formBody)
                                    .build();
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
                                        try {
                                            JSONObject jsonObject1 = new JSONObject(responseStr);
                                            String responce = jsonObject1.getString("status");
                                            // Hides the progress dialog as soon as the status is
                                            // read, before the status or the success value is
                                            // checked.
                                            hideProgressDialog();
                                            if (responce.equalsIgnoreCase("OK")) {
                                                JSONObject jsonObject = jsonObject1.getJSONObject("result");
                                                int success = jsonObject.getInt("success");
                                                // On success the reply is read into the
                                                // ForgetPassword model, and the server's
                                                // result.message is shown after the dialog closes.
                                                if (success == 1) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                Gson gson = new Gson();
                                                                ForgetPassword forgetPassword = gson.fromJson(responseStr, ForgetPassword.class);
                                                                forgotPasswordDialog.dismiss();
                                                                // the reset link goes to the email address, not to this screen
                                                                toast(forgetPassword.result.message);
                                                            } catch (Exception e) {
                                                                Log.e("CARD_ERROR", "" + e.getMessage());
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // success other than 1 shows no message. The input
                                                    // dialog stays open for another entry.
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

                        }
                    }
                });

                // The close listener is attached after show(), and that still works: this code
                // runs in the same main-thread click handler, before any tap on the new dialog can
                // be delivered.
                forgotPasswordDialog.show();

                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        forgotPasswordDialog.dismiss();

                    }
                });

            }

        });


        // The button's label holds the state. Show switches the field to visible text and relabels
        // it Hide, and Hide does the reverse. Any other label text leaves the field unchanged.
        showHideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showHideButton.getText().equals("Show")) {
                    showHideButton.setText("Hide");
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (showHideButton.getText().equals("Hide")) {
                    showHideButton.setText("Show");
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });




        // Read permissions asked of the user by the SDK's LoginButton. The email permission
        // matters, because the Graph request below reads the email field.
        List<String> permissionNeeds = Arrays.asList("user_photos", "email", "user_birthday", "public_profile");
        facebookLginButton.setReadPermissions(permissionNeeds);
        // Bound to the static callbackmanager. The result arrives through onActivityResult, which
        // forwards every request code other than RC_SIGN_IN to that manager.
        facebookLginButton.registerCallback(callbackmanager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                System.out.println("onSuccess");

                // Uses the fresh access token to ask the Graph API for the user's own profile.
                // onCompleted runs on the main thread, so the SDK calls and dialogs inside it need
                // no runOnUiThread.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.e("LoginActivity",
                                        response.toString());
                                try {

                                    // A missing field, most often email when the user declines
                                    // that permission, throws JSONException. That skips the server
                                    // call and goes to the catch at the end of onCompleted.
                                    fbFirstName = object.getString("first_name");
                                    fbLastName = object.getString("last_name");
                                    fbEmail = object.getString("email");
                                    fbid = object.getString("id");

                                    // Ends the Facebook session right after the profile is read.
                                    // From here on only the app's own server login, stored below,
                                    // keeps the user signed in.
                                    LoginManager.getInstance().logOut();

                                    showProgressDialog();

                                    // social_id carries the Facebook user id, and username carries
                                    // the Facebook email. The page and action values pick the
                                    // server's social login handler.
                                    FormBody formBody = new FormBody.Builder()
                                            .add("action", "SocialLogin")
                                            .add("page", "CustomerDetails")
                                            .add("first_name", fbFirstName)
                                            .add("last_name", fbLastName)
                                            .add("username", fbEmail)
                                            .add("device_id", "")
                                            .add("social_id", fbid) // facebook id
                                            .add("device_name", "ANDROID")
                                            .build();
                                    Request request = new Request.Builder()
                                            .url("https://api.shop.example/v4/SocialLogin")
                                            .post(formBody)
                                            .build();
                                    client.newCall(request).enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            Log.e("RESPONCE", "responce" + e.getMessage());
                                            hideProgressDialog();
                                            toast("No response from the server");
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            if (response.isSuccessful()) {
                                                String responceString = response.body().string();
                                                Log.e("RESPONCE_SOCIAL", "responce" + responceString);
                                                try {

                                                    final JSONObject jsonObject1 = new JSONObject(responceString);

                                                    String status = jsonObject1.getString("status");
                                                    Log.e("RESPONCE", "responce" + status);

                                                    if (status.equalsIgnoreCase("OK")) {

                                                        final JSONObject jsonObject = jsonObject1.getJSONObject("result");
                                                        int success = jsonObject.getInt("success");
                                                        if (success == 1) {

                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        hideProgressDialog();

                                                                        Gson gson = new Gson();
                                                                        // Parsed into SocialModel first, only to read
                                                                        // first_user and the name fields. The raw JSONObject
                                                                        // is still used for customerId, email and phone.
                                                                        SocialModel socialModel = gson.fromJson(responceString, SocialModel.class);


                                                                        // A null first_user, meaning the key is missing or
                                                                        // null in the reply, is saved as Yes. This branch
                                                                        // also never touches cus_image.
                                                                        if (socialModel.result.first_user == null) {

                                                                            int customerid = jsonObject.getInt("customerId");
                                                                            tinyDB.putString("userId", String.valueOf(customerid));
                                                                            // The name comes from the model's firstName key, or
                                                                            // from a lowercase firstname key when firstName is
                                                                            // null. Example: a reply with firstname Ana and no
                                                                            // firstName saves Ana.
                                                                            String firstName = socialModel.result.firstName == null ? jsonObject.getString("firstname") : socialModel.result.firstName;
                                                                            String lastName = socialModel.result.lastName == null ? jsonObject.getString("lastname") : socialModel.result.lastName;
                                                                            String customerEmail = jsonObject.getString("email");
                                                                            String customerPhone = jsonObject.getString("customerPhone");
                                                                            loginSession.saveLogInStore(String.valueOf(customerid), "Yes", firstName, lastName, customerEmail, customerPhone, "");


                                                                        } else {
                                                                            int customerid = jsonObject.getInt("customerId");
                                                                            tinyDB.putString("userId", String.valueOf(customerid));
                                                                            String firstName = socialModel.result.firstName == null ? jsonObject.getString("firstname") : socialModel.result.firstName;
                                                                            String lastName = socialModel.result.lastName == null ? jsonObject.getString("lastname") : socialModel.result.lastName;
                                                                            String customerEmail = jsonObject.getString("email");
                                                                            String customerPhone = jsonObject.getString("customerPhone");

                                                                            // The image is stored only when the key exists and
                                                                            // is not empty. Otherwise the cus_image saved by an
                                                                            // earlier login is left as it was.
                                                                            if (jsonObject.has("image") && jsonObject.getString("image") != null && !jsonObject.getString("image").equalsIgnoreCase("")) {
                                                                                String profileImage = jsonObject.getString("image");
                                                                                if (!profileImage.isEmpty() && profileImage != null) {
                                                                                    tinyDB.putString("cus_image", profileImage);
                                                                                } else {
                                                                                    tinyDB.putString("cus_image", "");
                                                                                }
                                                                            }

                                                                            // An empty first_user also becomes Yes, so both
                                                                            // branches save Yes when the server gives no usable
                                                                            // value.
                                                                            String firstUser = jsonObject.getString("first_user").equalsIgnoreCase("") ? "Yes" : jsonObject.getString("first_user");

                                                                            loginSession.saveLogInStore(String.valueOf(customerid), firstUser, firstName, lastName, customerEmail, customerPhone, "");
                                                                        }


                                                                        // Same rule as the email login: an empty Restaurants
                                                                        // value means no server cart. A missing key throws
                                                                        // into the catch below, which still navigates
                                                                        // onward.
                                                                        String restaurantData = jsonObject.getString("Restaurants");
                                                                        if (restaurantData.equalsIgnoreCase("")) {
                                                                            if (from.equalsIgnoreCase("launchScreen")) {

                                                                                startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));

                                                                                finish();
                                                                            } else {
                                                                                onBackPressed();
                                                                            }
                                                                        } else {

                                                                            // Reuses the same gson instance to read the full
                                                                            // reply as LoginDetails for the cart merge.
                                                                            final LoginDetails loginDetails = gson.fromJson(responceString, LoginDetails.class);

                                                                            boolean itemsExist;
                                                                            // Same test as the email path: the dialog appears
                                                                            // only when the local cart is non-empty and tied to
                                                                            // a different restaurant id than the server cart.
                                                                            if (databaseManager.getCount() > 0 && !databaseManager.getResId().equalsIgnoreCase(String.valueOf(loginDetails.result.restaurant.id))) {
                                                                                itemsExist = false;
                                                                            } else {
                                                                                itemsExist = true;
                                                                            }

                                                                            if (itemsExist) {
                                                                                databaseManager.clearTable();
                                                                                loginSession.clear_restaurant();
                                                                                loginSession.saveCardCount(0);
                                                                                for (LoginDetails.Carts carts : loginDetails.result.carts) {

                                                                                    CartDetails item = new CartDetails();

                                                                                    item.setMenuId(String.valueOf(carts.menu_id));
                                                                                    item.setResId(String.valueOf(carts.restaurant_id));
                                                                                    item.setMenuName(carts.menu_name);
                                                                                    item.setMenuType("");
                                                                                    item.setMenuSize("");
                                                                                    item.setMenuPrice(String.valueOf(carts.menu_price));
                                                                                    item.setAddonName("");
                                                                                    item.setAddonPrice("0");
                                                                                    item.setQuantity(String.valueOf(carts.quantity));
                                                                                    item.setTotalPrice(String.valueOf(carts.total_price));
                                                                                    item.setInstruction("");

                                                                                    databaseManager.openDatabase();
                                                                                    databaseManager.insert(item);
                                                                                    databaseManager.closeDatabase();

                                                                                }

                                                                                loginSession.setDbResName(loginDetails.result.restaurant.restaurant_name);
                                                                                loginSession.saveRestaurant(String.valueOf(loginDetails.result.restaurant.id));

                                                                                if (from.equalsIgnoreCase("launchScreen")) {
                                                                                    startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                                                    finish();
                                                                                } else
                                                                                    onBackPressed();

                                                                            } else {
                                                                                // Shares the single replaceCartAlert field with the
                                                                                // email and Google paths, so whichever login runs
                                                                                // first creates it.
                                                                                if (replaceCartAlert == null) {
                                                                                    replaceCartAlert = new Dialog(LoginScreen.this);
                                                                                    replaceCartAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                                    replaceCartAlert.setContentView(R.layout.dialogue_replace_cart);
                                                                                    replaceCartAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                                                    replaceCartAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                                                                }

                                                                                TextView msgText = replaceCartAlert.findViewById(R.id.alertTextView);
                                                                                TextView clearButton = replaceCartAlert.findViewById(R.id.yesButton);
                                                                                TextView KeepButton = replaceCartAlert.findViewById(R.id.noButton);

                                                                                msgText.setText("Your cart contains dishes from " + loginSession.getDbResName() + ". Do you want to discard the selection and add dishes from " + loginDetails.result.restaurant.restaurant_name);

                                                                                clearButton.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View view) {

                                                                                        databaseManager.clearTable();
                                                                                        loginSession.clear_restaurant();
                                                                                        loginSession.saveCardCount(0);
                                                                                        for (LoginDetails.Carts carts : loginDetails.result.carts) {

                                                                                            CartDetails item = new CartDetails();

                                                                                            item.setMenuId(String.valueOf(carts.menu_id));
                                                                                            item.setResId(String.valueOf(carts.restaurant_id));
                                                                                            item.setMenuName(carts.menu_name);
                                                                                            item.setMenuType("");
                                                                                            item.setMenuSize("");
                                                                                            item.setMenuPrice(String.valueOf(carts.menu_price));
                                                                                            item.setAddonName("");
                                                                                            item.setAddonPrice("0");
                                                                                            item.setQuantity(String.valueOf(carts.quantity));
                                                                                            item.setTotalPrice(String.valueOf(carts.total_price));
                                                                                            item.setInstruction("");

                                                                                            databaseManager.openDatabase();
                                                                                            databaseManager.insert(item);
                                                                                            databaseManager.closeDatabase();
                                                                                        }

                                                                                        loginSession.setDbResName(loginDetails.result.restaurant.restaurant_name);
                                                                                        loginSession.saveRestaurant(String.valueOf(loginDetails.result.restaurant.id));

                                                                                        replaceCartAlert.dismiss();

                                                                                        startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "reorder").putExtra("res_id", String.valueOf(loginDetails.result.restaurant.id)));

                                                                                    }
                                                                                });

                                                                                // Posts the cartupdates page with an empty
                                                                                // cartdetails value and navigates only after a 2xx
                                                                                // reply. A network failure leaves the non-cancelable
                                                                                // dialog shown.
                                                                                KeepButton.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View view) {

                                                                                        FormBody formBody = new FormBody.Builder()
                                                                                                .add("action", "MyAccount")
                                                                                                .add("page", "cartupdates")
                                                                                                .add("customer_id", loginSession.getUserId())
                                                                                                .add("cartdetails", "")
                                                                                                .build();
                                                                                        Request request = new Request.Builder()
                                                                                                .url("https://api.shop.example/v4/MyAccount")
                                                                                                .post(formBody)
                                                                                                .build();
                                                                                        client.newCall(request).enqueue(new okhttp3.Callback() {
                                                                                            @Override
                                                                                            public void onFailure(Call call, IOException e) {
                                                                                            }

                                                                                            @Override
                                                                                            public void onResponse(Call call, Response response) throws IOException {


                                                                                                if (response.isSuccessful()) {
                                                                                                    response.body().string();

                                                                                                    try {
                                                                                                        runOnUiThread(new Runnable() {
                                                                                                            @Override
                                                                                                            public void run() {

                                                                                                                replaceCartAlert.dismiss();

                                                                                                                if (from.equalsIgnoreCase("launchScreen")) {
                                                                                                                    startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                                                                                    finish();
                                                                                                                } else
                                                                                                                    onBackPressed();
                                                                                                            }
                                                                                                        });
                                                                                                    } catch (Exception e) {
                                                                                                        Log.e("RESPONCE", "error" + e.getMessage());
                                                                                                        e.printStackTrace();
                                                                                                    }
                                                                                                } else {
                                                                                                    hideProgressDialog();
                                                                                                }
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                });

                                                                                replaceCartAlert.show();
                                                                                replaceCartAlert.setCancelable(false);
                                                                            }
                                                                        }

                                                                    } catch (Exception e) {
                                                                        // A failure anywhere in the save or merge steps
                                                                        // still blanks cus_image and leaves the screen, the
                                                                        // same as the email path.
                                                                        Log.e("Error_Responce", "" + e.getMessage());
                                                                        tinyDB.putString("cus_image", "");
                                                                        if (from.equalsIgnoreCase("launchScreen")) {

                                                                            startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                                            finish();
                                                                        } else {
                                                                            onBackPressed();
                                                                        }

                                                                    }

                                                                }
                                                            });
                                                        } else {

                                                            // A rejected social login shows the same text as a
                                                            // rejected password login.
                                                            hideProgressDialog();
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Toast.makeText(LoginScreen.this, "Username or Password Incorrect", Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    Log.e("RESPONCE", "error" + e.getMessage());
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                hideProgressDialog();
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    // The session is ended again here, because the earlier logOut
                                    // sits after the field reads that threw. The user is sent to
                                    // the regular email sign-up instead.
                                    e.printStackTrace();
                                    LoginManager.getInstance().logOut();
                                    toast("We couldn't fetch your email address from Facebook. Please sign up regularly using your email address");
                                }
                            }
                        });
                // Only these three fields are requested. The id the callback reads is included in
                // Graph replies without being listed.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "first_name,last_name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // The progress dialog was shown by fbButton before the SDK flow started, so cancel and
            // error both have to hide it.
            @Override
            public void onCancel() {
                System.out.println("onCancel");
                hideProgressDialog();
            }

            // Logs only the exception's cause, not the exception itself.
            @Override
            public void onError(FacebookException exception) {
                System.out.println("onError");
                hideProgressDialog();
                Log.v("LoginActivity", exception.getCause().toString());
            }
        });

        // Shows progress first, then clicks the SDK LoginButton, so the whole Facebook flow runs
        // through the callback registered above.
        fbButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showProgressDialog();
                facebookLginButton.performClick();

            }

        });

        // Starts Google's account picker. The result comes back in onActivityResult under
        // RC_SIGN_IN, which hands it to handleSignInResult.
        gplusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);

            }
        });
    }


    /**
     * ServerListener callback, switched on the RequestID of the finished request. Each case casts
     * object to the model for that request, so a wrong pairing of id and type throws
     * ClassCastException. Request ids with no case only hide the progress dialog.
     */
    @Override
    public void onSuccess(Object object, RequestID requestID) {
        hideProgressDialog();
        switch (requestID) {
            case REQ_TO_LOGIN:


                // Unlike the OkHttp paths, this reads every field from the typed model, and a
                // missing restaurant means there is no server cart.
                final LoginDetails loginDetails = (LoginDetails) object;

                tinyDB.putString("userId", String.valueOf(loginDetails.result.customerId));
                loginSession.saveLogInStore(String.valueOf(loginDetails.result.customerId), loginDetails.result.first_user, loginDetails.result.firstName, loginDetails.result.lastName, loginDetails.result.email, loginDetails.result.customerPhone, "");
                toast(loginDetails.result.message);
                // Only this case clears the driver image. The other login paths leave it as it is.
                loginSession.saveDriverImage("");

                // This branch calls onBackPressed whatever from holds, while REQ_SOCIAL_LOGIN
                // below checks for launchScreen first.
                if (loginDetails.result.restaurant == null) {
                    onBackPressed();
                } else {

                    boolean itemsExist;
                    if (databaseManager.getCount() > 0 && !databaseManager.getResId().equalsIgnoreCase(String.valueOf(loginDetails.result.restaurant.id))) {
                        itemsExist = false;
                    } else {
                        itemsExist = true;
                    }

                    // Same replace-without-asking route as the OkHttp paths: no local rows, or
                    // local rows already for this restaurant.
                    if (itemsExist) {
                        databaseManager.clearTable();
                        loginSession.clear_restaurant();
                        loginSession.saveCardCount(0);
                        for (LoginDetails.Carts carts : loginDetails.result.carts) {

                            CartDetails item = new CartDetails();

                            item.setMenuId(String.valueOf(carts.menu_id));
                            item.setResId(String.valueOf(carts.restaurant_id));
                            item.setMenuName(carts.menu_name);
                            item.setMenuType("");
                            item.setMenuSize("");
                            item.setMenuPrice(String.valueOf(carts.menu_price));
                            item.setAddonName("");
                            item.setAddonPrice("0");
                            item.setQuantity(String.valueOf(carts.quantity));
                            item.setTotalPrice(String.valueOf(carts.total_price));
                            item.setInstruction("");

                            databaseManager.openDatabase();
                            databaseManager.insert(item);
                            databaseManager.closeDatabase();

                        }

                        loginSession.setDbResName(loginDetails.result.restaurant.restaurant_name);
                        loginSession.saveRestaurant(String.valueOf(loginDetails.result.restaurant.id));

                        if (from.equalsIgnoreCase("launchScreen")) {
                            startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                            finish();
                        } else
                            onBackPressed();

                    } else {
                        // The shared dialog is reused here, and its text and listeners are
                        // replaced for this reply's restaurant.
                        if (replaceCartAlert == null) {
                            replaceCartAlert = new Dialog(LoginScreen.this);
                            replaceCartAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            replaceCartAlert.setContentView(R.layout.dialogue_replace_cart);
                            replaceCartAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            replaceCartAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }

                        TextView msgText = replaceCartAlert.findViewById(R.id.alertTextView);
                        TextView clearButton = replaceCartAlert.findViewById(R.id.yesButton);
                        TextView KeepButton = replaceCartAlert.findViewById(R.id.noButton);

                        msgText.setText("Your cart contains dishes from " + loginSession.getDbResName() + ". Do you want to discard the selection and add dishes from " + loginDetails.result.restaurant.restaurant_name);

                        clearButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                databaseManager.clearTable();
                                loginSession.clear_restaurant();
                                loginSession.saveCardCount(0);
                                for (LoginDetails.Carts carts : loginDetails.result.carts) {

                                    CartDetails item = new CartDetails();

                                    item.setMenuId(String.valueOf(carts.menu_id));
                                    item.setResId(String.valueOf(carts.restaurant_id));
                                    item.setMenuName(carts.menu_name);
                                    item.setMenuType("");
                                    item.setMenuSize("");
                                    item.setMenuPrice(String.valueOf(carts.menu_price));
                                    item.setAddonName("");
                                    item.setAddonPrice("0");
                                    item.setQuantity(String.valueOf(carts.quantity));
                                    item.setTotalPrice(String.valueOf(carts.total_price));
                                    item.setInstruction("");

                                    databaseManager.openDatabase();
                                    databaseManager.insert(item);
                                    databaseManager.closeDatabase();
                                }

                                loginSession.setDbResName(loginDetails.result.restaurant.restaurant_name);
                                loginSession.saveRestaurant(String.valueOf(loginDetails.result.restaurant.id));

                                replaceCartAlert.dismiss();

                                startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "reorder").putExtra("res_id", String.valueOf(loginDetails.result.restaurant.id)));

                            }
                        });

                        // Same keep-cart request as in the OkHttp login paths, with customer_id
                        // read from LoginSession at click time.
                        KeepButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                FormBody formBody = new FormBody.Builder()
                                        .add("action", "MyAccount")
                                        .add("page", "cartupdates")
                                        .add("customer_id", loginSession.getUserId())
                                        .add("cartdetails", "")
                                        .build();
                                Request request = new Request.Builder()
                                        .url("https://api.shop.example/v4/MyAccount")
                                        .post(formBody)
                                        .build();
                                client.newCall(request).enqueue(new okhttp3.Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {


                                        if (response.isSuccessful()) {
                                            response.body().string();

                                            try {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        replaceCartAlert.dismiss();

                                                        if (from.equalsIgnoreCase("launchScreen")) {
                                                            startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                            finish();
                                                        } else
                                                            onBackPressed();
                                                    }
                                                });
                                            } catch (Exception e) {
                                                Log.e("RESPONCE", "error" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        } else {
                                            hideProgressDialog();
                                        }
                                    }
                                });
                            }
                        });

                        replaceCartAlert.show();
                        replaceCartAlert.setCancelable(false);
                    }

                }

                break;

            // Requires forgotPasswordDialog to exist already. It is only created by a
            // forgot-password click, so this case assumes that dialog started the request.
            case REQ_FORGOT_PASSWORD:
                final ForgetPassword forgetPassword = (ForgetPassword) object;
                forgotPasswordDialog.dismiss();
                toast(forgetPassword.result.message);
                break;
            // Same saving and merging as REQ_TO_LOGIN, but a missing restaurant obeys the from
            // rule.
            case REQ_SOCIAL_LOGIN:

                final LoginDetails loginDetails2 = (LoginDetails) object;
                tinyDB.putString("userId", String.valueOf(loginDetails2.result.customerId));
                loginSession.saveLogInStore(String.valueOf(loginDetails2.result.customerId), loginDetails2.result.first_user, loginDetails2.result.firstName, loginDetails2.result.lastName, loginDetails2.result.email, loginDetails2.result.customerPhone, "");
                toast(loginDetails2.result.message);

                // With no server cart, this case picks the exit by from, like the OkHttp social
                // paths.
                if (loginDetails2.result.restaurant == null) {
                    if (from.equalsIgnoreCase("launchScreen")) {

                        startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));

                        finish();
                    } else {
                        onBackPressed();
                    }
                } else {

                    boolean itemsExist;
                    if (databaseManager.getCount() > 0 && !databaseManager.getResId().equalsIgnoreCase(String.valueOf(loginDetails2.result.restaurant.id))) {
                        itemsExist = false;
                    } else {
                        itemsExist = true;
                    }

                    if (itemsExist) {
                        databaseManager.clearTable();
                        loginSession.clear_restaurant();
                        loginSession.saveCardCount(0);
                        for (LoginDetails.Carts carts : loginDetails2.result.carts) {

                            CartDetails item = new CartDetails();

                            item.setMenuId(String.valueOf(carts.menu_id));
                            item.setResId(String.valueOf(carts.restaurant_id));
                            item.setMenuName(carts.menu_name);
                            item.setMenuType("");
                            item.setMenuSize("");
                            item.setMenuPrice(String.valueOf(carts.menu_price));
                            item.setAddonName("");
                            item.setAddonPrice("0");
                            item.setQuantity(String.valueOf(carts.quantity));
                            item.setTotalPrice(String.valueOf(carts.total_price));
                            item.setInstruction("");

                            databaseManager.openDatabase();
                            databaseManager.insert(item);
                            databaseManager.closeDatabase();

                        }

                        loginSession.setDbResName(loginDetails2.result.restaurant.restaurant_name);
                        loginSession.saveRestaurant(String.valueOf(loginDetails2.result.restaurant.id));

                        if (from.equalsIgnoreCase("launchScreen")) {
                            startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                            finish();
                        } else
                            onBackPressed();

                    } else {
                        if (replaceCartAlert == null) {
                            replaceCartAlert = new Dialog(LoginScreen.this);
                            replaceCartAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            replaceCartAlert.setContentView(R.layout.dialogue_replace_cart);
                            replaceCartAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            replaceCartAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }

                        TextView msgText = replaceCartAlert.findViewById(R.id.alertTextView);
                        TextView clearButton = replaceCartAlert.findViewById(R.id.yesButton);
                        TextView KeepButton = replaceCartAlert.findViewById(R.id.noButton);

                        msgText.setText("Your cart contains dishes from " + loginSession.getDbResName() + ". Do you want to discard the selection and add dishes from " + loginDetails2.result.restaurant.restaurant_name);

                        clearButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                databaseManager.clearTable();
                                loginSession.clear_restaurant();
                                loginSession.saveCardCount(0);
                                for (LoginDetails.Carts carts : loginDetails2.result.carts) {

                                    CartDetails item = new CartDetails();

                                    item.setMenuId(String.valueOf(carts.menu_id));
                                    item.setResId(String.valueOf(carts.restaurant_id));
                                    item.setMenuName(carts.menu_name);
                                    item.setMenuType("");
                                    item.setMenuSize("");
                                    item.setMenuPrice(String.valueOf(carts.menu_price));
                                    item.setAddonName("");
                                    item.setAddonPrice("0");
                                    item.setQuantity(String.valueOf(carts.quantity));
                                    item.setTotalPrice(String.valueOf(carts.total_price));
                                    item.setInstruction("");

                                    databaseManager.openDatabase();
                                    databaseManager.insert(item);
                                    databaseManager.closeDatabase();
                                }

                                loginSession.setDbResName(loginDetails2.result.restaurant.restaurant_name);
                                loginSession.saveRestaurant(String.valueOf(loginDetails2.result.restaurant.id));

                                replaceCartAlert.dismiss();

                                startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "reorder").putExtra("res_id", String.valueOf(loginDetails2.result.restaurant.id)));

                            }
                        });

                        KeepButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                FormBody formBody = new FormBody.Builder()
                                        .add("action", "MyAccount")
                                        .add("page", "cartupdates")
                                        .add("customer_id", loginSession.getUserId())
                                        .add("cartdetails", "")
                                        .build();
                                Request request = new Request.Builder()
                                        .url("https://api.shop.example/v4/MyAccount")
                                        .post(formBody)
                                        .build();
                                client.newCall(request).enqueue(new okhttp3.Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {


                                        if (response.isSuccessful()) {
                                            response.body().string();

                                            try {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        replaceCartAlert.dismiss();

                                                        if (from.equalsIgnoreCase("launchScreen")) {
                                                            startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                            finish();
                                                        } else
                                                            onBackPressed();
                                                    }
                                                });
                                            } catch (Exception e) {
                                                Log.e("RESPONCE", "error" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        }else {
                                            hideProgressDialog();
                                        }
                                    }
                                });
                            }
                        });

                        replaceCartAlert.show();
                        replaceCartAlert.setCancelable(false);
                    }

                }
                break;
        }
    }

    /**
     * Any ServerRequest failure hides progress and shows the given error text, whatever request it
     * came from.
     */
    @Override
    public void onFailure(String error, RequestID requestID) {
        hideProgressDialog();
        toast(error);
    }

    /**
     * super runs first. Then RC_SIGN_IN goes to Google handling, and every other request code,
     * including Facebook's, goes to the static callbackmanager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
        else {
            callbackmanager.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * On a successful Google sign-in, posts the account to the same social login endpoint as
     * Facebook and handles the reply the same way. A failed sign-in only logs Google's status
     * message.
     */
    private void handleSignInResult(GoogleSignInResult result) {



    if (result.isSuccess()) {
            // Signed in successfully
        GoogleSignInAccount acct = result.getSignInAccount();
        Log.e("", "display name: " + acct.getDisplayName());

        // The display name is sent whole as first_name with an empty last_name, since the name is
        // not split. The Google account id becomes social_id.
        String personName = acct.getDisplayName();
        String email = acct.getEmail();
        String personId = acct.getId();


        showProgressDialog();


            // The same field set as the Facebook post, so the server handles both providers
            // through one action.
            FormBody formBody = new FormBody.Builder()
                    .add("action", "SocialLogin")
                    .add("page", "CustomerDetails")
                    .add("first_name", personName)
                    .add("last_name", "")
                    .add("username", email)
                    .add("device_id", "")
                    .add("social_id", personId) // Google Id
                    .add("device_name", "ANDROID")
                    .build();

        Log.e("Social_APi","SocialLogin");
        Log.e("Social_APi","CustomerDetails");
        Log.e("Social_APi","first_name"+personName);
        Log.e("Social_APi","last_name");
        Log.e("Social_APi","username"+email);
        Log.e("Social_APi","device_name"+"ANDROID");

        Request Social = new Request.Builder()
                    .url("https://api.shop.example/v4/SocialLogin")
                    .post(formBody)
                    .build();
            client.newCall(Social).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgressDialog();
                    toast("No response from the server");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String responceString = response.body().string();
                        Log.e("RESPONCE", "responce" + responceString);
                        try {

                            final JSONObject jsonObject1 = new JSONObject(responceString);

                            String status = jsonObject1.getString("status");
                            Log.e("RESPONCE", "responce" + status);

                            if (status.equalsIgnoreCase("OK")) {

                                final JSONObject jsonObject = jsonObject1.getJSONObject("result");
                                int success = jsonObject.getInt("success");
                                if (success == 1) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                hideProgressDialog();

                                                Gson gson = new Gson();
                                                SocialModel socialModel = gson.fromJson(responceString, SocialModel.class);


                                                // A null first_user is saved as Yes, exactly as in
                                                // the Facebook handler.
                                                if (socialModel.result.first_user == null) {

                                                    int customerid = jsonObject.getInt("customerId");
                                                    tinyDB.putString("userId", String.valueOf(customerid));
                                                    String firstName = socialModel.result.firstName == null ? jsonObject.getString("firstname") : socialModel.result.firstName;
                                                    String lastName = socialModel.result.lastName == null ? jsonObject.getString("lastname") : socialModel.result.lastName;
                                                    String customerEmail = jsonObject.getString("email");
                                                    String customerPhone = jsonObject.getString("customerPhone");
                                                    loginSession.saveLogInStore(String.valueOf(customerid), "Yes", firstName, lastName, customerEmail, customerPhone, "");


                                                } else {
                                                    int customerid = jsonObject.getInt("customerId");
                                                    tinyDB.putString("userId", String.valueOf(customerid));
                                                    String firstName = socialModel.result.firstName == null ? jsonObject.getString("firstname") : socialModel.result.firstName;
                                                    String lastName = socialModel.result.lastName == null ? jsonObject.getString("lastname") : socialModel.result.lastName;
                                                    String customerEmail = jsonObject.getString("email");
                                                    String customerPhone = jsonObject.getString("customerPhone");

                                                    if (jsonObject.has("image") && jsonObject.getString("image") != null && !jsonObject.getString("image").equalsIgnoreCase("")) {
                                                        String profileImage = jsonObject.getString("image");
                                                        if (!profileImage.isEmpty() && profileImage != null) {
                                                            tinyDB.putString("cus_image", profileImage);
                                                        } else {
                                                            tinyDB.putString("cus_image", "");
                                                        }
                                                    }

                                                    String firstUser = jsonObject.getString("first_user").equalsIgnoreCase("") ? "Yes" : jsonObject.getString("first_user");

                                                    loginSession.saveLogInStore(String.valueOf(customerid), firstUser, firstName, lastName, customerEmail, customerPhone, "");
                                                }


                                                // An empty Restaurants value skips the cart merge. A
                                                // missing key throws into this runnable's catch,
                                                // which still navigates.
                                                String restaurantData = jsonObject.getString("Restaurants");
                                                if (restaurantData.equalsIgnoreCase("")) {
                                                    if (from.equalsIgnoreCase("launchScreen")) {

                                                        startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));

                                                        finish();
                                                    } else {
                                                        onBackPressed();
                                                    }
                                                } else {

                                                    final LoginDetails loginDetails = gson.fromJson(responceString, LoginDetails.class);

                                                    boolean itemsExist;
                                                    // A local cart from another restaurant leads to the
                                                    // replace dialog, and any other case replaces the
                                                    // local cart silently.
                                                    if (databaseManager.getCount() > 0 && !databaseManager.getResId().equalsIgnoreCase(String.valueOf(loginDetails.result.restaurant.id))) {
                                                        itemsExist = false;
                                                    } else {
                                                        itemsExist = true;
                                                    }

                                                    if (itemsExist) {
                                                        databaseManager.clearTable();
                                                        loginSession.clear_restaurant();
                                                        loginSession.saveCardCount(0);
                                                        for (LoginDetails.Carts carts : loginDetails.result.carts) {

                                                            CartDetails item = new CartDetails();

                                                            item.setMenuId(String.valueOf(carts.menu_id));
                                                            item.setResId(String.valueOf(carts.restaurant_id));
                                                            item.setMenuName(carts.menu_name);
                                                            item.setMenuType("");
                                                            item.setMenuSize("");
                                                            item.setMenuPrice(String.valueOf(carts.menu_price));
                                                            item.setAddonName("");
                                                            item.setAddonPrice("0");
                                                            item.setQuantity(String.valueOf(carts.quantity));
                                                            item.setTotalPrice(String.valueOf(carts.total_price));
                                                            item.setInstruction("");

                                                            databaseManager.openDatabase();
                                                            databaseManager.insert(item);
                                                            databaseManager.closeDatabase();

                                                        }

                                                        loginSession.setDbResName(loginDetails.result.restaurant.restaurant_name);
                                                        loginSession.saveRestaurant(String.valueOf(loginDetails.result.restaurant.id));

                                                        if (from.equalsIgnoreCase("launchScreen")) {
                                                            startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                            finish();
                                                        } else
                                                            onBackPressed();

                                                    } else {
                                                        if (replaceCartAlert == null) {
                                                            replaceCartAlert = new Dialog(LoginScreen.this);
                                                            replaceCartAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            replaceCartAlert.setContentView(R.layout.dialogue_replace_cart);
                                                            replaceCartAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            replaceCartAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                                        }

                                                        TextView msgText = replaceCartAlert.findViewById(R.id.alertTextView);
                                                        TextView clearButton = replaceCartAlert.findViewById(R.id.yesButton);
                                                        TextView KeepButton = replaceCartAlert.findViewById(R.id.noButton);

                                                        msgText.setText("Your cart contains dishes from " + loginSession.getDbResName() + ". Do you want to discard the selection and add dishes from " + loginDetails.result.restaurant.restaurant_name);

                                                        clearButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                databaseManager.clearTable();
                                                                loginSession.clear_restaurant();
                                                                loginSession.saveCardCount(0);
                                                                for (LoginDetails.Carts carts : loginDetails.result.carts) {

                                                                    CartDetails item = new CartDetails();

                                                                    item.setMenuId(String.valueOf(carts.menu_id));
                                                                    item.setResId(String.valueOf(carts.restaurant_id));
                                                                    item.setMenuName(carts.menu_name);
                                                                    item.setMenuType("");
                                                                    item.setMenuSize("");
                                                                    item.setMenuPrice(String.valueOf(carts.menu_price));
                                                                    item.setAddonName("");
                                                                    item.setAddonPrice("0");
                                                                    item.setQuantity(String.valueOf(carts.quantity));
                                                                    item.setTotalPrice(String.valueOf(carts.total_price));
                                                                    item.setInstruction("");

                                                                    databaseManager.openDatabase();
                                                                    databaseManager.insert(item);
                                                                    databaseManager.closeDatabase();
                                                                }

                                                                loginSession.setDbResName(loginDetails.result.restaurant.restaurant_name);
                                                                loginSession.saveRestaurant(String.valueOf(loginDetails.result.restaurant.id));

                                                                replaceCartAlert.dismiss();

                                                                startActivity(new Intent(getApplicationContext(), ReataurantDetailActivity.class).putExtra("from", "reorder").putExtra("res_id", String.valueOf(loginDetails.result.restaurant.id)));

                                                            }
                                                        });

                                                        KeepButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                FormBody formBody = new FormBody.Builder()
                                                                        .add("action", "MyAccount")
                                                                        .add("page", "cartupdates")
                                                                        .add("customer_id", loginSession.getUserId())
                                                                        .add("cartdetails", "")
                                                                        .build();
                                                                Request request = new Request.Builder()
                                                                        .url("https://api.shop.example/v4/MyAccount")
                                                                        .post(formBody)
                                                                        .build();
                                                                client.newCall(request).enqueue(new okhttp3.Callback() {
                                                                    @Override
                                                                    public void onFailure(Call call, IOException e) {
                                                                    }

                                                                    @Override
                                                                    public void onResponse(Call call, Response response) throws IOException {


                                                                        if (response.isSuccessful()) {
                                                                            response.body().string();

                                                                            try {
                                                                                runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {

                                                                                        replaceCartAlert.dismiss();

                                                                                        if (from.equalsIgnoreCase("launchScreen")) {
                                                                                            startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                                                            finish();
                                                                                        } else
                                                                                            onBackPressed();
                                                                                    }
                                                                                });
                                                                            } catch (Exception e) {
                                                                                Log.e("RESPONCE", "error" + e.getMessage());
                                                                                e.printStackTrace();
                                                                            }
                                                                        }else {
                                                                            hideProgressDialog();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });

                                                        replaceCartAlert.show();
                                                        replaceCartAlert.setCancelable(false);
                                                    }

                                                }

                                            } catch (Exception e) {
                                                // Unlike the other two catches of this kind, this
                                                // one logs nothing. It blanks cus_image and leaves
                                                // the screen.
                                                tinyDB.putString("cus_image", "");
                                                if (from.equalsIgnoreCase("launchScreen")) {

                                                    startActivity(new Intent(getApplicationContext(), FindLocationScreen.class));
                                                    finish();
                                                } else {
                                                    onBackPressed();
                                                }

                                            }

                                        }
                                    });
                                } else {

                                    hideProgressDialog();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(LoginScreen.this, "Username or Password Incorrect", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            }

                        } catch (Exception e) {
                            Log.e("RESPONCE", "error" + e.getMessage());
                            e.printStackTrace();
                        }

                    }else {
                        hideProgressDialog();
                    }
                }
            });

        }
        else {
        // A cancelled or failed Google sign-in shows no message and starts no request.
        Log.e("DEBUG", String.valueOf(result.getStatus().getStatusMessage()));

    }

    }

    /**
     * Called by the auto-managed Google client when it cannot connect. It only logs.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("", "onConnectionFailed:" + connectionResult);
    }


    /**
     * Runs on every return to this screen: it checks location permission, asks the server which
     * social buttons to show, and closes the screen when a user is already logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Shows the dialog only when neither fine nor coarse location is granted. Either one is
        // enough to skip it.
        if (ContextCompat.checkSelfPermission(LoginScreen.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(LoginScreen.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The dialog is not cancelable and has only a Yes button, so it can only be left by
            // going to the settings page. Coming back from there runs onResume again, which checks
            // the permission again.
            new AlertDialog.Builder(this).setTitle("Food Market").setCancelable(false).setMessage("This app requires your help to find cool places nearby. Please Allow this to be turned on for this APP")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Opens this app's own details page in system settings. The package
                            // name is passed as a package: URI.
                            final Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(i);
                        }
                    }).show();

        }
        // Queued on every resume, so the social buttons follow the server's current settings.
        getSiteSetting();
        // Runs after getSiteSetting is queued, so that request still starts even when the screen
        // then finishes.
        if (loginSession.isLoggedIn()) {
            finish();
        }
    }


    /**
     * The client is auto-managed, but it is still stopped and disconnected here when it was built
     * and is still connected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage(this);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * A GET to the site settings endpoint. It sets fbButton and gplusButton to VISIBLE or GONE
     * according to the reply. Until the reply arrives, both buttons keep whatever visibility they
     * had before.
     */
    public void getSiteSetting() {
        Request request = new Request.Builder()
                .url("https://api.shop.example/v4/siteSettings")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    String responseS = response.body().string();
                    Log.e("RESPONCE", "responce" + responseS);

                    try {
                        JSONObject jsonObject1 = new JSONObject(responseS);

                        String status = jsonObject1.getString("status");
                        Log.e("RESPONCE", "responce" + status);

                        if (status.equalsIgnoreCase("OK")) {
                            JSONObject jsonObject = jsonObject1.getJSONObject("result");
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                // Both flag keys are read right here on the background thread just
                                // to log them. A missing key therefore throws into the outer
                                // catch, and neither button changes.
                                final JSONObject object = jsonObject.getJSONObject("sitesettings");
                                Log.e("RESPONCE", "fbLogin" + object.getString("facebook_login"));
                                Log.e("RESPONCE", "fbLogin" + object.getString("google_login"));

                                // Visibility changes have to run on the main thread. A failure in
                                // there is swallowed by the empty catch.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {

                                            String fb = object.getString("facebook_login");
                                            // A value of Y, ignoring case, shows the button. Any
                                            // other value, including an empty one, hides it.
                                            // Example: N hides the Facebook button, and y shows
                                            // it.
                                            if (fb.equalsIgnoreCase("Y")) {
                                                fbButton.setVisibility(View.VISIBLE);
                                            } else {
                                                fbButton.setVisibility(View.GONE);
                                            }

                                            String google = object.getString("google_login");
                                            if (google.equalsIgnoreCase("Y")) {
                                                gplusButton.setVisibility(View.VISIBLE);
                                            } else {
                                                gplusButton.setVisibility(View.GONE);
                                            }

                                        } catch (Exception e) {

                                        }

                                    }
                                });

                            }
                        }
                    } catch (Exception e) {

                        Log.e("RESPONCE", "error" + e.getMessage());
                        e.printStackTrace();
                    }
                }else {
                    hideProgressDialog();
                }
            }
        });

    }

    /**
     * Gson model for the social login reply. The handlers read only result.first_user, firstName
     * and lastName from it, and take everything else from the raw JSONObject.
     */
    public class SocialModel implements Serializable {

        @SerializedName("result")
        @Expose
        public Result result;
        @SerializedName("status")
        @Expose
        public String status;

        /**
         * Inner class for the result object of the reply. A field whose key is missing keeps
         * Java's default value, which is null for these reference types.
         */
        public class Result {

            /**
             * Boxed Integer, so a missing customerId stays null instead of turning into 0.
             */
            @SerializedName("customerId")
            @Expose
            public Integer customerId;
            @SerializedName("name")
            @Expose
            public String name;
            @SerializedName("firstName")
            @Expose
            public String firstName;
            /**
             * The social handlers branch on this being null, and save Yes as the first-user value
             * in that case.
             */
            @SerializedName("first_user")
            @Expose
            public String first_user;
            @SerializedName("lastName")
            @Expose
            public String lastName;
            @SerializedName("customerPhone")
            @Expose
            public String customerPhone;
            @SerializedName("email")
            @Expose
            public String email;
            @SerializedName("success")
            @Expose
            public Integer success;
            @SerializedName("message")
            @Expose
            public String message;
        }

    }

}
