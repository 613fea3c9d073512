/* Stand-in for a Stripe payment intent. */
package com.stripe.android.model;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class PaymentIntent {

    private final String id;
    private final String status;

    public PaymentIntent(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Fixed value: Stripe's intent reports the capture method it was created with.
     */
    public String getCaptureMethod() {
        return "automatic";
    }

    /** The stand-in never asks for the bank's check. */
    public boolean requiresAction() {
        return false;
    }

    public Uri getRedirectUrl() {
        return null;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        return map;
    }
}
