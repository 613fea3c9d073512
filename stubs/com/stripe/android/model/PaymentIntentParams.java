/* Stand-in for the Stripe SDK's payment intent parameters. */
package com.stripe.android.model;

public final class PaymentIntentParams {

    public final String clientSecret;

    private PaymentIntentParams(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    /**
     * Drops the payment method id and return URL, keeping only the secret.
     */
    public static PaymentIntentParams createConfirmPaymentIntentWithPaymentMethodId(String paymentMethodId, String clientSecret, String returnUrl) {
        return new PaymentIntentParams(clientSecret);
    }

    public static PaymentIntentParams createRetrievePaymentIntentParams(String clientSecret) {
        return new PaymentIntentParams(clientSecret);
    }
}
