/*
 * Connects each view field of RestaurantDineInMenuActivity to its widget in a view tree, and later
 * detaches them. The two-argument constructor finds every widget by resource id under the given
 * root view and casts it to the field's type. The one-argument constructor uses the activity
 * window's decor view as that root. unbind releases the activity and nulls the same fields, and
 * each binding accepts it only once.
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

public class RestaurantDineInMenuActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields. Setting it to null marks the binding as
   * used, which is how a repeated unbind is detected.
   */
  private RestaurantDineInMenuActivity target;

  @UiThread
  public RestaurantDineInMenuActivity_ViewBinding(RestaurantDineInMenuActivity target) {
    // The decor view is the window's top view, so the lookups search the whole window. The
    // activity's layout must already be inflated into the window, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantDineInMenuActivity_ViewBinding(RestaurantDineInMenuActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent under source or the view is
    // not of the named class. The quoted field name is used in that error message. The lookups do
    // not depend on each other, so their order does not matter.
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

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDineInMenuActivity target = this.target;
    // A second call fails fast with IllegalStateException rather than silently repeating the
    // nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity even if a later step fails.
    this.target = null;

    // Nulling every field drops the activity's references to the view hierarchy. Code in the
    // activity that reads these fields after unbind sees null.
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
