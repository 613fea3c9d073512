/* Stand-in for the Stripe SDK's APIConnectionException. */
package com.stripe.android.exception;

public class APIConnectionException extends StripeException {

    public APIConnectionException(String message) {
        super(message);
    }
}
