/*
 * Binds the views of the restaurant detail screen to fields of a ReataurantDetailActivity and
 * later clears them. Construction looks up each view by its resource id under a root view, casts
 * it to the field's type and stores it straight into the activity's fields. Unbind sets every one
 * of those fields back to null and drops the reference to the activity. The two steps must happen
 * in that order, and unbind may run only once, because a second call finds the target already
 * cleared.
 */
package com.ixleza.Activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixleza.R;

public class ReataurantDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is held until unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private ReataurantDetailActivity target;

  /**
   * Uses the activity window's decor view as the root, so every id is searched across the whole
   * window content; the layout must already be set on the activity before this runs.
   */
  @UiThread
  public ReataurantDetailActivity_ViewBinding(ReataurantDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller supply any root view to search, for example one inflated apart from the window.
   */
  @UiThread
  public ReataurantDetailActivity_ViewBinding(ReataurantDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is of another class, and
    // the quoted field name appears only in that error message. A layout that drops or changes one
    // of these views therefore fails here instead of leaving a null field.
    target.txtDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txtDeliveryAddress, "field 'txtDeliveryAddress'", TextView.class);
    target.txtInfoDetail = Utils.findRequiredViewAsType(source, R.id.txtInfoDetail, "field 'txtInfoDetail'", TextView.class);
    target.txtTitleText = Utils.findRequiredViewAsType(source, R.id.txtTitleText, "field 'txtTitleText'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtLiveTracking = Utils.findRequiredViewAsType(source, R.id.txtLiveTracking, "field 'txtLiveTracking'", TextView.class);
    target.txtMinimumTime = Utils.findRequiredViewAsType(source, R.id.txtMinimumTime, "field 'txtMinimumTime'", TextView.class);
    target.txtMinOrder = Utils.findRequiredViewAsType(source, R.id.txtMinOrder, "field 'txtMinOrder'", TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
    target.txtReviewCount = Utils.findRequiredViewAsType(source, R.id.txtReviewCount, "field 'txtReviewCount'", TextView.class);
    target.itemTextView = Utils.findRequiredViewAsType(source, R.id.itemTextView, "field 'itemTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.txtChangeAddress = Utils.findRequiredViewAsType(source, R.id.txtChangeAddress, "field 'txtChangeAddress'", TextView.class);
    target.imgResDetailBack = Utils.findRequiredViewAsType(source, R.id.imgResDetailBack, "field 'imgResDetailBack'", ImageView.class);
    target.resImage = Utils.findRequiredViewAsType(source, R.id.resImage, "field 'resImage'", ImageView.class);
    // Two list widgets are bound here, a RecyclerView and an ExpandableListView, each under its
    // own id, so both must exist in the layout.
    target.rvRestaurantMenu = Utils.findRequiredViewAsType(source, R.id.rvRestaurantMenu, "field 'rvRestaurantMenu'", RecyclerView.class);
    target.restaurantsMenuListView = Utils.findRequiredViewAsType(source, R.id.restaurantsMenuListView, "field 'restaurantsMenuListView'", ExpandableListView.class);
    target.shimmerFooter = Utils.findRequiredViewAsType(source, R.id.shimmerFooter, "field 'shimmerFooter'", ShimmerFrameLayout.class);
    target.llmoreinfo = Utils.findRequiredViewAsType(source, R.id.llmoreinfo, "field 'llmoreinfo'", LinearLayout.class);
    target.llMenuButton = Utils.findRequiredViewAsType(source, R.id.llMenuButton, "field 'llMenuButton'", LinearLayout.class);
    target.llMainScreen = Utils.findRequiredViewAsType(source, R.id.llMainScreen, "field 'llMainScreen'", LinearLayout.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.llReview, "field 'llReview'", LinearLayout.class);
    target.bottomCartLayout = Utils.findRequiredViewAsType(source, R.id.bottomCartLayout, "field 'bottomCartLayout'", LinearLayout.class);
    target.nsMainScrollView = Utils.findRequiredViewAsType(source, R.id.nsMainScrollView, "field 'nsMainScrollView'", NestedScrollView.class);
    target.cardMenu = Utils.findRequiredViewAsType(source, R.id.cardMenu, "field 'cardMenu'", CardView.class);
    target.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rvMenuList, "field 'rvMenuList'", RecyclerView.class);
    target.imgSearchMenu = Utils.findRequiredViewAsType(source, R.id.imgSearchMenu, "field 'imgSearchMenu'", ImageView.class);
  }

  /**
   * Must be called at most once; afterwards the activity's view fields are null, and any code
   * reading them would throw a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReataurantDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second call fails at the null check
    // instead of repeating the work.
    this.target = null;

    target.txtDeliveryAddress = null;
    target.txtInfoDetail = null;
    target.txtTitleText = null;
    target.txtSubTitle = null;
    target.txtAddress = null;
    target.txtLiveTracking = null;
    target.txtMinimumTime = null;
    target.txtMinOrder = null;
    target.txtRating = null;
    target.txtReviewCount = null;
    target.itemTextView = null;
    target.amountTextView = null;
    target.txtChangeAddress = null;
    target.imgResDetailBack = null;
    target.resImage = null;
    target.rvRestaurantMenu = null;
    target.restaurantsMenuListView = null;
    target.shimmerFooter = null;
    target.llmoreinfo = null;
    target.llMenuButton = null;
    target.llMainScreen = null;
    target.llReview = null;
    target.bottomCartLayout = null;
    target.nsMainScrollView = null;
    target.cardMenu = null;
    target.rvMenuList = null;
    target.imgSearchMenu = null;
  }
}
