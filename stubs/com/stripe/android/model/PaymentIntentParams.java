/* Stand-in for the Stripe SDK's payment intent parameters. */
package com.stripe.android.model;

public final class PaymentIntentParams {

    public final String paymentMethodId;
    public final String clientSecret;
    public final String returnUrl;

    private PaymentIntentParams(String paymentMethodId, String clientSecret, String returnUrl) {
        this.paymentMethodId = paymentMethodId;
        this.clientSecret = clientSecret;
        this.returnUrl = returnUrl;
    }

    public static PaymentIntentParams createConfirmPaymentIntentWithPaymentMethodId(String paymentMethodId, String clientSecret, String returnUrl) {
        return new PaymentIntentParams(paymentMethodId, clientSecret, returnUrl);
    }

    public static PaymentIntentParams createRetrievePaymentIntentParams(String clientSecret) {
        return new PaymentIntentParams(null, clientSecret, null);
    }
}
