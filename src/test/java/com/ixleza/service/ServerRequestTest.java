package com.ixleza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.model.VoucherDetailsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(AppRunner.class)
public class ServerRequestTest {

    private Object response;
    private String error;

    private void request(String voucherCode) {
        Map<String, String> param = new HashMap<>();
        param.put("action", "VoucherAdded");
        param.put("store_id", "1");
        param.put("customer_id", "1");
        param.put("voucherCode", voucherCode);
        response = null;
        error = null;
        ServerRequest.getInstance(RuntimeEnvironment.getApplication()).createRequest(new ServerListener() {
            @Override
            public void onSuccess(Object result, RequestID requestId) {
                assertEquals(RequestID.REQ_VOUCHER_CODE, requestId);
                response = result;
            }

            @Override
            public void onFailure(String message, RequestID requestId) {
                error = message;
            }
        }, param, RequestID.REQ_VOUCHER_CODE);
        Await.until(() -> response != null || error != null);
    }

    @Test
    public void aKnownVoucherArrivesAsItsModelAndAnUnknownOneAsTheServersMessage() {
        request("SAVE5");
        assertTrue(response instanceof VoucherDetailsList);
        assertEquals("price", ((VoucherDetailsList) response).result.voucherDetails.offer_mode);
        assertEquals("20", ((VoucherDetailsList) response).result.voucherDetails.minimum_value);

        request("NOPE");
        assertEquals("Invalid voucher code", error);
    }
}
