/*
 * Sends each operation as a form POST through one OkHttp client and reports the outcome on the
 * main thread. createRequest builds the body and takes the address from url. OkHttp's callback
 * thread then parses the reply, and model decides what a success carries. deliver posts the
 * outcome to the main looper, where a null error means success.
 */
package com.ixleza.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixleza.model.VoucherDetailsList;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form to the operation a RequestID stands for. A reply {"status":"OK","result":{"success":1}}
 * reaches the listener's onSuccess as the model its caller reads (the result's message where the
 * caller reads none); any other reply, or no reply, reaches onFailure with the message.
 */
public class ServerRequest {

    /**
     * Created by the first getInstance call and returned to every later caller.
     */
    private static ServerRequest instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ServerRequest getInstance(Context context) {
        if (instance == null) {
            instance = new ServerRequest();
        }
        return instance;
    }

    /**
     * REQ_VOUCHER_CODE posts to the checkout address; every other id falls to the default.
     */
    static String url(RequestID requestId) {
        switch (requestId) {
            case REQ_VOUCHER_CODE:
                return "https://shop.example/v4/Checkout";
            default:
                return "https://api.butchershop.example/v4/PlaceOrder";
        }
    }

    /**
     * Only REQ_VOUCHER_CODE has a model; String.class means a success carries just the result's
     * message.
     */
    static Class<?> model(RequestID requestId) {
        switch (requestId) {
            case REQ_VOUCHER_CODE:
                return VoucherDetailsList.class;
            default:
                return String.class;
        }
    }

    public void createRequest(final ServerListener listener, Map<String, String> params, final RequestID requestId) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field, so the key still reaches the server.
            body.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request request = new Request.Builder().url(url(requestId)).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, requestId, null, "No response from the server");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    // A missing result, a missing status or unparsable JSON throws into the catch
                    // below, which reports the generic message.
                    JSONObject result = json.getJSONObject("result");
                    // Example: {"status":"ok","result":{"success":1,"message":"Saved"}} for
                    // REQ_ADD_ADDRESS reaches onSuccess as "Saved", because status is compared
                    // ignoring case; a success of 0 or none goes to onFailure.
                    if (json.getString("status").equalsIgnoreCase("OK") && result.optInt("success") == 1) {
                        Class<?> type = model(requestId);
                        // For a model, Gson reads the whole body, which matches
                        // VoucherDetailsList's outer result field.
                        deliver(listener, requestId, type == String.class ? result.optString("message") : new Gson().fromJson(body, type), null);
                    } else {
                        deliver(listener, requestId, null, result.optString("message", "Something went wrong"));
                    }
                } catch (Exception e) {
                    deliver(listener, requestId, null, "Something went wrong");
                }
            }
        });
    }

    private void deliver(final ServerListener listener, final RequestID requestId, final Object response, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the error argument picks the branch, so each failure path above passes a
                // non-null message.
                if (error == null) {
                    listener.onSuccess(response, requestId);
                } else {
                    listener.onFailure(error, requestId);
                }
            }
        });
    }
}
