/*
 * Drives AddAddressScreen under Robolectric, mostly reached the way a customer reaches it: from
 * the cart's address sheet through "+ Add address". The tests cover the order of field validation,
 * postcode lookup through the geocoder and the postcode service, saving a typed address, and
 * saving an address that the cart then lists. One test edits an address opened directly by intent
 * extras. Lookups and saves finish asynchronously, so the tests wait with Await.until and idle the
 * main looper before reading the latest toast. The static order flags in Utility are reset before
 * each test so state does not carry over.
 */
package com.ixleza.moretab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.ixleza.App;
import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.R;
import com.ixleza.baskettab.NewCartDineInActivity;
import com.ixleza.baskettab.NewCartDineInActivityTest;
import com.ixleza.common.LoginSession;
import com.ixleza.common.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class AddAddressScreenTest {

    @Before
    public void freshOrderFlags() {
        Utility.IS_VOUCHER = 0;
        Utility.ID_PLACEORDER = 0;
    }

    /** The cart's address sheet, "+ Add address", as the customer given. */
    static AddAddressScreen openFromTheCart(String customer) {
        // Opens the CURRY-HOUSE cart for the given customer with the selections {{0, 0}}, taps
        // Change address and then the sheet's Add address row. App.next returns the
        // AddAddressScreen that the cart started.
        NewCartDineInActivity cart = NewCartDineInActivityTest.openCart("CURRY-HOUSE", customer, new int[][]{{0, 0}});
        cart.findViewById(R.id.txtChangeAddress).performClick();
        App.dialog().findViewById(R.id.llAddAddress).performClick();
        return App.next(cart, AddAddressScreen.class);
    }

    /**
     * The postcode goes into dorrNumberEditText, the field that Find address looks up. The same
     * field shows the "Door No/ Flat No" error in the form test.
     */
    static void findPostcode(AddAddressScreen screen, String postcode) {
        screen.dorrNumberEditText.setText(postcode);
        screen.findAddress.performClick();
    }

    @Test
    public void theFormAsksForEachField() {
        AddAddressScreen screen = openFromTheCart(NewCartDineInActivityTest.ANN);
        assertEquals("Add Address", screen.actionBarTitleTextView.getText().toString());
        // Each submit stops at the first empty field. The fields are filled one at a time to reach
        // each message in turn: title, flat number, postcode field, then address.
        screen.submit.performClick();
        assertEquals("Please enter title", screen.addressTitleEditText.getError().toString());
        screen.addressTitleEditText.setText("Work");
        screen.submit.performClick();
        assertEquals("Enter Flat No", screen.flatNumberEditText.getError().toString());
        screen.flatNumberEditText.setText("3");
        screen.submit.performClick();
        assertEquals("Please enter Door No/ Flat No", screen.dorrNumberEditText.getError().toString());
        screen.dorrNumberEditText.setText("LS1 4AP");
        screen.submit.performClick();
        assertEquals("Please enter address", screen.addressEditText.getError().toString());
        screen.backIconImageView.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPostcodeFoundByTheGeocoderIsSavedAndOthersComeFromThePostcodeService() {
        // at first only the geocoder knows LS2 9JT
        AddAddressScreen screen = openFromTheCart(NewCartDineInActivityTest.CARA);
        // The geocoder's answer fills the address as street and city only, without the postcode,
        // unlike the postcode service's answers below.
        findPostcode(screen, "LS2 9JT");
        Await.until(() -> screen.addressEditText.getText().toString().startsWith("Woodhouse"));
        assertEquals("Woodhouse Lane,Leeds", screen.addressEditText.getText().toString());
        screen.addressTitleEditText.setText("Work");
        screen.flatNumberEditText.setText("1");
        screen.submit.performClick();
        // isFinishing turns true once the save answers. Idling the main looper then lets the
        // pending toast show before its text is read.
        Await.until(screen::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Address Added Successfully", ShadowToast.getTextOfLatestToast());

        AddAddressScreen again = openFromTheCart(NewCartDineInActivityTest.CARA);
        // The empty-postcode error is set synchronously, so it is checked without waiting.
        findPostcode(again, "");
        assertEquals("Please enter PostCode", again.dorrNumberEditText.getError().toString());
        findPostcode(again, "LS1 4AP");
        Await.until(() -> again.addressEditText.getText().length() > 0);
        assertEquals("Mill Lane,Leeds,LS1 4AP", again.addressEditText.getText().toString());
        // An unknown postcode gives a toast rather than a field error, so the test waits for that
        // toast text.
        findPostcode(again, "ZZ9 9ZZ");
        Await.until(() -> "Enter Valid PostCode !".equals(ShadowToast.getTextOfLatestToast()));
        // the geocoder's answer was added to the postcode service
        findPostcode(again, "LS2 9JT");
        Await.until(() -> again.addressEditText.getText().toString().endsWith("LS2 9JT"));
        // Now the postcode service answers, so the postcode is appended after street and city.
        assertEquals("Woodhouse Lane,Leeds,LS2 9JT", again.addressEditText.getText().toString());
    }

    @Test
    public void anAddressTypedWithoutALookupIsSaved() {
        // No Find address here: the address is typed by hand, so a save does not need a lookup
        // first.
        AddAddressScreen screen = openFromTheCart(NewCartDineInActivityTest.CARA);
        screen.addressTitleEditText.setText("Office");
        screen.flatNumberEditText.setText("2");
        screen.dorrNumberEditText.setText("LS1 5HD");
        screen.addressEditText.setText("5 Park Row, Leeds");
        screen.submit.performClick();
        Await.until(screen::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Address Added Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingAddsTheAddressAndTheCartListsIt() {
        // The cart later lists exactly one address for this customer, the one saved here.
        AddAddressScreen screen = openFromTheCart("5,Eve,07700900555");
        screen.addressTitleEditText.setText("Home");
        screen.flatNumberEditText.setText("7");
        findPostcode(screen, "LS1 4AP");
        Await.until(() -> screen.addressEditText.getText().length() > 0);
        screen.submit.performClick();
        Await.until(screen::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Address Added Successfully", ShadowToast.getTextOfLatestToast());
        // The screen reports a successful save to the cart that started it with RESULT_FIRST_USER.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen).getResultCode());

        NewCartDineInActivity cart = NewCartDineInActivityTest.openCart("CURRY-HOUSE", "5,Eve,07700900555", new int[][]{{0, 0}});
        NewCartDineInActivityTest.pickTuesday(cart, null);
        // Waits until the fresh cart has fetched its addresses before opening the sheet, whose
        // list should hold just the one saved above.
        Await.until(() -> NewCartDineInActivityTest.addressCount(cart) > 0);
        cart.findViewById(R.id.txtChangeAddress).performClick();
        ListView addresses = App.dialog().findViewById(R.id.addressListView);
        assertEquals(1, addresses.getAdapter().getCount());
    }

    @Test
    public void startedToEditAnAddressSavingUpdatesIt() {
        // Signs the user in directly, because this screen is built straight from an intent rather
        // than through the cart.
        LoginSession.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveLogInStore("1", "No", "Ann", "Lee", "", "1", "");
        // The "Edit Address" screen extra puts the form in edit mode, prefilled from the other
        // extras; addressId names the address to update.
        Intent edit = new Intent().putExtra("screen", "Edit Address").putExtra("addressId", "1").putExtra("title", "Home")
                .putExtra("phone", "07700900111").putExtra("address", "12 Mill Lane, Leeds").putExtra("doorNumber", "2")
                .putExtra("zipcode", "LS1 4AP");
        AddAddressScreen screen = Robolectric.buildActivity(AddAddressScreen.class, edit).setup().get();
        assertEquals("Edit Address", screen.actionBarTitleTextView.getText().toString());
        assertEquals("12 Mill Lane, Leeds", screen.addressEditText.getText().toString());
        screen.addressEditText.setText("14 Mill Lane, Leeds");
        screen.submit.performClick();
        Await.until(screen::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        // Editing answers with its own success message, distinct from the one for adding.
        assertEquals("Address Update Successfully", ShadowToast.getTextOfLatestToast());
    }
}
