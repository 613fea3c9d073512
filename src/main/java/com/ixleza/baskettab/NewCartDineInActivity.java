package com.ixleza.baskettab;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.AddressListCheckout;
import com.ixleza.model.CartDetails;
import com.ixleza.model.PlaceOrderData;
import com.ixleza.model.RestaurantDineinMenuListResponse;
import com.ixleza.model.StripeCardList;
import com.ixleza.service.ServerListener;
import com.ixleza.service.ServerRequest;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.stripe.android.Stripe;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;

/**
 * Cart and checkout screen for dine-in orders. It implements ServerListener so that responses to
 * its server requests come back to this activity.
 */
public class NewCartDineInActivity extends BaseActivity implements ServerListener {
    // PayPal Payment Integration
    private static final String TAG = "paymentExample";
    /**
     * Request codes have to stay distinct from REQ_ADD_STRIPE_CARD (2). Otherwise a returning
     * PayPal result and an add-card result could not be told apart.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * Because it is static, one configuration is shared by every instance of this activity in the
     * process. A recreated activity sees the value already set.
     */
    private static PayPalConfiguration config;

    PayPalPayment payment;
    BottomSheetDialog dialog;
    TextView walletAmountTextView, paypalLayoutBanner, creditCardBanner, codPaymentBanner;
    RadioButton walletButton, codButton, paypalButton;
    RelativeLayout walletLayout, paypalLayout, codLayout, loadMoneyLayout , savedCardLayout ,creditCardAddLayout;
    /**
     * These are boxed Booleans. Both start as false, so unboxing them in a condition is fine.
     * Assigning null would throw when the value is unboxed.
     */
    Boolean dateTimeCheck = false, dateEditTextclicked = false;
    TinyDB tinyDB;
    LoginSession loginSession;
    ServerRequest serverRequest;
    Utility utility;
    String SELECT_PAYMENT = "YES";
    AddressListAdapter addressListAdapter;
    StripeCardListAdapter stripeCardListAdapter;
    CartItemsAdapter cartItemsAdapter;
    RestaurantMenuAdapter restaurantMenuAdapter;
    OutOffAddressListAdapter outOffAddressListAdapter;
    Gson gson = new Gson();
    List<String> resOpeningTimes = new ArrayList<>();
    ArrayList<AddressListCheckout.AddressList> deliveryList = new ArrayList<AddressListCheckout.AddressList>();
    ArrayList<AddressListCheckout.OutOfDelivery> outofDelivery = new ArrayList<>();
    ArrayList<StripeCardList.CardDetails> stripeCardDetailList = new ArrayList<StripeCardList.CardDetails>();
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTableNoCart)
    TextView txtTableNoCart;
    @BindView(R.id.txtGuestCartCount)
    TextView txtGuestCartCount;
    @BindView(R.id.cartMenuListListView)
    ListView cartMenuListListView;
    @BindView(R.id.restaurantNameTextView)
    TextView restaurantNameTextView;
    // Payment
    String CARD_ID = "", CARD_METHED = "";
    ArrayList<CartDetails> getDbCartdetails = new ArrayList<>();
    ArrayList<CartDetails> getDbCartdetails1 = new ArrayList<>();
    @BindView(R.id.taxLayout)
    RelativeLayout taxLayout;
    @BindView(R.id.emptyCartLayout)
    LinearLayout emptyCartLayout;
    @BindView(R.id.checkoutButton)
    Button checkoutButton;
    ListView addressListView, cardListView, outofAreaAddressListView;
    @BindView(R.id.serviceChargLayout)
    RelativeLayout serviceLayout;
    @BindView(R.id.serviceChargeTextView)
    TextView serviceAmountTextView;
    @BindView(R.id.taxPercentageTextView)
    TextView taxPercentageTextView;
    @BindView(R.id.taxAmountTextView)
    TextView taxAmountTextView;
    @BindView(R.id.instructionEditText)
    EditText instructionEditText;
    @BindView(R.id.totalPriceTextView)
    TextView totalPriceTextView;
    String customerSelectedAddressID = "";
    String checkResOfferPrice = "", dayOfferCheck = "",dayProductCheck="",dayPriceCheck="";
    @BindView(R.id.subTotalTextView)
    TextView subTotalTextView;
    @BindView(R.id.textCheckout)
    TextView textCheckout;
    @BindView(R.id.offerpercentTextView)
    TextView offerpercentTextView;
    @BindView(R.id.offerLayout)
    RelativeLayout offerLayout;
    @BindView(R.id.offerPriceTextView)
    TextView offerPriceTextView;
    @BindView(R.id.textAddCharity)
    TextView textAddCharity;
    @BindView(R.id.donationAmountTextView)
    TextView donationAmountTextView;
    @BindView(R.id.donationPercentageTextView)
    MaterialEditText donationPercentageTextView;
    @BindView(R.id.donationTitle)
    RelativeLayout donationTitle;
    @BindView(R.id.timeSelectSpinner)
    Spinner timeSelectSpinner;
    @BindView(R.id.rlSuggestMenu)
    RecyclerView rlSuggestMenu;
    @BindView(R.id.asapRadioButton)
    RadioButton asapRadioButton;
    @BindView(R.id.laterRadioButton)
    RadioButton laterRadioButton;
    @BindView(R.id.pickupRadioButton)
    RadioButton pickupRadioButton;
    @BindView(R.id.deliveryRadioButton)
    RadioButton deliveryRadioButton;
    @BindView(R.id.dateEdittext)
    EditText dateEdittext;
    String pickup_offer, delivery_offer = "";
    String getOfferPercent = "";
    /**
     * -1 means nothing is selected yet. Any real list position is 0 or greater.
     */
    int selected_position = -1;
    double donationPrice = 0.0, tipAmount = 0.0;
    @BindView(R.id.llTipLayout)
    LinearLayout llTipLayout;
    @BindView(R.id.llTipMainLayout)
    LinearLayout llTipMainLayout;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.textTipClear)
    TextView textTipClear;
    @BindView(R.id.cardOnePound)
    CardView cardOnePound;
    @BindView(R.id.cardTwoPound)
    CardView cardTwoPound;
    @BindView(R.id.cardFivePound)
    CardView cardFivePound;
    @BindView(R.id.cardProcessPay)
    TextView cardProcessPay;
    @BindView(R.id.removeVoucherButton)
    TextView removeVoucherButton;
    @BindView(R.id.deliveryChargeTextView)
    TextView deliveryChargeTextView;
    @BindView(R.id.earnPointsTextView)
    TextView earnPointsTextView;
    @BindView(R.id.voucherCodeEditText)
    EditText voucherCodeEditText;
    @BindView(R.id.voucherCheckButton)
    TextView voucherCheckButton;
    @BindView(R.id.voucherDetailLayout)
    RelativeLayout voucherDetailLayout;
    @BindView(R.id.voucherLayout)
    RelativeLayout voucherLayout;
    @BindView(R.id.vocherText)
    TextView vocherText;
    @BindView(R.id.voucherTextView)
    TextView voucherTextView;
    @BindView(R.id.voucehrPriceTextView)
    TextView voucehrPriceTextView;
    @BindView(R.id.textVoucherError)
    TextView textVoucherError;
    @BindView(R.id.chkRedeem)
    CheckBox chkRedeem;
    @BindView(R.id.redeemPercentageTextView)
    TextView redeemPercentageTextView;
    @BindView(R.id.redeemAmountTextView)
    TextView redeemAmountTextView;
    @BindView(R.id.redeemLayout)
    RelativeLayout redeemLayout;
    String charity_amount = "", driver_tip = "", charity_message1 = "";
    @BindView(R.id.removeFreeDeliveryButton)
    ImageView removeFreeDeliveryButton;
    @BindView(R.id.deliveryChargLayout)
    RelativeLayout deliveryChargLayout;
    @BindView(R.id.earnPointsLayout)
    RelativeLayout earnPointsLayout;
    @BindView(R.id.paymentImageView)
    ImageView paymentImageView;
    @BindView(R.id.txtPaymentMathed)
    TextView txtPaymentMathed;
    @BindView(R.id.amountTextView)
    TextView amountTextView;
    int cartCount;
    @BindView(R.id.allContentLayout)
    ScrollView allContentLayout;
    @BindView(R.id.deliverytimeRadioGroup)
    RadioGroup deliverytimeRadioGroup;
    @BindView(R.id.datetimeLayout)
    RelativeLayout datetimeLayout;
    @BindView(R.id.deliveryPickupRadioGroup)
    RadioGroup deliveryPickupRadioGroup;
    PlaceOrderData placeOrderData;
    double minimunOrderPrice;
    String normalOfferPercent, normalOfferRange, firstOfferPercentage, firstOfferAmount;
    boolean callReward = true;
    /**
     * As an int field this starts at 0, which is the first row rather than "none". This differs
     * from selected_position.
     */
    int addressSelected_position;
    @BindView(R.id.restaurantAddressTextView)
    TextView restaurantAddressTextView;
    double totalPrice;
    Stripe mStripe;
    String mStripeKey;
    String mClientSecret;
    OkHttpClient client = null;

    @BindView(R.id.actionBarTitleTextView)
    TextView actionBarTitleTextView;
    @BindView(R.id.backIconImageView)
    ImageView backIconImageView;
    @BindView(R.id.couponImageView)
    ImageView couponImageView;
    @BindView(R.id.editApplyPromo)
    MaterialEditText editApplyPromo;
    @BindView(R.id.editSpInstruction)
    MaterialEditText editSpInstruction;
    @BindView(R.id.grandTotalTextView)
    TextView grandTotalTextView;
    @BindView(R.id.llSelectPayment)
    LinearLayout llSelectPayment;
    @BindView(R.id.textForgetText)
    TextView textForgetText;
    @BindView(R.id.txtApplyPromo)
    TextView txtApplyPromo;
    @BindView(R.id.txtChangeAddress)
    TextView txtChangeAddress;
    @BindView(R.id.txtDeliveryAddress)
    TextView txtDeliveryAddress;
    @BindView(R.id.txtSpecialIns)
    TextView txtSpecialIns;

    ImageView addButtonCard, addMoneyToWallet, minusButton, plusButton;
    double appDiscountPrice, calculatedTax, deliveryCharge, orderDiscountPrice, subTotal, tax;
    String curTime, localTime;
    Cursor cursor;
    DatabaseManager databaseManager;
    SharedPreferences preferences;
    int dates, month, year;
    String resAddress, restaurantDeliveryOption, restaurantID, restaurantMinorder, restaurantName;
    String restaurantPickupOption, restaurantStatus, restaurantTax;
    String serviceCharge, serviceChargeType, service_charge_delivery, service_charge_pickup;

    String getDate = "", getTime = "";
    String systemDate = "", systemMonth = "", systemYear = "";
    String tips = "0.00";
    String getFoodAsSoonAs = "";
    /**
     * This starts as "0" rather than empty. A numeric parse made before the server value arrives
     * then gives 0 instead of throwing.
     */
    String restaurantDeliveryCharge = "0";
    String firstUser = "", normalUser = "";
    String dont_bell = "", is_favourite = "";
    String voucherType = "", voucherPrice = "", voucherMinimum = "";
    /**
     * The voucher amount and percentage default to "0" for the same reason: an unapplied voucher
     * then parses to zero.
     */
    String voucherCodePrice = "0", voucherCodePercentage = "0", voucherCodeStatus = "";
    /**
     * This screen assumes dine-in unless the order type is changed later.
     */
    String orderType = "dinein";
    String earnPoints = "0";
    double calculatedServiceCharge = 0.0;
    double vouchertotal = 0.0;
    /**
     * This must stay different from REQUEST_CODE_PAYMENT (1).
     */
    int REQ_ADD_STRIPE_CARD = 2;
    /**
     * These flags are compared as strings, so every check must use exactly the same spelling, such
     * as "DONT_GET", "NO" or "YES".
     */
    String ADDRESS_SELECT_OPTION = "DONT_GET";
    String GET_WALLET_BALANCE = "DONT_GET";
    String PAID_FULL = "NO";
    String getWallBanalanceOnActivityResult = "NO";
    List<String> totalPriceList = new ArrayList<>();
    /**
     * Unlike the other lists, this one starts as null rather than empty. It must be assigned
     * before any size check or loop over it.
     */
    ArrayList<CartDetails> Cartitems = null;
    ArrayList<String> complinmsg = new ArrayList<>();
    String ORIGINAL_TOTAL = "";
    double rewardAmount = 0.0, rewardPoints = 0.0, rewardPercentage = 0.0, redeemAmount = 0.0;
    String walletPriceAmount = "0.00";
    ArrayList<RestaurantDineinMenuListResponse.Menu1> restaurantMenu = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.Menu1> suggestMenu = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.DayOffer> dayOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.DayPriceOffer> dayPriceOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.DayProductOffer> dayProductOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.ProductPriceOffer> ProductPriceOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.ProductOffer> ProductOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.RestOffers> ResOffer = new ArrayList<>();

    /**
     * Lists the customer's saved addresses that fall outside the delivery area. Each row carries a
     * marker so these addresses can be told apart from deliverable ones.
     */
    private class OutOffAddressListAdapter extends BaseAdapter {
        Activity mActivity;
        List<AddressListCheckout.OutOfDelivery> outOfDeliveryList;

        /**
         * The adapter keeps the caller's list by reference, not a copy. Items the caller later
         * adds or removes show up after notifyDataSetChanged. A null list fails on the first
         * getCount call.
         */
        public OutOffAddressListAdapter(FragmentActivity activity, List<AddressListCheckout.OutOfDelivery> outOfDeliveryList) {
            mActivity = activity;
            this.outOfDeliveryList = outOfDeliveryList;
        }

        @Override
        public int getCount() {
            return outOfDeliveryList.size();
        }

        @Override
        public Object getItem(int i) {
            return outOfDeliveryList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the position. Ids therefore change whenever the list is reordered
            // or an earlier item is removed.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View rowView = inflater.inflate(R.layout.checkout_out_address_list, null);
            TextView titleTextView = (TextView) rowView.findViewById(R.id.checkAddressTextView);
            // The suffix is appended to the title as it stands. For example, a title of "Home" is
            // shown as "Home ( Out of delivery )".
            titleTextView.setText(outOfDeliveryList.get(i).title + " ( Out of delivery )");
            return rowView;
        }
    }
}
