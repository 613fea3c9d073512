/* Stand-in for the Stripe SDK's AuthenticationException. */
package com.stripe.android.exception;

public class AuthenticationException extends StripeException {

    public AuthenticationException(String message) {
        super(message);
    }
}
