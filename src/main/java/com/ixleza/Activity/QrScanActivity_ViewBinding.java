/*
 * Connects QrScanActivity's annotated fields to views in its layout and later drops those links.
 * The constructor looks up each view by resource id and casts it to the field's type. unbind
 * clears the same fields and may be called only once per binding.
 */
package com.ixleza.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.ixleza.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class QrScanActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a second call.
   */
  private QrScanActivity target;

  @UiThread
  public QrScanActivity_ViewBinding(QrScanActivity target) {
    // Without an explicit source, views are searched from the window's decor view, which holds the
    // content set by setContentView, so that call must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrScanActivity_ViewBinding(QrScanActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout and these fields must stay in step.
    target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
    target.actionBarTitleTextView = Utils.findRequiredViewAsType(source, R.id.actionBarTitleTextView, "field 'actionBarTitleTextView'", TextView.class);
    target.txtResName = Utils.findRequiredViewAsType(source, R.id.txtResName, "field 'txtResName'", TextView.class);
    target.txtSubResName = Utils.findRequiredViewAsType(source, R.id.txtSubResName, "field 'txtSubResName'", TextView.class);
    target.txtGuestCount = Utils.findRequiredViewAsType(source, R.id.txtGuestCount, "field 'txtGuestCount'", TextView.class);
    target.txtTableNo = Utils.findRequiredViewAsType(source, R.id.txtTableNo, "field 'txtTableNo'", TextView.class);
    target.llCodeView = Utils.findRequiredViewAsType(source, R.id.llCodeView, "field 'llCodeView'", LinearLayout.class);
    target.llResView = Utils.findRequiredViewAsType(source, R.id.llResView, "field 'llResView'", LinearLayout.class);
    target.llTableView = Utils.findRequiredViewAsType(source, R.id.llTableView, "field 'llTableView'", LinearLayout.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'scannerView'", CodeScannerView.class);
    target.editQrCode = Utils.findRequiredViewAsType(source, R.id.editQrCode, "field 'editQrCode'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.tableNumberEditText = Utils.findRequiredViewAsType(source, R.id.tableNumberEditText, "field 'tableNumberEditText'", MaterialEditText.class);
    target.imgMinusCount = Utils.findRequiredViewAsType(source, R.id.imgMinusCount, "field 'imgMinusCount'", ImageView.class);
    target.imgAddCount = Utils.findRequiredViewAsType(source, R.id.imgAddCount, "field 'imgAddCount'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrScanActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references lets the views be garbage-collected even while the activity object is
    // still reachable.
    target.backIconImageView = null;
    target.actionBarTitleTextView = null;
    target.txtResName = null;
    target.txtSubResName = null;
    target.txtGuestCount = null;
    target.txtTableNo = null;
    target.llCodeView = null;
    target.llResView = null;
    target.llTableView = null;
    target.scannerView = null;
    target.editQrCode = null;
    target.btnSubmit = null;
    target.btnConfirm = null;
    target.tableNumberEditText = null;
    target.imgMinusCount = null;
    target.imgAddCount = null;
  }
}
