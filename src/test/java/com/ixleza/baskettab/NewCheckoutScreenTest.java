/*
 * Runs the dine-in checkout end to end under Robolectric. Most tests go through the cart's Pay
 * into NewCheckoutScreen, pick a payment method and place the order. They then look up, among the
 * server's recorded orders, the id handed to the order view screen. Card payments go through the
 * processor installed with StripeAnswer, which answers unpaid unless a test installs PAID and is
 * reset after every test. PayPal results are fed back through receiveResult or the cart's
 * onActivityResult, the cart's card return link is replayed through onNewIntent, and several tests
 * swap the HTTP client for failing or canned replies.
 */
package com.ixleza.baskettab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixleza.Activity.EditProfileActivity;
import com.ixleza.App;
import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.moretab.AddCardScreen;
import com.ixleza.moretab.AddMonyToWalletScreen;
import com.ixleza.restauranttab.DineInOrderViewScreen;
import com.ixleza.restauranttab.OrderViewScreen;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.stripe.android.Stripe;
import com.stripe.android.StripeAnswer;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentIntentParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

import server.StubServer;

@RunWith(AppRunner.class)
public class NewCheckoutScreenTest {

    /** The bank says yes: only tests set this (the Stripe stand-in itself answers unpaid). */
    static final Stripe.Processor PAID = new Stripe.Processor() {
        @Override
        public PaymentIntent confirm(PaymentIntentParams params) {
            // The payment intent id is the client secret up to "_secret": "pi_7_secret_1" gives
            // "pi_7", which the placed order later carries as its transaction id.
            return new PaymentIntent(params.clientSecret.split("_secret")[0], "succeeded");
        }

        @Override
        public PaymentIntent retrieve(PaymentIntentParams params) {
            // retrieve answers the same way, so a payment checked after returning from the bank
            // also reads as succeeded.
            return new PaymentIntent(params.clientSecret.split("_secret")[0], "succeeded");
        }
    };

    @Before
    public void freshOrderFlags() {
        Utility.IS_VOUCHER = 0;
        Utility.ID_PLACEORDER = 0;
    }

    @After
    public void unpaidAgain() {
        // Puts the unpaid answer back, so a PAID installed in one test cannot carry into the next.
        StripeAnswer.unpaid();
    }

    /** From the launcher to the cart with two items, then Pay. */
    public static NewCheckoutScreen openCheckout(String customer) {
        return pay(NewCartDineInActivityTest.openCart("CURRY-HOUSE", customer, NewCartDineInActivityTest.BHAJI_AND_TIKKA));
    }

    static NewCheckoutScreen pay(NewCartDineInActivity cart) {
        cart.cardProcessPay.performClick();
        // Pay starts the checkout only after the account reply, hence the wait for a started
        // activity.
        Await.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        NewCheckoutScreen checkout = App.next(cart, NewCheckoutScreen.class);
        // the wallet and the saved cards load twice (on create and on resume)
        Await.until(() -> checkout.cardListView.getAdapter() != null && checkout.client.dispatcher().runningCallsCount() == 0);
        return checkout;
    }

    public static JSONObject serverOrder(String id) throws Exception {
        // StubServer.start() gives the server holding the placed orders, whose JSON list is
        // scanned for the id. A missing id fails the test with an AssertionError instead of
        // returning null.
        JSONArray orders = new JSONArray(StubServer.start().orders());
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("id").equals(id)) {
                return orders.getJSONObject(i);
            }
        }
        throw new AssertionError("the server has no order " + id);
    }

    static String placedOrder(Activity from, Class<? extends Activity> view) {
        // The order id is the "orderid" extra of the order view screen that placing the order
        // opens.
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return App.next(from, view).getIntent().getStringExtra("orderid");
    }

    @Test
    public void theScreenShowsTheTotalTheWalletAndPicksTheFirstSavedCard() {
        NewCheckoutScreen checkout = openCheckout(NewCartDineInActivityTest.ANN);
        // 17.25 is the cart's total carried over and 50.00 is the customer's wallet.
        assertEquals("£ 17.25", checkout.txtTotal.getText().toString());
        assertEquals("£ 50.00", checkout.walletAmountTextView.getText().toString());
        assertEquals(1, checkout.cardListView.getAdapter().getCount());
        TinyDB tinyDB = new TinyDB(checkout);
        // With a saved card, the screen preselects stripe and that card's id before anything is
        // tapped.
        assertEquals("stripe", tinyDB.getString("payment_method"));
        assertEquals("pm_card_ann_visa", tinyDB.getString("cardmethed"));
    }

    @Test
    public void cashWalletPaypalAddCardAndAddMoneyAreChosenOnTheScreen() {
        NewCheckoutScreen checkout = openCheckout(NewCartDineInActivityTest.ANN);
        TinyDB tinyDB = new TinyDB(checkout);
        // Each layout click overwrites "payment_method" at once, with no server call.
        checkout.codLayout.performClick();
        assertEquals("cod", tinyDB.getString("payment_method"));
        checkout.paypalLayout.performClick();
        assertEquals("paypal", tinyDB.getString("payment_method"));
        checkout.walletLayout.performClick();
        assertEquals("wallet", tinyDB.getString("payment_method"));
        checkout.cardAddCard.performClick();
        App.next(checkout, AddCardScreen.class);
        checkout.addMoneyToWallet.performClick();
        App.next(checkout, AddMonyToWalletScreen.class);

        NewCheckoutScreen poor = openCheckout(NewCartDineInActivityTest.CARA);
        // A 5.00 wallet against a 17.25 total is refused with a toast.
        poor.walletLayout.performClick();
        assertEquals("Insufficient wallet amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingChosenIsRefused() {
        NewCheckoutScreen checkout = openCheckout(NewCartDineInActivityTest.CARA);
        // Nothing is preselected for CARA, so Place Order is refused with a toast once the looper
        // runs.
        checkout.txtPlaceOrder.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select any one payment type...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCashOrderIsPlacedKeptByTheServerAndShown() throws Exception {
        NewCheckoutScreen checkout = openCheckout(NewCartDineInActivityTest.ANN);
        checkout.codLayout.performClick();
        checkout.txtPlaceOrder.performClick();
        String id = placedOrder(checkout, DineInOrderViewScreen.class);
        // Once a cash order is placed, the local cart is emptied and the saved total is cleared.
        assertEquals("Your Order Placed Successfully!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseManager.getInstance(checkout).getCount());
        assertEquals("", new TinyDB(checkout).getString("ordertotalprice"));
        JSONObject order = serverOrder(id);
        // The server keeps the 17.25 total, table 4, one guest and both lines in cart order. With
        // no donation the order has no charity_amount at all.
        assertEquals("17.25", order.getString("order_grand_total"));
        assertFalse(order.has("charity_amount"));
        assertEquals("4", order.getString("table_no"));
        assertEquals(1, order.getInt("no_of_guest"));
        assertEquals("Onion Bhaji", order.getJSONArray("dinein_carts").getJSONObject(0).getString("menu_name"));
        assertEquals("Chicken Tikka Masala", order.getJSONArray("dinein_carts").getJSONObject(1).getString("menu_name"));
    }

    static double wallet(NewCheckoutScreen checkout) {
        return Double.parseDouble(checkout.walletAmountTextView.getText().toString().replace("£ ", ""));
    }

    @Test
    public void aWalletOrderWithTheDonationIsKeptAndPaidFromTheWalletAtTheCheckoutsTotal() throws Exception {
        NewCartDineInActivity cart = NewCartDineInActivityTest.openCart("CURRY-HOUSE", "5,Eve,07700900555", NewCartDineInActivityTest.BHAJI_AND_TIKKA);
        // The £1 charity is added on the cart, so the checkout total is 17.25 + 1.00 = 18.25.
        cart.textAddCharity.performClick();
        NewCheckoutScreen checkout = pay(cart);
        assertEquals("£ 18.25", checkout.txtTotal.getText().toString());
        double before = wallet(checkout);
        checkout.walletLayout.performClick();
        checkout.txtPlaceOrder.performClick();
        JSONObject order = serverOrder(placedOrder(checkout, DineInOrderViewScreen.class));
        assertEquals("p", order.getString("payment_status"));
        assertEquals("18.25", order.getString("order_grand_total"));
        // The donation amount and message are kept alongside the 18.25 total they are part of.
        assertEquals("1.00", order.getString("charity_amount"));
        assertEquals("Add £1 for the Leeds food bank", order.getString("charity_message"));
        // A fresh checkout for the same customer reads the wallet again, and it must be 18.25
        // lower, the full total including the donation.
        assertEquals(before - 18.25, wallet(openCheckout("5,Eve,07700900555")), 0.001);
    }

    @Test
    public void aRefusedOrderAsksToUpdateTheProfile() {
        NewCheckoutScreen checkout = openCheckout(NewCartDineInActivityTest.ANN);
        // the cart was emptied elsewhere meanwhile: the server refuses an order without lines
        DatabaseManager.getInstance(checkout).clearTable();
        checkout.codLayout.performClick();
        checkout.txtPlaceOrder.performClick();
        // The refusal comes back as the profile-update prompt, whose positive button opens
        // EditProfileActivity.
        Await.until(() -> App.dialog() != null);
        assertEquals("Please update your profile.", App.message());
        App.tap(DialogInterface.BUTTON_POSITIVE);
        App.next(checkout, EditProfileActivity.class);
    }

    @Test
    public void aCardIsDeclinedByTheStandInAndPaypalIsCancelled() {
        NewCheckoutScreen checkout = openCheckout(NewCartDineInActivityTest.ANN);
        Map<String, String> sent = new HashMap<>();
        // The interceptor copies every form field the checkout sends, so the request can be
        // checked after the call.
        checkout.client = checkout.client.newBuilder().addInterceptor(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) {
                    sent.put(form.name(i), form.value(i));
                }
            }
            return chain.proceed(chain.request());
        }).build();
        // The preselected card is used. Under the default unpaid answer it is declined with a
        // toast, while the request still carried is_dinein = 1.
        checkout.txtPlaceOrder.performClick();
        Await.until(() -> "Your card was declined. Please use another card. !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", sent.get("is_dinein"));

        checkout.paypalLayout.performClick();
        checkout.txtPlaceOrder.performClick();
        Intent paypal = shadowOf(checkout).getNextStartedActivity();
        // Building PaymentActivity from the started intent and handing its result back plays out a
        // PayPal screen closed without paying. No next screen starts and both cart lines stay.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, paypal).setup().get();
        shadowOf(checkout).receiveResult(paypal, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertNull(shadowOf(checkout).getNextStartedActivity());
        assertEquals(2, DatabaseManager.getInstance(checkout).getCount());
    }

    @Test
    public void aPaidCardOrPaypalPaymentPlacesTheOrderWithItsTransaction() throws Exception {
        // With PAID, the preselected card goes through and the order stores the intent's pi_ id.
        StripeAnswer.set(PAID);
        NewCheckoutScreen card = openCheckout(NewCartDineInActivityTest.ANN);
        card.txtPlaceOrder.performClick();
        String id = placedOrder(card, DineInOrderViewScreen.class);
        assertTrue(serverOrder(id).getString("transaction_id").startsWith("pi_"));

        NewCheckoutScreen paypal = openCheckout(NewCartDineInActivityTest.ANN);
        paypal.paypalLayout.performClick();
        paypal.txtPlaceOrder.performClick();
        Intent payment = shadowOf(paypal).getNextStartedActivity();
        PayPalPayment bought = (PayPalPayment) payment.getSerializableExtra(PaymentActivity.EXTRA_PAYMENT);
        // A PayPal OK result carries a confirmation with the payment id, which becomes the order's
        // transaction id.
        shadowOf(paypal).receiveResult(payment, Activity.RESULT_OK,
                new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation(bought, "PAY-123")));
        String paid = placedOrder(paypal, DineInOrderViewScreen.class);
        assertEquals("PAY-123", serverOrder(paid).getString("transaction_id"));
    }

    @Test
    public void theCartsOwnCardReturnAndPaypalResultPlaceTheOrderWhenPaid() throws Exception {
        NewCartDineInActivity cart = NewCartDineInActivityTest.openCart("CURRY-HOUSE", NewCartDineInActivityTest.ANN, NewCartDineInActivityTest.BHAJI_AND_TIKKA);
        NewCartDineInActivityTest.pickTuesday(cart, "50.00");
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.RETURN_CENTRAL + "?payment_intent_client_secret=pi_7_secret_1"));
        // Handing the cart the Stripe return link with a client secret replays coming back from a
        // card payment. Under the unpaid answer the cart reports a declined card.
        cart.onNewIntent(back);
        Await.until(() -> "Your Card Is Declined".equals(ShadowToast.getTextOfLatestToast()));

        StripeAnswer.set(PAID);
        // The same link under PAID places the order and opens OrderViewScreen rather than
        // DineInOrderViewScreen, with the id cut from the secret (pi_7).
        cart.onNewIntent(back);
        String id = placedOrder(cart, OrderViewScreen.class);
        assertEquals("pi_7", serverOrder(id).getString("transaction_id"));

        NewCartDineInActivity again = NewCartDineInActivityTest.openCart("CURRY-HOUSE", NewCartDineInActivityTest.ANN, NewCartDineInActivityTest.BHAJI_AND_TIKKA);
        NewCartDineInActivityTest.pickTuesday(again, "50.00");
        PayPalPayment bought = new PayPalPayment(new BigDecimal("17.25"), "GBP", "Order Total", PayPalPayment.PAYMENT_INTENT_SALE);
        // Request code 1 with a PayPal confirmation, delivered to the cart, places the order
        // directly with PAY-9 as its transaction.
        again.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation(bought, "PAY-9")));
        String paid = placedOrder(again, OrderViewScreen.class);
        assertEquals("PAY-9", serverOrder(paid).getString("transaction_id"));
    }

    @Test
    public void aFailedOrUnreadableReplyEndsTheProgressAndSaysSo() {
        NewCheckoutScreen card = openCheckout(NewCartDineInActivityTest.ANN);
        // A client whose calls fail makes Place Order close its progress dialog and toast that
        // there was no response.
        card.client = App.failing();
        card.txtPlaceOrder.performClick();
        Await.until(() -> "No response from the server".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        StripeAnswer.set(PAID);
        // The toast record is cleared, so each wait below can only match a toast from its own
        // reply.
        ShadowToast.reset();
        NewCartDineInActivity cart = NewCartDineInActivityTest.openCart("CURRY-HOUSE", NewCartDineInActivityTest.ANN, NewCartDineInActivityTest.BHAJI_AND_TIKKA);
        NewCartDineInActivityTest.pickTuesday(cart, "50.00");
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.RETURN_CENTRAL + "?payment_intent_client_secret=pi_8_secret_1"));
        // An unreadable body and a FAIL status on the card-return path each end the progress and
        // show the same toast.
        for (String reply : new String[]{"not json", "{\"status\":\"FAIL\"}"}) {
            cart.client = App.replying(reply);
            cart.onNewIntent(back);
            Await.until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ShadowToast.reset();
        }
    }

    @Test
    public void aReplyThatIsNotOkPlacesNothingAndBackLeaves() {
        NewCheckoutScreen checkout = openCheckout(NewCartDineInActivityTest.ANN);
        // Status FAIL wins over success 1 and an order id: no order view opens and both cart lines
        // stay.
        checkout.client = App.replying("{\"status\":\"FAIL\",\"result\":{\"success\":1,\"order_id\":\"1\"}}");
        checkout.codLayout.performClick();
        checkout.txtPlaceOrder.performClick();
        Await.until(() -> checkout.client.dispatcher().runningCallsCount() == 0);
        assertNull(shadowOf(checkout).getNextStartedActivity());
        assertEquals(2, DatabaseManager.getInstance(checkout).getCount());
        checkout.backIconImageView.performClick();
        assertTrue(checkout.isFinishing());
    }
}
