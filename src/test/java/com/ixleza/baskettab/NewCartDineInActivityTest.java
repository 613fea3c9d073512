/*
 * Drives the dine-in cart screen under Robolectric. Each test opens a restaurant's dine-in menu by
 * its code, adds items by position, taps the cart bar and then works the cart's totals, vouchers,
 * tips, charity, schedule, address and payment sheets against the app's server calls. openCart,
 * cartWithOffers and the inline setup in the service-charge test share one route: the menu, an
 * optional sign-in through LoginSession, the items, the cart bar and a 300 ms idle. pickTuesday
 * builds on an opened cart for anything that needs a later date. Asynchronous replies are waited
 * for with Await.until, while synchronous click handlers are asserted at once. Several tests swap
 * the cart's HTTP client for canned replies.
 */
package com.ixleza.baskettab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleza.Activity.EditProfileActivity;
import com.ixleza.Activity.RestaurantDineInMenuActivity;
import com.ixleza.Activity.RestaurantDineInMenuActivityTest;
import com.ixleza.App;
import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.R;
import com.ixleza.account.LoginScreen;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.moretab.AddAddressScreen;
import com.ixleza.moretab.AddCardScreen;
import com.ixleza.moretab.AddMonyToWalletScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(AppRunner.class)
public class NewCartDineInActivityTest {

    /**
     * Item positions passed to RestaurantDineInMenuActivityTest.add as its two int arguments. For
     * CURRY-HOUSE they make the two lines the server later records (Onion Bhaji, then Chicken
     * Tikka Masala), at a subtotal of £ 15.00.
     */
    static final int[][] BHAJI_AND_TIKKA = {{0, 0}, {1, 0}};

    /**
     * Utility.IS_VOUCHER and Utility.ID_PLACEORDER are static fields, so they are zeroed here
     * rather than relied on to start at zero.
     */
    @Before
    public void freshOrderFlags() {
        Utility.IS_VOUCHER = 0;
        Utility.ID_PLACEORDER = 0;
    }

    /** From the launcher: Dine in, the code, table 4, the items, then the cart bar (as the customer given, or a guest). */
    public static NewCartDineInActivity openCart(String code, String customer, int[][] items) {
        // The menu is opened first, and the sign-in below is saved through it before the cart
        // screen exists.
        RestaurantDineInMenuActivity menu = RestaurantDineInMenuActivityTest.openMenu(code);
        if (customer != null) {
            // customer has the form "id,name,phone". Its three parts fill the first, third and
            // sixth arguments of saveLogInStore, and the rest are blank or "No". A null customer
            // leaves the cart opened as a guest.
            String[] c = customer.split(",");
            LoginSession.getInstance(menu).saveLogInStore(c[0], "No", c[1], "", "", c[2], "");
        }
        for (int[] item : items) {
            RestaurantDineInMenuActivityTest.add(menu, item[0], item[1]);
        }
        menu.findViewById(R.id.bottomCartLayout).performClick();
        NewCartDineInActivity cart = App.next(menu, NewCartDineInActivity.class);
        // The 300 ms idle lets work that the cart posts with a delay on the main looper run before
        // any assertion reads its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return cart;
    }

    /**
     * Customer strings in the id,name,phone form that openCart splits. BEN's phone is "0", and his
     * Pay ends at the profile-update prompt. CARA's wallet reads 5.00, too little for the £ 17.25
     * order.
     */
    public static final String ANN = "1,Ann,07700900111", BEN = "2,Ben,0", CARA = "3,Cara,07700900333";

    static String text(TextView view) {
        return view.getText().toString();
    }

    static View row(NewCartDineInActivity cart, int position) {
        // Passing a null convertView makes the adapter build and bind a new row for the position,
        // so its buttons act on that cart line.
        return cart.cartMenuListListView.getAdapter().getView(position, null, cart.cartMenuListListView);
    }

    /** Later, a Tuesday: the time slots, then saved cards, addresses and the wallet balance (when one is expected). */
    public static void pickTuesday(NewCartDineInActivity cart, String wallet) {
        // Choosing Later comes before the date field's click, which opens the DatePickerDialog
        // read back just below.
        cart.laterRadioButton.setChecked(true);
        cart.dateEdittext.performClick();
        Calendar day = Calendar.getInstance();
        // Counting starts from tomorrow, so the date is always one to seven days ahead: on a
        // Tuesday it lands on next week's Tuesday, never today.
        do {
            day.add(Calendar.DATE, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY);
        // The latest dialog is the picker opened by the date field. Updating it and pressing its
        // positive button fires the cart's date handling.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Time slots come back asynchronously, so this waits until the spinner has an adapter.
        Await.until(() -> cart.timeSelectSpinner.getAdapter() != null);
        // When a wallet value is given, this also waits for that balance to be saved in the cart's
        // login session; null skips this wait.
        Await.until(() -> wallet == null || cart.loginSession.getWalletAmount().equals(wallet));
    }

    /** The deliverable addresses the cart has loaded. */
    public static int addressCount(NewCartDineInActivity cart) {
        return cart.deliveryList.size();
    }

    @Test
    public void theCartShowsTheOrderAndItsLinesChange() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", null, BHAJI_AND_TIKKA);
        assertEquals("Table #4", text(cart.txtTableNoCart));
        assertEquals("1 guests", text(cart.txtGuestCartCount));
        assertEquals(2, cart.cartMenuListListView.getAdapter().getCount());
        // Worked CURRY-HOUSE totals: subtotal 15.00, tax 0.75 (5%), service 1.50 (10%), so the
        // grand total is 15.00 + 0.75 + 1.50 = 17.25.
        assertEquals("£ 15.00", text(cart.subTotalTextView));
        assertEquals("£ 0.75", text(cart.taxAmountTextView));
        assertEquals("£ 1.50", text(cart.serviceAmountTextView));
        assertEquals("£ 17.25", text(cart.grandTotalTextView));

        // One more of the first line raises the subtotal by 3.50 to 18.50. That fixes the first
        // line's unit price at 3.50 and the second line's at 15.00 − 3.50 = 11.50.
        row(cart, 0).findViewById(R.id.plusButton).performClick();
        assertEquals("£ 18.50", text(cart.subTotalTextView));
        // the first line's row reused for the second line changes neither quantity
        cart.cartMenuListListView.getAdapter().getView(1, row(cart, 0), cart.cartMenuListListView);
        assertEquals("£ 18.50", text(cart.subTotalTextView));
        ((EditText) row(cart, 0).findViewById(R.id.menuQtyEditText)).setText("26");
        // Idling lets anything the quantity field's change handling posted run before the toast is
        // read. 26 is over the cap of 25.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maximum quantity 25 only", ShadowToast.getTextOfLatestToast());
        ((EditText) row(cart, 0).findViewById(R.id.menuQtyEditText)).setText("25");
        // With the quantity typed to 25, plus refuses a 26th with a dialog rather than a toast,
        // and App.tap dismisses it through its positive button.
        row(cart, 0).findViewById(R.id.plusButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maximum available quantity 25", App.message());
        App.tap(DialogInterface.BUTTON_POSITIVE);

        // Minus on the second line at quantity 1 removes it from the local database, leaving one
        // row. The subtotal is then 25 × 3.50 = 87.50 from the first line alone.
        row(cart, 1).findViewById(R.id.minusButton).performClick();
        assertEquals(1, DatabaseManager.getInstance(cart).getCount());
        assertEquals("£ 87.50", text(cart.subTotalTextView));
        // Deleting the only remaining line empties the cart, and the screen finishes.
        row(cart, 0).findViewById(R.id.menuDeleteButton).performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void aServiceChargeForNeitherDeliveryNorPickupIsNeitherShownNorCharged() {
        RestaurantDineInMenuActivity menu = RestaurantDineInMenuActivityTest.openMenu("CURRY-HOUSE");
        // Both service charge settings are written as "0" to the "restaurant" preferences before
        // any item is added, so the cart finds no charge for either order type.
        menu.getSharedPreferences("restaurant", 0).edit()
                .putString("service_charge_delivery", "0").putString("service_charge_pickup", "0").apply();
        for (int[] item : BHAJI_AND_TIKKA) {
            RestaurantDineInMenuActivityTest.add(menu, item[0], item[1]);
        }
        menu.findViewById(R.id.bottomCartLayout).performClick();
        NewCartDineInActivity cart = App.next(menu, NewCartDineInActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // With no service charge the row is hidden, not shown as zero, and the grand total is
        // 15.00 + 0.75 tax = 15.75.
        assertEquals(View.GONE, cart.serviceLayout.getVisibility());
        assertEquals("£ 15.75", text(cart.grandTotalTextView));
    }

    @Test
    public void aSuggestedItemGoesIntoTheCart() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", null, new int[][]{{0, 1}});
        // The suggestions are a RecyclerView, so a holder is created and bound by hand for
        // position 1, the second of its two suggestions.
        RecyclerView.Adapter adapter = cart.rlSuggestMenu.getAdapter();
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(cart.rlSuggestMenu, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("Lamb Rogan Josh", text((TextView) holder.itemView.findViewById(R.id.textMenuName)));
        // The add button puts the suggestion into the cart as a second line, and the subtotal
        // becomes 17.00.
        holder.itemView.findViewById(R.id.imgAddMenu).performClick();
        assertEquals(2, cart.cartMenuListListView.getAdapter().getCount());
        assertEquals("£ 17.00", text(cart.subTotalTextView));
    }

    @Test
    public void specialInstructionsAreAddedFromTheirSheet() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", null, new int[][]{{0, 0}});
        // The prompt opens a sheet. App.dialog() returns it so its text field and add button can
        // be driven directly.
        cart.txtSpecialIns.performClick();
        Dialog sheet = App.dialog();
        ((TextView) sheet.findViewById(R.id.edtSpecialInstruction)).setText("No onions");
        sheet.findViewById(R.id.btnAddInstruction).performClick();
        // Adding copies the typed text into the cart's instruction field and closes the sheet.
        assertEquals("No onions", text(cart.editSpInstruction));
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void aPromoCodeIsCheckedByTheServerAndChangesTheTotal() {
        NewCartDineInActivity guest = openCart("CURRY-HOUSE", null, BHAJI_AND_TIKKA);
        guest.txtApplyPromo.performClick();
        ((TextView) App.dialog().findViewById(R.id.edtSpecialInstruction)).setText("TENOFF");
        App.dialog().findViewById(R.id.btnAddInstruction).performClick();
        // A guest who tries to apply a code is sent to LoginScreen instead of having the code
        // checked.
        assertEquals(LoginScreen.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        NewCartDineInActivity cart = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        cart.txtApplyPromo.performClick();
        // An empty code is refused with a toast before any request is sent.
        App.dialog().findViewById(R.id.btnAddInstruction).performClick();
        assertEquals("Please enter your voucher code", ShadowToast.getTextOfLatestToast());
        ((TextView) App.dialog().findViewById(R.id.edtSpecialInstruction)).setText("NOPE");
        App.dialog().findViewById(R.id.btnAddInstruction).performClick();
        // An unknown code is rejected by the server asynchronously. The cart then shows the error
        // line and changes the prompt to invite another code.
        Await.until(() -> cart.textVoucherError.getVisibility() == View.VISIBLE);
        assertEquals("Invalid voucher code", text(cart.textVoucherError));
        assertEquals("Try another promo code", text(cart.editApplyPromo));

        cart.txtApplyPromo.performClick();
        ((TextView) App.dialog().findViewById(R.id.edtSpecialInstruction)).setText("SAVE5");
        App.dialog().findViewById(R.id.btnAddInstruction).performClick();
        // SAVE5 has a minimum that the 15.00 subtotal does not reach; the last test shows it
        // accepted on a larger order.
        Await.until(() -> "Your subtotal is not enough.Please increase the Quantity!".equals(ShadowToast.getTextOfLatestToast()));

        cart.txtApplyPromo.performClick();
        ((TextView) App.dialog().findViewById(R.id.edtSpecialInstruction)).setText("TENOFF");
        App.dialog().findViewById(R.id.btnAddInstruction).performClick();
        // TENOFF takes 10% of the 15.00 subtotal, which is 1.50, so the grand total falls from
        // 17.25 to 15.75.
        Await.until(() -> cart.voucherDetailLayout.getVisibility() == View.VISIBLE);
        assertEquals("-£ 1.50", text(cart.voucehrPriceTextView));
        assertEquals("£ 15.75", text(cart.grandTotalTextView));

        // Removing the voucher needs no reply: the detail row hides and the total is back to 17.25
        // at once.
        cart.removeVoucherButton.performClick();
        assertEquals(View.GONE, cart.voucherDetailLayout.getVisibility());
        assertEquals("£ 17.25", text(cart.grandTotalTextView));
    }

    @Test
    public void theInlineVoucherFieldGoesThroughServerRequest() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        // The first tap only opens the inline field and relabels the button Submit; a second tap
        // sends the code.
        cart.voucherCheckButton.performClick();
        assertEquals("Submit", text(cart.voucherCheckButton));
        cart.voucherCodeEditText.setText("NOPE");
        cart.voucherCheckButton.performClick();
        // A refused inline code shows the server's wording as a toast, reveals the error line and
        // resets the button to Apply, so the next attempt again takes two taps.
        Await.until(() -> "voucher not applicable".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, cart.textVoucherError.getVisibility());
        assertEquals("Apply", text(cart.voucherCheckButton));
        cart.voucherCheckButton.performClick();
        cart.voucherCodeEditText.setText("TENOFF");
        cart.voucherCheckButton.performClick();
        Await.until(() -> "£ 15.75".equals(text(cart.grandTotalTextView)));
        // The voucher is worked out again on the new subtotal: 18.50 + 0.925 tax + 1.85 service −
        // 1.85 (10% of 18.50) = 19.425, shown as 19.43. A voucher kept at 1.50 would give 19.78.
        row(cart, 0).findViewById(R.id.plusButton).performClick();
        assertEquals("£ 19.43", text(cart.grandTotalTextView));
    }

    @Test
    public void pickingADateLoadsTimesCardsAddressesAndTheWallet() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        // Before any date is chosen the cart offers ASAP.
        assertEquals(View.VISIBLE, cart.asapRadioButton.getVisibility());
        pickTuesday(cart, "50.00");
        assertEquals(View.VISIBLE, cart.datetimeLayout.getVisibility());
        // The first slot for a CURRY-HOUSE Tuesday is 11:00 AM.
        assertEquals("11:00 AM", cart.timeSelectSpinner.getAdapter().getItem(0));
        assertEquals("50.00", cart.loginSession.getWalletAmount());
        assertEquals(1, cart.stripeCardDetailList.size());
        assertEquals(1, cart.deliveryList.size());
        // Switching back to ASAP hides the date and time row again.
        cart.asapRadioButton.setChecked(true);
        assertEquals(View.GONE, cart.datetimeLayout.getVisibility());
    }

    @Test
    public void theAddressSheetListsPicksAndAddsAddresses() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        pickTuesday(cart, "50.00");
        // The change-address link opens a sheet listing the addresses loaded once the date was
        // picked.
        cart.txtChangeAddress.performClick();
        Dialog sheet = App.dialog();
        android.widget.ListView list = sheet.findViewById(R.id.addressListView);
        RadioButton address = list.getAdapter().getView(0, null, list).findViewById(R.id.checkAddressButton);
        assertEquals("12 Mill Lane, Leeds", text(address));
        // Checking an address's radio button saves its text under "address1" in TinyDB at once.
        address.setChecked(true);
        assertEquals("12 Mill Lane, Leeds", new TinyDB(cart).getString("address1"));
        // The add link starts AddAddressScreen with a "screen" extra of "Add Address".
        sheet.findViewById(R.id.llAddAddress).performClick();
        Intent add = shadowOf(cart).getNextStartedActivity();
        assertEquals(AddAddressScreen.class.getName(), add.getComponent().getClassName());
        assertEquals("Add Address", add.getStringExtra("screen"));
    }

    @Test
    public void thePaymentSheetChoosesWalletCashPaypalOrACardAndAddsCardsAndMoney() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        pickTuesday(cart, "50.00");
        TinyDB tinyDB = new TinyDB(cart);
        // Each radio button in this sheet records its choice under "paymethed" in TinyDB and
        // updates the cart's payment label as soon as it is checked.
        cart.llSelectPayment.performClick();
        Dialog sheet = App.dialog();
        ((RadioButton) sheet.findViewById(R.id.walletButton)).setChecked(true);
        assertEquals("wallet", tinyDB.getString("paymethed"));
        ((RadioButton) sheet.findViewById(R.id.codButton)).setChecked(true);
        assertEquals("Pay cash on collection", text(cart.txtPaymentMathed));
        ((RadioButton) sheet.findViewById(R.id.paypalButton)).setChecked(true);
        assertEquals("paypal", tinyDB.getString("paymethed"));
        assertEquals("Paypal", text(cart.txtPaymentMathed));
        // Checking PayPal unchecks cash, so the sheet keeps a single method checked.
        assertTrue(((RadioButton) sheet.findViewById(R.id.paypalButton)).isChecked());
        assertFalse(((RadioButton) sheet.findViewById(R.id.codButton)).isChecked());
        android.widget.ListView cards = sheet.findViewById(R.id.cardListView);
        ((RadioButton) cards.getAdapter().getView(0, null, cards).findViewById(R.id.onlineButton)).setChecked(true);
        assertEquals("stripe", tinyDB.getString("paymethed"));
        assertEquals("pm_card_ann_visa", tinyDB.getString("cardmethed"));
        // Adding a card and loading money each start their own screen from the sheet.
        sheet.findViewById(R.id.addButtonCard).performClick();
        App.next(cart, AddCardScreen.class);
        sheet.findViewById(R.id.loadMoneyLayout).performClick();
        App.next(cart, AddMonyToWalletScreen.class);

        NewCartDineInActivity threeCards = openCart("CURRY-HOUSE", "4,Dev,07700900444", BHAJI_AND_TIKKA);
        pickTuesday(threeCards, "0.00");
        // pickTuesday waits only for the wallet, so the three saved cards are awaited separately
        // before a fourth is refused with an alert dialog.
        Await.until(() -> threeCards.stripeCardDetailList.size() == 3);
        threeCards.llSelectPayment.performClick();
        App.dialog().findViewById(R.id.addButtonCard).performClick();
        assertEquals("Card add limit is 3 please delete one card and add",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        NewCartDineInActivity poor = openCart("CURRY-HOUSE", CARA, BHAJI_AND_TIKKA);
        // CARA's 5.00 wallet is below the 17.25 total, so checking the wallet is refused with a
        // toast once the looper runs.
        pickTuesday(poor, "5.00");
        poor.llSelectPayment.performClick();
        ((RadioButton) App.dialog().findViewById(R.id.walletButton)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Insufficient wallet amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipsAndTheRestaurantsCharityChangeTheTotal() {
        // The second item alone gives a 13.23 total. No tip is set yet, so the tip row is hidden.
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", null, new int[][]{{1, 0}});
        assertEquals("£ 13.23", text(cart.grandTotalTextView));
        assertEquals(View.GONE, cart.llTipLayout.getVisibility());
        // Tip amounts add up: £1 then £5 makes a £6 tip, and 13.23 + 6 = 19.23.
        cart.cardOnePound.performClick();
        cart.cardFivePound.performClick();
        assertEquals("£6", text(cart.textTip));
        assertEquals("£ 19.23", text(cart.grandTotalTextView));
        // Clearing drops the tip and hides its row while the amount cards stay on show.
        cart.textTipClear.performClick();
        assertEquals("£ 13.23", text(cart.grandTotalTextView));
        assertEquals(View.GONE, cart.llTipLayout.getVisibility());
        assertTrue(cart.cardTwoPound.isShown());
        assertEquals("Add £1 for the Leeds food bank", text(cart.donationPercentageTextView));
        // The charity button toggles. The first tap adds £1 (14.23) and relabels the button
        // REMOVE; the second takes the £1 off again.
        cart.textAddCharity.performClick();
        assertEquals("REMOVE", text(cart.textAddCharity));
        assertEquals("£ 14.23", text(cart.grandTotalTextView));
        cart.textAddCharity.performClick();
        assertEquals("£ 13.23", text(cart.grandTotalTextView));
    }

    @Test
    public void payNeedsASignedInCustomerWithAPhoneThenOpensCheckout() {
        NewCartDineInActivity guest = openCart("CURRY-HOUSE", null, BHAJI_AND_TIKKA);
        // A guest's Pay goes straight to LoginScreen.
        guest.cardProcessPay.performClick();
        App.next(guest, LoginScreen.class);

        // The flag is zeroed again before each new cart, so each Pay below starts from the value
        // that @Before gives.
        Utility.ID_PLACEORDER = 0;
        NewCartDineInActivity ben = openCart("CURRY-HOUSE", BEN, BHAJI_AND_TIKKA);
        ben.cardProcessPay.performClick();
        // BEN's Pay waits for the account reply and then asks for a profile update; its positive
        // button opens EditProfileActivity.
        Await.until(() -> App.dialog() != null);
        assertEquals("Please update your profile.", App.message());
        App.tap(DialogInterface.BUTTON_POSITIVE);
        App.next(ben, EditProfileActivity.class);

        Utility.ID_PLACEORDER = 0;
        NewCartDineInActivity ann = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        ann.cardProcessPay.performClick();
        // A customer with a phone reaches NewCheckoutScreen once the account reply arrives. The
        // cart has stored the order type and the 17.25 total in TinyDB for the checkout to read.
        Await.until(() -> shadowOf(ann).peekNextStartedActivity() != null);
        App.next(ann, NewCheckoutScreen.class);
        TinyDB tinyDB = new TinyDB(ann);
        assertEquals("dinein", tinyDB.getString("order_type"));
        assertEquals("17.25", tinyDB.getString("ordertotalprice"));
    }

    /** The cart of one Onion Bhaji for Ann, with these offers of the restaurant's stored by the menu. */
    static NewCartDineInActivity cartWithOffers(String key, String offers) {
        // Same route as openCart, signed in as customer 1. The difference is that the offers JSON
        // is written into TinyDB under key before the item is added.
        RestaurantDineInMenuActivity menu = RestaurantDineInMenuActivityTest.openMenu("CURRY-HOUSE");
        LoginSession.getInstance(menu).saveLogInStore("1", "No", "Ann", "", "", "07700900111", "");
        new TinyDB(menu).putString(key, offers);
        RestaurantDineInMenuActivityTest.add(menu, 0, 0);
        menu.findViewById(R.id.bottomCartLayout).performClick();
        NewCartDineInActivity cart = App.next(menu, NewCartDineInActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return cart;
    }

    @Test
    public void todaysDayOffersApplyWhateverDayFollows() {
        // Day names use the full weekday format of the default locale. other is never today, so
        // only today's entry can explain what the cart shows.
        String today = new SimpleDateFormat("EEEE").format(new Date());
        String other = today.equals("Monday") ? "Tuesday" : "Monday";
        NewCartDineInActivity offer = cartWithOffers("dayOfferList", "[{\"day\":\"" + today + "\",\"purchase_price\":2,\"day_offer_type\":\"1\",\"offer_amount\":10},"
                + "{\"day\":\"" + other + "\",\"purchase_price\":2,\"day_offer_type\":\"1\",\"offer_amount\":20}]");
        assertEquals(View.VISIBLE, offer.offerLayout.getVisibility());
        // Only today's 10% offer is applied, not the other day's 20%.
        assertEquals("Offer(10%)", text(offer.offerpercentTextView));

        // a free Samosa with an Onion Bhaji, or from £2
        NewCartDineInActivity product = cartWithOffers("DayProductoffer", "[{\"day_product\":\"" + today + "\",\"menu_id\":11,\"product_qty\":1,\"offer_id\":12,\"offer_qty\":1},"
                + "{\"day_product\":\"" + other + "\",\"menu_id\":13,\"product_qty\":1,\"offer_id\":14,\"offer_qty\":1}]");
        // The free item is added as its own cart line, so the single bought line becomes two.
        assertEquals(2, product.cartMenuListListView.getAdapter().getCount());
        NewCartDineInActivity price = cartWithOffers("DayPriceoffer", "[{\"day\":\"" + today + "\",\"purchase_price\":2,\"offer_id\":12,\"offer_qty\":1},"
                + "{\"day\":\"" + other + "\",\"purchase_price\":2,\"offer_id\":14,\"offer_qty\":1}]");
        // The price offer does the same once the purchase_price of 2 is reached, which the single
        // 3.50 item does.
        assertEquals(2, price.cartMenuListListView.getAdapter().getCount());
    }

    @Test
    public void payWithoutATimeOrAfterAnUnreadableAccountReplyCanBeTappedAgain() {
        NewCartDineInActivity later = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        later.laterRadioButton.setChecked(true);
        // Later without a date is refused locally with "Select Time". The order flag stays at 0,
        // so Pay can be tapped again.
        later.cardProcessPay.performClick();
        Await.until(() -> "Select Time".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Utility.ID_PLACEORDER);

        NewCartDineInActivity cart = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        // The cart's own client is kept so it can be put back after the two canned replies.
        okhttp3.OkHttpClient server = cart.client;
        // A FAIL status and then an unreadable body each end the call with the cart left open. No
        // running calls is how the test knows each reply was handled.
        cart.client = App.replying("{\"status\":\"FAIL\"}");
        cart.cardProcessPay.performClick();
        Await.until(() -> cart.client.dispatcher().runningCallsCount() == 0);
        cart.client = App.replying("not json");
        cart.cardProcessPay.performClick();
        Await.until(() -> cart.client.dispatcher().runningCallsCount() == 0);
        cart.client = server;
        // With its own client back, pay() must still reach the checkout, showing that neither bad
        // reply left Pay blocked.
        NewCheckoutScreenTest.pay(cart);
    }

    @Test
    public void anAddressListWithoutItsOutOfDeliveryPartStillShowsTheAddress() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        new TinyDB(cart).putString("address1", "12 Mill Lane, Leeds");
        // The reply's address entry has only an id and an address, without the part about being
        // out of delivery. The cart must still list it and show it as the delivery address.
        cart.client = App.replying("{\"status\":\"OK\",\"result\":{\"success\":1,\"addressList\":[{\"id\":\"7\",\"address\":\"12 Mill Lane, Leeds\"}]}}");
        // getAddressList is called directly, so only this canned reply is read.
        cart.getAddressList();
        Await.until(() -> "12 Mill Lane, Leeds".equals(text(cart.txtDeliveryAddress)));
        assertEquals(1, addressCount(cart));
    }

    @Test
    public void anUnreadableVoucherReplyEndsTheProgressAndSaysSo() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", ANN, BHAJI_AND_TIKKA);
        // Every request now gets an unreadable body. The voucher call must close its progress
        // dialog and toast rather than leave the dialog open.
        cart.client = App.replying("not json");
        cart.txtApplyPromo.performClick();
        ((TextView) App.dialog().findViewById(R.id.edtSpecialInstruction)).setText("TENOFF");
        App.dialog().findViewById(R.id.btnAddInstruction).performClick();
        Await.until(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backLeavesTheCart() {
        NewCartDineInActivity cart = openCart("CURRY-HOUSE", null, new int[][]{{0, 0}});
        cart.backIconImageView.performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void aFlatServiceChargeARestaurantOfferAndAnAmountVoucherWithItsMinimum() {
        // Pizza Bar: no tax, a flat 1.50 service charge, 10% off from 20 for signed-in customers
        NewCartDineInActivity cart = openCart("PIZZA-BAR", ANN, new int[][]{{0, 0}, {0, 1}, {0, 1}});
        // Worked PIZZA-BAR totals: 28.00 subtotal with no tax, + 1.50 flat service − 2.80 offer
        // (10% of 28.00) = 26.70.
        assertEquals("£ 28.00", text(cart.subTotalTextView));
        assertEquals(View.GONE, cart.donationTitle.getVisibility());
        assertEquals("£ 1.50", text(cart.serviceAmountTextView));
        assertEquals(View.VISIBLE, cart.offerLayout.getVisibility());
        assertEquals("-£ 2.80", text(cart.offerPriceTextView));
        assertEquals("£ 26.70", text(cart.grandTotalTextView));

        // Two lines from the second group reach SAVE5's minimum, which the 15.00 order did not.
        NewCartDineInActivity curry = openCart("CURRY-HOUSE", ANN, new int[][]{{1, 0}, {1, 1}});
        curry.txtApplyPromo.performClick();
        ((TextView) App.dialog().findViewById(R.id.edtSpecialInstruction)).setText("SAVE5");
        App.dialog().findViewById(R.id.btnAddInstruction).performClick();
        Await.until(() -> curry.voucherDetailLayout.getVisibility() == View.VISIBLE);
        // SAVE5 takes off 5.00 as an amount, not as a share of the subtotal.
        assertEquals("-£ 5.00", text(curry.voucehrPriceTextView));
        assertEquals("£ 23.18", text(curry.grandTotalTextView));
    }
}
