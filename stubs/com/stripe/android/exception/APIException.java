/* Stand-in for the Stripe SDK's APIException. */
package com.stripe.android.exception;

public class APIException extends StripeException {

    public APIException(String message) {
        super(message);
    }
}
