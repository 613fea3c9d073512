/*
 * Looks up each view field of DineinOrderHistoryActivity by its id in a view tree, casts it to the
 * field's type and stores it, then nulls every field again on unbind. The one-argument constructor
 * searches the window's decor view. It therefore has to run after the activity has set its
 * content. Because unbind clears the target reference before the fields, a second unbind fails
 * instead of silently doing nothing.
 */
package com.ixleza.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixleza.R;

/**
 * Fills the dine-in order history screen's view fields from its layout and clears them on unbind.
 */
public class DineinOrderHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null as its "already cleared"
   * marker.
   */
  private DineinOrderHistoryActivity target;

  @UiThread
  public DineinOrderHistoryActivity_ViewBinding(DineinOrderHistoryActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DineinOrderHistoryActivity_ViewBinding(DineinOrderHistoryActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, when the id is absent
    // or the view has another type, so a layout change surfaces here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.actionBarTitleTextView, "field 'actionBarTitle'", TextView.class);
    target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
    target.shimmerFooter = Utils.findRequiredViewAsType(source, R.id.shimmerFooter, "field 'shimmerFooter'", ShimmerFrameLayout.class);
    target.recyclerviewOrderList = Utils.findRequiredViewAsType(source, R.id.recyclerviewOrderList, "field 'recyclerviewOrderList'", RecyclerView.class);
    target.llOrderHistory = Utils.findRequiredViewAsType(source, R.id.llOrderHistory, "field 'llOrderHistory'", LinearLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", RelativeLayout.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'loginButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DineinOrderHistoryActivity target = this.target;
    // A second call lands here because the first call set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the bound screen is no longer held by this object.
    this.target = null;

    target.toolbar = null;
    target.actionBarTitle = null;
    target.backIconImageView = null;
    target.shimmerFooter = null;
    target.recyclerviewOrderList = null;
    target.llOrderHistory = null;
    target.loginLayout = null;
    target.loginButton = null;
  }
}
