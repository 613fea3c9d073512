/*
 * Sets the activity_search layout, binds its views, writes the "place" extra into the location
 * text and makes the back image close the screen.
 */
package com.ixleza.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Restaurants of the place it is opened with ("place"). The app names no search operation, so it
 * is a plain screen: the place, and back.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate from activity_search; each id must exist in that
     * layout.
     */
    @BindView(R.id.restaurantSearchList)
    RecyclerView restaurantSearchList;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.edtResSearch)
    EditText edtResSearch;
    @BindView(R.id.shimmerFooter)
    ShimmerFrameLayout shimmerFooter;
    @BindView(R.id.llSorryLayout)
    LinearLayout llSorryLayout;
    @BindView(R.id.llOopsLayout)
    LinearLayout llOopsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Without a "place" extra this gets null, and a TextView shows null as empty text.
        txtLocation.setText(getIntent().getStringExtra("place"));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the normal back handling instead of finish, so the activity's back
                // behaviour applies.
                onBackPressed();
            }
        });
    }
}
