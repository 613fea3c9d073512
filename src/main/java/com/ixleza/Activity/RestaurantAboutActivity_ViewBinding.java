/*
 * Binds the restaurant about screen's views to fields of a RestaurantAboutActivity and clears them
 * on unbind. The constructor finds each view by id under a root view, casts it to the field's type
 * and stores it in the activity. Unbind then nulls every such field and forgets the activity, and
 * it can run only once.
 */
package com.ixleza.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleza.R;
import com.ixleza.common.NonScrollListView;

public class RestaurantAboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as cleared.
   */
  private RestaurantAboutActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be in place before
   * this constructor is called.
   */
  @UiThread
  public RestaurantAboutActivity_ViewBinding(RestaurantAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the lookups can run against a view tree other than the window.
   */
  @UiThread
  public RestaurantAboutActivity_ViewBinding(RestaurantAboutActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the field named in the
    // message, so every view below is required in the layout.
    target.txtTitleText = Utils.findRequiredViewAsType(source, R.id.txtTitleText, "field 'txtTitleText'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
    target.txtReviewCount = Utils.findRequiredViewAsType(source, R.id.txtReviewCount, "field 'txtReviewCount'", TextView.class);
    target.txtFoodHeader = Utils.findRequiredViewAsType(source, R.id.txtFoodHeader, "field 'txtFoodHeader'", TextView.class);
    target.txtAboutHeader = Utils.findRequiredViewAsType(source, R.id.txtAboutHeader, "field 'txtAboutHeader'", TextView.class);
    target.txtDrinks = Utils.findRequiredViewAsType(source, R.id.txtDrinks, "field 'txtDrinks'", TextView.class);
    target.txtAboutUs = Utils.findRequiredViewAsType(source, R.id.txtAboutUs, "field 'txtAboutUs'", TextView.class);
    target.imgResDetailBack = Utils.findRequiredViewAsType(source, R.id.imgResDetailBack, "field 'imgResDetailBack'", ImageView.class);
    // Three fields share the NonScrollListView type: openCloseListView, reviewListView and
    // openCloseListViewPickup, each bound by its own id.
    target.openCloseListView = Utils.findRequiredViewAsType(source, R.id.openCloseListView, "field 'openCloseListView'", NonScrollListView.class);
    target.cardMapView = Utils.findRequiredViewAsType(source, R.id.cardMapView, "field 'cardMapView'", CardView.class);
    target.nsMainScrollView = Utils.findRequiredViewAsType(source, R.id.nsMainScrollView, "field 'nsMainScrollView'", NestedScrollView.class);
    target.imgAlcahol = Utils.findRequiredViewAsType(source, R.id.imgAlcahol, "field 'imgAlcahol'", ImageView.class);
    target.imgAlcaholNot = Utils.findRequiredViewAsType(source, R.id.imgAlcaholNot, "field 'imgAlcaholNot'", ImageView.class);
    target.imgBring = Utils.findRequiredViewAsType(source, R.id.imgBring, "field 'imgBring'", ImageView.class);
    target.imgSoftDrink = Utils.findRequiredViewAsType(source, R.id.imgSoftDrink, "field 'imgSoftDrink'", ImageView.class);
    target.reviewListView = Utils.findRequiredViewAsType(source, R.id.reviewListView, "field 'reviewListView'", NonScrollListView.class);
    target.openCloseListViewPickup = Utils.findRequiredViewAsType(source, R.id.openCloseListViewPickup, "field 'openCloseListViewPickup'", NonScrollListView.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.llReview, "field 'llReview'", LinearLayout.class);
    // The WebView is bound like the other views; setting its field to null on unbind does not
    // itself destroy the WebView.
    target.foodWebView = Utils.findRequiredViewAsType(source, R.id.foodWebView, "field 'foodWebView'", WebView.class);
    target.llAlcahol = Utils.findRequiredViewAsType(source, R.id.llAlcahol, "field 'llAlcahol'", LinearLayout.class);
    target.llAlcaholnot = Utils.findRequiredViewAsType(source, R.id.llAlcaholnot, "field 'llAlcaholnot'", LinearLayout.class);
    target.llBring = Utils.findRequiredViewAsType(source, R.id.llBring, "field 'llBring'", LinearLayout.class);
    target.llSoftDrink = Utils.findRequiredViewAsType(source, R.id.llSoftDrink, "field 'llSoftDrink'", LinearLayout.class);
  }

  /**
   * After this returns, every view field listed above is null in the activity, so no code may use
   * them afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    RestaurantAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any later call.
    this.target = null;

    target.txtTitleText = null;
    target.txtSubTitle = null;
    target.txtAddress = null;
    target.txtRating = null;
    target.txtReviewCount = null;
    target.txtFoodHeader = null;
    target.txtAboutHeader = null;
    target.txtDrinks = null;
    target.txtAboutUs = null;
    target.imgResDetailBack = null;
    target.openCloseListView = null;
    target.cardMapView = null;
    target.nsMainScrollView = null;
    target.imgAlcahol = null;
    target.imgAlcaholNot = null;
    target.imgBring = null;
    target.imgSoftDrink = null;
    target.reviewListView = null;
    target.openCloseListViewPickup = null;
    target.llReview = null;
    target.foodWebView = null;
    target.llAlcahol = null;
    target.llAlcaholnot = null;
    target.llBring = null;
    target.llSoftDrink = null;
  }
}
