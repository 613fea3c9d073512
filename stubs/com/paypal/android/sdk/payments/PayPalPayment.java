/* Stand-in for a PayPal payment request. */
package com.paypal.android.sdk.payments;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable here; the PayPal SDK's payment is Parcelable instead.
 */
public final class PayPalPayment implements Serializable {

    public static final String PAYMENT_INTENT_SALE = "sale";
    private final BigDecimal amount;
    private final String currency;
    private final String description;
    private final String intent;

    public PayPalPayment(BigDecimal amount, String currency, String description, String intent) {
        this.amount = amount;
        this.currency = currency;
        this.description = description;
        this.intent = intent;
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("amount", amount.toPlainString()).put("currency_code", currency)
                    .put("short_description", description).put("intent", intent);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
