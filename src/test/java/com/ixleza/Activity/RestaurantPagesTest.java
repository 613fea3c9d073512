/*
 * Drives the restaurant info screen and each screen it opens, such as reviews, about, error
 * report, table booking and online ordering, using Robolectric. Every case starts from the dine-in
 * menu opened by the menu test's helper. App.next checks which screen each tap started and builds
 * that screen from the captured Intent. Screens that load from the server are polled with
 * Await.until until an adapter appears or a visibility changes. The last case goes through sign-in
 * with a cart taken over from the server, the other restaurant's page, its cart and checkout, and
 * ends on the order the server stored.
 */
package com.ixleza.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.ixleza.App;
import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.R;
import com.ixleza.account.LoginScreen;
import com.ixleza.account.LoginScreenTest;
import com.ixleza.baskettab.NewCartDineInActivity;
import com.ixleza.baskettab.NewCheckoutScreen;
import com.ixleza.baskettab.NewCheckoutScreenTest;
import com.ixleza.common.LoginSession;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;
import com.ixleza.restauranttab.DineInOrderViewScreen;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

@RunWith(AppRunner.class)
public class RestaurantPagesTest {

    /**
     * Set again on every openMoreInfo call, so after a second call it refers to the newer menu;
     * tests read it straight after opening to compare what the menu and the info screen show.
     */
    static RestaurantDineInMenuActivity menu;

    /**
     * Opens the menu for the given restaurant code, taps its more-info row and returns the screen
     * that tap started; App.next fails the test if the tap opened a different screen or none.
     */
    static RestaurantMoreInfoActivity openMoreInfo(String code) {
        menu = RestaurantDineInMenuActivityTest.openMenu(code);
        menu.llmoreinfo.performClick();
        return App.next(menu, RestaurantMoreInfoActivity.class);
    }

    /**
     * Reads the text of a TextView inside an adapter row; an id missing from the row gives a
     * NullPointerException and an id of a non-TextView gives a ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The title and rating must match the menu screen, and both order cards show for CURRY-HOUSE;
     * for PIZZA-BAR the pickup card is gone and the review row shows the "No Review !" toast
     * instead of opening a screen.
     */
    @Test
    public void moreInfoShowsTheRestaurantAndOpensReviewsAndAbout() {
        RestaurantMoreInfoActivity info = openMoreInfo("CURRY-HOUSE");
        assertEquals("Curry House", info.txtTitleText1.getText().toString());
        assertEquals(menu.txtRating.getText().toString(), info.txtRating1.getText().toString());
        assertEquals(View.VISIBLE, info.cardPickupOrder.getVisibility());
        assertEquals(View.VISIBLE, info.cardTableBooking.getVisibility());
        info.llReview1.performClick();
        App.next(info, ReviewActivity.class);
        // App.next takes started intents off the queue in order, so each tap needs its own
        // App.next before the next tap, or the about check would see the reviews intent and fail.
        info.cardAbout.performClick();
        App.next(info, RestaurantAboutActivity.class);

        RestaurantMoreInfoActivity pizza = openMoreInfo("PIZZA-BAR");
        assertEquals(View.GONE, pizza.cardPickupOrder.getVisibility());
        pizza.llReview1.performClick();
        assertEquals("No Review !", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The cart line belongs to restaurant "2" while CURRY-HOUSE is restaurant "1", so ordering
     * online must ask first; Yes empties the local cart and opens the detail page with res_id "1".
     */
    @Test
    public void orderingOnlineWithAnotherRestaurantsCartAsksFirstAndOpensTheRestaurantPage() {
        RestaurantMoreInfoActivity info = openMoreInfo("CURRY-HOUSE");
        CartDetails line = new CartDetails();
        line.setMenuId("21");
        line.setResId("2");
        line.setMenuName("Margherita");
        line.setTotalPrice("8.0");
        // Writes the line straight into the local cart database, so the info screen only meets it
        // when the card is tapped.
        DatabaseManager.getInstance(info).insert(line);

        info.cardFoodOnline.performClick();
        assertEquals("You have added some items in Cart, Do you want to go back and choose different Butcher shop?", App.message());
        App.tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, DatabaseManager.getInstance(info).getCount());
        assertEquals("1", App.next(info, ReataurantDetailActivity.class).getIntent().getStringExtra("res_id"));
    }

    /**
     * The info screen is not rebuilt between the two taps, so the card must read the session at
     * tap time: signed out it opens the login screen, and after the session is written directly it
     * opens table booking.
     */
    @Test
    public void bookingATableNeedsASignedInCustomer() {
        RestaurantMoreInfoActivity info = openMoreInfo("CURRY-HOUSE");
        info.cardTableBooking.performClick();
        App.next(info, LoginScreen.class);
        LoginSession.getInstance(info).saveLogInStore("1", "No", "Ann", "Lee", "ann@example.com", "07700900111", "");
        info.cardTableBooking.performClick();
        App.next(info, BookTableActivity.class);
    }

    /**
     * The form is checked in order: no option ticked gives a toast, Other without a reason gives
     * an error on the reason field, and a complete form while signed out opens the login screen
     * instead of sending.
     */
    @Test
    public void reportingWrongInfoChecksTheFormAndSendsItWhenSignedIn() throws Exception {
        RestaurantMoreInfoActivity info = openMoreInfo("CURRY-HOUSE");
        info.llReportNow.performClick();
        ReportErrorActivity report = App.next(info, ReportErrorActivity.class);
        report.btnDone.performClick();
        assertEquals("Please Select Any Option", ShadowToast.getTextOfLatestToast());
        report.chkOther.setChecked(true);
        report.btnDone.performClick();
        assertEquals("Please Enter Reason", report.editReason.getError().toString());
        report.editReason.setText("Now closes at ten");
        report.btnDone.performClick();
        App.next(report, LoginScreen.class);

        LoginSession.getInstance(report).saveLogInStore("1", "No", "Ann", "Lee", "ann@example.com", "07700900111", "");
        report.chkPhoneNumber.setChecked(true);
        report.btnDone.performClick();
        // Sending is asynchronous, so the test polls until the report screen closes before it
        // reads what the server received.
        Await.until(report::isFinishing);
        JSONArray feedback = new JSONArray(StubServer.start().feedback());
        // The last entry of the feedback array is checked; the ticked phone-number option arrives
        // as "1" alongside the typed reason.
        assertEquals("Now closes at ten", feedback.getJSONObject(feedback.length() - 1).getString("comment"));
        assertEquals("1", feedback.getJSONObject(feedback.length() - 1).getString("phone_number"));

        // A second report screen opened from the same info screen; its close icon finishes it
        // without sending anything.
        info.llReportNow.performClick();
        ReportErrorActivity again = App.next(info, ReportErrorActivity.class);
        again.imgCloseReport.performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Waits for the review adapter, which is set once the server replies, then checks the about
     * text, the alcohol row shown, the bring row hidden, the map marker and the restaurant's reply
     * on the first review.
     */
    @Test
    public void aboutShowsTheRestaurantItsMapMarkerHoursAndReviews() {
        RestaurantMoreInfoActivity info = openMoreInfo("CURRY-HOUSE");
        info.cardAbout.performClick();
        RestaurantAboutActivity about = App.next(info, RestaurantAboutActivity.class);
        Await.until(() -> about.reviewListView.getAdapter() != null);
        assertEquals("Family curry house since 1990.", about.txtAboutUs.getText().toString());
        assertEquals(View.VISIBLE, about.llAlcahol.getVisibility());
        assertEquals(View.GONE, about.llBring.getVisibility());
        SupportMapFragment map = (SupportMapFragment) about.getSupportFragmentManager().findFragmentById(R.id.map);
        // The delta of 0.0001 allows for floating-point rounding of the marker's latitude.
        assertEquals(53.7996, map.getMap().getMarkers().get(0).getPosition().latitude, 0.0001);
        assertEquals("Curry House", map.getMap().getMarkers().get(0).getTitle());
        View review = about.reviewListView.getAdapter().getView(0, null, about.reviewListView);
        assertEquals("Thank you, Ann!", text(review, R.id.textResResponce));
        about.imgResDetailBack.performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Positions 0 to 3 of the hours adapter are read as Monday to Thursday, each row built through
     * getView with no recycled view.
     */
    @Test
    public void openingHoursShowClosedDaysSecondSlotsAndTheMidnightRule() {
        RestaurantMoreInfoActivity info = openMoreInfo("PIZZA-BAR");
        info.cardAbout.performClick();
        RestaurantAboutActivity about = App.next(info, RestaurantAboutActivity.class);
        Await.until(() -> about.openCloseListView.getAdapter() != null);
        ListAdapter hours = about.openCloseListView.getAdapter();
        View monday = hours.getView(0, null, about.openCloseListView);
        assertEquals("Closed", text(monday, R.id.closeTextview));
        assertEquals(View.GONE, monday.findViewById(R.id.firstOpenTextview).getVisibility());
        View tuesday = hours.getView(1, null, about.openCloseListView);
        assertEquals("03:00 PM", text(tuesday, R.id.firstCloseTextview));
        assertEquals("06:00 PM", text(tuesday, R.id.secondOpenTextview));
        // Wednesday shows the midnight rule: the first slot closes at 11:30 PM, the second-slot
        // field reads "Closed", and the whole-day Closed label stays hidden.
        View wednesday = hours.getView(2, null, about.openCloseListView);
        assertEquals("11:30 PM", text(wednesday, R.id.firstCloseTextview));
        assertEquals("Closed", text(wednesday, R.id.secondOpenTextview));
        assertEquals(View.GONE, wednesday.findViewById(R.id.closeTextview).getVisibility());
        View thursday = hours.getView(3, null, about.openCloseListView);
        assertEquals(View.GONE, thursday.findViewById(R.id.secondOpenTextview).getVisibility());
        // The pickup hours come from a separate list and are checked separately; Monday is closed
        // there too.
        View pickupMonday = about.openCloseListViewPickup.getAdapter().getView(0, null, about.openCloseListViewPickup);
        assertEquals("Closed", text(pickupMonday, R.id.closeTextview));
    }

    /**
     * Waits for the review list to become visible after the server reply, then checks the reviewer
     * name, message, rating and the restaurant's response in the first row.
     */
    @Test
    public void reviewsListNameMessageRatingAndTheRestaurantsResponse() {
        RestaurantMoreInfoActivity info = openMoreInfo("CURRY-HOUSE");
        info.llReview1.performClick();
        ReviewActivity reviews = App.next(info, ReviewActivity.class);
        Await.until(() -> reviews.reviewListView.getVisibility() == View.VISIBLE);
        View row = reviews.reviewListView.getAdapter().getView(0, null, reviews.reviewListView);
        assertEquals("Ann", text(row, R.id.titleTV));
        assertEquals("Lovely food", text(row, R.id.descriptionTV));
        assertEquals("4.5", text(row, R.id.txtreview));
        assertEquals("Thank you, Ann!", text(row, R.id.textResResponce));
        reviews.imgReviewBack.performClick();
        assertTrue(reviews.isFinishing());
    }

    @Test
    public void afterADineInAnotherRestaurantsPageStoresThatRestaurantAndItsCartOrdersThere() throws Exception {
        // Puts an item from CURRY-HOUSE's menu into the local cart before signing in, so sign-in
        // finds a server cart at another restaurant and asks whether to replace it.
        RestaurantDineInMenuActivityTest.add(RestaurantDineInMenuActivityTest.openMenu("CURRY-HOUSE"), 0, 0);
        // Cara's server cart is at Pizza Bar: Yes replaces the cart and opens that restaurant's page
        LoginScreen login = LoginScreenTest.signIn("cara@example.com", "cara-secret");
        // The replace-cart dialog only appears after the sign-in reply; App.dialog ignores
        // progress dialogs, so polling stops at the real question.
        Await.until(() -> App.dialog() != null);
        App.dialog().findViewById(R.id.yesButton).performClick();
        ReataurantDetailActivity page = App.next(login, ReataurantDetailActivity.class);
        Await.until(() -> page.rvRestaurantMenu.getAdapter() != null);
        assertEquals("Pizza Bar", page.txtTitleText.getText().toString());
        assertEquals("", page.txtDeliveryAddress.getText().toString());
        // RecyclerView creates no children until it is measured and laid out, so getChildAt would
        // return null without these two calls; the 480 by 2000 size gives room for the first rows.
        page.rvRestaurantMenu.measure(0, 0);
        page.rvRestaurantMenu.layout(0, 0, 480, 2000);
        // Row 0 is the section header, a plain TextView, and row 1 is the first dish.
        assertEquals("Pizza", ((TextView) page.rvRestaurantMenu.getChildAt(0)).getText().toString());
        View margherita = page.rvRestaurantMenu.getChildAt(1);
        assertEquals("Margherita", text(margherita, R.id.textMenuName));
        margherita.findViewById(R.id.imgAddMenu).performClick();
        // Adding one dish gives "2 Items", so the cart taken over from the server already held one
        // item.
        assertEquals("2 Items", page.itemTextView.getText().toString());
        assertEquals("£ 18.00", page.amountTextView.getText().toString());

        // Opened from this restaurant's page, the info screen shows Pizza Bar with both the pickup
        // and table booking cards hidden.
        page.llmoreinfo.performClick();
        RestaurantMoreInfoActivity info = App.next(page, RestaurantMoreInfoActivity.class);
        assertEquals("Pizza Bar", info.txtTitleText1.getText().toString());
        assertEquals(View.GONE, info.cardPickupOrder.getVisibility());
        assertEquals(View.GONE, info.cardTableBooking.getVisibility());
        info.cardAbout.performClick();
        RestaurantAboutActivity about = App.next(info, RestaurantAboutActivity.class);
        Await.until(() -> about.openCloseListView.getAdapter() != null);
        assertEquals("Closed", text(about.openCloseListView.getAdapter().getView(0, null, about.openCloseListView), R.id.closeTextview));
        SupportMapFragment map = (SupportMapFragment) about.getSupportFragmentManager().findFragmentById(R.id.map);
        assertEquals(53.4831, map.getMap().getMarkers().get(0).getPosition().latitude, 0.0001);
        // The local cart already belongs to this restaurant, so ordering online just finishes the
        // info screen and returns to the page, with no question first.
        info.cardFoodOnline.performClick();
        assertTrue(info.isFinishing());
        page.llReview.performClick();
        App.next(page, ReviewActivity.class);

        page.bottomCartLayout.performClick();
        NewCartDineInActivity cart = App.next(page, NewCartDineInActivity.class);
        // Advances the main looper clock by 300 ms so work the cart screen posts with a delay runs
        // before the service charge is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("£ 1.50", ((TextView) cart.findViewById(R.id.serviceChargeTextView)).getText().toString());
        cart.findViewById(R.id.cardProcessPay).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so App.next can still take it
        // once checkout has started.
        Await.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        NewCheckoutScreen checkout = App.next(cart, NewCheckoutScreen.class);
        Await.until(() -> ((ListView) checkout.findViewById(R.id.cardListView)).getAdapter() != null);
        // Waits for the card list to load, then taps codLayout and places the order.
        checkout.findViewById(R.id.codLayout).performClick();
        checkout.findViewById(R.id.txtPlaceOrder).performClick();
        Await.until(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        String id = App.next(checkout, DineInOrderViewScreen.class).getIntent().getStringExtra("orderid");
        // The order id passed to the order view is used to fetch the server's copy; restaurant id
        // 2 shows the order went to the restaurant taken over at sign-in, not CURRY-HOUSE (id 1).
        assertEquals(2, NewCheckoutScreenTest.serverOrder(id).getJSONObject("restaurant").getInt("id"));
        page.imgResDetailBack.performClick();
        assertTrue(page.isFinishing());
    }
}
