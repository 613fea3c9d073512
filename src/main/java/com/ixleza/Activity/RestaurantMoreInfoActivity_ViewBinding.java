/*
 * Wires a RestaurantMoreInfoActivity's view fields to the views with matching IDs in a layout, and
 * clears them again when unbind runs. The one-argument constructor searches under the activity
 * window's decor view, so the activity's content view must already be set. The two-argument
 * constructor searches any root view it is given. unbind may run once per binding: it drops the
 * activity reference before nulling each field, and a second call throws.
 */
package com.ixleza.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixleza.R;

public class RestaurantMoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that method can null the activity's fields; once it is null, the binding
   * counts as cleared.
   */
  private RestaurantMoreInfoActivity target;

  @UiThread
  public RestaurantMoreInfoActivity_ViewBinding(RestaurantMoreInfoActivity target) {
    // The decor view is the root of the whole window, so it contains whatever setContentView
    // inflated; if the layout is not yet inflated, every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantMoreInfoActivity_ViewBinding(RestaurantMoreInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is not found under source or the view is not of the given
    // class, and the quoted field name only goes into that error message. The assignments run in
    // order, so a failure leaves the earlier fields set and the later ones unset.
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.cardAbout = Utils.findRequiredViewAsType(source, R.id.cardAbout, "field 'cardAbout'", CardView.class);
    target.cardFoodOnline = Utils.findRequiredViewAsType(source, R.id.cardFoodOnline, "field 'cardFoodOnline'", CardView.class);
    target.cardTableBooking = Utils.findRequiredViewAsType(source, R.id.cardTableBooking, "field 'cardTableBooking'", CardView.class);
    target.cardPickupOrder = Utils.findRequiredViewAsType(source, R.id.cardPickupOrder, "field 'cardPickupOrder'", CardView.class);
    target.txtTitleText1 = Utils.findRequiredViewAsType(source, R.id.txtTitleText1, "field 'txtTitleText1'", TextView.class);
    target.txtSubTitle1 = Utils.findRequiredViewAsType(source, R.id.txtSubTitle1, "field 'txtSubTitle1'", TextView.class);
    target.txtAddress1 = Utils.findRequiredViewAsType(source, R.id.txtAddress1, "field 'txtAddress1'", TextView.class);
    target.txtRating1 = Utils.findRequiredViewAsType(source, R.id.txtRating1, "field 'txtRating1'", TextView.class);
    target.txtReviewCount1 = Utils.findRequiredViewAsType(source, R.id.txtReviewCount1, "field 'txtReviewCount1'", TextView.class);
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdrop'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llReportNow = Utils.findRequiredViewAsType(source, R.id.llReportNow, "field 'llReportNow'", LinearLayout.class);
    target.llReview1 = Utils.findRequiredViewAsType(source, R.id.llReview1, "field 'llReview1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantMoreInfoActivity target = this.target;
    // A second unbind stops here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity keeps no references to views from the old layout
    // after unbind.
    target.collapsing_toolbar = null;
    target.cardAbout = null;
    target.cardFoodOnline = null;
    target.cardTableBooking = null;
    target.cardPickupOrder = null;
    target.txtTitleText1 = null;
    target.txtSubTitle1 = null;
    target.txtAddress1 = null;
    target.txtRating1 = null;
    target.txtReviewCount1 = null;
    target.backdrop = null;
    target.appbar = null;
    target.llReportNow = null;
    target.llReview1 = null;
  }
}
