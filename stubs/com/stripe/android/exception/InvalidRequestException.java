/* Stand-in for the Stripe SDK's InvalidRequestException. */
package com.stripe.android.exception;

public class InvalidRequestException extends StripeException {

    public InvalidRequestException(String message) {
        super(message);
    }
}
