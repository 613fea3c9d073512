/*
 * Exercises the dine-in entry screen: a scanned code, a typed code looked up on the server, the
 * table and guest inputs, and the hand-off to the menu. openDineIn grants the camera and opens the
 * screen from the launcher. lookUp submits a typed code and waits for either the restaurant panel
 * or a dialog, so success and failure share one helper.
 */
package com.ixleza.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;

import com.ixleza.App;
import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.R;
import com.ixleza.base.FindLocationScreen;
import com.ixleza.common.TinyDB;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.CartDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class QrScanActivityTest {

    @After
    public void takeAwayTheCode() {
        System.clearProperty("codescanner.image");
    }

    /** From the launcher's "Dine in" row, with the camera allowed. */
    static QrScanActivity openDineIn() {
        // The camera permission is granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FindLocationScreen home = App.start();
        home.findViewById(R.id.txtDineIn).performClick();
        return App.next(home, QrScanActivity.class);
    }

    static QrScanActivity lookUp(String code) {
        QrScanActivity scan = openDineIn();
        scan.editQrCode.setText(code);
        scan.btnSubmit.performClick();
        // Waits for whichever comes first: the restaurant panel after a match, or a dialog after a
        // refusal.
        Await.until(() -> scan.llResView.getVisibility() == View.VISIBLE || App.dialog() != null);
        return scan;
    }

    @Test
    public void scanningACodeWithATableShowsTheRestaurantAndConfirmOpensItsMenu() throws Exception {
        // The part after the comma becomes the table, so the table field stays hidden.
        App.showQrCode("CURRY-HOUSE,7");
        QrScanActivity scan = openDineIn();
        Await.until(() -> scan.llResView.getVisibility() == View.VISIBLE);
        assertEquals("Would you like to dine in at Curry House", scan.txtSubResName.getText().toString());
        assertEquals("Table No. 7", scan.txtTableNo.getText().toString());
        assertEquals(View.GONE, scan.tableNumberEditText.getVisibility());

        // a cart left from another restaurant is emptied
        CartDetails line = new CartDetails();
        line.setResId("2");
        DatabaseManager.getInstance(scan).insert(line);
        scan.btnConfirm.performClick();
        // Confirming with a cart line from restaurant 2 empties the cart and stores the table, a
        // guest count of 1 and the code for the menu screen.
        assertEquals(0, DatabaseManager.getInstance(scan).getCount());
        TinyDB tinyDB = new TinyDB(scan);
        assertEquals("7", tinyDB.getString("table_number"));
        assertEquals("1", tinyDB.getString("guest_count"));
        assertEquals("CURRY-HOUSE", tinyDB.getString("qr_code"));
        App.next(scan, RestaurantDineInMenuActivity.class);
    }

    @Test
    public void aScannedCodeWithAnEmptyTableAsksForTheTable() throws Exception {
        // A comma with nothing after it counts as no table, so the field is shown, yet the code is
        // already stored.
        App.showQrCode("CURRY-HOUSE,");
        QrScanActivity scan = openDineIn();
        Await.until(() -> scan.llResView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, scan.tableNumberEditText.getVisibility());
        assertEquals("CURRY-HOUSE", new TinyDB(scan).getString("qr_code"));
    }

    @Test
    public void aTypedCodeAsksForTheTableBeforeConfirming() {
        // The spaces around the typed code do not stop the lookup.
        QrScanActivity scan = lookUp(" PIZZA-BAR ");
        assertEquals("Pizza Bar", scan.txtResName.getText().toString());
        assertEquals(View.VISIBLE, scan.tableNumberEditText.getVisibility());

        // Confirm without a table puts an error on the field and starts nothing.
        scan.btnConfirm.performClick();
        assertEquals("Enter table number", scan.tableNumberEditText.getError().toString());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());

        scan.tableNumberEditText.setText("4");
        scan.btnConfirm.performClick();
        assertEquals("4", new TinyDB(scan).getString("table_number"));
        App.next(scan, RestaurantDineInMenuActivity.class);
    }

    @Test
    public void anUnknownCodeShowsTheServersMessageAndOkGoesBack() {
        QrScanActivity scan = lookUp("NO-SUCH-CODE");
        // The dialog shows the server's own refusal text, and its positive button finishes the
        // screen.
        assertEquals("This QR code does not belong to any restaurant", App.message());
        App.tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void guestsGoUpAndNotBelowOne() {
        QrScanActivity scan = openDineIn();
        // Guests start at 1. Minus at 1 shows a toast and keeps 1, then plus, plus, minus gives
        // 1+1+1-1 = 2.
        scan.imgMinusCount.performClick();
        assertEquals("minimum 1 guest", ShadowToast.getTextOfLatestToast());
        assertEquals("1", scan.txtGuestCount.getText().toString());
        scan.imgAddCount.performClick();
        scan.imgAddCount.performClick();
        scan.imgMinusCount.performClick();
        assertEquals("2", scan.txtGuestCount.getText().toString());
    }

    @Test
    public void backLeavesTheScreen() {
        QrScanActivity scan = openDineIn();
        scan.backIconImageView.performClick();
        assertTrue(scan.isFinishing());
    }
}
