/*
 * Menu screen. onCreate inflates the layout and, through open(), binds four rows so that each
 * starts its own activity. On a fresh start it also adds ExploreCityFragment into
 * exploreContainer.
 */
package com.ixleza.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixleza.Activity.DineinOrderHistoryActivity;
import com.ixleza.Activity.QrScanActivity;
import com.ixleza.Activity.SettingActivity;
import com.ixleza.Fragments.ExploreCityFragment;
import com.ixleza.R;
import com.ixleza.account.LoginScreen;

public class FindLocationScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_location_screen);
        open(R.id.txtDineIn, QrScanActivity.class);
        open(R.id.txtDineInOrders, DineinOrderHistoryActivity.class);
        open(R.id.txtSettings, SettingActivity.class);
        open(R.id.txtSignIn, LoginScreen.class);
        // Runs only on a fresh create. After a recreation the fragment manager restores the
        // fragment itself, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.exploreContainer, new ExploreCityFragment()).commit();
        }
    }

    /**
     * Each click builds a new Intent for the given class. The row id must exist in
     * find_location_screen, or findViewById returns null and setOnClickListener throws.
     */
    private void open(int row, final Class<?> screen) {
        findViewById(row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FindLocationScreen.this, screen));
            }
        });
    }
}
