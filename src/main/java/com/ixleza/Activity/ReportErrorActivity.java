/*
 * Lets a signed-in user report problems with a restaurant by ticking any of five checkboxes and
 * posting the choices to a remote endpoint. Tapping Done checks that at least one box is ticked
 * and requires a reason when Other is ticked. It then either calls reportApi or opens the login
 * screen. reportApi turns each checkbox into a "1" or "0" flag and sends the flags as a form POST,
 * together with the restaurant and customer ids from LoginSession. It closes the screen when the
 * server reports success, and the reason field is shown only while Other is ticked.
 */
package com.ixleza.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixleza.R;
import com.ixleza.account.LoginScreen;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ReportErrorActivity extends BaseActivity {


    public OkHttpClient client = new OkHttpClient();
    LoginSession loginSession;
    /**
     * Form flags, one per checkbox; they start at "0" and all five are rewritten at the start of
     * each reportApi call, so their starting values are never sent.
     */
    String phone="0",address="0",place="0",menunotvalid="0",other="0";
    @BindView(R.id.chkPhoneNumber)
    CheckBox chkPhoneNumber;
    @BindView(R.id.chkAddress)
    CheckBox chkAddress;
    @BindView(R.id.chkPlaceClose)
    CheckBox chkPlaceClose;
    @BindView(R.id.chkMenuNotValid)
    CheckBox chkMenuNotValid;
    @BindView(R.id.chkOther)
    CheckBox chkOther;
    @BindView(R.id.editReason)
    MaterialEditText editReason;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.imgCloseReport)
    ImageView imgCloseReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_error);
        ButterKnife.bind(this);
        loginSession = LoginSession.getInstance(this);

        // Unticking Other only hides the reason field; text already typed in it is kept and still
        // sent as the comment.
        chkOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    editReason.setVisibility(View.VISIBLE);
                }
                else {
                    editReason.setVisibility(View.GONE);
                }
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one box must be ticked before anything else is checked or sent;
                // otherwise only a toast is shown.
                if (chkPhoneNumber.isChecked() || chkAddress.isChecked() ||
                        chkPlaceClose.isChecked() || chkMenuNotValid.isChecked() ||
                        chkOther.isChecked()) {
                    if (chkOther.isChecked()) {
                        // An empty reason blocks sending only when Other is ticked, and whitespace
                        // alone counts as a reason because the text is not trimmed.
                        if(editReason.getText().toString().equalsIgnoreCase("")){
                            editReason.setError("Please Enter Reason");
                            Toast.makeText(ReportErrorActivity.this, "Please Enter Reasons", Toast.LENGTH_SHORT).show();
                        }else{
                            if(loginSession.isLoggedIn())
                            {
                                reportApi();
                            }else {
                                // This activity is not finished here, and nothing sends the report
                                // after login, so Done has to be tapped again.
                                startActivity(new Intent(getApplicationContext(), LoginScreen.class));
                            }

                        }
                    }else {
                        if(loginSession.isLoggedIn())
                        {
                            reportApi();
                        }else {
                            startActivity(new Intent(getApplicationContext(), LoginScreen.class));
                        }
                    }
                }
                else {
                    Toast.makeText(ReportErrorActivity.this, "Please Select Any Option", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgCloseReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the checkboxes at the moment of the call. For example, with only Address and Other
     * ticked, the form carries address=1 and other=1, and 0 for phone_number, close_down and
     * menu_incorrect.
     */
    public void reportApi(){


        if(chkPhoneNumber.isChecked())
        {
            phone="1";
        }else {
            phone="0";
        }

        if(chkAddress.isChecked())
        {
           address="1";
        }else {
            address="0";
        }

        if(chkPlaceClose.isChecked())
        {
            place="1";
        }else {
            place="0";
        }

        if(chkMenuNotValid.isChecked())
        {
            menunotvalid="1";
        }else {
            menunotvalid="0";
        }

        if(chkOther.isChecked())
        {
            other="1";
        }else {
            other="0";
        }

        // The dialog is hidden on failure, on a non-success HTTP status, and just before a
        // successful body is parsed.
        showProgressDialog();
        // The comment is always included, even when Other is not ticked, and it may be empty.
        FormBody formBody = new FormBody.Builder()
                .add("action", "RestaurantFeedback")
                .add("restaurant_id", loginSession.getRestaurant())
                .add("customer_id",loginSession.getUserId())
                .add("phone_number",phone)
                .add("address",address)
                .add("close_down",place)
                .add("menu_incorrect", menunotvalid)
                .add("other",other)
                .add("comment",editReason.getText().toString())
                .build();

         final Request request = new Request.Builder()
                .url("https://www.store.example/v4/StoreMobileApi/requests")
                .post(formBody)
                .build();

        // enqueue runs the call on an OkHttp background thread, so the callbacks below do not run
        // on the UI thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only removes the dialog; the user gets no message and can tap
                // Done to retry.
                hideProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String myResponse = response.body().string();
                    try{
                        hideProgressDialog();

                        JSONObject jsonObject = new JSONObject(myResponse);
                        Log.e("RESPONCE",""+jsonObject.getString("success"));
                        // success is compared as a string; any value other than "1" leaves the
                        // screen open and shows nothing.
                        if(jsonObject.getString("success").equalsIgnoreCase("1"))
                        {
                            // Closing the screen acts on the activity, so it is posted to the UI
                            // thread from the network thread.
                            ReportErrorActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            });

                        }
                    }
                    catch (Exception e)
                    {
                        // Reached when the body is not valid JSON or has no success key.
                        Log.e("RESPONCE",""+e.getMessage());
                        e.printStackTrace();
                        toast("Something went wrong");
                    }
                }
                else
                {
                    response.close();
                    hideProgressDialog();
                }
            }
        });
    }
}
