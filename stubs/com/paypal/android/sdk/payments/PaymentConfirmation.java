/* Stand-in for PayPal's confirmation of a payment; the stand-in PaymentActivity never gives one. */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {

    private final PayPalPayment payment;
    private final String paymentId;

    public PaymentConfirmation(PayPalPayment payment, String paymentId) {
        this.payment = payment;
        this.paymentId = paymentId;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public JSONObject toJSONObject() {
        try {
            // Always reports the state approved, whatever the payment; PayPal's own confirmation
            // carries the state its server gave.
            return new JSONObject().put("response", new JSONObject().put("id", paymentId).put("state", "approved"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(payment);
        dest.writeString(paymentId);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation((PayPalPayment) in.readSerializable(), in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
