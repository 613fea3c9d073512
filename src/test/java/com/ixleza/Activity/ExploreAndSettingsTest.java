/*
 * Checks three paths from the launcher. The first is the explore list of regions, each with its
 * own nested list of cities. The second is an explore reply that arrives after the launcher is
 * destroyed. The third is the settings rows and where each one leads. bind creates and binds a
 * holder at any position, so rows are read without scrolling or layout.
 */
package com.ixleza.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.MoreExecutors;
import com.ixleza.App;
import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.R;
import com.ixleza.Fragments.ExploreCityFragment;
import com.ixleza.base.FindLocationScreen;
import com.ixleza.moretab.PrivacyPolicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(AppRunner.class)
public class ExploreAndSettingsTest {

    static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Uses the view type at that position, so the holder matches whichever layout the adapter
        // uses there.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theLauncherExploresCitiesByRegionAndACityOpensItsSearch() {
        FindLocationScreen home = App.start();
        RecyclerView regions = home.findViewById(R.id.rvExplore);
        // Regions come from an asynchronous reply, so the test waits for the adapter first.
        Await.until(() -> regions.getAdapter() != null);
        View yorkshire = bind(regions, 0).itemView;
        assertEquals("West Yorkshire", ((TextView) yorkshire.findViewById(R.id.textHeader)).getText().toString());
        // Each region row holds its own RecyclerView of cities, and the first region lists three.
        RecyclerView cities = yorkshire.findViewById(R.id.rvChildItems);
        assertEquals(3, cities.getAdapter().getItemCount());
        View leeds = bind(cities, 0).itemView;
        assertEquals("Leeds", ((TextView) leeds.findViewById(R.id.tv_item)).getText().toString());
        // a region without cities is not shown
        assertEquals(View.GONE, bind(regions, 2).itemView.findViewById(R.id.textHeader).getVisibility());

        // Tapping a city opens search marked as coming from explore, with the city as its
        // location.
        leeds.findViewById(R.id.tv_item).performClick();
        SearchActivity search = App.next(home, SearchActivity.class);
        assertEquals("explore", search.getIntent().getStringExtra("from"));
        assertEquals("Leeds", search.txtLocation.getText().toString());
        // no search operation: nothing that reads as a result
        assertEquals(View.GONE, search.edtResSearch.getVisibility());
        assertEquals(View.GONE, search.llSorryLayout.getVisibility());
        search.imgBack.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void citiesThatArriveAfterTheLauncherIsGoneAreDropped() {
        ActivityController<FindLocationScreen> launcher = Robolectric.buildActivity(FindLocationScreen.class).setup();
        ExploreCityFragment explore = (ExploreCityFragment) launcher.get().getSupportFragmentManager().findFragmentById(R.id.exploreContainer);
        // Pausing, stopping and destroying the launcher detaches the fragment before the request
        // is made.
        launcher.pause().stop().destroy();
        // the answer is handled on this thread, after the fragment has left its screen
        explore.client = new OkHttpClient.Builder().dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).build();
        explore.getExploreList();
        // Passing means the late reply did not crash and the fragment still has no activity.
        assertNull(explore.getActivity());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndBackGoesToTheProfile() {
        FindLocationScreen home = App.start();
        home.findViewById(R.id.txtSettings).performClick();
        // Each row starts its screen while settings stays open; back from settings goes to the
        // profile and finishes settings.
        SettingActivity settings = App.next(home, SettingActivity.class);
        settings.llPrivacyPolicy.performClick();
        App.next(settings, PrivacyPolicesActivity.class);
        settings.llNotificationSetting.performClick();
        App.next(settings, NotificationSettingActivity.class);
        settings.llAddPlace.performClick();
        App.next(settings, AddPlaceActivity.class);
        settings.llViewAddedPlace.performClick();
        App.next(settings, PlaceYouAddedActivity.class);
        settings.imgSettingBack.performClick();
        App.next(settings, ProfileActivity.class);
        assertTrue(settings.isFinishing());

        home.findViewById(R.id.txtSettings).performClick();
        SettingActivity again = App.next(home, SettingActivity.class);
        // Unlike the other rows, edit profile also finishes settings.
        again.llEditProfile.performClick();
        EditProfileActivity profile = App.next(again, EditProfileActivity.class);
        assertTrue(again.isFinishing());
        assertEquals("Edit profile", ((TextView) profile.findViewById(R.id.actionBarTitleTextView)).getText().toString());
        profile.findViewById(R.id.backIconImageView).performClick();
        assertTrue(profile.isFinishing());
    }
}
