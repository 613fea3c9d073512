/*
 * Settings screen whose rows each open another screen: privacy policy, notification settings, add
 * place, places added, or profile editing. The back icon returns to the profile screen.
 * ButterKnife fills the annotated fields in onCreate. The activity itself is the one click
 * listener for every row and routes each click by the clicked view's ID.
 */
package com.ixleza.Activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixleza.R;
import com.ixleza.moretab.PrivacyPolicesActivity;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.llPrivacyPolicy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.llNotificationSetting)
    LinearLayout llNotificationSetting;
    @BindView(R.id.imgSettingBack)
    ImageView imgSettingBack;
    @BindView(R.id.llAddPlace)
    LinearLayout llAddPlace;
    @BindView(R.id.llViewAddedPlace)
    LinearLayout llViewAddedPlace;
    @BindView(R.id.llEditProfile)
    LinearLayout llEditProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind must come after setContentView because it looks up the annotated views in the
        // inflated layout. The listener calls below need those fields to be set.
        ButterKnife.bind(this);
        imgSettingBack.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        llNotificationSetting.setOnClickListener(this);
        llEditProfile.setOnClickListener(this);
        llViewAddedPlace.setOnClickListener(this);
        llAddPlace.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ActivityOptions.makeSceneTransitionAnimation(SettingActivity.this);
        // Clicks on any view not listed fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.llPrivacyPolicy:
                startActivity(new Intent(getApplicationContext(), PrivacyPolicesActivity.class));
                break;
            case R.id.llNotificationSetting:
                startActivity(new Intent(getApplicationContext(), NotificationSettingActivity.class));
                break;
            case R.id.imgSettingBack:
                onBackPressed();
                break;
            case R.id.llAddPlace:
                startActivity(new Intent(getApplicationContext(), AddPlaceActivity.class));
                break;
            case R.id.llViewAddedPlace:
                startActivity(new Intent(getApplicationContext(), PlaceYouAddedActivity.class));
                break;
            case R.id.llEditProfile:
                startActivity(new Intent(getApplicationContext(), EditProfileActivity.class));
                // Only this route finishes the settings screen, so pressing back in edit profile
                // does not come back here.
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // System back and the back icon both open ProfileActivity and finish this screen.
        // super.onBackPressed then runs too, which for an activity also ends in finish.
        Intent homeIntent = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(homeIntent);
        finish();
        super.onBackPressed();
    }
}
