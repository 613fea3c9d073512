/*
 * Looks up SearchActivity's views by ID, stores them in its fields, and nulls them again when
 * unbind runs. A missing or wrongly typed view throws while the constructor runs. unbind works
 * once and throws on any later call.
 */
package com.ixleza.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixleza.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window through the decor view, so setContentView must have run before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent under source or the view is not the stated class; the
    // quoted name only labels that error.
    target.restaurantSearchList = Utils.findRequiredViewAsType(source, R.id.restaurantSearchList, "field 'restaurantSearchList'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.edtResSearch = Utils.findRequiredViewAsType(source, R.id.edtResSearch, "field 'edtResSearch'", EditText.class);
    target.shimmerFooter = Utils.findRequiredViewAsType(source, R.id.shimmerFooter, "field 'shimmerFooter'", ShimmerFrameLayout.class);
    target.llSorryLayout = Utils.findRequiredViewAsType(source, R.id.llSorryLayout, "field 'llSorryLayout'", LinearLayout.class);
    target.llOopsLayout = Utils.findRequiredViewAsType(source, R.id.llOopsLayout, "field 'llOopsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The first unbind set this.target to null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views of the old layout.
    target.restaurantSearchList = null;
    target.imgBack = null;
    target.txtLocation = null;
    target.edtResSearch = null;
    target.shimmerFooter = null;
    target.llSorryLayout = null;
    target.llOopsLayout = null;
  }
}
