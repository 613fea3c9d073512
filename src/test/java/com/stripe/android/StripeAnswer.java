package com.stripe.android;

/** Test code only: what the Stripe stand-in answers (it answers unpaid unless a test sets another processor). */
public final class StripeAnswer {

    private StripeAnswer() {
    }

    public static void set(Stripe.Processor processor) {
        Stripe.processor = processor;
    }

    public static void unpaid() {
        Stripe.processor = Stripe.UNPAID;
    }
}
