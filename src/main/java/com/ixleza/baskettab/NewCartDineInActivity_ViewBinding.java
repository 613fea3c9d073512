/*
 * Finds views in an inflated layout and stores them in the fields of a NewCartDineInActivity, then
 * sets those fields back to null on unbind. Either constructor leads to the two-argument one,
 * which calls ButterKnife's Utils.findRequiredViewAsType once per field in a fixed order. A
 * missing id, or a view of another class, throws and stops binding at that field. The only state
 * is target, which links the activity to this binding from construction until the first unbind
 * call; after that the binding cannot be used again.
 */
package com.ixleza.baskettab;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleza.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Implements ButterKnife's Unbinder, so a caller can release the bound views through the single
 * unbind method without knowing this class.
 */
public class NewCartDineInActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; it is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private NewCartDineInActivity target;

  @UiThread
  public NewCartDineInActivity_ViewBinding(NewCartDineInActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window is
    // reachable; the content view must already be set, otherwise the first lookup finds nothing
    // and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller bind against any root view, not only the activity window; every id below must
   * exist under source.
   */
  @UiThread
  public NewCartDineInActivity_ViewBinding(NewCartDineInActivity target, View source) {
    // Stored before the lookups so unbind has the activity to clear; if a lookup below throws, the
    // constructor never returns, so no binding object exists to unbind the fields already set.
    this.target = target;

    // Each call finds the view by id under source, checks that it is an instance of the given
    // class and casts it; the quoted text only names the field in the exception message. Lookups
    // run top to bottom, so if R.id.backIconImageView is absent nothing is assigned, while a
    // missing R.id.chkRedeem fails only after all earlier fields are set.
    target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
    target.actionBarTitleTextView = Utils.findRequiredViewAsType(source, R.id.actionBarTitleTextView, "field 'actionBarTitleTextView'", TextView.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.totalPriceTextView, "field 'totalPriceTextView'", TextView.class);
    target.emptyCartLayout = Utils.findRequiredViewAsType(source, R.id.emptyCartLayout, "field 'emptyCartLayout'", LinearLayout.class);
    // The field name and the resource id differ here (serviceLayout reads
    // R.id.serviceChargLayout), so renaming one does not rename the other; the same holds for
    // serviceAmountTextView and R.id.serviceChargeTextView below.
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.serviceChargLayout, "field 'serviceLayout'", RelativeLayout.class);
    // donationTitle is typed as RelativeLayout, so the layout's view with this id must be that
    // class or a subclass.
    target.donationTitle = Utils.findRequiredViewAsType(source, R.id.donationTitle, "field 'donationTitle'", RelativeLayout.class);
    target.serviceAmountTextView = Utils.findRequiredViewAsType(source, R.id.serviceChargeTextView, "field 'serviceAmountTextView'", TextView.class);
    target.allContentLayout = Utils.findRequiredViewAsType(source, R.id.allContentLayout, "field 'allContentLayout'", ScrollView.class);
    // The radio group and its two buttons are bound separately; binding sets no checked state and
    // no listener.
    target.deliveryPickupRadioGroup = Utils.findRequiredViewAsType(source, R.id.deliveryPickupRadioGroup, "field 'deliveryPickupRadioGroup'", RadioGroup.class);
    target.pickupRadioButton = Utils.findRequiredViewAsType(source, R.id.pickupRadioButton, "field 'pickupRadioButton'", RadioButton.class);
    target.deliveryRadioButton = Utils.findRequiredViewAsType(source, R.id.deliveryRadioButton, "field 'deliveryRadioButton'", RadioButton.class);
    target.cartMenuListListView = Utils.findRequiredViewAsType(source, R.id.cartMenuListListView, "field 'cartMenuListListView'", ListView.class);
    target.instructionEditText = Utils.findRequiredViewAsType(source, R.id.instructionEditText, "field 'instructionEditText'", EditText.class);
    target.restaurantNameTextView = Utils.findRequiredViewAsType(source, R.id.restaurantNameTextView, "field 'restaurantNameTextView'", TextView.class);
    target.restaurantAddressTextView = Utils.findRequiredViewAsType(source, R.id.restaurantAddressTextView, "field 'restaurantAddressTextView'", TextView.class);
    target.subTotalTextView = Utils.findRequiredViewAsType(source, R.id.subTotalTextView, "field 'subTotalTextView'", TextView.class);
    target.taxLayout = Utils.findRequiredViewAsType(source, R.id.taxLayout, "field 'taxLayout'", RelativeLayout.class);
    target.taxPercentageTextView = Utils.findRequiredViewAsType(source, R.id.taxPercentageTextView, "field 'taxPercentageTextView'", TextView.class);
    target.taxAmountTextView = Utils.findRequiredViewAsType(source, R.id.taxAmountTextView, "field 'taxAmountTextView'", TextView.class);
    target.deliveryChargLayout = Utils.findRequiredViewAsType(source, R.id.deliveryChargLayout, "field 'deliveryChargLayout'", RelativeLayout.class);
    target.deliveryChargeTextView = Utils.findRequiredViewAsType(source, R.id.deliveryChargeTextView, "field 'deliveryChargeTextView'", TextView.class);
    // The class argument decides the cast, not the field name: removeFreeDeliveryButton is bound
    // as an ImageView and removeVoucherButton below as a TextView, so the layout widgets and the
    // field declarations must match these classes.
    target.removeFreeDeliveryButton = Utils.findRequiredViewAsType(source, R.id.removeFreeDeliveryButton, "field 'removeFreeDeliveryButton'", ImageView.class);
    target.offerLayout = Utils.findRequiredViewAsType(source, R.id.offerLayout, "field 'offerLayout'", RelativeLayout.class);
    target.offerpercentTextView = Utils.findRequiredViewAsType(source, R.id.offerpercentTextView, "field 'offerpercentTextView'", TextView.class);
    target.offerPriceTextView = Utils.findRequiredViewAsType(source, R.id.offerPriceTextView, "field 'offerPriceTextView'", TextView.class);
    target.voucherDetailLayout = Utils.findRequiredViewAsType(source, R.id.voucherDetailLayout, "field 'voucherDetailLayout'", RelativeLayout.class);
    target.voucherTextView = Utils.findRequiredViewAsType(source, R.id.voucherTextView, "field 'voucherTextView'", TextView.class);
    target.voucehrPriceTextView = Utils.findRequiredViewAsType(source, R.id.voucehrPriceTextView, "field 'voucehrPriceTextView'", TextView.class);
    target.removeVoucherButton = Utils.findRequiredViewAsType(source, R.id.removeVoucherButton, "field 'removeVoucherButton'", TextView.class);
    target.txtGuestCartCount = Utils.findRequiredViewAsType(source, R.id.txtGuestCartCount, "field 'txtGuestCartCount'", TextView.class);
    target.txtTableNoCart = Utils.findRequiredViewAsType(source, R.id.txtTableNoCart, "field 'txtTableNoCart'", TextView.class);
    target.grandTotalTextView = Utils.findRequiredViewAsType(source, R.id.grandTotalTextView, "field 'grandTotalTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.txtPaymentMathed = Utils.findRequiredViewAsType(source, R.id.txtPaymentMathed, "field 'txtPaymentMathed'", TextView.class);
    target.voucherLayout = Utils.findRequiredViewAsType(source, R.id.voucherLayout, "field 'voucherLayout'", RelativeLayout.class);
    target.couponImageView = Utils.findRequiredViewAsType(source, R.id.couponImageView, "field 'couponImageView'", ImageView.class);
    target.paymentImageView = Utils.findRequiredViewAsType(source, R.id.paymentImageView, "field 'paymentImageView'", ImageView.class);
    target.vocherText = Utils.findRequiredViewAsType(source, R.id.vocherText, "field 'vocherText'", TextView.class);
    target.voucherCodeEditText = Utils.findRequiredViewAsType(source, R.id.voucherCodeEditText, "field 'voucherCodeEditText'", EditText.class);
    // voucherCheckButton is also bound as a TextView; in this list only checkoutButton uses
    // Button.
    target.voucherCheckButton = Utils.findRequiredViewAsType(source, R.id.voucherCheckButton, "field 'voucherCheckButton'", TextView.class);
    target.textVoucherError = Utils.findRequiredViewAsType(source, R.id.textVoucherError, "field 'textVoucherError'", TextView.class);
    target.checkoutButton = Utils.findRequiredViewAsType(source, R.id.checkoutButton, "field 'checkoutButton'", Button.class);
    target.earnPointsTextView = Utils.findRequiredViewAsType(source, R.id.earnPointsTextView, "field 'earnPointsTextView'", TextView.class);
    target.earnPointsLayout = Utils.findRequiredViewAsType(source, R.id.earnPointsLayout, "field 'earnPointsLayout'", RelativeLayout.class);
    target.redeemLayout = Utils.findRequiredViewAsType(source, R.id.redeemLayout, "field 'redeemLayout'", RelativeLayout.class);
    target.datetimeLayout = Utils.findRequiredViewAsType(source, R.id.datetimeLayout, "field 'datetimeLayout'", RelativeLayout.class);
    target.redeemPercentageTextView = Utils.findRequiredViewAsType(source, R.id.redeemPercentageTextView, "field 'redeemPercentageTextView'", TextView.class);
    target.redeemAmountTextView = Utils.findRequiredViewAsType(source, R.id.redeemAmountTextView, "field 'redeemAmountTextView'", TextView.class);
    target.txtDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txtDeliveryAddress, "field 'txtDeliveryAddress'", TextView.class);
    target.txtChangeAddress = Utils.findRequiredViewAsType(source, R.id.txtChangeAddress, "field 'txtChangeAddress'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.donationAmountTextView = Utils.findRequiredViewAsType(source, R.id.donationAmountTextView, "field 'donationAmountTextView'", TextView.class);
    // MaterialEditText comes from an external library; the three fields bound with it need that
    // widget in the layout, and a plain EditText at these ids would fail the type check.
    target.editSpInstruction = Utils.findRequiredViewAsType(source, R.id.editSpInstruction, "field 'editSpInstruction'", MaterialEditText.class);
    target.editApplyPromo = Utils.findRequiredViewAsType(source, R.id.editApplyPromo, "field 'editApplyPromo'", MaterialEditText.class);
    // donationPercentageTextView is checked as a MaterialEditText, so its field must be declared
    // as a type that accepts one.
    target.donationPercentageTextView = Utils.findRequiredViewAsType(source, R.id.donationPercentageTextView, "field 'donationPercentageTextView'", MaterialEditText.class);
    target.txtSpecialIns = Utils.findRequiredViewAsType(source, R.id.txtSpecialIns, "field 'txtSpecialIns'", TextView.class);
    target.txtApplyPromo = Utils.findRequiredViewAsType(source, R.id.txtApplyPromo, "field 'txtApplyPromo'", TextView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    target.textTipClear = Utils.findRequiredViewAsType(source, R.id.textTipClear, "field 'textTipClear'", TextView.class);
    target.textAddCharity = Utils.findRequiredViewAsType(source, R.id.textAddCharity, "field 'textAddCharity'", TextView.class);
    target.textCheckout = Utils.findRequiredViewAsType(source, R.id.textCheckout, "field 'textCheckout'", TextView.class);
    target.textForgetText = Utils.findRequiredViewAsType(source, R.id.textForgetText, "field 'textForgetText'", TextView.class);
    target.llSelectPayment = Utils.findRequiredViewAsType(source, R.id.llSelectPayment, "field 'llSelectPayment'", LinearLayout.class);
    target.cardProcessPay = Utils.findRequiredViewAsType(source, R.id.cardProcessPay, "field 'cardProcessPay'", TextView.class);
    // These three lookups use the androidx CardView class, so the layout must use
    // androidx.cardview at these ids rather than another card widget.
    target.cardOnePound = Utils.findRequiredViewAsType(source, R.id.cardOnePound, "field 'cardOnePound'", CardView.class);
    target.cardTwoPound = Utils.findRequiredViewAsType(source, R.id.cardTwoPound, "field 'cardTwoPound'", CardView.class);
    target.cardFivePound = Utils.findRequiredViewAsType(source, R.id.cardFivePound, "field 'cardFivePound'", CardView.class);
    target.llTipLayout = Utils.findRequiredViewAsType(source, R.id.llTipLayout, "field 'llTipLayout'", LinearLayout.class);
    target.llTipMainLayout = Utils.findRequiredViewAsType(source, R.id.llTipMainLayout, "field 'llTipMainLayout'", LinearLayout.class);
    target.deliverytimeRadioGroup = Utils.findRequiredViewAsType(source, R.id.deliverytimeRadioGroup, "field 'deliverytimeRadioGroup'", RadioGroup.class);
    target.asapRadioButton = Utils.findRequiredViewAsType(source, R.id.asapRadioButton, "field 'asapRadioButton'", RadioButton.class);
    target.laterRadioButton = Utils.findRequiredViewAsType(source, R.id.laterRadioButton, "field 'laterRadioButton'", RadioButton.class);
    // dateEdittext is a plain EditText and timeSelectSpinner a Spinner; binding only assigns them
    // and leaves their values and adapters unset.
    target.dateEdittext = Utils.findRequiredViewAsType(source, R.id.dateEdittext, "field 'dateEdittext'", EditText.class);
    target.timeSelectSpinner = Utils.findRequiredViewAsType(source, R.id.timeSelectSpinner, "field 'timeSelectSpinner'", Spinner.class);
    // rlSuggestMenu is bound as an androidx RecyclerView; binding only assigns the view and sets
    // no adapter or layout manager.
    target.rlSuggestMenu = Utils.findRequiredViewAsType(source, R.id.rlSuggestMenu, "field 'rlSuggestMenu'", RecyclerView.class);
    // Last lookup; once it returns, all the fields above are non-null until unbind.
    target.chkRedeem = Utils.findRequiredViewAsType(source, R.id.chkRedeem, "field 'chkRedeem'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    NewCartDineInActivity target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer keeps the activity reachable.
    this.target = null;

    // Nulls the view fields in the same order the constructor set them, so the activity stops
    // referencing the old view tree; reading one of them after this point gives a
    // NullPointerException.
    target.backIconImageView = null;
    target.actionBarTitleTextView = null;
    target.totalPriceTextView = null;
    target.emptyCartLayout = null;
    target.serviceLayout = null;
    target.donationTitle = null;
    target.serviceAmountTextView = null;
    target.allContentLayout = null;
    target.deliveryPickupRadioGroup = null;
    target.pickupRadioButton = null;
    target.deliveryRadioButton = null;
    target.cartMenuListListView = null;
    target.instructionEditText = null;
    target.restaurantNameTextView = null;
    target.restaurantAddressTextView = null;
    target.subTotalTextView = null;
    target.taxLayout = null;
    target.taxPercentageTextView = null;
    target.taxAmountTextView = null;
    target.deliveryChargLayout = null;
    target.deliveryChargeTextView = null;
    target.removeFreeDeliveryButton = null;
    target.offerLayout = null;
    target.offerpercentTextView = null;
    target.offerPriceTextView = null;
    target.voucherDetailLayout = null;
    target.voucherTextView = null;
    target.voucehrPriceTextView = null;
    target.removeVoucherButton = null;
    target.txtGuestCartCount = null;
    target.txtTableNoCart = null;
    target.grandTotalTextView = null;
    target.amountTextView = null;
    target.txtPaymentMathed = null;
    target.voucherLayout = null;
    target.couponImageView = null;
    target.paymentImageView = null;
    target.vocherText = null;
    target.voucherCodeEditText = null;
    target.voucherCheckButton = null;
    target.textVoucherError = null;
    target.checkoutButton = null;
    target.earnPointsTextView = null;
    target.earnPointsLayout = null;
    target.redeemLayout = null;
    target.datetimeLayout = null;
    target.redeemPercentageTextView = null;
    target.redeemAmountTextView = null;
    target.txtDeliveryAddress = null;
    target.txtChangeAddress = null;
    target.txtTitle = null;
    target.donationAmountTextView = null;
    target.editSpInstruction = null;
    target.editApplyPromo = null;
    target.donationPercentageTextView = null;
    target.txtSpecialIns = null;
    target.txtApplyPromo = null;
    target.textTip = null;
    target.textTipClear = null;
    target.textAddCharity = null;
    target.textCheckout = null;
    target.textForgetText = null;
    target.llSelectPayment = null;
    target.cardProcessPay = null;
    target.cardOnePound = null;
    target.cardTwoPound = null;
    target.cardFivePound = null;
    target.llTipLayout = null;
    target.llTipMainLayout = null;
    target.deliverytimeRadioGroup = null;
    target.asapRadioButton = null;
    target.laterRadioButton = null;
    target.dateEdittext = null;
    target.timeSelectSpinner = null;
    target.rlSuggestMenu = null;
    // Keep the constructor and this list in step: a field added above but not here keeps its view
    // after unbind.
    target.chkRedeem = null;
  }
}
