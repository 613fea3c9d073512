/*
 * Fills SettingActivity's six annotated view fields by finding each ID under a root view, and
 * nulls them when unbind runs. ButterKnife.bind(this) in SettingActivity reaches the one-argument
 * constructor, which searches the decor view, so the content view must be set first. A missing or
 * wrongly typed view throws during construction.
 */
package com.ixleza.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleza.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view holds everything setContentView inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Throws if imgSettingBack, or any ID after it, is not found under source or is the wrong
    // class; the quoted name only labels the error.
    target.imgSettingBack = Utils.findRequiredViewAsType(source, R.id.imgSettingBack, "field 'imgSettingBack'", ImageView.class);
    target.llAddPlace = Utils.findRequiredViewAsType(source, R.id.llAddPlace, "field 'llAddPlace'", LinearLayout.class);
    target.llViewAddedPlace = Utils.findRequiredViewAsType(source, R.id.llViewAddedPlace, "field 'llViewAddedPlace'", LinearLayout.class);
    target.llEditProfile = Utils.findRequiredViewAsType(source, R.id.llEditProfile, "field 'llEditProfile'", LinearLayout.class);
    target.llNotificationSetting = Utils.findRequiredViewAsType(source, R.id.llNotificationSetting, "field 'llNotificationSetting'", LinearLayout.class);
    target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.llPrivacyPolicy, "field 'llPrivacyPolicy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Fails on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding views of the old layout.
    target.imgSettingBack = null;
    target.llAddPlace = null;
    target.llViewAddedPlace = null;
    target.llEditProfile = null;
    target.llNotificationSetting = null;
    target.llPrivacyPolicy = null;
  }
}
