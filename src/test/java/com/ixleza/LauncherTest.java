/*
 * Checks how the app starts: the package's launcher intent resolves to FindLocationScreen, whose
 * menu rows carry their labels. It also checks that the progress spinner shown while the explore
 * list loads is dismissed once the cities arrive, even when a tap has already opened another
 * screen.
 */
package com.ixleza;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleza.account.LoginScreen;
import com.ixleza.base.FindLocationScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class LauncherTest {

    @Test
    public void appStartsOnFindLocationScreenWithItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(FindLocationScreen.class.getName(), intent.getComponent().getClassName());
        FindLocationScreen screen = Robolectric.buildActivity(FindLocationScreen.class, intent).setup().get();
        assertEquals("Dine in", ((TextView) screen.findViewById(R.id.txtDineIn)).getText().toString());
        assertEquals("Dine-in orders", ((TextView) screen.findViewById(R.id.txtDineInOrders)).getText().toString());
        assertEquals("Settings", ((TextView) screen.findViewById(R.id.txtSettings)).getText().toString());
        assertEquals("Sign in", ((TextView) screen.findViewById(R.id.txtSignIn)).getText().toString());
    }

    /**
     * The sign-in tap runs before the looper is idled, so the cities reply is handled while the
     * home screen is already behind the login screen.
     */
    @Test
    public void theExploreSpinnerGoesWhenTheCitiesArriveThoughAnotherScreenOpenedMeanwhile() {
        FindLocationScreen home = App.start();
        home.findViewById(R.id.txtSignIn).performClick();
        App.next(home, LoginScreen.class);
        RecyclerView regions = home.findViewById(R.id.rvExplore);
        Await.until(() -> regions.getAdapter() != null);
        // Looks through every dialog shown so far rather than only the latest, so a dialog opened
        // later cannot hide a progress spinner that is still showing.
        Await.until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }
}
