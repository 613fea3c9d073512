/*
 * Drives the dine-in order history screen against StubServer and against fixed replies. It checks
 * what each row shows and where its buttons lead. placeCashOrder creates real orders through
 * checkout, openHistory opens the list from the launcher, and row binds one order's row in a fresh
 * holder so assertions read the current data. Tests that change an order do so on the server first
 * and then make the screen reload, either by a push broadcast or by calling getOrderList.
 */
package com.ixleza.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleza.App;
import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.R;
import com.ixleza.account.LoginScreen;
import com.ixleza.base.FindLocationScreen;
import com.ixleza.baskettab.NewCheckoutScreen;
import com.ixleza.baskettab.NewCheckoutScreenTest;
import com.ixleza.common.LoginSession;
import com.ixleza.common.Utility;
import com.ixleza.ordertab.OrderRoute;
import com.ixleza.restauranttab.DineInOrderViewScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import server.StubServer;

@RunWith(AppRunner.class)
public class DineinOrderHistoryActivityTest {

    /**
     * Utility's static order flags are set to 0 before each test, so every checkout in this class
     * starts from the same flags.
     */
    @Before
    public void freshOrderFlags() {
        Utility.IS_VOUCHER = 0;
        Utility.ID_PLACEORDER = 0;
    }

    /** Dine in from the launcher and pay cash: the order's id. */
    static String placeCashOrder(String customer) {
        NewCheckoutScreen checkout = NewCheckoutScreenTest.openCheckout(customer);
        // Cash is chosen on the checkout opened for this customer before the order is placed.
        checkout.findViewById(R.id.codLayout).performClick();
        checkout.findViewById(R.id.txtPlaceOrder).performClick();
        // peek leaves the started intent queued, so the next line can take it and read the order
        // id that checkout passes on.
        Await.until(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        return shadowOf(checkout).getNextStartedActivity().getStringExtra("orderid");
    }

    static DineinOrderHistoryActivity openHistory() {
        FindLocationScreen home = App.start();
        home.findViewById(R.id.txtDineInOrders).performClick();
        return App.next(home, DineinOrderHistoryActivity.class);
    }

    /** The history row of an order, bound as the list shows it. */
    static View row(DineinOrderHistoryActivity history, String orderId) throws Exception {
        // The list is read only once the screen's own adapter is attached, because the orders
        // arrive asynchronously.
        Await.until(() -> history.orderHistoryAdapter != null && history.recyclerviewOrderList.getAdapter() == history.orderHistoryAdapter);
        RecyclerView.Adapter adapter = history.recyclerviewOrderList.getAdapter();
        for (int i = 0; i < history.orderList1.size(); i++) {
            if (history.orderList1.get(i).id.equals(orderId)) {
                // A new holder of view type 0, bound at the order's index, shows that order as the
                // adapter renders it now, whatever is on screen. An id missing from orderList1
                // fails the test.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(history.recyclerviewOrderList, 0);
                adapter.bindViewHolder(holder, i);
                return holder.itemView;
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the visibility constant, to compare with View.VISIBLE or View.GONE.
     */
    static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void aGuestSeesTheLoginPanel() {
        DineinOrderHistoryActivity history = openHistory();
        assertEquals(View.VISIBLE, history.loginLayout.getVisibility());
        history.loginButton.performClick();
        App.next(history, LoginScreen.class);
    }

    @Test
    public void aCustomerWhoPlacedAnOrderSeesItOpensItAndRatesIt() throws Exception {
        String id = placeCashOrder("4,Dev,07700900444");
        DineinOrderHistoryActivity history = openHistory();
        View order = row(history, id);
        // The row shows the restaurant, its address followed by guest count and table, the total,
        // each line as quantity X name, and an unpaid, pending status.
        assertEquals("Curry House", text(order, R.id.txtRestaurantName));
        assertEquals("5 Park Row, Leeds LS1 5HD\n1 guest, Table #4", text(order, R.id.txtRestaurantAddress));
        assertEquals("£ 17.25", text(order, R.id.priceTextView));
        assertEquals("1  X  Onion Bhaji ,  1  X  Chicken Tikka Masala ,  ", text(order, R.id.txtMenuDetails));
        assertEquals("UnPaid", text(order, R.id.paymentStatusTextView));
        assertEquals("Pending", text(order, R.id.orderStatusTextView));
        // Tapping the row opens the dine-in order view, passing DI plus the id as orderid.
        order.findViewById(R.id.rlmainView).performClick();
        Intent view = shadowOf(history).getNextStartedActivity();
        assertEquals(DineInOrderViewScreen.class.getName(), view.getComponent().getClassName());
        assertEquals("DI" + id, view.getStringExtra("orderid"));

        // The server marks the order Delivered, and a pushNotification broadcast with update=true
        // makes the screen reload its list.
        StubServer.start().setStatus(id, "Delivered");
        LocalBroadcastManager.getInstance(history).sendBroadcast(new Intent("pushNotification").putExtra("update", true));
        Await.until(() -> history.orderList1.size() > 0 && "Delivered".equals(history.orderList1.get(0).status));
        View served = row(history, id);
        served.findViewById(R.id.fraReview).performClick();
        // The review button opens a dialog. Pressing rate there with no stars only shows a toast,
        // which the idle lets the test read.
        TextView rate = ShadowDialog.getLatestDialog().findViewById(R.id.rateButton);
        rate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select your rating", ShadowToast.getTextOfLatestToast());
        ((AppCompatRatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mesageEditText)).setText("Great curry");
        // With four stars and a message the second press sends the rating, and the test waits
        // until the first order's rating is no longer 0.
        rate.performClick();
        Await.until(() -> !"0".equals(history.orderList1.get(0).rating));
        View rated = row(history, id);
        // Once rated, the row swaps the review text for the rating bar, and the server holds 4.0.
        assertEquals(View.GONE, shown(rated, R.id.reviewTextView));
        assertEquals(View.VISIBLE, shown(rated, R.id.ratingBar));
        assertEquals("4.0", NewCheckoutScreenTest.serverOrder(id).getString("rating"));
    }

    /**
     * Builds one order of the list reply: order_number is DI plus the id, paid fills
     * payment_status, and carts is spliced in raw as the dinein_carts array.
     */
    static String order(String id, String status, String paid, String carts) {
        return "{\"id\":\"" + id + "\",\"order_number\":\"DI" + id + "\",\"status\":\"" + status + "\",\"payment_status\":\"" + paid
                + "\",\"order_grand_total\":\"9\",\"rating\":\"0\",\"complaint\":\"\",\"table_no\":\"1\",\"no_of_guest\":1,"
                + "\"restaurant\":{\"id\":1,\"restaurant_name\":\"Curry House\",\"street_address\":\"5 Park Row\"},\"dinein_carts\":[" + carts + "]}";
    }

    /**
     * Builds one cart line. modified goes in unquoted, so a caller passes either a quoted
     * timestamp or the literal null.
     */
    static String line(String modified) {
        return "{\"quantity\":\"1\",\"menu_name\":\"Naan\",\"created\":\"2026-12-01T19:00:00\",\"dinein_restaurant_menu\":{\"modified\":" + modified + "}}";
    }

    @Test
    public void aReusedRowShowsEachOrdersOwnStatusPaymentAndDate() {
        DineinOrderHistoryActivity history = openHistory();
        LoginSession.getInstance(history).saveLogInStore("3", "No", "Cara", "", "", "1", "");
        // A session is saved, then the client is replaced, so getOrderList reads the four orders
        // built here.
        history.client = App.replying("{\"status\":\"OK\",\"result\":{\"success\":1,\"orderLists\":["
                + order("1", "Pending", "p", line("\"2026-11-01T10:00:00\"")) + "," + order("2", "Accepted", "", line("\"2026-11-01T10:00:00\"")) + ","
                + order("3", "Waiting", "p", line("null")) + "," + order("4", "Delivered", "", "") + "]}}");
        history.getOrderList();
        Await.until(() -> history.orderList1.size() == 4);
        RecyclerView.Adapter adapter = history.recyclerviewOrderList.getAdapter();
        // One holder is rebound to every position, so each bind must overwrite the status, payment
        // and date left by the previous order.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(history.recyclerviewOrderList, 0);
        adapter.bindViewHolder(holder, 0);
        // The date comes from the first line's created time, formatted as day-month-year at
        // hour:minute.
        assertEquals("01-12-2026 at 19:00", text(holder.itemView, R.id.txtOrderDate));
        adapter.bindViewHolder(holder, 1);
        assertEquals("Accepted", text(holder.itemView, R.id.orderStatusTextView));
        // An empty payment_status shows UnPaid, while "p" shows Paid at position 2.
        assertEquals("UnPaid", text(holder.itemView, R.id.paymentStatusTextView));
        // a menu line without a modified date
        adapter.bindViewHolder(holder, 2);
        assertEquals("Waiting", text(holder.itemView, R.id.orderStatusTextView));
        assertEquals("Paid", text(holder.itemView, R.id.paymentStatusTextView));
        // an order without lines
        adapter.bindViewHolder(holder, 3);
        assertEquals("Delivered", text(holder.itemView, R.id.orderStatusTextView));
        assertEquals("UnPaid", text(holder.itemView, R.id.paymentStatusTextView));
        // With no cart lines the date is cleared rather than kept from the earlier bind.
        assertEquals("", text(holder.itemView, R.id.txtOrderDate));
        holder.itemView.findViewById(R.id.rlmainView).performClick();
        // The click passes this reply's order number, DI4.
        assertEquals("DI4", shadowOf(history).getNextStartedActivity().getStringExtra("orderid"));
    }

    @Test
    public void aPushReloadsOnceAndNotWhileTheScreenIsAway() {
        // The session goes on the application because this screen is built directly, not reached
        // from the launcher.
        LoginSession.getInstance(RuntimeEnvironment.getApplication()).saveLogInStore("3", "No", "Cara", "", "", "1", "");
        ActivityController<DineinOrderHistoryActivity> screen = Robolectric.buildActivity(DineinOrderHistoryActivity.class).setup();
        // An extra pause and resume checks that one push still produces exactly one request
        // afterwards.
        screen.pause().resume();
        DineinOrderHistoryActivity history = screen.get();
        AtomicInteger loads = new AtomicInteger();
        // The interceptor counts each request the client sends and passes it on unchanged.
        history.client = new OkHttpClient.Builder().addInterceptor(chain -> {
            loads.incrementAndGet();
            return chain.proceed(chain.request());
        }).build();
        Intent push = new Intent("pushNotification").putExtra("update", true);
        // sendBroadcastSync delivers on this thread at once; the wait is for the call it started
        // to finish.
        LocalBroadcastManager.getInstance(history).sendBroadcastSync(push);
        Await.until(() -> history.client.dispatcher().runningCallsCount() == 0);
        assertEquals(1, loads.get());
        screen.pause();
        LocalBroadcastManager.getInstance(history).sendBroadcastSync(push);
        assertEquals(1, loads.get());
    }

    @Test
    public void noOrdersShowTheEmptyState() {
        DineinOrderHistoryActivity history = openHistory();
        LoginSession.getInstance(history).saveLogInStore("3", "No", "Cara", "", "", "1", "");
        // This session's reply carries no orders, which brings up llOrderHistory; back then
        // finishes the screen.
        history.getOrderList();
        Await.until(() -> history.llOrderHistory.getVisibility() == View.VISIBLE);
        history.backIconImageView.performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void theRowShowsComplaintRatingAndTrackingByStatus() throws Exception {
        // Two orders for the same customer are moved on the server to Delivered and Collected
        // before the history opens.
        String delivered = placeCashOrder("5,Eve,07700900555");
        String collected = placeCashOrder("5,Eve,07700900555");
        StubServer.start().setStatus(delivered, "Delivered");
        StubServer.start().setStatus(collected, "Collected");
        DineinOrderHistoryActivity history = openHistory();

        View served = row(history, delivered);
        // A delivered order offers review and complaint, but no tracking.
        assertEquals(View.VISIBLE, shown(served, R.id.reviewTextView));
        assertEquals(View.VISIBLE, shown(served, R.id.txtRestaurantComplain));
        assertEquals(View.GONE, shown(served, R.id.trackOrderTextView));
        served.findViewById(R.id.txtRestaurantComplain).performClick();
        RaishIssuesActivity complaint = App.next(history, RaishIssuesActivity.class);
        assertEquals("Order " + delivered, text(complaint.getWindow().getDecorView(), R.id.txtOrderId));
        // The complaint screen shows the order id and gets restaurant id 1 as res_id.
        assertEquals("1", complaint.getIntent().getStringExtra("res_id"));

        View picked = row(history, collected);
        // Collected is shown as Picked Up, and such an order offers tracking instead of review and
        // complaint.
        assertEquals("Picked Up", text(picked, R.id.orderStatusTextView));
        assertEquals(View.GONE, shown(picked, R.id.reviewTextView));
        assertEquals(View.GONE, shown(picked, R.id.txtRestaurantComplain));
        picked.findViewById(R.id.trackOrderTextView).performClick();
        OrderRoute route = App.next(history, OrderRoute.class);
        assertEquals("Order " + collected, text(route.getWindow().getDecorView(), R.id.txtOrderId));
        // Tracking gets the order number, which is DI plus the id, as ref_number.
        assertEquals("DI" + collected, route.getIntent().getStringExtra("ref_number"));
    }
}
