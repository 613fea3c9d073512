/*
 * Binds the views of NewCheckoutScreen the same way: the two-argument constructor assigns each
 * field from Utils.findRequiredViewAsType under a root view, and unbind nulls the fields and drops
 * target. A missing id or a wrong view class throws during construction and leaves the earlier
 * fields assigned.
 */
package com.ixleza.baskettab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleza.R;

public class NewCheckoutScreen_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private NewCheckoutScreen target;

  @UiThread
  public NewCheckoutScreen_ViewBinding(NewCheckoutScreen target) {
    // Searches the activity window's decor view, so the content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCheckoutScreen_ViewBinding(NewCheckoutScreen target, View source) {
    this.target = target;

    // Lookups run in order; if R.id.addMoneyToWalletLayout is missing, all eighteen fields above
    // it are already set when the exception is thrown.
    target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
    target.actionBarTitleTextView = Utils.findRequiredViewAsType(source, R.id.actionBarTitleTextView, "field 'actionBarTitleTextView'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.txtCod = Utils.findRequiredViewAsType(source, R.id.txtCod, "field 'txtCod'", TextView.class);
    target.txtPleaseChange = Utils.findRequiredViewAsType(source, R.id.txtPleaseChange, "field 'txtPleaseChange'", TextView.class);
    target.txtPaypal = Utils.findRequiredViewAsType(source, R.id.txtPaypal, "field 'txtPaypal'", TextView.class);
    target.walletAmountTextView = Utils.findRequiredViewAsType(source, R.id.walletAmountTextView, "field 'walletAmountTextView'", TextView.class);
    // The four payment choices are bound as androidx CardView, so the layout must use that class
    // at these ids.
    target.cardCod = Utils.findRequiredViewAsType(source, R.id.cardCod, "field 'cardCod'", CardView.class);
    target.cardPaypal = Utils.findRequiredViewAsType(source, R.id.cardPaypal, "field 'cardPaypal'", CardView.class);
    target.cardAddCard = Utils.findRequiredViewAsType(source, R.id.cardAddCard, "field 'cardAddCard'", CardView.class);
    target.cardWallet = Utils.findRequiredViewAsType(source, R.id.cardWallet, "field 'cardWallet'", CardView.class);
    target.txtPlaceOrder = Utils.findRequiredViewAsType(source, R.id.txtPlaceOrder, "field 'txtPlaceOrder'", TextView.class);
    target.txtWalletPay = Utils.findRequiredViewAsType(source, R.id.txtWalletPay, "field 'txtWalletPay'", TextView.class);
    target.codLayout = Utils.findRequiredViewAsType(source, R.id.codLayout, "field 'codLayout'", RelativeLayout.class);
    target.paypalLayout = Utils.findRequiredViewAsType(source, R.id.paypalLayout, "field 'paypalLayout'", RelativeLayout.class);
    target.walletLayout = Utils.findRequiredViewAsType(source, R.id.walletLayout, "field 'walletLayout'", RelativeLayout.class);
    // cardListView is only assigned here; the binding does not set its adapter.
    target.cardListView = Utils.findRequiredViewAsType(source, R.id.cardListView, "field 'cardListView'", ListView.class);
    // addMoneyToWallet is an ImageView and addMoneyToWalletLayout a LinearLayout; swapping the
    // widget classes in the layout breaks the type check.
    target.addMoneyToWallet = Utils.findRequiredViewAsType(source, R.id.addMoneyToWallet, "field 'addMoneyToWallet'", ImageView.class);
    target.addMoneyToWalletLayout = Utils.findRequiredViewAsType(source, R.id.addMoneyToWalletLayout, "field 'addMoneyToWalletLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCheckoutScreen target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the released views; any new
    // field must be added here as well as in the constructor.
    target.backIconImageView = null;
    target.actionBarTitleTextView = null;
    target.txtTotal = null;
    target.txtCod = null;
    target.txtPleaseChange = null;
    target.txtPaypal = null;
    target.walletAmountTextView = null;
    target.cardCod = null;
    target.cardPaypal = null;
    target.cardAddCard = null;
    target.cardWallet = null;
    target.txtPlaceOrder = null;
    target.txtWalletPay = null;
    target.codLayout = null;
    target.paypalLayout = null;
    target.walletLayout = null;
    target.cardListView = null;
    target.addMoneyToWallet = null;
    target.addMoneyToWalletLayout = null;
  }
}
