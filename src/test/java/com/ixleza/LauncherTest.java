package com.ixleza;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;


import com.ixleza.base.FindLocationScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
}
