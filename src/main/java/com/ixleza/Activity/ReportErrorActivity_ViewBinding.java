/*
 * Binds the report screen's five checkboxes, reason field, Done button and close icon to the
 * matching fields of a ReportErrorActivity, and sets them to null again on unbind.
 */
package com.ixleza.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleza.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ReportErrorActivity_ViewBinding implements Unbinder {
  private ReportErrorActivity target;

  /**
   * Searches the activity window's decor view, so setContentView must already have run.
   */
  @UiThread
  public ReportErrorActivity_ViewBinding(ReportErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportErrorActivity_ViewBinding(ReportErrorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another class, so a
    // layout change surfaces here rather than as a null field later.
    target.chkPhoneNumber = Utils.findRequiredViewAsType(source, R.id.chkPhoneNumber, "field 'chkPhoneNumber'", CheckBox.class);
    target.chkAddress = Utils.findRequiredViewAsType(source, R.id.chkAddress, "field 'chkAddress'", CheckBox.class);
    target.chkPlaceClose = Utils.findRequiredViewAsType(source, R.id.chkPlaceClose, "field 'chkPlaceClose'", CheckBox.class);
    target.chkMenuNotValid = Utils.findRequiredViewAsType(source, R.id.chkMenuNotValid, "field 'chkMenuNotValid'", CheckBox.class);
    target.chkOther = Utils.findRequiredViewAsType(source, R.id.chkOther, "field 'chkOther'", CheckBox.class);
    target.editReason = Utils.findRequiredViewAsType(source, R.id.editReason, "field 'editReason'", MaterialEditText.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    target.imgCloseReport = Utils.findRequiredViewAsType(source, R.id.imgCloseReport, "field 'imgCloseReport'", ImageView.class);
  }

  /**
   * Clears all eight view fields so the activity no longer holds its views; it may be called only
   * once.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportErrorActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chkPhoneNumber = null;
    target.chkAddress = null;
    target.chkPlaceClose = null;
    target.chkMenuNotValid = null;
    target.chkOther = null;
    target.editReason = null;
    target.btnDone = null;
    target.imgCloseReport = null;
  }
}
