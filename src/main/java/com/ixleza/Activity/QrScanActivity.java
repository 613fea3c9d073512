/*
 * Lets a diner identify a restaurant table by scanning a QR code or typing a code, checks it with
 * a server, then collects a guest count and table number before opening the dine-in menu. A
 * decoded or typed code goes to GetResDatails, which posts it and, on an accepted reply, swaps the
 * code-entry panel for a restaurant panel. btnConfirm then stores the choices and starts
 * RestaurantDineInMenuActivity. The scan handler, the reply handler and the confirm handler share
 * state through the TinyDB keys "table_number", "guest_count" and "qr_code", so "table_number"
 * must be written before each request. The camera preview starts only after camera permission is
 * granted and is released in onPause.
 */
package com.ixleza.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.TinyDB;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.RestaurantDineinMenuListResponse;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QrScanActivity extends BaseActivity {
    @BindView(R.id.backIconImageView)
    ImageView backIconImageView;
    @BindView(R.id.actionBarTitleTextView)
    TextView actionBarTitleTextView;
    @BindView(R.id.txtResName)
    TextView txtResName;
    @BindView(R.id.txtSubResName)
    TextView txtSubResName;
    @BindView(R.id.txtGuestCount)
    TextView txtGuestCount;
    @BindView(R.id.txtTableNo)
    TextView txtTableNo;
    @BindView(R.id.llCodeView)
    LinearLayout llCodeView;
    @BindView(R.id.llResView)
    LinearLayout llResView;
    @BindView(R.id.llTableView)
    LinearLayout llTableView;

    @BindView(R.id.scannerView)
    CodeScannerView scannerView;
    @BindView(R.id.editQrCode)
    EditText editQrCode;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.tableNumberEditText)
    MaterialEditText tableNumberEditText;

    @BindView(R.id.imgMinusCount)
    ImageView imgMinusCount;
    @BindView(R.id.imgAddCount)
    ImageView imgAddCount;

    /**
     * Decodes frames from scannerView; its preview is started from the permission-granted callback
     * and again after a rejected code.
     */
    private CodeScanner mCodeScanner;
    /**
     * Key-value store holding the code, table number and guest count across the scan, the server
     * reply and the confirm step.
     */
    TinyDB tinyDB;
    OkHttpClient client = null;
    DatabaseManager databaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        ButterKnife.bind(this);
        tinyDB = new TinyDB(QrScanActivity.this);
        client = new OkHttpClient.Builder().build();

        // ZXING
        mCodeScanner = new CodeScanner(this, scannerView);
        // Cart storage; it is cleared on confirm so the menu opens with an empty cart.
        databaseManager = DatabaseManager.getInstance(this);

        actionBarTitleTextView.setText("QR Scanning");

        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // Decode callbacks may arrive off the main thread, so the progress dialog and the
                // request start are moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog();
                        // A code such as "R42,7" splits into "R42" for the server and "7" as the
                        // table number, and text after a second comma is ignored. With limit -1 a
                        // trailing comma keeps an empty second part, so "R42," stores an empty
                        // table number and the diner must type one.
                        if (result.getText().contains(",")) {
                            String[] separated = result.getText().split(",", -1);
                            Log.e("SEPRATE_QR", "part1" + separated[0]);
                            Log.e("SEPRATE_QR", "part1" + separated[1]);
                            // Written before the request because the reply handler reads this key
                            // to choose between the typed-table field and the fixed label.
                            tinyDB.putString("table_number", separated[1]);
                            GetResDatails(separated[0]);
                        } else {
                            // Clears any table number left over from an earlier scan.
                            tinyDB.putString("table_number", "");
                            GetResDatails(result.getText());
                        }
                    }
                });
            }
        });

        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                // A typed code never carries a table number, so on this path the diner always
                // enters one in tableNumberEditText.
                tinyDB.putString("table_number", "");
                GetResDatails(editQrCode.getText().toString().trim());
            }
        });

        imgMinusCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the count at 1 or more: "3" becomes "2", while "1" stays and shows a
                // toast. The text must hold a whole number or parseInt throws.
                if (Integer.parseInt(txtGuestCount.getText().toString()) > 1) {
                    int minus = Integer.parseInt(txtGuestCount.getText().toString()) - 1;
                    txtGuestCount.setText(String.valueOf(minus));
                } else {
                    Toast.makeText(QrScanActivity.this, "minimum 1 guest", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imgAddCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper bound; "3" becomes "4".
                int plus = Integer.parseInt(txtGuestCount.getText().toString()) + 1;
                txtGuestCount.setText(String.valueOf(plus));
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A table number taken from the QR code skips the typed field. Both branches
                // empty the cart before opening the menu.
                if (!tinyDB.getString("table_number").equalsIgnoreCase("")) {

                    tinyDB.putString("guest_count", "" + txtGuestCount.getText().toString());
                    databaseManager.clearTable();

                    startActivity(new Intent(getApplicationContext(), RestaurantDineInMenuActivity.class));
                    finish();
                } else {
                    // Only an exactly empty field is rejected; a field holding spaces passes.
                    if (tableNumberEditText.getText().toString().equalsIgnoreCase("")) {
                        tableNumberEditText.setError("Enter table number");
                    } else {

                        tinyDB.putString("table_number", "" + tableNumberEditText.getText().toString());
                        tinyDB.putString("guest_count", "" + txtGuestCount.getText().toString());

                        databaseManager.clearTable();
                        // DINE IN Order place
                        startActivity(new Intent(getApplicationContext(), RestaurantDineInMenuActivity.class));
                        finish();
                    }

                }
            }
        });

        // onResume follows onCreate, so the first launch runs this check twice.
        checkCameraPermission();

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkCameraPermission();
    }

    @Override
    protected void onPause() {
        // Frees the camera when the screen leaves the foreground; onResume restarts it through the
        // permission check.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    private void checkCameraPermission() {

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mCodeScanner.startPreview();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {token.continuePermissionRequest();}
                }).check();
    }

    /**
     * Posts the code with type "android" to the dine-in menu details endpoint and handles the
     * reply asynchronously. The call returns at once, and the callbacks run on an OkHttp worker
     * thread, so view changes are posted with runOnUiThread. The progress dialog opened by the
     * caller is hidden on a network failure, on an HTTP error and before the body is parsed.
     */
    public void GetResDatails(final String qrCode) {
        // Stored before sending, so it holds the latest code even when the server rejects it.
        tinyDB.putString("qr_code", qrCode);
        RequestBody formBody;
        formBody = new FormBody.Builder()
                .add("qr_code", qrCode)
                .add("type", "android")
                .build();

        Log.e("Menu_APi", qrCode);
        Request request = new Request.Builder()
                .url("https://www.dineapp.example/v4/DineinMenuDetails")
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
                    // The body can be read only once, so its text is kept here and reused for the
                    // Gson parse below.
                    final String responseStr = response.body().string();
                    Log.e("Responce", responseStr);
                    try {
                        hideProgressDialog();
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // A reply whose status is not "OK" only hides the progress dialog and
                        // leaves the screen unchanged.
                        if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
                            final JSONObject resultObject = jsonObject.getJSONObject("result");

                            // Any success value other than 1 counts as a rejected code.
                            if (resultObject.getInt("success") != 1) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            hideProgressDialog();
                                            // Clears the typed code and restarts scanning; the
                                            // dialog cannot be cancelled, and its only button
                                            // closes the screen through onBackPressed.
                                            editQrCode.setText("");
                                            mCodeScanner.startPreview();
                                            new AlertDialog.Builder(QrScanActivity.this)
                                                    .setMessage(resultObject.getString("message"))
                                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    onBackPressed();
                                                }
                                            }).setCancelable(false).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Gson gson = new Gson();
                                            // The whole reply is mapped to
                                            // RestaurantDineinMenuListResponse, but only the
                                            // restaurant name is read from it here.
                                            RestaurantDineinMenuListResponse menuListResponse = gson.fromJson(responseStr, RestaurantDineinMenuListResponse.class);

                                            try {
                                                // Hides the code-entry panel and shows the
                                                // restaurant panel in its place.
                                                llCodeView.setVisibility(View.GONE);
                                                llResView.setVisibility(View.VISIBLE);

                                                // An empty table number means the code arrived
                                                // without one, so the editable field is shown;
                                                // otherwise the scanned number is shown as a label
                                                // such as "Table No. 7".
                                                if (tinyDB.getString("table_number").equalsIgnoreCase("")) {
                                                    tableNumberEditText.setVisibility(View.VISIBLE);
                                                    llTableView.setVisibility(View.GONE);
                                                } else {
                                                    tableNumberEditText.setVisibility(View.GONE);
                                                    llTableView.setVisibility(View.VISIBLE);
                                                    txtTableNo.setText("Table No. " + tinyDB.getString("table_number"));

                                                }

                                                txtResName.setText(menuListResponse.result.restDetails.restaurant_name);
                                                txtSubResName.setText("Would you like to dine in at " + menuListResponse.result.restDetails.restaurant_name);


                                            } catch (Exception e) {
                                                e.getStackTrace();
                                            }

                                        } catch (Exception e) {
                                            Log.e("CARD_ERROR", "" + e.getMessage());
                                            e.printStackTrace();
                                        }


                                    }
                                });

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("RESPONCE", "error" + e.getMessage());
                    }
                } else {
                    // Closes the unread body so the connection is released.
                    response.close();
                    hideProgressDialog();
                }
            }
        });
    }

}
