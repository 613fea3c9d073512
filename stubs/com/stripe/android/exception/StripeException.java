/* Stand-in for the Stripe SDK's base error (Stripe is a billing service that cannot be reached here). */
package com.stripe.android.exception;

public abstract class StripeException extends Exception {

    protected StripeException(String message) {
        super(message);
    }
}
