/*
 * Stand-in for the Stripe SDK (billing: Stripe cannot be reached here). It answers unpaid: confirming
 * a payment intent is declined, and a retrieved intent still needs a payment method. Its Processor
 * is the only way to another answer; it is package-private, and only test code sets one.
 */
package com.stripe.android;

import android.content.Context;

import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentIntentParams;

public class Stripe {

    public interface Processor {
        PaymentIntent confirm(PaymentIntentParams params) throws InvalidRequestException;

        PaymentIntent retrieve(PaymentIntentParams params);
    }

    static final Processor UNPAID = new Processor() {
        @Override
        public PaymentIntent confirm(PaymentIntentParams params) throws InvalidRequestException {
            throw new InvalidRequestException("Your card was declined.");
        }

        @Override
        public PaymentIntent retrieve(PaymentIntentParams params) {
            return new PaymentIntent(params.clientSecret.split("_secret")[0], "requires_payment_method");
        }
    };

    static Processor processor = UNPAID;

    public Stripe(Context context, String publishableKey) {
    }

    public PaymentIntent confirmPaymentIntentSynchronous(PaymentIntentParams params, String publishableKey)
            throws AuthenticationException, InvalidRequestException, APIConnectionException, APIException {
        return processor.confirm(params);
    }

    public PaymentIntent retrievePaymentIntentSynchronous(PaymentIntentParams params)
            throws AuthenticationException, InvalidRequestException, APIConnectionException, APIException {
        return processor.retrieve(params);
    }
}
