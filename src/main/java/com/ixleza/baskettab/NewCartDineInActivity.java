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
import java.util.Locale;
import okhttp3.OkHttpClient;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.ButterKnife;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixleza.Activity.EditProfileActivity;
import com.ixleza.moretab.AddAddressScreen;
import com.ixleza.account.LoginScreen;
import com.ixleza.model.OrderSuccess;
import com.ixleza.model.RewardList;
import com.ixleza.model.VoucherDetailsList;
import com.ixleza.model.WalletHistoryList;
import com.ixleza.moretab.AddCardScreen;
import com.ixleza.moretab.AddMonyToWalletScreen;
import com.ixleza.restauranttab.OrderViewScreen;
import com.ixleza.service.RequestID;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentIntentParams;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ServerListener so that requests sent through ServerRequest with this activity as the
 * listener report back to onSuccess and onFailure; of the request ids sent here, only
 * REQ_VOUCHER_CODE gets any handling in those two callbacks.
 */
public class NewCartDineInActivity extends BaseActivity implements ServerListener {
    // PayPal Payment Integration
    private static final String TAG = "paymentExample";
    /**
     * Request code used when OrderMethod starts the PayPal PaymentActivity; onActivityResult reads
     * the PayPal confirmation only when the returning request code equals this value.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * Because it is static, one configuration is shared by every instance of this activity in the
     * process. A recreated activity sees the value already set.
     * The configuration is static, shared by every instance, and rebuilt on each onCreate from the
     * current session values.
     */
    private static PayPalConfiguration config;

    /**
     * Holds the most recent PayPalPayment built by getThingToBuy, which both stores it here and
     * returns it to the caller.
     */
    PayPalPayment payment;
    /**
     * One field shared by the payment sheet and the address sheet. Whichever sheet was opened last
     * is the one that the wallet, cash, PayPal, card row and address row listeners dismiss through
     * this reference, because each of them calls dialog.dismiss() on the field rather than on a
     * local.
     */
    BottomSheetDialog dialog;
    /**
     * walletAmountTextView is looked up from the payment sheet each time that sheet is inflated,
     * so it is null until the sheet has been opened once; GetWalletBalance and the wallet listener
     * write the remaining or full balance into it.
     */
    TextView walletAmountTextView, paypalLayoutBanner, creditCardBanner, codPaymentBanner;
    /**
     * Assigned from the payment sheet every time it opens. The card adapter's listener unchecks
     * codButton and paypalButton, which works because card rows are only ever shown inside that
     * same sheet, after these fields have been set.
     */
    RadioButton walletButton, codButton, paypalButton;
    RelativeLayout walletLayout, paypalLayout, codLayout, loadMoneyLayout , savedCardLayout ,creditCardAddLayout;
    /**
     * dateTimeCheck is set to true by the ASAP choice and false by the Later choice.
     * dateEditTextclicked turns true once the date picker has been opened, and from then on lets
     * the date field's text watcher call getTime(); before that, changes to the field do not fetch
     * time slots.
     */
    Boolean dateTimeCheck = false, dateEditTextclicked = false;
    TinyDB tinyDB;
    LoginSession loginSession;
    ServerRequest serverRequest;
    Utility utility;
    /**
     * "YES" while the wallet does not cover the order and some other method is still needed, "NO"
     * once the wallet covers it. For wallet orders placeorderNew and placeOrderMethod send
     * payment_method "cod" when this is "NO" and the pay type they were given when it is "YES".
     */
    String SELECT_PAYMENT = "YES";
    AddressListAdapter addressListAdapter;
    StripeCardListAdapter stripeCardListAdapter;
    CartItemsAdapter cartItemsAdapter;
    RestaurantMenuAdapter restaurantMenuAdapter;
    OutOffAddressListAdapter outOffAddressListAdapter;
    /**
     * Single Gson instance used to decode the TinyDB JSON lists in onCreate; the reply parsers
     * further down create their own Gson each time.
     */
    Gson gson = new Gson();
    /**
     * Time slots from the last successful timing reply, produced by splitting the server's
     * comma-separated list; each element becomes one spinner entry.
     */
    List<String> resOpeningTimes = new ArrayList<>();
    /**
     * Saved addresses inside the delivery area, cleared and refilled by getAddressList and shown
     * as selectable rows by ShowLocationDialog.
     */
    ArrayList<AddressListCheckout.AddressList> deliveryList = new ArrayList<AddressListCheckout.AddressList>();
    /**
     * Saved addresses outside the delivery area, refilled by getAddressList and listed by
     * ShowLocationDialog as rows that cannot be selected.
     */
    ArrayList<AddressListCheckout.OutOfDelivery> outofDelivery = new ArrayList<>();
    /**
     * Backing list of the card adapter. The adapter keeps this same list object, so
     * getStripeCardDetails clears and refills it in place and then only needs notifyDataSetChanged
     * for the sheet to show the new cards.
     */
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
    /**
     * Rows shown in the cart list: the database rows, rebuilt by refreshDataBase, plus any
     * zero-priced free-item rows appended by the offer methods. Free rows are appended here but
     * not to totalPriceList, so they never change the subtotal.
     */
    ArrayList<CartDetails> getDbCartdetails = new ArrayList<>();
    /**
     * Scratch list of free-item rows built by the offer methods. The checkout methods insert each
     * of these into the cart database with zero prices and then clear the list; the quantity
     * watcher also clears it before writing a new quantity.
     */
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
    /**
     * Id of the delivery address in use, set either when getAddressList matches the stored address
     * text or when the customer checks a row in the address sheet.
     */
    String customerSelectedAddressID = "";
    /**
     * checkResOfferPrice is the minimum subtotal for the restaurant offer chosen by OfferChecked,
     * either the first-user amount or the normal range; calculation parses it only when ResOffer
     * is non-empty, and OfferChecked always assigns it in that case. The three day flags are "Yes"
     * when today's name matched an entry in the matching offer list and "No" otherwise.
     */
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
    /**
     * Percentage or flat value of the offer that calculation applied, taken from TinyDB or from
     * the restaurant offer fields and sent to the server as offer_percentage.
     */
    String getOfferPercent = "";
    /**
     * -1 means nothing is selected yet. Any real list position is 0 or greater.
     * -1 means no card row is selected.
     */
    int selected_position = -1;
    /**
     * Both are added into totalPrice in every branch of calculation; donationPrice is set by the
     * charity toggle and tipAmount by the tip cards, so changing either needs a calculation() call
     * to show up in the totals.
     */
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
    /**
     * Number of rows in the cart database as of the last emptycartVisibility call; it is also
     * saved to the session as the cart count, and set to 0 after an order is placed.
     */
    int cartCount;
    @BindView(R.id.allContentLayout)
    ScrollView allContentLayout;
    @BindView(R.id.deliverytimeRadioGroup)
    RadioGroup deliverytimeRadioGroup;
    @BindView(R.id.datetimeLayout)
    RelativeLayout datetimeLayout;
    @BindView(R.id.deliveryPickupRadioGroup)
    RadioGroup deliveryPickupRadioGroup;
    /**
     * Filled in by goCheckoutPage with the current totals and passed to NewCheckoutScreen as the
     * "placeOrderData" extra.
     */
    PlaceOrderData placeOrderData;
    /**
     * Parsed from restaurantMinorder on each calculation pass, only when that text is non-empty.
     */
    double minimunOrderPrice;
    /**
     * First loaded from the "restaurant" preferences in onCreate, then replaced by OfferChecked
     * from the restaurant offer list whenever that list is non-empty.
     */
    String normalOfferPercent, normalOfferRange, firstOfferPercentage, firstOfferAmount;
    boolean callReward = true;
    /**
     * The address row the customer picked; it starts at -1, no row, like selected_position.
     */
    int addressSelected_position = -1;
    @BindView(R.id.restaurantAddressTextView)
    TextView restaurantAddressTextView;
    /**
     * Grand total after offers and voucher. It is never left negative once calculation()
     * completes.
     * This is the single amount behind the PayPal payment, the Stripe amount and the wallet
     * coverage check.
     */
    double totalPrice;
    /**
     * Stripe client created in onCreate with the session's publishable key; OrderMethod and
     * onNewIntent use its synchronous confirm and retrieve calls, which block and therefore run on
     * worker threads.
     */
    Stripe mStripe;
    /**
     * Stays null when the session holds no publishable key; a failure while constructing mStripe
     * in onCreate is caught and logged, which leaves mStripe null.
     */
    String mStripeKey;
    /**
     * Client secret of the current payment intent, taken either from the server's "paymentintent"
     * field in OrderMethod or from the return URI's query in onNewIntent.
     */
    String mClientSecret;
    /**
     * One OkHttp client built in onCreate and used for every direct request in this class; its
     * callbacks run on OkHttp worker threads, which is why view changes inside them go through
     * runOnUiThread.
     */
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

    /**
     * minusButton and plusButton hold the controls of whichever cart row CartItemsAdapter bound
     * last, because getView reassigns them on every bind; the delayed runnable in onCreate clicks
     * these two. addButtonCard and addMoneyToWallet come from the payment sheet and are reassigned
     * each time it opens.
     */
    ImageView addButtonCard, addMoneyToWallet, minusButton, plusButton;
    /**
     * subTotal is the sum of the row totals; calculatedTax and calculatedServiceCharge are derived
     * from it, and orderDiscountPrice holds the percentage discount of the offer applied.
     * calculation resets subTotal, orderDiscountPrice and appDiscountPrice to 0 at the start of
     * every pass.
     */
    double appDiscountPrice, calculatedTax, deliveryCharge, orderDiscountPrice, subTotal, tax;
    /**
     * curTime is today's date as "dd-MM-yyyy" in the device's zone; localTime is the clock time as
     * "hh:mm a" in a fixed GMT+1 zone, which placeOrderMethod sends as the time of an ASAP order.
     */
    String curTime, localTime;
    Cursor cursor;
    DatabaseManager databaseManager;
    SharedPreferences preferences;
    int dates, month, year;
    String resAddress, restaurantDeliveryOption, restaurantID, restaurantMinorder, restaurantName;
    String restaurantPickupOption, restaurantStatus, restaurantTax;
    /**
     * Restaurant settings read from the "restaurant" SharedPreferences in onCreate.
     * serviceChargeType "0" makes serviceCharge a percentage of the subtotal and any other value a
     * flat amount; the two service_charge_ flags switch the charge on for delivery, pickup or
     * both.
     */
    String serviceCharge, serviceChargeType, service_charge_delivery, service_charge_pickup;

    /**
     * getDate follows the date field's text. getTime is the chosen slot, read from the spinner
     * when the spinner is visible; placeorderNew refuses to send an order whose slot text is
     * "Closed".
     */
    String getDate = "", getTime = "";
    String systemDate = "", systemMonth = "", systemYear = "";
    /**
     * Tip amount passed as tipamount for Stripe orders from OrderMethod and onNewIntent; no code
     * in this class changes it from "0.00".
     */
    String tips = "0.00";
    /**
     * "" means ASAP and "Later" means a chosen date and slot; placeorderNew and placeOrderMethod
     * pick the delivery date and time from this flag and it is also stored as "assoonas".
     */
    String getFoodAsSoonAs = "";
    /**
     * This starts as "0" rather than empty. A numeric parse made before the server value arrives
     * then gives 0 instead of throwing.
     * Kept as the server's string and stays "0" until a matching address supplies its charge.
     * These start as "0" rather than empty, so checkout receives a number when no voucher or
     * delivery charge applies.
     * Stays "0" until an address row is checked.
     */
    String restaurantDeliveryCharge = "0";
    /**
     * "YES" or "NO" flags for the first-user and normal restaurant offers; calculation applies the
     * first-user offer only when both the session and firstUser say "YES".
     */
    String firstUser = "", normalUser = "";
    String dont_bell = "", is_favourite = "";
    /**
     * Voucher details from the server: offer mode ("price", "percentage" or "free_delivery"),
     * value and minimum subtotal. An empty voucherType means no voucher, and calculation clears
     * all three when a voucher fails its checks.
     */
    String voucherType = "", voucherPrice = "", voucherMinimum = "";
    /**
     * The voucher amount and percentage default to "0" for the same reason: an unapplied voucher
     * then parses to zero.
     * This holds "0" when no price voucher is applied; otherwise it holds the deducted amount as
     * text.
     * Voucher amount and percentage start as "0" and are stored as they are at checkout, so an
     * order with no voucher records zeros rather than empty strings.
     */
    String voucherCodePrice = "0", voucherCodePercentage = "0", voucherCodeStatus = "";
    /**
     * This screen assumes dine-in unless the order type is changed later.
     * This screen always sends "dinein" as the order type. The pickup check in onSuccess compares
     * against this value.
     * orderType starts as "dinein". Both order methods treat anything other than pickup as a
     * delivery, so the default takes the delivery branch.
     */
    String orderType = "dinein";
    /**
     * Points reported by the reward reply; sent as order_point by the checkout methods when the
     * redeem box is ticked, and "0" is sent otherwise.
     */
    String earnPoints = "0";
    /**
     * calculatedServiceCharge is recomputed on every calculation pass; vouchertotal holds the
     * amount taken off by a percentage voucher.
     */
    double calculatedServiceCharge = 0.0;
    double vouchertotal = 0.0;
    /**
     * Request code used to start AddCardScreen from the payment sheet.
     */
    int REQ_ADD_STRIPE_CARD = 2;
    String ADDRESS_SELECT_OPTION = "DONT_GET";
    String GET_WALLET_BALANCE = "DONT_GET";
    /**
     * "YES" only when the wallet balance is strictly greater than the order total; placeorderNew
     * sends it as paidFull ("yes" or "No"), and OrderMethod refuses a wallet order while it is
     * "NO".
     */
    String PAID_FULL = "NO";
    String getWallBanalanceOnActivityResult = "NO";
    /**
     * Each cart row's total price text from database column 10, one entry per row; calculation
     * sums this list for the subtotal, so it must be cleared and refilled together with
     * getDbCartdetails.
     */
    List<String> totalPriceList = new ArrayList<>();
    ArrayList<CartDetails> Cartitems = null;
    /**
     * Each entry is appended with a trailing comma to the order description built by GotoCheckout.
     */
    ArrayList<String> complinmsg = new ArrayList<>();
    String ORIGINAL_TOTAL = "";
    /**
     * Reward values filled in by callGetRewardsMethod; redeemAmount is set to the subtotal when
     * the reward percentage is 100 or more.
     */
    double rewardAmount = 0.0, rewardPoints = 0.0, rewardPercentage = 0.0, redeemAmount = 0.0;
    /**
     * Wallet balance text from the last GetWalletBalance reply, or "0.00" when the reported
     * balance is zero or negative.
     */
    String walletPriceAmount = "0.00";
    /**
     * Replaced in onCreate from the TinyDB "restaurantMenu" JSON; the offer methods search it by
     * id for free items, and SuggestMenu picks its suggested entries.
     */
    ArrayList<RestaurantDineinMenuListResponse.Menu1> restaurantMenu = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.Menu1> suggestMenu = new ArrayList<>();
    /**
     * Offer lists decoded from TinyDB in onCreate; each one stays an empty list when its key is
     * empty, which is what the isEmpty checks in OfferChecked and calculation rely on.
     */
    ArrayList<RestaurantDineinMenuListResponse.DayOffer> dayOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.DayPriceOffer> dayPriceOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.DayProductOffer> dayProductOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.ProductPriceOffer> ProductPriceOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.ProductOffer> ProductOffer = new ArrayList<>();
    ArrayList<RestaurantDineinMenuListResponse.RestOffers> ResOffer = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cart_dine_in);
        // Binds the @BindView fields to the views of the layout set on the line before; every
        // access to those fields further down depends on this running after setContentView.
        ButterKnife.bind(this);
        utility = Utility.getInstance(this);
        serverRequest = ServerRequest.getInstance(this);
        Cartitems = new ArrayList<>();
        databaseManager = DatabaseManager.getInstance(NewCartDineInActivity.this);
        loginSession = LoginSession.getInstance(this);
        placeOrderData = new PlaceOrderData();
        tinyDB = new TinyDB(this);
        // Status bar is painted black: API 23 and up use the theme-aware getColor, API 21 and 22
        // the older overload, and older devices are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black, getTheme()));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.black));
            }
        }
        // A permitAll thread policy lifts StrictMode's checks for this thread, including disk and
        // network access on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        cartMenuListListView.setDivider(null);
        cartMenuListListView.setFocusable(false);
        // Table number and guest count come straight from TinyDB as stored before this screen
        // opened; empty keys simply show "Table #" and " guests".
        txtTableNoCart.setText("Table #" + tinyDB.getString("table_number"));
        txtGuestCartCount.setText(tinyDB.getString("guest_count") + " guests");

        if (loginSession.getPublishKey() == null) {
            Log.e("PayPal_Key", "Stripe null value");
        } else {
            mStripeKey = loginSession.getPublishKey();
            Log.e("PayPal_Key", "" + loginSession.getPublishKey());
        }
        // A null or rejected publishable key makes the Stripe constructor throw; it is caught and
        // logged, and mStripe stays null.
        try {
            mStripe = new Stripe(this, mStripeKey);
        } catch (Exception exception) {
            Log.e("Error_Message", exception.getMessage());
        }
        client = new OkHttpClient.Builder().build();
        Log.e("PayPal_Key", "" + loginSession.getPaypalKey());
        // A PayPal type of "Test", in any case, selects the sandbox environment with a demo
        // merchant name; any other value selects production with the app name as the merchant.
        if (loginSession.getPaypalType().equalsIgnoreCase("Test")) {
            config = new PayPalConfiguration()
                    .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
                    .clientId(loginSession.getPaypalKey())
                    .merchantName("Demo Merchant")
                    .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
                    .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
        } else {
            config = new PayPalConfiguration()
                    .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
                    .clientId(loginSession.getPaypalKey())
                    .merchantName(getString(R.string.app_name))
                    .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
                    .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
        }
        // Starts PayPalService with the configuration just built; OrderMethod later puts the same
        // static config into the PaymentActivity intent.
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        startService(intent);

        // A non-lenient "dd-MM-yyyy" format turns today's date into curTime, which also becomes
        // the first value of getDate and of the date field.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy");
        sdfDate.setLenient(false);
        Date now = new Date();
        curTime = sdfDate.format(now);
        //get date and time for delivery time

        getDate = curTime;
        // Because the pattern pads day and month, splitting on "-" always gives exactly three
        // parts, day, month and year, which are kept as text.
        String[] parts = getDate.split("-");
        systemDate = parts[0]; // date
        systemMonth = parts[1]; // month
        systemYear = parts[2]; // year

        // Both the calendar and the formatter use a fixed GMT+1 zone, so localTime is that zone's
        // clock whatever the device zone: a device clock at 10:15 UTC gives "11:15 AM".
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00")).getTime();
        DateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+1:00"));
        localTime = simpleDateFormat.format(date);
        Log.e("Stats", loginSession.getStatus());
        // A "Closed" or "PreOrder" status removes ASAP and forces Later. The radio group's
        // listener is attached further down, so this programmatic check does not fire it, which is
        // why visibility and getFoodAsSoonAs are set by hand here.
        if (loginSession.getStatus().equalsIgnoreCase("Closed") || loginSession.getStatus().equalsIgnoreCase("PreOrder")) {
            asapRadioButton.setVisibility(View.GONE);
            laterRadioButton.setChecked(true);
            getFoodAsSoonAs = "Later";
            datetimeLayout.setVisibility(View.VISIBLE);
            dateEdittext.setVisibility(View.VISIBLE);
            timeSelectSpinner.setVisibility(View.VISIBLE);
        } else {
            asapRadioButton.setVisibility(View.VISIBLE);
        }

        // Decodes the menu list stored by an earlier screen; Gson returns null for empty text, in
        // which case SuggestMenu's loop throws and its catch leaves the suggestion section unset.
        Type listType2 = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.Menu1>>() {
        }.getType();
        restaurantMenu = gson.fromJson(tinyDB.getString("restaurantMenu"), listType2);

        // Opens a fresh date picker on every tap. The minimum date is one second before now so
        // today itself can still be chosen, and dateEditTextclicked is raised so that the date
        // written back by the picker triggers a time-slot fetch.
        dateEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The datePickerDialog listener writes the chosen date into dateEdittext, which
                // fires the text watcher attached below.
                DatePickerDialog dialog = new DatePickerDialog(NewCartDineInActivity.this, new datePickerDialog(), year, month, dates);
                DatePicker picker = dialog.getDatePicker();
                Calendar date1 = Calendar.getInstance();
                long currentdate = date1.getTimeInMillis() - 1000;
                picker.setMinDate(currentdate);
                date1.add(Calendar.DATE, 15);
                dialog.show();
                dateEditTextclicked = true;

            }
        });

        // The initial date is written before the watcher is attached, so this value never triggers
        // getTime.
        dateEdittext.setText(getDate);
        dateEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps getDate in step with the field; a time-slot request is made only once the
            // picker has been opened, so typing alone before that does nothing but update getDate.
            @Override
            public void afterTextChanged(Editable s) {
                getDate = dateEdittext.getText().toString();
                if (dateEditTextclicked) {
                    getTime();
                }
            }
        });
        getDate = dateEdittext.getText().toString();

        // ASAP hides the date and time controls and clears getFoodAsSoonAs; Later shows them and
        // sets it to "Later". The checkout methods then read getFoodAsSoonAs to choose between
        // today with the first slot and the picked date with the selected slot.
        deliverytimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectId) {

                switch (selectId) {
                    case R.id.asapRadioButton:
                        datetimeLayout.setVisibility(View.GONE);
                        dateEdittext.setVisibility(View.GONE);
                        timeSelectSpinner.setVisibility(View.GONE);
                        dateTimeCheck = true;
                        getFoodAsSoonAs = "";
                        break;
                    case R.id.laterRadioButton:
                        datetimeLayout.setVisibility(View.VISIBLE);
                        dateEdittext.setVisibility(View.VISIBLE);
                        timeSelectSpinner.setVisibility(View.VISIBLE);
                        dateTimeCheck = false;
                        getFoodAsSoonAs = "Later";
                        break;
                }
            }
        });
        // The TypeTokens carry the generic element types so Gson builds lists of the nested
        // response classes rather than lists of generic maps.
        Type listTypeDayOffer = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.DayOffer>>() {
        }.getType();
        Type listTypeDayPriceOffer = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.DayPriceOffer>>() {
        }.getType();
        Type listTypeDayProductOffer = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.DayProductOffer>>() {
        }.getType();
        Type listTypePriceOfferArray = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.ProductPriceOffer>>() {
        }.getType();
        Type listTypeProductOfferArray = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.ProductOffer>>() {
        }.getType();
        Type listTypeRestOfferArray = new TypeToken<ArrayList<RestaurantDineinMenuListResponse.RestOffers>>() {
        }.getType();
        Log.e("Array_Respomce", "" + tinyDB.getString("restOff"));
        // Each list is decoded only when its TinyDB key is non-empty; otherwise the empty list
        // from the field declaration stays in place.
        if (!tinyDB.getString("dayOfferList").equalsIgnoreCase(""))
            dayOffer = gson.fromJson(tinyDB.getString("dayOfferList"), listTypeDayOffer);
        if (!tinyDB.getString("DayPriceoffer").equalsIgnoreCase(""))
            dayPriceOffer = gson.fromJson(tinyDB.getString("DayPriceoffer"), listTypeDayPriceOffer);
        if (!tinyDB.getString("DayProductoffer").equalsIgnoreCase(""))
            dayProductOffer = gson.fromJson(tinyDB.getString("DayProductoffer"), listTypeDayProductOffer);
        if (!tinyDB.getString("priceofferArray").equalsIgnoreCase(""))
            ProductPriceOffer = gson.fromJson(tinyDB.getString("priceofferArray"), listTypePriceOfferArray);
        if (!tinyDB.getString("productofferArray").equalsIgnoreCase(""))
            ProductOffer = gson.fromJson(tinyDB.getString("productofferArray"), listTypeProductOfferArray);
        if (!tinyDB.getString("restOff").equalsIgnoreCase(""))
            ResOffer = gson.fromJson(tinyDB.getString("restOff"), listTypeRestOfferArray);

        // Restaurant settings come from the "restaurant" SharedPreferences with "" for any missing
        // key; restaurantTax must be numeric whenever it is non-empty, and restaurantMinorder must
        // be numeric for the delivery minimum check.
        preferences = getSharedPreferences("restaurant", MODE_PRIVATE);
        restaurantID = preferences.getString("resid", "");
        restaurantName = preferences.getString("resName", "");
        resAddress = preferences.getString("resAddress", "");
        restaurantMinorder = preferences.getString("minorder", "");
        restaurantTax = preferences.getString("tax", "");
        restaurantDeliveryOption = preferences.getString("ResDelivery", "");
        restaurantPickupOption = preferences.getString("ResPickup", "");
        firstUser = preferences.getString("firstUser", "");
        normalUser = preferences.getString("normalUser", "");
        firstOfferPercentage = preferences.getString("firstOfferPercentage", "");
        firstOfferAmount = preferences.getString("firstOfferAmount", "");
        normalOfferPercent = preferences.getString("normalOfferPercent", "");
        normalOfferRange = preferences.getString("normalOfferRange", "");
        restaurantStatus = preferences.getString("status", "");
        serviceCharge = preferences.getString("service_charge", "");
        serviceChargeType = preferences.getString("service_charge_type", "");
        service_charge_pickup = preferences.getString("service_charge_pickup", "");
        service_charge_delivery = preferences.getString("service_charge_delivery", "");

        loginSession.saveChecked("true");
        restaurantNameTextView.setText(restaurantName);
        restaurantAddressTextView.setText(resAddress);
        textCheckout.setText(tinyDB.getString("checkout_message"));
        //Set Price Text
        serviceAmountTextView.setText(loginSession.getCurrencyCode() + serviceCharge);

        // The tax row is shown only for a positive rate; an empty rate is tested before parsing so
        // it never reaches parseDouble. A rate of "5" shows "Tax(5%)".
        if (!restaurantTax.isEmpty() && Double.parseDouble(restaurantTax) > 0) {
            taxLayout.setVisibility(View.VISIBLE);
            taxPercentageTextView.setText("Tax(" + restaurantTax + "%)");
        } else {
            taxLayout.setVisibility(View.GONE);
        }

        // With an empty cart this backs out of and finishes the activity, but the rest of onCreate
        // still runs to the end.
        emptycartVisibility();

        // The donation row needs a non-empty charity message and a non-zero amount; the amount is
        // parsed whenever the message is non-empty, so it must then be numeric.
        if (!tinyDB.getString("charity_message").equalsIgnoreCase("") && Double.valueOf(tinyDB.getString("charity_amount")) != 0) {
            donationTitle.setVisibility(View.VISIBLE);
            donationPercentageTextView.setText(tinyDB.getString("charity_message"));
        } else {
            donationTitle.setVisibility(View.GONE);
        }
        // A gratuity setting of exactly "1" shows the tip cards; any other value hides them.
        if (tinyDB.getString("gratuity").equalsIgnoreCase("1")) {
            llTipMainLayout.setVisibility(View.VISIBLE);
        } else {
            llTipMainLayout.setVisibility(View.GONE);
        }
        // Reads every cart row with this column mapping: 0 menu id, 3 name, 5 size, 6 price, 7
        // add-on name, 8 add-on price, 9 quantity, 10 row total. refreshDataBase uses the same
        // mapping, and the row total also goes into totalPriceList for the subtotal.
        cursor = databaseManager.getAll();
        if (cursor.moveToFirst()) {
            do {
                CartDetails cartDetails = new CartDetails();
                cartDetails.setMenuId(cursor.getString(0));
                cartDetails.setMenuName(cursor.getString(3));
                cartDetails.setMenuSize(cursor.getString(5));
                cartDetails.setMenuPrice(cursor.getString(6));
                cartDetails.setAddonName(cursor.getString(7));
                cartDetails.setAddonPrice(cursor.getString(8));
                cartDetails.setQuantity(cursor.getString(9));
                cartDetails.setTotalPrice(cursor.getString(10));
                totalPriceList.add(cursor.getString(10));
                getDbCartdetails.add(cartDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        cartItemsAdapter = new CartItemsAdapter(this, getDbCartdetails);
        cartMenuListListView.setAdapter(cartItemsAdapter);
        cartItemsAdapter.notifyDataSetChanged();
        Utility.setListViewHeightBasedOnChildren(cartMenuListListView);


        // Removing a price or percentage voucher clears Utility.IS_VOUCHER and the voucher fields,
        // hides the voucher rows and then reloads through refreshDataBase, so the offer branches
        // of calculation, which only run when IS_VOUCHER is 0, apply again.
        removeVoucherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.IS_VOUCHER = 0;
                voucherType = "";
                voucherPrice = "";
                voucherMinimum = "";
                voucherCodeStatus = "";
                voucherDetailLayout.setVisibility(View.GONE);
                voucherLayout.setVisibility(View.GONE);
                removeVoucherButton.setVisibility(View.GONE);
                editApplyPromo.setText("Apply Promo Code");
                voucherCodePrice = "0";
                refreshDataBase();

            }
        });


        // Clears the voucher fields, hides the free-delivery controls and recalculates without
        // reloading the rows; Utility.IS_VOUCHER keeps whatever value it had.
        removeFreeDeliveryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voucherType = "";
                voucherPrice = "";
                voucherMinimum = "";
                voucherCodeStatus = "";
                removeFreeDeliveryButton.setVisibility(View.GONE);
                voucherLayout.setVisibility(View.GONE);

                removeVoucherButton.setVisibility(View.GONE);
                editApplyPromo.setText("Apply Promo Code");
                voucherCodePrice = "0";
                calculation();

            }
        });
        // OfferChecked runs here synchronously, before the delayed runnable below starts the first
        // calculation, so the TinyDB offer keys and day flags are already in place when totals are
        // first computed.
        OfferChecked();

        txtChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLocationDialog();
            }
        });

        // emptycartVisibility hides this button whenever the cart has rows, but its listener stays
        // attached. It checks the connection and, for an order type of "delivery", the minimum
        // order; the dine-in type skips the minimum check and only needs a signed-in user.
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Order_Type", "" + orderType);
                if (utility.isConnectingToInternet()) {
                    if (orderType.equalsIgnoreCase("delivery")) {
                        // A minimum of "10" with a subtotal of 8.50 shows the minimum-order alert,
                        // while 12.00 goes on to the login check; restaurantMinorder must parse as
                        // a number here.
                        if (subTotal >= Double.parseDouble(restaurantMinorder)) {
                            if (loginSession.isLoggedIn()) {
                                goCheckoutPage();
                            } else {
                                Show_Dialog();
                            }
                        } else {
                            utility.showAlertDialog("Butcher shop minimum order is " + restaurantMinorder);
                        }
                    } else {
                        if (loginSession.isLoggedIn()) {
                            goCheckoutPage();
                        } else {
                            Show_Dialog();
                        }
                    }
                } else {
                    utility.showAlertDialog("No Internet Connection!!!");
                }
            }
        });

        // After 200 ms, and only when the database subtotal is positive, this clicks plus and then
        // minus on the last bound row. Each click changes the quantity text, whose watcher writes
        // the quantity and calls refreshDataBase, so calculation runs and the totals fill in;
        // below 25 the two clicks cancel out. A button that is still null throws and is caught.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (Double.parseDouble(databaseManager.getSubTotal()) > 0) {
                    try {
                        plusButton.performClick();
                        minusButton.performClick();
                    } catch (Exception E) {
                        E.printStackTrace();
                    }
                }
            }
        }, 200);

        // The inline voucher control works in two taps: the first (label "Apply") reveals the code
        // field and relabels the button "Submit"; the second hides the field and sends the code
        // through ServerRequest with REQ_VOUCHER_CODE, whose reply lands in onSuccess or
        // onFailure.
        voucherCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voucherCheckButton.getText().toString().trim().equalsIgnoreCase("Apply")) {
                    vocherText.setVisibility(View.GONE);
                    voucherCodeEditText.setVisibility(View.VISIBLE);
                    voucherCheckButton.setText("Submit");
                    voucherCodeEditText.setText("");
                    openKeyBoard();
                    voucherCodeEditText.requestFocus();
                    allContentLayout.scrollTo(0, allContentLayout.getBottom());
                } else {
                    voucherCheckButton.setText("Apply");
                    vocherText.setVisibility(View.VISIBLE);
                    voucherCodeEditText.setVisibility(View.GONE);

                    final String promoCode = voucherCodeEditText.getText().toString();
                    // An empty code only shows a toast; a code from a signed-out user opens the
                    // login screen instead of a request.
                    if (!promoCode.equals("")) {
                        if (loginSession.isLoggedIn()) {
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(voucherCodeEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                            if (checkInternet()) {
                                Map<String, String> param = new HashMap<>();
                                param.put("action", "VoucherAdded");
                                param.put("store_id", restaurantID);
                                param.put("customer_id", loginSession.getUserId());
                                param.put("voucherCode", promoCode);
                                showProgressDialog();
                                serverRequest.createRequest(NewCartDineInActivity.this, param, RequestID.REQ_VOUCHER_CODE);
                            } else {
                                noInternetAlertDialog();
                            }
                        } else {
                            Show_Dialog();
                        }
                    } else {
                        toast("Please enter your voucher code");
                    }
                }

            }
        });
        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears Utility.IS_LOCKPROCESS before leaving the screen through the back icon.
                utility.IS_LOCKPROCESS = 0;
                onBackPressed();
            }
        });
        // The instruction sheet copies its text into editSpInstruction, which the checkout methods
        // send as order_description; the close icon discards the text. The navigation bar turns
        // black while the sheet is open and back to white when either button closes it.
        txtSpecialIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                View sheetView = getLayoutInflater().inflate(R.layout.special_instruction_dialog, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(NewCartDineInActivity.this);
                dialog.setContentView(sheetView);
                dialog.setCancelable(false);
                // A peek height of 1024 px opens the sheet tall enough to show the text field and
                // button at once.
                BottomSheetBehavior.from((View) sheetView.getParent()).setPeekHeight(1024);
                final MaterialEditText edtSpIns = dialog.findViewById(R.id.edtSpecialInstruction);
                Button btnAdd = dialog.findViewById(R.id.btnAddInstruction);
                AppCompatImageView closeButton = dialog.findViewById(R.id.closeButtonDialog);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        dialog.dismiss();
                    }
                });
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editSpInstruction.setText(String.valueOf(edtSpIns.getText().toString()));
                        getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // The promo sheet applies a code by posting straight to the checkout endpoint with OkHttp
        // rather than through ServerRequest; the callback runs on a worker thread, and every view
        // change it makes is wrapped in runOnUiThread.
        txtApplyPromo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                View sheetView = getLayoutInflater().inflate(R.layout.promo_dialog, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(NewCartDineInActivity.this);
                dialog.setContentView(sheetView);
                dialog.setCancelable(false);
                BottomSheetBehavior.from((View) sheetView.getParent()).setPeekHeight(1024);
                final MaterialEditText edtSpIns = dialog.findViewById(R.id.edtSpecialInstruction);
                Button btnAdd = dialog.findViewById(R.id.btnAddInstruction);
                AppCompatImageView closeButton = dialog.findViewById(R.id.closeButtonDialog);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        dialog.dismiss();
                    }
                });
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The entered code is copied into editApplyPromo first, because
                        // voucherCodeStatus is later read back from that field when the reply
                        // succeeds.
                        editApplyPromo.setText(String.valueOf(edtSpIns.getText().toString()));
                        final String promoCode = editApplyPromo.getText().toString();
                        if (!promoCode.equals("")) {
                            getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            dialog.dismiss();
                            if (loginSession.isLoggedIn()) {
                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editApplyPromo.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                                if (checkInternet()) {
                                    showProgressDialog();
                                    // This path sends store_id from loginSession.getRestaurant().
                                    // The inline Submit path uses restaurantID from the
                                    // "restaurant" preferences.
                                    FormBody body = new FormBody.Builder()
                                            .add("action", "VoucherAdded")
                                            .add("store_id", loginSession.getRestaurant())
                                            .add("customer_id", loginSession.getUserId())
                                            .add("voucherCode", promoCode)
                                            .build();
                                    Log.e("Orderhistory_APi", "MyAccount");
                                    Log.e("Orderhistory_APi", "CustomerDetails");
                                    Log.e("Orderhistory_APi", "" + loginSession.getUserId());
                                    Request request = new Request.Builder()
                                            .url("https://shop.example/v4/Checkout")
                                            .post(body)
                                            .build();
                                    // enqueue returns at once; the reply is handled on an OkHttp
                                    // worker thread, so the sheet is already closed and only the
                                    // progress dialog shows while waiting.
                                    client.newCall(request)
                                            .enqueue(new Callback() {
                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    NewCartDineInActivity.this.hideProgressDialog();
                                                    Log.e("Responce", "" + e.getMessage());
                                                }

                                                @Override
                                                public void onResponse(Call call, final Response response) throws IOException {
                                                    if (response.isSuccessful()) {
                                                        // The response body can be read only once, so it is
                                                        // kept as a string and parsed twice: once as a
                                                        // JSONObject for the status check and once by Gson
                                                        // into VoucherDetailsList.
                                                        final String myResponse = response.body().string();
                                                        Log.e("Responce", myResponse);
                                                        try {
                                                            final JSONObject jsonObject = new JSONObject(myResponse);
                                                            final String status = jsonObject.getString("status");
                                                            // The progress dialog is closed before the status
                                                            // check, so every reply that parses closes it; a
                                                            // status other than "OK" then does nothing more.
                                                            NewCartDineInActivity.this.hideProgressDialog();
                                                            if (status.equalsIgnoreCase("OK")) {
                                                                final JSONObject resultJson = jsonObject.getJSONObject("result");
                                                                // "success" is read as an int and compared as the
                                                                // text "1"; any other value takes the error branch
                                                                // below.
                                                                String Success = resultJson.getInt("success") + "";
                                                                if (Success.equalsIgnoreCase("1")) {
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            //Success Message
                                                                            try {
                                                                                Gson gson = new Gson();
                                                                                final VoucherDetailsList voucherDetailsList = gson.fromJson(myResponse, VoucherDetailsList.class);
                                                                                // Setting IS_VOUCHER to 1 switches off every offer
                                                                                // branch in calculation, so a voucher and an offer
                                                                                // are not both taken off the total.
                                                                                Utility.IS_VOUCHER = 1;

                                                                                try {
                                                                                    textVoucherError.setVisibility(View.GONE);
                                                                                    voucherCodeStatus = editApplyPromo.getText().toString().trim();
                                                                                    VoucherDetailsList.VoucherDetails voucherDetails = voucherDetailsList.result.voucherDetails;

                                                                                    tinyDB.putString("delivery_type", String.valueOf(voucherDetails.deliveryType));
                                                                                    tinyDB.putString("pickup_type", String.valueOf(voucherDetails.pickupType));
                                                                                    voucherType = voucherDetails.offer_mode;
                                                                                    voucherPrice = voucherDetails.offer_value;

                                                                                    voucherMinimum = voucherDetails.minimum_value;
                                                                                    // Reloads the rows and recalculates with the new
                                                                                    // voucher fields already set; for pickup with a
                                                                                    // free-delivery voucher those fields are cleared
                                                                                    // right after.
                                                                                    refreshDataBase();
                                                                                    Log.e("", voucherType + "  :  " + voucherPrice);
                                                                                    // A free-delivery voucher is refused for pickup
                                                                                    // orders; for any other order type it reaches
                                                                                    // calculation, whose free_delivery branch also
                                                                                    // refuses it with its own message.
                                                                                    if (orderType.equalsIgnoreCase("pickup") && voucherType.equalsIgnoreCase("free_delivery")) {
                                                                                        utility.toast("voucher not applicable");
                                                                                        voucherType = "";
                                                                                        voucherPrice = "";
                                                                                        voucherCodeStatus = "";
                                                                                    } else {
                                                                                        voucherType = voucherDetails.offer_mode;
                                                                                        voucherPrice = voucherDetails.offer_value;

                                                                                        voucherMinimum = voucherDetails.minimum_value;
                                                                                        voucherLayout.setVisibility(View.GONE);
                                                                                        // calculation takes a price or percentage voucher
                                                                                        // off the total, or refuses it when the subtotal
                                                                                        // does not exceed both the voucher value and its
                                                                                        // minimum.
                                                                                        calculation();
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }

                                                                            } catch (Exception e) {
                                                                                Log.e("CARD_ERROR", "" + e.getMessage());
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });


                                                                } else {
                                                                    // A reply with success other than 1 shows the
                                                                    // server's message under the promo field, clears the
                                                                    // voucher fields and sets IS_VOUCHER back to 0 so
                                                                    // offers apply again.
                                                                    NewCartDineInActivity.this.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            NewCartDineInActivity.this.hideProgressDialog();
                                                                            //Error Message
                                                                            Utility.IS_VOUCHER = 0;
                                                                            try {
                                                                                String Message = resultJson.getString("message");
                                                                                textVoucherError.setVisibility(View.VISIBLE);
                                                                                textVoucherError.setText(Message);
                                                                                editApplyPromo.setText("Try another promo code");
                                                                                utility.toast("voucher not applicable");
                                                                                voucherType = "";
                                                                                voucherPrice = "";
                                                                                voucherCodeStatus = "";
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }

                                                                    });

                                                                }

                                                            }
                                                        } catch (final JSONException e) {
                                                            // A reply that is not valid JSON, or lacks "status"
                                                            // or "result", closes the progress dialog and shows
                                                            // a generic error toast.
                                                            e.printStackTrace();
                                                            Log.e("RESPONCE", "error" + e.getMessage());
                                                            NewCartDineInActivity.this.hideProgressDialog();
                                                            toast("Something went wrong");
                                                        }

                                                    } else {
                                                        // A non-2xx HTTP reply only closes the progress
                                                        // dialog; no message is shown.
                                                        NewCartDineInActivity.this.hideProgressDialog();
                                                    }

                                                }
                                            });
                                } else {
                                    noInternetAlertDialog();
                                }
                            } else {
                                Show_Dialog();
                            }

                        } else {
                            toast("Please enter your voucher code");
                        }
                    }

                });
                dialog.show();

            }
        });

        // The payment sheet is inflated afresh on every tap: the card list is rebound to the
        // shared stripeCardDetailList, the checked state is restored from TinyDB "paymethed", and
        // only the methods switched on for this restaurant are shown.
        llSelectPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View sheetView = getLayoutInflater().inflate(R.layout.payment_dialog, null);
                dialog = new BottomSheetDialog(NewCartDineInActivity.this);
                dialog.setContentView(sheetView);
                BottomSheetBehavior.from((View) sheetView.getParent()).setPeekHeight(1024);
                TextView cod = dialog.findViewById(R.id.txtCod);
                loadMoneyLayout = dialog.findViewById(R.id.loadMoneyLayout);
                walletAmountTextView = dialog.findViewById(R.id.walletAmountTextView);
                AppCompatImageView closeButton = dialog.findViewById(R.id.closeButtonDialog);
                walletButton = dialog.findViewById(R.id.walletButton);
                addMoneyToWallet = dialog.findViewById(R.id.addMoneyToWallet);
                addButtonCard = dialog.findViewById(R.id.addButtonCard);
                codButton = dialog.findViewById(R.id.codButton);
                paypalButton = dialog.findViewById(R.id.paypalButton);
                RelativeLayout walletLayout = dialog.findViewById(R.id.walletLayout);
                RelativeLayout codLayout = dialog.findViewById(R.id.codLayout);
                RelativeLayout paypalLayout = dialog.findViewById(R.id.paypalLayout);
                RelativeLayout creditCardAddLayout = dialog.findViewById(R.id.creditCardAddLayout);
                RelativeLayout codLayoutTap = dialog.findViewById(R.id.codLayout);
                RelativeLayout walletLayoutTap = dialog.findViewById(R.id.walletLayout);
                RelativeLayout paypalLayoutTap = dialog.findViewById(R.id.paypalLayout);
                RelativeLayout creditCardAddLayoutTap = dialog.findViewById(R.id.creditCardAddLayout);
                cardListView = dialog.findViewById(R.id.cardListView);
                stripeCardListAdapter = new StripeCardListAdapter(NewCartDineInActivity.this, stripeCardDetailList);
                cardListView.setAdapter(stripeCardListAdapter);
                setListViewHeightBasedOnChildren(cardListView);
                // Taps anywhere on a method's row are forwarded to that row's button, so the whole
                // row behaves like the control.
                creditCardAddLayoutTap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addButtonCard.performClick();
                    }
                });
                walletLayoutTap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        walletButton.performClick();
                    }
                });
                codLayoutTap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        codButton.performClick();
                    }
                });
                paypalLayoutTap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paypalButton.performClick();
                    }
                });

                // Checked state is restored before the listeners below are attached, so these
                // setChecked calls neither run the selection handlers nor dismiss the sheet. The
                // wallet is re-checked only when the balance is strictly above the total: a
                // balance of 10.00 against a total of 10.00 stays unchecked.
                if (tinyDB.getString("paymethed").equalsIgnoreCase("wallet")) {
                    if (Double.parseDouble(loginSession.getWalletAmount()) > totalPrice) {
                        walletButton.setChecked(true);
                    } else {
                        walletButton.setChecked(false);
                    }
                    // Writing -1 to "position" makes the card adapter show no card checked when it
                    // binds its rows.
                    tinyDB.putString("position", String.valueOf(-1));
                    selected_position = -1;
                    txtPaymentMathed.setText("Wallet");
                } else if (tinyDB.getString("paymethed").equalsIgnoreCase("cod")) {
                    walletButton.setChecked(false);
                    codButton.setChecked(true);
                    paypalButton.setChecked(false);
                    tinyDB.putString("position", String.valueOf(-1));
                    selected_position = -1;
                } else if (tinyDB.getString("paymethed").equalsIgnoreCase("paypal")) {
                    walletButton.setChecked(false);
                    codButton.setChecked(false);
                    paypalButton.setChecked(true);
                    txtPaymentMathed.setText("PAYPAL");
                    tinyDB.putString("position", String.valueOf(-1));
                    selected_position = -1;
                } else if (tinyDB.getString("paymethed").equalsIgnoreCase("stripe")) {
                    walletButton.setChecked(false);
                    codButton.setChecked(false);
                    paypalButton.setChecked(false);
                    txtPaymentMathed.setText("CARD");
                } else {
                    walletButton.setChecked(false);
                    codButton.setChecked(false);
                    paypalButton.setChecked(false);
                    tinyDB.putString("position", String.valueOf(-1));
                    txtPaymentMathed.setText("Select Payment Methed");
                }
                // check the wallet payment status

                if (tinyDB.getString("dinein_wallet_payment").equalsIgnoreCase("Yes")) {
                    walletLayoutTap.setVisibility(View.VISIBLE);
                } else {
                    walletLayoutTap.setVisibility(View.GONE);

                }
                //check the cod status
                if (loginSession.getCodPayment().equalsIgnoreCase("YES")) {
                    codLayoutTap.setVisibility(View.VISIBLE);
                    Log.e("cod", "Yes");
                } else {
                    codLayoutTap.setVisibility(View.GONE);
                    Log.e("cod", "no");
                }
                //check the stripe status
                if (loginSession.getStripePayment().equalsIgnoreCase("YES")) {
                    cardListView.setVisibility(View.VISIBLE);
                    creditCardAddLayoutTap.setVisibility(View.VISIBLE);
                    Log.e("strip", "Yes");
                } else {
                    cardListView.setVisibility(View.GONE);
                    creditCardAddLayoutTap.setVisibility(View.GONE);
                    Log.e("strip", "no");
                }
                //check the paypal status
                if (loginSession.getPayPalPayment().equalsIgnoreCase("YES")) {
                    paypalLayoutTap.setVisibility(View.VISIBLE);
                    Log.e("paypal", "Yes");
                } else {
                    paypalLayoutTap.setVisibility(View.GONE);
                    Log.e("paypal", "no");
                }
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Opens the wallet top-up screen with request code 3; onActivityResult reloads the
                // cards on that code, and the chain that follows ends with GetWalletBalance.
                loadMoneyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(NewCartDineInActivity.this, AddMonyToWalletScreen.class);
                        // Request code 3 marks a wallet top-up result. The same code is used from
                        // the add-money icon.
                        startActivityForResult(intent, 3);
                    }
                });

                // Shows what would be left after paying: a balance of 20.00 with a total of 12.50
                // shows 7.50; when the wallet is not chosen the full balance is shown, or 0.00 for
                // an empty balance.
                if (walletButton.isChecked()) {
                    double remainWalletAmount = Double.parseDouble(loginSession.getWalletAmount()) - totalPrice;
                    walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + String.format("%.2f", remainWalletAmount));
                } else {
                    if (loginSession.getWalletAmount().isEmpty()) {
                        walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + "0.00");
                    } else {
                        walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + String.format("%.2f", Double.parseDouble(loginSession.getWalletAmount())));
                    }
                }
                // Choosing the wallet needs a positive balance strictly above the total; it then
                // stores the remaining balance as "remainingWallet", sets SELECT_PAYMENT to "NO"
                // and PAID_FULL to "YES", and clears any card. A balance of 15.00 against a total
                // of 15.00 counts as insufficient because the comparison is strict.
                walletButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (!loginSession.getWalletAmount().isEmpty() && Double.parseDouble(loginSession.getWalletAmount()) > 0.0) {
                                if (totalPrice < Double.parseDouble(loginSession.getWalletAmount())) {
                                    double remainWalletAmount = Double.parseDouble(loginSession.getWalletAmount()) - totalPrice;
                                    walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + String.format("%.2f", remainWalletAmount));
                                    tinyDB.putString("remainingWallet", String.valueOf(remainWalletAmount));
                                    SELECT_PAYMENT = "NO";
                                    PAID_FULL = "YES";
                                    paymentImageView.setBackgroundResource(R.drawable.wallet_icon);
                                    tinyDB.putString("paymethed", "wallet");
                                    txtPaymentMathed.setText("Wallet");
                                    selected_position = -1;
                                    CARD_ID = "";
                                    try {
                                        selected_position = -1;
                                        stripeCardListAdapter.notifyDataSetChanged();
                                    } catch (Exception E) {
                                        E.printStackTrace();
                                    }
                                } else {
                                    toast("Insufficient wallet amount");
                                    SELECT_PAYMENT = "YES";
                                    // Unchecking here runs this same listener again with isChecked
                                    // false before the rest of this branch; that nested run shows
                                    // the full balance and dismisses the sheet, then this branch
                                    // overwrites the text with 0.00.
                                    walletButton.setChecked(false);
                                    PAID_FULL = "NO";
                                    walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + "0.00");
                                }
                            } else {
                                toast("Insufficient wallet amount");
                                SELECT_PAYMENT = "YES";
                                walletButton.setChecked(false);
                                PAID_FULL = "NO";
                            }
                        } else {
                            SELECT_PAYMENT = "YES";
                            walletAmountTextView.setText(loginSession.getCurrencyCode() + "" + (loginSession.getWalletAmount().isEmpty() ? "0.00"
                                    : String.format("%.2f", Double.parseDouble(loginSession.getWalletAmount()))));
                            PAID_FULL = "NO";
                        }

                        // The sheet closes after every wallet change, whether the wallet ended up
                        // checked or not.
                        dialog.dismiss();
                    }
                });

                codButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking cash (when another method is chosen) changes nothing.
                        if (!isChecked) {
                            return;
                        }
                        try {
                            // Cash is selected: the other options and any selected card are
                            // cleared, and the sheet is dismissed.
                            codButton.setChecked(true);
                            paypalButton.setChecked(false);
                            walletButton.setChecked(false);
                            selected_position = -1;
                            paymentImageView.setBackgroundResource(R.drawable.cod_icon);
                            tinyDB.putString("paymethed", "cod");
                            selected_position = -1;
                            CARD_ID = "";
                            // Only an order type of "delivery" gets the cash-on-delivery label;
                            // dine-in and pickup orders both show the collection wording.
                            if (orderType.equalsIgnoreCase("delivery")) {
                                txtPaymentMathed.setText("Pay cash on delivery");
                            } else {
                                txtPaymentMathed.setText("Pay cash on collection");
                            }

                            stripeCardListAdapter.notifyDataSetChanged();
                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                paypalButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // PayPal can be chosen only for a positive total. A zero total keeps the
                        // previous method and asks for another type. Unchecking changes nothing.
                        if (!isChecked) {
                            return;
                        }
                        if (totalPrice > 0) {
                            try {
                                codButton.setChecked(false);
                                paypalButton.setChecked(true);
                                walletButton.setChecked(false);
                                paymentImageView.setBackgroundResource(R.drawable.paypal_icon);
                                tinyDB.putString("paymethed", "paypal");
                                selected_position = -1;
                                CARD_ID = "";
                                selected_position = -1;
                                stripeCardListAdapter.notifyDataSetChanged();
                                txtPaymentMathed.setText("Paypal");
                            } catch (Exception E) {
                                E.printStackTrace();
                            }
                        } else {
                            toast("Please choose another payment type");
                        }
                        dialog.dismiss();
                    }
                });

                // The label is switched to "Wallet" as soon as the top-up screen is opened, before
                // any money has been added.
                addMoneyToWallet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        txtPaymentMathed.setText("Wallet");
                        Intent intent = new Intent(NewCartDineInActivity.this, AddMonyToWalletScreen.class);
                        startActivityForResult(intent, 3);
                    }
                });
                // At most three saved cards are allowed. With three or more, the alert goes
                // through this activity's showAlertDialog, whose OK button also clears any applied
                // voucher; otherwise AddCardScreen opens with REQ_ADD_STRIPE_CARD.
                addButtonCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (stripeCardDetailList.size() >= 3 && stripeCardDetailList != null) {
                            showAlertDialog("Card add limit is 3 please delete one card and add");
                        } else {
                            dialog.dismiss();
                            Intent intent = new Intent(NewCartDineInActivity.this, AddCardScreen.class);
                            startActivityForResult(intent, REQ_ADD_STRIPE_CARD);
                        }
                    }
                });
                dialog.show();
            }
        });
        cardProcessPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utility.ID_PLACEORDER is a shared once-only latch for this button. It is 0 when
                // a tap may proceed, and it is set to 1 before any work starts, so further taps do
                // nothing until something puts it back to 0. It is reset on network failure, on a
                // non-success HTTP response or status, on an unreadable reply, when "success" is
                // not "1", when the amount is not positive, on the way to sign in, and on
                // exceptions in the UI runnable. It stays at 1 on the paths that go on to the
                // profile or checkout screen.
                if (Utility.ID_PLACEORDER == 0) {
                    Utility.ID_PLACEORDER = Utility.ID_PLACEORDER + 1;
                    if (loginSession.isLoggedIn()) {
                        // amountTextView holds the currency code, a space and the amount, and
                        // substring(2) drops a one-character code and the space: "£ 12.50" gives
                        // "12.50". This expects the currency code to be a single character.
                        String amt = amountTextView.getText().toString().substring(2);
                        // A total of zero or less resets the latch and shows "Please Purchase
                        // Order" instead of checking the profile.
                        if (Double.parseDouble(amt) > 0) {
                            if (loginSession.getUserId() == null) {
                                Utility.ID_PLACEORDER = 0;
                                startActivity(new Intent(getApplicationContext(), LoginScreen.class));
                            } else {
                                // Before checkout, the customer's account details are fetched from
                                // the MyAccount "CustomerDetails" page so a missing phone number
                                // can be caught first.
                                showProgressDialog();
                                FormBody formBody = new FormBody.Builder()
                                        .add("page", "CustomerDetails")
                                        .add("customer_id", loginSession.getUserId())
                                        .add("action", "MyAccount")
                                        .build();
                                Log.e("Orderhistory_APi", "MyAccount");
                                Log.e("Orderhistory_APi", "CustomerDetails");
                                Log.e("Orderhistory_APi", "" + loginSession.getUserId());
                                Request request = new Request.Builder()
                                        .url("https://shop.example/v4/MyAccount")
                                        .post(formBody)
                                        .build();
                                client
                                        .newCall(request)
                                        .enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                NewCartDineInActivity.this.hideProgressDialog();
                                                Utility.ID_PLACEORDER = 0;
                                                Log.e("Responce", "" + e.getMessage());
                                            }

                                            @Override
                                            public void onResponse(Call call, final Response response) throws IOException {
                                                if (response.isSuccessful()) {
                                                    final String myResponse = response.body().string();
                                                    Log.e("Responce", myResponse);
                                                    try {
                                                        final JSONObject jsonObject = new JSONObject(myResponse);
                                                        final String status = jsonObject.getString("status");
                                                        NewCartDineInActivity.this.hideProgressDialog();
                                                        if (status.equalsIgnoreCase("OK")) {
                                                            final JSONObject resultJson = jsonObject.getJSONObject("result");
                                                            if (resultJson.getString("success").equalsIgnoreCase("1")) {
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            String customerPhone = resultJson.getString("customerPhone");
                                                                            // A missing phone number, or one stored as "0",
                                                                            // opens a modal asking for a profile update; OK
                                                                            // opens EditProfileActivity marked as coming from
                                                                            // checkout and finishes this screen. Otherwise
                                                                            // GotoCheckout runs. On both paths the latch stays
                                                                            // at 1 until onResume clears it.
                                                                            if (customerPhone == null || customerPhone.equalsIgnoreCase("0")) {
                                                                                new MaterialAlertDialogBuilder(NewCartDineInActivity.this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered)
                                                                                        .setTitle(R.string.app_name)
                                                                                        .setMessage("Please update your profile.")
                                                                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                                startActivity(new Intent(getApplicationContext(), EditProfileActivity.class).putExtra("from", "checkout"));
                                                                                                finish();
                                                                                            }
                                                                                        })
                                                                                        .setCancelable(false)
                                                                                        .show();
                                                                            } else {
                                                                                //Success Message
                                                                                GotoCheckout();
                                                                            }
                                                                        } catch (Exception e) {
                                                                            Utility.ID_PLACEORDER = 0;
                                                                            Log.e("CARD_ERROR", "" + e.getMessage());
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                NewCartDineInActivity.this.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Utility.ID_PLACEORDER = 0;
                                                                        NewCartDineInActivity.this.hideProgressDialog();
                                                                    }
                                                                });
                                                            }
                                                        } else {
                                                            Utility.ID_PLACEORDER = 0;
                                                        }
                                                    } catch (final JSONException e) {
                                                        e.printStackTrace();
                                                        Log.e("RESPONCE", "error" + e.getMessage());
                                                        NewCartDineInActivity.this.hideProgressDialog();
                                                        Utility.ID_PLACEORDER = 0;
                                                    }

                                                } else {
                                                    // Request not successful
                                                    NewCartDineInActivity.this.hideProgressDialog();
                                                    Utility.ID_PLACEORDER = 0;
                                                }
                                            }
                                        });
                            }
                        } else {
                            Utility.ID_PLACEORDER = 0;
                            Toast.makeText(NewCartDineInActivity.this, "Please Purchase Order", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.ID_PLACEORDER = 0;
                        Show_Dialog();
                    }
                }
            }
        });


        // The tip text holds a running whole-pound tip as "£N", and each card adds its value to
        // it: "£2" followed by the five card gives "£7" and a tipAmount of 7.0. Integer.parseInt
        // needs the text without "£" to be a whole number.
        cardOnePound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipLayout.setVisibility(View.VISIBLE);
                int amount = Integer.parseInt(textTip.getText().toString().replace("£", ""));
                tipAmount = Double.valueOf(amount + 1);
                textTip.setText("£" + String.valueOf(amount + 1));
                calculation();
            }
        });
        cardTwoPound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipLayout.setVisibility(View.VISIBLE);
                int amount = Integer.parseInt(textTip.getText().toString().replace("£", ""));
                tipAmount = Double.valueOf(amount + 2);
                textTip.setText("£" + String.valueOf(amount + 2));
                calculation();
            }
        });
        cardFivePound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipLayout.setVisibility(View.VISIBLE);
                int amount = Integer.parseInt(textTip.getText().toString().replace("£", ""));
                tipAmount = Double.valueOf(amount + 5);
                textTip.setText("£" + String.valueOf(amount + 5));
                calculation();
            }
        });

        // Clearing hides the tip row, zeroes tipAmount and writes "0", so the next card tap starts
        // counting from zero.
        textTipClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipLayout.setVisibility(View.GONE);
                tipAmount = Double.valueOf(0);
                textTip.setText("0");
                calculation();
            }
        });
        // The charity label toggles between ADD and REMOVE. Adding writes the amount into
        // donationAmountTextView and donationPrice, removing empties both; GotoCheckout and
        // placeorderNew later test whether that text is empty to decide whether to send charity
        // fields and take the donation out of the order total.
        textAddCharity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (textAddCharity.getText().toString().equalsIgnoreCase("ADD")) {
                        textAddCharity.setText("REMOVE");
                        donationAmountTextView.setText(loginSession.getCurrencyCode() + " " + tinyDB.getString("charity_amount"));
                        donationPrice = Double.valueOf(tinyDB.getString("charity_amount"));
                        calculation();
                    } else if (textAddCharity.getText().toString().equalsIgnoreCase("REMOVE")) {
                        textAddCharity.setText("ADD");
                        donationAmountTextView.setText("");
                        donationPrice = Double.valueOf(0);
                        calculation();
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        });
        // Either state recalculates; the checkbox itself is read at checkout, where it decides
        // whether the reward fields are sent or replaced by zeros and empty strings.
        chkRedeem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    calculation();
                } else {
                    calculation();
                }
            }
        });

        // Fills the suggestion list from restaurantMenu; it runs last, after all the views and
        // listeners above are in place.
        SuggestMenu();
    }

@Override
protected void onResume() {
        super.onResume();
        // Clearing the place-order latch here means that returning to this screen from the profile
        // or checkout screen allows the pay button to be tapped again.
        Utility.ID_PLACEORDER = 0;
        }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // Handles the return from a Stripe authentication redirect: only an intent whose data URI
        // carries a query is used, and the client secret is read from the
        // "payment_intent_client_secret" parameter, which is null when absent.
        if ((intent.getData() != null) && (intent.getData().getQuery() != null)) {
            Log.e("RETURN_RESPONCE", "" + intent.getData().getAuthority());
            mClientSecret = intent.getData().getQueryParameter("payment_intent_client_secret");
            // The payment is fetched with a blocking call, so off the main thread; the order and
            // the messages go back to it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // retrievePaymentIntentSynchronous blocks until Stripe answers, which is
                        // why this runs on the new thread.
                        PaymentIntent paymentIntent = mStripe.retrievePaymentIntentSynchronous(
                                PaymentIntentParams.createRetrievePaymentIntentParams(
                                        mClientSecret));
                        // A null intent ends the thread without any message and without closing a
                        // progress dialog.
                        if (paymentIntent != null) {
                            Log.e("RETURN_RESPONCE", "" + new JSONObject(paymentIntent.toMap()).toString());
                            // The intent's map is converted to JSON just to read its "status" and
                            // "id" fields.
                            JSONObject jsonObject = new JSONObject(paymentIntent.toMap());
                            String status = jsonObject.getString("status");
                            String paymentID = jsonObject.getString("id");
                            Log.e("RETURN_RESPONCE", status);
                            // Only "succeeded" places the order, on the UI thread, with the stored
                            // tip and the intent id as transaction id; any other status shows a
                            // declined message.
                            if (status.equalsIgnoreCase("succeeded")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        placeorderNew("stripe", tips, paymentID);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(NewCartDineInActivity.this, "Your Card Is Declined", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    } catch (AuthenticationException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                e.printStackTrace();
                            }
                        });
                    }
                    catch (APIException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                e.printStackTrace();
                            }
                        });
                    }


                    catch (InvalidRequestException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                e.printStackTrace();
                            }
                        });
                    } catch (APIConnectionException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                e.printStackTrace();
                            }
                        });
                    } catch (JSONException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                Log.e("RETURN_RESPONCE", "" + e.getMessage());
                                e.printStackTrace();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_FIRST_USER) {
            ADDRESS_SELECT_OPTION = "DONT_GET";
        } else if (resultCode == REQ_ADD_STRIPE_CARD) {
            // A result code of 2 or 3 reloads the saved cards, and the call chain that follows
            // also reloads the addresses and the wallet balance; a result code of 11 only
            // recalculates.
            getStripeCardDetails();
        } else if (resultCode == 3) {
            getStripeCardDetails();
        }

        else if (resultCode == 11) {
            calculation();
        }

        // PayPal results: RESULT_OK with a confirmation places the order, cancel and
        // invalid-configuration results are only logged.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK without a confirmation extra does nothing.
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {

                        Log.e(TAG, confirm.toJSONObject().toString(4));
                        Log.e(TAG, confirm.getPayment().toJSONObject().toString(4));

                        // The confirmation JSON is parsed again to read response.id, PayPal's
                        // payment id, which placeorderNew sends as transaction_id with a tip of
                        // "0".
                        JSONObject object=new JSONObject(confirm.toJSONObject().toString(4));
                        JSONObject responseObject=object.getJSONObject("response");
                        String token_id=responseObject.getString("id");

                        placeorderNew("paypal", "0",token_id);
                        toast("PaymentConfirmation info received from PayPal");

                    } catch (JSONException e) {
                        Log.e(TAG, "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i(TAG, "The user canceled.");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i(
                        TAG,
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
    }

    @Override
    public void onSuccess(Object response, RequestID request_id) {

        switch (request_id) {
            // Reply to the inline voucher request; ServerRequest delivers the body already decoded
            // as VoucherDetailsList, so it is cast rather than parsed here.
            case REQ_VOUCHER_CODE:

                    hideProgressDialog();
                    Log.e("Return Response", "" + response);
                    // IS_VOUCHER is raised before the checks below, so the refreshDataBase call
                    // that follows already skips the offer branches.
                    Utility.IS_VOUCHER = 1;
                    try{
                        textVoucherError.setVisibility(View.GONE);
                        voucherCodeStatus = editApplyPromo.getText().toString().trim();
                        VoucherDetailsList.VoucherDetails voucherDetails = ((VoucherDetailsList) response).result.voucherDetails;
                        voucherType = voucherDetails.offer_mode;
                        voucherPrice = voucherDetails.offer_value;
                        voucherMinimum = voucherDetails.minimum_value;
                        refreshDataBase();
                        Log.e("", voucherType + "  :  " + voucherPrice);

                        if (orderType.equalsIgnoreCase("pickup") && voucherType.equalsIgnoreCase("free_delivery")) {
                            utility.toast("voucher not applicable");
                            voucherType = "";
                            voucherPrice = "";
                            voucherCodeStatus = "";
                        } else {
                            voucherType = voucherDetails.offer_mode;
                            voucherPrice = voucherDetails.offer_value;
                            voucherLayout.setVisibility(View.GONE);
                            // Applies the voucher in calculation, which still refuses it when the
                            // subtotal does not exceed both the voucher value and its minimum.
                            calculation();
                        }
                    }
                       catch (Exception e){
                        e.printStackTrace();
                    }


                break;
        }
    }

    @Override
    public void onFailure(String error, RequestID request_id) {
        // The progress dialog is closed for a failure of any request id, before the switch.
        hideProgressDialog();
        switch (request_id) {
            case REQ_VOUCHER_CODE:

                    // A failed voucher request shows the error label, resets the promo field's
                    // text and clears the voucher fields, so calculation treats the order as
                    // having no voucher.
                    Utility.IS_VOUCHER = 0;
                    textVoucherError.setVisibility(View.VISIBLE);
                    editApplyPromo.setText("Try another promo code");
                    utility.toast("voucher not applicable");
                    voucherType = "";
                    voucherPrice = "";
                    voucherCodeStatus = "";

                break;
        }
    }

    @Override
    public void showAlertDialog(String message) {
        // Replaces the inherited alert: the message becomes the title, and the OK button clears
        // any applied voucher and recalculates. This happens for every alert shown through this
        // method in this class, whatever its message, for example the card limit alert.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                voucherType = "";
                voucherPrice = "";
                voucherCodeStatus = "";
                voucherDetailLayout.setVisibility(View.GONE);
                removeVoucherButton.setVisibility(View.GONE);
                voucherLayout.setVisibility(View.GONE);
                editApplyPromo.setText("Apply Promo Code");
                voucherCodePrice = "0";
                calculation();
                dialog.cancel();

            }
        });
        builder.show();
    }

    private void emptycartVisibility() {
        // Counts the rows in the cart database and saves that number to the session as the cart
        // count.
        cartCount = databaseManager.getCount();
        loginSession.saveCardCount(cartCount);

        // With rows present the content is shown and the separate checkout button is hidden.
        if (cartCount > 0) {
            Log.e("+loginSession", "+loginSession" + loginSession.getCartCount());
            allContentLayout.setVisibility(View.VISIBLE);
            emptyCartLayout.setVisibility(View.GONE);
            checkoutButton.setVisibility(View.GONE);
        } else if (cartCount == 0) {
            onBackPressed();
            finish();
        }
    }

    public void refreshDataBase() {
        // Resets the offer latches, including Utility.ID_PRODUCTORD, so ProductOffer can append
        // its free rows again on the calculation pass at the end of this method.
        Utility.IS_LOCK1 = 0;
        Utility.IS_PRODUCTOFFER1 = 0;
        Utility.ID_PRODUCTORD = 0;
        cartCount = databaseManager.getCount();
        Log.e("cartCount",""+cartCount);
        Log.e("refreshDataBase","Method call");
        // Both lists are emptied before the reload, so free rows from an earlier pass drop out and
        // row totals are not counted twice in the subtotal.
        getDbCartdetails.clear();
        totalPriceList.clear();
        // Removing the last row makes this leave the screen; the reload and calculation below
        // still run on the now empty lists.
        emptycartVisibility();

        cursor = databaseManager.getAll();
        if (cursor.moveToFirst()) {

            do {
                CartDetails cartDetails = new CartDetails();
                cartDetails.setMenuId(cursor.getString(0));
                cartDetails.setMenuName(cursor.getString(3));
                cartDetails.setMenuSize(cursor.getString(5));
                cartDetails.setMenuPrice(cursor.getString(6));
                cartDetails.setAddonName(cursor.getString(7));
                cartDetails.setAddonPrice(cursor.getString(8));
                cartDetails.setQuantity(cursor.getString(9));
                cartDetails.setTotalPrice(cursor.getString(10));
                totalPriceList.add(cursor.getString(10));
                Log.e("cursor123456" ,"cursor123456"+cursor.getString(0)+"cursor3"+cursor.getString(3)+
                "cursor5"+cursor.getString(5)+"cursor6"+cursor.getString(6)+"cursor7"+cursor.getString(7)
                        +"cursor8"+cursor.getString(8)+"cursor9"+cursor.getString(9)+"cursor10"+cursor.getString(10)
                );

                Log.e("databasevalues","Total price"+totalPriceList);
                Log.e("Menuprice",""+cursor.getString(6));
                getDbCartdetails.add(cartDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // A new adapter is built on every refresh rather than notifying the old one; binding its
        // rows reassigns plusButton and minusButton.
        cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
        cartMenuListListView.setAdapter(cartItemsAdapter);
        cartItemsAdapter.notifyDataSetChanged();
        Utility.setListViewHeightBasedOnChildren(cartMenuListListView);
        // Recalculates from the freshly loaded totalPriceList, which may append free-offer rows to
        // the list just bound.
        calculation();
    }

    // Recomputes subtotal, service charge, tax, offers and voucher, and shows the totals
    private void calculation() {

        // Everything sits in one try: a failed number parse anywhere stops the pass at that point,
        // leaving totalPrice and the views as far as they had got, and is only logged.
        try {
            // These are cleared first so that no discount from a previous pass survives when no
            // offer applies this time.
            subTotal=0;
            orderDiscountPrice=0;
            appDiscountPrice=0;

            // The subtotal is the sum of every row's total text: rows of "4.50" and "3.00" give
            // 7.50. Free-offer rows are never in this list.
            for (int i=0;i<totalPriceList.size();i++) {

                double price=Double.parseDouble(totalPriceList.get(i));
                subTotal=subTotal+price;
            }

            subTotalTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",subTotal));

            // Both flags at "1" charge the service fee whatever the order mode.
            if (service_charge_delivery.equalsIgnoreCase("1") && service_charge_pickup.equalsIgnoreCase("1")) {

                if(serviceChargeType.equalsIgnoreCase("0")) {

                    // Type "0" makes the charge a percentage of the subtotal: "10" on 20.00 gives
                    // 2.00. Any other type uses serviceCharge as a flat amount, so "1.50" gives
                    // 1.50.
                    calculatedServiceCharge = subTotal* (Double.parseDouble(serviceCharge)/100);
                    serviceAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedServiceCharge));

                }else{

                    calculatedServiceCharge=Double.parseDouble(serviceCharge);
                    serviceAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedServiceCharge));

                }

                serviceLayout.setVisibility(View.VISIBLE);

            }else{

                // No charge unless a block below applies, as with both flags "0".
                serviceLayout.setVisibility(View.GONE);
                calculatedServiceCharge=0;

                // The delivery flag only counts when Utility.IS_DELIVERY1 is 1 and the flag parses
                // to 1; a non-numeric flag throws here and ends the pass through the outer catch.
                if (!service_charge_delivery.equalsIgnoreCase("0") && !service_charge_delivery.equalsIgnoreCase("")) {

                    if (Utility.IS_DELIVERY1==1&&Integer.parseInt(service_charge_delivery)==1) {

                        if(serviceChargeType.equalsIgnoreCase("0")) {

                            calculatedServiceCharge = subTotal* (Double.parseDouble(serviceCharge)/100);
                            serviceAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedServiceCharge));

                        }else{

                            calculatedServiceCharge=Double.parseDouble(serviceCharge);
                            serviceAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedServiceCharge));

                        }

                        serviceLayout.setVisibility(View.VISIBLE);

                    }else{

                        serviceLayout.setVisibility(View.GONE);
                        calculatedServiceCharge=0;

                    }

                }

                // The pickup block runs after the delivery block, and its else branch sets the
                // charge back to 0, so when both blocks run it is the pickup block that decides
                // the final charge.
                if (!service_charge_pickup.equalsIgnoreCase("0") && !service_charge_pickup.equalsIgnoreCase("")) {

                    if (Utility.IS_PICKUP1==1&&Integer.parseInt(service_charge_pickup)==1) {

                        if(serviceChargeType.equalsIgnoreCase("0")) {

                            calculatedServiceCharge = subTotal* (Double.parseDouble(serviceCharge)/100);
                            serviceAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedServiceCharge));

                        }else{

                            calculatedServiceCharge=Double.parseDouble(serviceCharge);
                            serviceAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedServiceCharge));

                        }
                        serviceLayout.setVisibility(View.VISIBLE);

                    }else{

                        serviceLayout.setVisibility(View.GONE);
                        calculatedServiceCharge=0;

                    }

                }

            }



            if(!restaurantMinorder.equalsIgnoreCase("")) {

                // Kept for later use; the minimum order check itself is done by the checkout
                // button.
                minimunOrderPrice = Double.parseDouble(restaurantMinorder);

            }

            if(!restaurantTax.equalsIgnoreCase("")) {

                // Tax is worked out on the subtotal before any offer or voucher: a rate of "5" on
                // 20.00 gives 1.00. An empty rate gives no tax.
                tax = Double.parseDouble(restaurantTax);
                calculatedTax = subTotal *(tax/100);


            }else{

                calculatedTax=0;

            }

            taxAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedTax));


            //Day offer

            if(loginSession.isLoggedIn()) {

                // Offers are looked at only for a signed-in user with no voucher applied, so a
                // voucher and an offer never both reduce the same total.
                if (Utility.IS_VOUCHER==0) {

                    // This undiscounted total is shown first and kept when no offer branch below
                    // replaces it: subtotal 20.00, service 2.00, tax 1.00, donation 1.00 and tip
                    // 2.00 give 26.00.
                    totalPrice=subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;
                    grandTotalTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",totalPrice));
                    amountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",totalPrice));

                    Log.e("DATA_OFFER",""+dayPriceCheck);
                    Log.e("DATA_OFFER",""+tinyDB.getString("DayPriceoffer_purchase_price"));
                    Log.e("Day_log_offerPrice",tinyDB.getString("restOffers"));

                    // The day offer needs today's entry (dayOfferCheck "Yes") and a subtotal at or
                    // above the stored purchase price; its branch is tried before the day product,
                    // day price, restaurant and product offers, so only the first matching kind
                    // applies.
                    if (!dayOffer.isEmpty() && dayOfferCheck.equalsIgnoreCase("Yes") && subTotal>=Double.parseDouble(tinyDB.getString("dayOffer_purchase_price"))) {

                        if(subTotal>=Double.parseDouble(tinyDB.getString("dayOffer_purchase_price")) && !tinyDB.getString("dayOffer_purchase_price").equals("0")) {

                            // Type "1" is a percentage: "10" on a 30.00 subtotal takes off 3.00,
                            // leaving 27.00 plus the charges. Any other type subtracts
                            // day_offer_amount directly, so "5" on 30.00 leaves 25.00 plus the
                            // charges.
                            if (tinyDB.getString("day_offer_type").equalsIgnoreCase("1")) {

                                offerLayout.setVisibility(View.VISIBLE);
                                offerpercentTextView.setText("Offer(" + tinyDB.getString("day_offer_amount") + "%)");
                                orderDiscountPrice = subTotal* (Double.parseDouble(tinyDB.getString("day_offer_amount"))/100);

                                offerPriceTextView.setText("-"+loginSession.getCurrencyCode() + " " + String.format("%.2f",orderDiscountPrice));

                                totalPrice = (subTotal - orderDiscountPrice)+calculatedServiceCharge+ calculatedTax+ tipAmount+ donationPrice;
                                Log.e("Offer minues totalPrice",""+totalPrice);

                                getOfferPercent = tinyDB.getString("day_offer_amount");



                            } else {

                                offerLayout.setVisibility(View.VISIBLE);
                                offerpercentTextView.setText("Offer(" + tinyDB.getString("day_offer_amount")+" Flat)");
                                offerPriceTextView.setText("-"+loginSession.getCurrencyCode() + " " + String.format("%.2f",Double.parseDouble(tinyDB.getString("day_offer_amount"))));

                                totalPrice = (subTotal - Double.parseDouble(tinyDB.getString("day_offer_amount")))+ calculatedServiceCharge+ calculatedTax+ tipAmount+ donationPrice;
                                Log.e("Offer minues totalPrice",""+totalPrice);

                                getOfferPercent = tinyDB.getString("day_offer_amount");

                            }



                        }else{

                            // Reached when today's entry has a purchase price of "0"; no discount
                            // is shown and the undiscounted total is used.
                            offerLayout.setVisibility(View.GONE);
                            totalPrice=subTotal+calculatedServiceCharge+calculatedTax+tipAmount+donationPrice;

                        }


                    }else if (!dayProductOffer.isEmpty() && dayProductCheck.equalsIgnoreCase("Yes")) {

                        // The day product offer only appends free rows through DayProductOffer;
                        // totalPrice keeps the undiscounted value set above.
                        offerLayout.setVisibility(View.GONE);
                        Utility.IS_PRODUCTOFFER=0;
                        DayProductOffer();


                    } else if (!dayPriceOffer.isEmpty() && dayPriceCheck.equalsIgnoreCase("Yes") && subTotal>=Double.parseDouble(tinyDB.getString("DayPriceoffer_purchase_price"))) {

                        // The day price offer also only appends a free item, once the subtotal
                        // reaches DayPriceoffer_purchase_price; the total is not reduced.
                        Utility.IS_PRODUCTOFFER=0;
                        offerLayout.setVisibility(View.GONE);

                        if(subTotal>=Double.parseDouble(tinyDB.getString("DayPriceoffer_purchase_price")) && !tinyDB.getString("DayPriceoffer_purchase_price").equals("0")) {
                            DayPriceOffer();

                        }



                    } else if (!ResOffer.isEmpty()&&subTotal>=Double.parseDouble(checkResOfferPrice)) {

                        Log.e("RES_OFFER","Price"+subTotal);
                        Log.e("RES_OFFER","Price"+checkResOfferPrice);

                        if (loginSession.getFirstUser().equalsIgnoreCase("YES")&&firstUser.equalsIgnoreCase("YES")) {

                            // IS_PRODUCTOFFER is 1 while a restaurant-wide discount is in play;
                            // all four free-item helpers require it to be 0, so they add nothing
                            // then.
                            Utility.IS_PRODUCTOFFER=1;

                            // The first-user discount needs a non-empty percentage and a subtotal
                            // at or above a non-zero firstOfferAmount: 15% with an amount of "20"
                            // on a 25.00 subtotal takes off 3.75.
                            if(!firstOfferPercentage.isEmpty() && subTotal>=Double.parseDouble(firstOfferAmount) && !firstOfferAmount.equals("0")) {

                                offerLayout.setVisibility(View.VISIBLE);

                                offerpercentTextView.setText("Offer(" + firstOfferPercentage + "%)");
                                orderDiscountPrice = subTotal* (Double.parseDouble(firstOfferPercentage)/100);

                                offerPriceTextView.setText("-"+loginSession.getCurrencyCode() + " " + String.format("%.2f",orderDiscountPrice));

                                totalPrice = (subTotal - orderDiscountPrice)+ calculatedServiceCharge+ calculatedTax+ tipAmount+ donationPrice;
                                Log.e("Offer minues totalPrice",""+totalPrice);

                                getOfferPercent = firstOfferPercentage;

                            }else{

                                Utility.IS_PRODUCTOFFER=0;
                                offerLayout.setVisibility(View.GONE);
                                totalPrice=subTotal+calculatedServiceCharge+calculatedTax+tipAmount+donationPrice;
                                Log.e("Offer no totalPrice",""+totalPrice);
                            }


                        } else if (normalUser.equalsIgnoreCase("YES")) {

                            // The normal discount works the same way: "10" percent with a range of
                            // "25" on a 30.00 subtotal takes off 3.00, and a subtotal of 24.00
                            // gets no discount.
                            Utility.IS_PRODUCTOFFER=1;


                            if(!normalOfferPercent.isEmpty() && subTotal>=Double.parseDouble(normalOfferRange) && !normalOfferRange.equals("0")) {

                                offerLayout.setVisibility(View.VISIBLE);

                                offerpercentTextView.setText("Offer(" + normalOfferPercent + "%)");
                                orderDiscountPrice = subTotal*(Double.parseDouble(normalOfferPercent)/100);

                                //subTotal to discount price
                                offerPriceTextView.setText("-"+loginSession.getCurrencyCode() + " " + String.format("%.2f",orderDiscountPrice));
                                //subTotal minus discount price
                                totalPrice = (subTotal - orderDiscountPrice)+ calculatedServiceCharge+ calculatedTax+ tipAmount+ donationPrice;
                                Log.e("Offer minues totalPrice",""+totalPrice);

                                getOfferPercent = normalOfferPercent;

                            }else{
                                Utility.IS_PRODUCTOFFER=0;

                                offerLayout.setVisibility(View.GONE);
                                totalPrice=subTotal+calculatedServiceCharge+calculatedTax+tipAmount+donationPrice;
                                Log.e("Offer no totalPrice",""+totalPrice);
                            }

                        } else {

                            Utility.IS_PRODUCTOFFER=0;
                            offerLayout.setVisibility(View.GONE);
                            totalPrice=subTotal+calculatedServiceCharge+calculatedTax+tipAmount+donationPrice;
                            Log.e("Offer no totalPrice",""+totalPrice);

                        }


                    } else if (!ProductOffer.isEmpty()) {

                        // The product offer starts from the undiscounted total and then decides
                        // between a free product for a qualifying cart line and a free item for a
                        // high enough subtotal.
                        offerLayout.setVisibility(View.GONE);
                        Utility.IS_PRODUCTOFFER=0;
                        Utility.ID_PRODUCTORD=0;

                        totalPrice=subTotal+calculatedServiceCharge+calculatedTax+tipAmount+donationPrice;

                        // addType counts matches between the cart rows and the offer: for each row
                        // whose column 1 equals the offer's menu id and whose quantity reaches the
                        // required amount, it rises once per entry in restaurantMenu. Only whether
                        // it is non-zero matters, and an empty menu list keeps it at 0.
                        int addType=0;

                        cursor=databaseManager.getAll();

                        while (cursor.moveToNext()){

                            for(RestaurantDineinMenuListResponse.Menu1 menu1:restaurantMenu){

                                if (cursor.getString(1).equalsIgnoreCase(tinyDB.getString("productoffer_menu_id")) && Integer.parseInt(cursor.getString(9)) >= Integer.parseInt(tinyDB.getString("productoffer_product_qty"))){
                                    addType++;
                                }

                            }

                        }
                        cursor.close();

                        // A qualifying cart line wins; only without one does the price offer get
                        // tried, with the same subtotal threshold checked here.
                        if (addType!=0) {

                            ProductOffer();

                        }else if (!ProductPriceOffer.isEmpty()
                                && subTotal>=Double.parseDouble(tinyDB.getString("priceoffer_purchase_price"))
                                && subTotal>=Double.parseDouble(tinyDB.getString("priceoffer_purchase_price"))
                                && !tinyDB.getString("priceoffer_purchase_price").equals("0")) {

                            PriceOffer();

                        }

                    }

                    else if (!ProductPriceOffer.isEmpty() && subTotal>=Double.parseDouble(tinyDB.getString("priceoffer_purchase_price"))) {

                        Utility.IS_PRODUCTOFFER=0;
                        offerLayout.setVisibility(View.GONE);
                        totalPrice=subTotal+calculatedServiceCharge+calculatedTax+tipAmount+donationPrice;

                        if (subTotal>=Double.parseDouble(tinyDB.getString("priceoffer_purchase_price")) && !tinyDB.getString("priceoffer_purchase_price").equals("0")) {

                            PriceOffer();

                        }

                    }  else {

                        // No offer of any kind matched, so the undiscounted total stands.
                        offerLayout.setVisibility(View.GONE);
                        totalPrice=subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;

                    }




                } else {

                    // An applied voucher skips all offers; the voucher itself is taken off further
                    // down.
                    offerLayout.setVisibility(View.GONE);
                    totalPrice = subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;

                }

            } else {

                // Signed-out customers never get offers, and IS_PRODUCTOFFER is reset so a later
                // signed-in pass starts clean.
                Utility.IS_PRODUCTOFFER = 0;
                offerLayout.setVisibility(View.GONE);
                totalPrice = subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;
            }

            //voucher price -- minus total price
            Log.e("voucherPrice",voucherPrice);
            Log.e("voucherType",voucherType);

            // A price voucher needs the subtotal to be strictly greater than both its value and
            // its minimum: a value of 5 and a minimum of 20 on a 25.00 subtotal take 5.00 off the
            // total, while a subtotal of exactly 20.00 refuses it.
            if (voucherType.equalsIgnoreCase("price")){

                if(subTotal>Double.parseDouble(voucherPrice) && subTotal>Double.parseDouble(voucherMinimum)) {

                    totalPrice-=Double.parseDouble(voucherPrice);

                    voucherDetailLayout.setVisibility(View.VISIBLE);
                    removeVoucherButton.setVisibility(View.VISIBLE);
                    voucherLayout.setVisibility(View.GONE);

                    removeFreeDeliveryButton.setVisibility(View.GONE);
                    voucherTextView.setText("Voucher");
                    voucehrPriceTextView.setText("-"+loginSession.getCurrencyCode()+" "+String.format("%.2f",Double.parseDouble(voucherPrice)));

                    // The amount sent as voucher_amount is the voucher value as text, and the
                    // percentage sent is "0".
                    voucherCodePrice=voucherPrice;
                    voucherCodePercentage="0";



                }else{

                    // A refused voucher is cleared completely, IS_VOUCHER included, and the total
                    // keeps the value computed above.
                    utility.toast("Your subtotal is not enough.Please increase the Quantity!");
                    Utility.IS_VOUCHER=0;
                    voucherType="";
                    voucherPrice="";
                    voucherMinimum="";
                    voucherCodeStatus="";

                    voucherDetailLayout.setVisibility(View.GONE);

                    voucherLayout.setVisibility(View.GONE);
                    removeVoucherButton.setVisibility(View.GONE);

                    editApplyPromo.setText("Apply Promo Code");
                    voucherCodePrice="0";

                }

            } else if (voucherType.equalsIgnoreCase("percentage")) {

                // The voucher amount is worked out before the check: 10 percent on a 40.00
                // subtotal gives 4.00, which is stored as "4.00" with the percentage "10". Any
                // percentage under 100 passes the first half of the check.
                vouchertotal = subTotal * (Double.parseDouble(voucherPrice) / 100);
                if(subTotal>vouchertotal && subTotal>Double.parseDouble(voucherMinimum)) {

                    totalPrice-=vouchertotal;

                    voucherDetailLayout.setVisibility(View.VISIBLE);
                    removeVoucherButton.setVisibility(View.VISIBLE);
                    voucherLayout.setVisibility(View.GONE);
                    voucherTextView.setText("Voucher(" + "" + voucherPrice + "%" + ")");

                    voucehrPriceTextView.setText("-"+loginSession.getCurrencyCode()+" "+String.format("%.2f",vouchertotal));
                    removeFreeDeliveryButton.setVisibility(View.GONE);

                    voucherCodePrice=String.format("%.2f",vouchertotal);
                    voucherCodePercentage=voucherPrice;



                }else{

                    utility.toast("Your subtotal is not enought.Please increase the Quantity!");

                    Utility.IS_VOUCHER=0;

                    voucherType="";
                    voucherPrice="";
                    voucherMinimum="";
                    voucherCodeStatus="";
                    voucherDetailLayout.setVisibility(View.GONE);

                    voucherLayout.setVisibility(View.GONE);
                    removeVoucherButton.setVisibility(View.GONE);

                    editApplyPromo.setText("Apply Promo Code");

                    voucherCodePrice="0";

                }

            }else if (voucherType.equalsIgnoreCase("free_delivery")){

                //show message delivery not allowed

                utility.toast("Voucher is not applicable. Please try another!");
                Utility.IS_VOUCHER=0;

                voucherType="";
                voucherPrice="";
                voucherMinimum="";
                voucherCodeStatus="";

                voucherDetailLayout.setVisibility(View.GONE);

                voucherLayout.setVisibility(View.GONE);
                removeVoucherButton.setVisibility(View.GONE);

                editApplyPromo.setText("Apply Promo Code");
                totalPrice=subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;

            }

            Log.e("final totalPrice",""+totalPrice);

            // The reward keys are reset to "0" and the earn and redeem rows hidden on every pass;
            // only a reward reply fills them again.
            tinyDB.putString("minimum_Order","0");
            tinyDB.putString("maximum_Amount","0");

            tinyDB.putString("spent_point","0");

            earnPointsLayout.setVisibility(View.GONE);
            redeemLayout.setVisibility(View.GONE);

            // A negative total, for example a flat day offer of 10 on an 8.00 subtotal, is shown
            // as 0 and stored as 0, so payment and wallet checks never see a negative amount.
            if(totalPrice>=0) {
                grandTotalTextView.setText(loginSession.getCurrencyCode() + " " + String.format("%.2f", totalPrice));
                amountTextView.setText(loginSession.getCurrencyCode() + " " + String.format("%.2f", totalPrice));
            }else{

                grandTotalTextView.setText(loginSession.getCurrencyCode()+" "+0);
                amountTextView.setText(loginSession.getCurrencyCode()+" "+0);
                totalPrice=0;

            }

        } catch(Exception e) {
            Log.e("eNumberFormat","eNumberFormat"+e.getMessage());
        }

    }

    //to check offer days
    public void OfferChecked() {
        // "EEEE" gives the full day name in the device's default language, so offer day names
        // match only when they are in that language; the comparison ignores case.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        // Resetting ID_PRODUCTORD here lets the next calculation pass append the product-offer
        // rows again.
        Utility.ID_PRODUCTORD = 0;
        String dayOfTheWeek = sdf.format(d);
        Log.e("DayOfWeek", "" + dayOfTheWeek);
        // Each pass overwrites the flag and the stored keys until today's entry is found, where the
        // loop stops. An empty list leaves the earlier values untouched.
        if (!dayOffer.isEmpty()) {
            for (int i = 0; i < dayOffer.size(); i++) {
                RestaurantDineinMenuListResponse.DayOffer dayOfferDetails = dayOffer.get(i);

                if (dayOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    dayOfferCheck = "Yes";
                } else {
                    dayOfferCheck = "No";
                }

                if (dayOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    Log.e("Day_log", dayOfferDetails.day);
                    tinyDB.putString("dayOffer_delivery_type", String.valueOf(dayOfferDetails.delivery_type));
                    tinyDB.putString("dayOffer_pickup_type", String.valueOf(dayOfferDetails.pickup_type));
                    tinyDB.putString("dayOffer_purchase_price", String.valueOf(dayOfferDetails.purchase_price));
                    tinyDB.putString("day_offer_type", String.valueOf(dayOfferDetails.day_offer_type));
                    tinyDB.putString("day_offer_amount", String.valueOf(dayOfferDetails.offer_amount));
                    break;
                } else {
                    // A non-matching entry writes neutral values, including a purchase price of
                    // "0", so the last pass over a list with no entry for today leaves values that
                    // the day-offer checks in calculation do not act on.
                    tinyDB.putString("dayOffer_delivery_type", "0");
                    tinyDB.putString("dayOffer_pickup_type", "");
                    tinyDB.putString("dayOffer_purchase_price", "0");
                    tinyDB.putString("day_offer_type", "");
                    tinyDB.putString("day_offer_amount", "");
                }

            }
        }


        // Same scan for day product offers: today's entry stores its offer item, menu item and
        // quantities under the DayProductoffer_ keys and stops the loop.
        if (!dayProductOffer.isEmpty()) {
            for (int i = 0; i < dayProductOffer.size(); i++) {
                RestaurantDineinMenuListResponse.DayProductOffer dayProductOfferDetails = dayProductOffer.get(i);

                if (dayProductOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    dayProductCheck = "Yes";
                } else {
                    dayProductCheck = "No";
                }

                if (dayProductOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    tinyDB.putString("DayProductoffer_delivery_type", String.valueOf(dayProductOfferDetails.delivery_type));
                    tinyDB.putString("DayProductoffer_pickup_type", String.valueOf(dayProductOfferDetails.pickup_type));
                    tinyDB.putString("DayProductoffer_offer_id", String.valueOf(dayProductOfferDetails.offer_id));
                    tinyDB.putString("DayProductoffer_menu_id", String.valueOf(dayProductOfferDetails.menu_id));
                    tinyDB.putString("DayProductoffer_offer_qty", String.valueOf(dayProductOfferDetails.offer_qty));
                    tinyDB.putString("DayProductoffer_product_qty", String.valueOf(dayProductOfferDetails.product_qty));
                    break;
                } else {
                    tinyDB.putString("DayProductoffer_delivery_type", "");
                    tinyDB.putString("DayProductoffer_pickup_type", "");
                    tinyDB.putString("DayProductoffer_offer_id", "");
                    tinyDB.putString("DayProductoffer_offer_qty", "");
                    tinyDB.putString("DayProductoffer_product_qty", "");
                    tinyDB.putString("DayProductoffer_menu_id", "");

                }
            }
        }


        //Price Offer
        if (!dayPriceOffer.isEmpty()) {
            // Same scan for day price offers, storing the purchase price and free item under the
            // DayPriceoffer_ keys; the logging runs only for entries before a match.
            for (int i = 0; i < dayPriceOffer.size(); i++) {
                RestaurantDineinMenuListResponse.DayPriceOffer dayPriceOfferDetails = dayPriceOffer.get(i);

                if (dayPriceOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    dayPriceCheck = "Yes";
                } else {
                    dayPriceCheck = "No";
                }

                if (dayPriceOfferDetails.day.equalsIgnoreCase(dayOfTheWeek)) {
                    tinyDB.putString("DayPriceoffer_delivery_type", String.valueOf(dayPriceOfferDetails.delivery_type));
                    tinyDB.putString("DayPriceoffer_pickup_type", String.valueOf(dayPriceOfferDetails.pickup_type));
                    tinyDB.putString("DayPriceoffer_purchase_price", String.valueOf(dayPriceOfferDetails.purchase_price));
                    tinyDB.putString("DayPriceoffer_offer_id", String.valueOf(dayPriceOfferDetails.offer_id));
                    tinyDB.putString("DayPriceoffer_offer_qty", String.valueOf(dayPriceOfferDetails.offer_qty));
                    break;
                } else {
                    tinyDB.putString("DayPriceoffer_delivery_type", "");
                    tinyDB.putString("DayPriceoffer_pickup_type", "");
                    tinyDB.putString("DayPriceoffer_purchase_price", "0");
                    tinyDB.putString("DayPriceoffer_offer_id", "");
                    tinyDB.putString("DayPriceoffer_offer_qty", "");
                }

                Log.e("DAY_PRICE_OFFER", "" + dayPriceCheck);
                Log.e("DAY_PRICE_OFFER", "" + tinyDB.getString("DayPriceoffer_delivery_type"));
                Log.e("DAY_PRICE_OFFER", "" + tinyDB.getString("DayPriceoffer_delivery_type"));
                Log.e("DAY_PRICE_OFFER", "" + tinyDB.getString("DayPriceoffer_purchase_price"));
            }
        }


        //Restarunt Offer
        if (!ResOffer.isEmpty()) {
            // Unlike the day scans this loop has no break, so every entry is processed and the
            // last entry's values are the ones left in the fields.
            for (int i = 0; i < ResOffer.size(); i++) {
                RestaurantDineinMenuListResponse.RestOffers restOffersDetails = ResOffer.get(i);
                Log.e("RES_OFFER", "delivery" + restOffersDetails.delivery_type + " Select" + Utility.IS_DELIVERY1);
                Log.e("RES_OFFER", "pickup" + restOffersDetails.pickup_type + " Select" + Utility.IS_PICKUP1);

                delivery_offer = String.valueOf(restOffersDetails.delivery_type);
                pickup_offer = String.valueOf(restOffersDetails.pickup_type);
                // A first-user offer counts only when its first_user flag is "Y" and its
                // percentage text is neither empty nor "0"; the amount and percentage are copied
                // either way.
                if (restOffersDetails.first_user.equalsIgnoreCase("Y")) {
                    String checkFirstOffer = String.valueOf(restOffersDetails.free_percentage);

                    if (!checkFirstOffer.isEmpty() && !checkFirstOffer.equals("0")) {
                        firstUser = "YES";
                        firstOfferPercentage = String.valueOf(restOffersDetails.free_percentage);
                        firstOfferAmount = String.valueOf(restOffersDetails.free_price);
                    } else {
                        firstUser = "NO";
                        firstOfferPercentage = String.valueOf(restOffersDetails.free_percentage);
                        firstOfferAmount = String.valueOf(restOffersDetails.free_price);
                    }

                } else {
                    firstUser = "NO";
                    firstOfferPercentage = "0";
                    firstOfferAmount = "0";
                }

                if (restOffersDetails.normal.equalsIgnoreCase("Y")) {
                    String checkNormalPercent = String.valueOf(restOffersDetails.normal_percentage);
                    if (!checkNormalPercent.isEmpty() && !checkNormalPercent.equals("0")) {
                        normalUser = "YES";
                        normalOfferPercent = String.valueOf(restOffersDetails.normal_percentage);
                        normalOfferRange = String.valueOf(restOffersDetails.normal_price);
                    } else {
                        normalUser = "NO";
                        normalOfferPercent = String.valueOf(restOffersDetails.normal_percentage);
                        normalOfferRange = String.valueOf(restOffersDetails.normal_price);
                    }
                } else {
                    normalUser = "NO";
                    normalOfferPercent = "0";
                    normalOfferRange = "0";
                }

                // The threshold follows the customer: a first-time customer with an active
                // first-user offer gets firstOfferAmount, everyone else normalOfferRange.
                if (loginSession.getFirstUser().equalsIgnoreCase("YES") && firstUser.equalsIgnoreCase("YES"))
                { //first user
                    checkResOfferPrice = firstOfferAmount;
                } else
                { //normal user
                    checkResOfferPrice = normalOfferRange;
                }
            }
        } else {

            // With no restaurant offers only a "No" marker is written; checkResOfferPrice keeps
            // its previous value, which calculation ignores because ResOffer is empty.
            tinyDB.putString("restOffers", "No");
        }

        //  Product Offer
        if (!ProductOffer.isEmpty()) {
            // Each entry overwrites the same productoffer_ keys, so the last entry in the list is
            // the one calculation and ProductOffer use.
            for (int i = 0; i < ProductOffer.size(); i++) {
                RestaurantDineinMenuListResponse.ProductOffer productOfferDetails = ProductOffer.get(i);
                tinyDB.putString("productoffer_delivery_type", String.valueOf(productOfferDetails.delivery_type));
                tinyDB.putString("productoffer_pickup_type", String.valueOf(productOfferDetails.pickup_type));
                tinyDB.putString("productoffer_offer_id", String.valueOf(productOfferDetails.offer_id));
                tinyDB.putString("productoffer_menu_id", String.valueOf(productOfferDetails.menu_id));
                tinyDB.putString("productoffer_offer_qty", String.valueOf(productOfferDetails.offer_qty));
                tinyDB.putString("productoffer_product_qty", String.valueOf(productOfferDetails.product_qty));


            }
        } else {
            tinyDB.putString("productoffer", "No");
        }

        //  Price Offer
        if (!ProductPriceOffer.isEmpty()) {
            // Likewise each entry overwrites the priceoffer_ keys and the last one stands.
            for (int i = 0; i < ProductPriceOffer.size(); i++) {
                RestaurantDineinMenuListResponse.ProductPriceOffer productPriceOfferDetails = ProductPriceOffer.get(i);

                tinyDB.putString("priceoffer_delivery_type", String.valueOf(productPriceOfferDetails.delivery_type));
                tinyDB.putString("priceoffer_pickup_type", String.valueOf(productPriceOfferDetails.pickup_type));
                tinyDB.putString("priceoffer_purchase_price", String.valueOf(productPriceOfferDetails.purchase_price));
                tinyDB.putString("priceoffer_offer_id", String.valueOf(productPriceOfferDetails.offer_id));
                tinyDB.putString("priceoffer_offer_qty", String.valueOf(productPriceOfferDetails.offer_qty));


            }
        } else {
            tinyDB.putString("priceoffer", "No");
        }


    }

    public void ProductOffer() {
        try {
            // Free rows are added only with no voucher and no restaurant discount;
            // Utility.ID_PRODUCTORD is raised here and cleared by refreshDataBase, OfferChecked
            // and the product-offer branch of calculation.
            if (Utility.IS_VOUCHER == 0 && Utility.IS_PRODUCTOFFER == 0) {
                if((Utility.ID_PRODUCTORD==0)) {
                    Utility.ID_PRODUCTORD++;
                    getDbCartdetails1.clear();
                    cursor = databaseManager.getAll();
                    while (cursor.moveToNext()) {
                        // A free row is built when a cart row's column 1 matches the offer's menu
                        // id with a quantity at or above the required one, and the menu entry's id
                        // is the offer's free item. With two such cart rows the free item is built
                        // twice.
                        for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                            if (cursor.getString(1).equalsIgnoreCase(tinyDB.getString("productoffer_menu_id"))) {
                                if (Integer.parseInt(cursor.getString(9)) >= Integer.parseInt(tinyDB.getString("productoffer_product_qty"))) {
                                    if (item.id.equalsIgnoreCase(tinyDB.getString("productoffer_offer_id"))) {
                                        CartDetails cartDetails = new CartDetails();
                                        cartDetails.setMenuId(item.id);
                                        cartDetails.setMenuName(item.menu_name);
                                        cartDetails.setMenuType(item.menu_type);
                                        cartDetails.setMenuSize("0");
                                        cartDetails.setMenuPrice("0");
                                        // The add-on name "FREE" is what makes the cart adapter
                                        // hide the plus and minus controls for this row, and the
                                        // zero total keeps it out of any price display change.
                                        cartDetails.setAddonName("FREE");
                                        cartDetails.setAddonPrice("0");
                                        cartDetails.setQuantity(tinyDB.getString("productoffer_offer_qty"));
                                        cartDetails.setTotalPrice("0");
                                        getDbCartdetails1.add(cartDetails);
                                    }
                                }
                            }
                        }
                    }
                    if (getDbCartdetails1.size() > 0) {
                        if (!getDbCartdetails.contains(getDbCartdetails1)) {
                            getDbCartdetails.addAll(getDbCartdetails1);
                        }
                    }
                    cursor.close();
                    // A new adapter is bound so the appended free rows appear; totalPriceList is
                    // untouched, so the subtotal does not change.
                    cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
                    cartMenuListListView.setAdapter(cartItemsAdapter);
                    cartItemsAdapter.notifyDataSetChanged();
                    utility.setListViewHeightBasedOnChildren(cartMenuListListView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PriceOffer() {
        try {
            if (Utility.IS_VOUCHER == 0 && Utility.IS_PRODUCTOFFER == 0) {
                // Unlike ProductOffer there is no cart-line check here: the subtotal threshold was
                // already checked by calculation, and the item whose id matches
                // priceoffer_offer_id is added with the offer quantity.
                getDbCartdetails1.clear();
                for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                    if (item.id.equalsIgnoreCase(tinyDB.getString("priceoffer_offer_id"))) {
                        CartDetails cartDetails = new CartDetails();
                        cartDetails.setMenuId(item.id);
                        cartDetails.setMenuName(item.menu_name);
                        cartDetails.setMenuType(item.menu_type);
                        cartDetails.setMenuSize("0");
                        cartDetails.setMenuPrice("0");
                        cartDetails.setAddonName("FREE");
                        cartDetails.setAddonPrice("0");
                        cartDetails.setQuantity(tinyDB.getString("priceoffer_offer_qty"));
                        cartDetails.setTotalPrice("0");
                        getDbCartdetails1.add(cartDetails);
                    }
                }
                if (getDbCartdetails1.size() > 0) {
                    if (!getDbCartdetails.contains(getDbCartdetails1)) {
                        getDbCartdetails.addAll(getDbCartdetails1);
                    }
                }
                cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
                cartMenuListListView.setAdapter(cartItemsAdapter);
                cartItemsAdapter.notifyDataSetChanged();
                utility.setListViewHeightBasedOnChildren(cartMenuListListView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DayProductOffer() {
        try {
            // Works like ProductOffer with the DayProductoffer_ keys, but without the
            // ID_PRODUCTORD latch, so each calculation pass that reaches it rebuilds the free rows
            // from scratch.
            if (Utility.IS_VOUCHER == 0 && Utility.IS_PRODUCTOFFER == 0) {
                    getDbCartdetails1.clear();
                    cursor = databaseManager.getAll();
                    while (cursor.moveToNext()) {
                        for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                            if (cursor.getString(1).equalsIgnoreCase(tinyDB.getString("DayProductoffer_menu_id"))) {
                                if (Integer.parseInt(cursor.getString(9)) >= Integer.parseInt(tinyDB.getString("DayProductoffer_product_qty"))) {
                                    if (item.id.equalsIgnoreCase(tinyDB.getString("DayProductoffer_offer_id"))) {
                                        CartDetails cartDetails = new CartDetails();
                                        cartDetails.setMenuId(item.id);
                                        cartDetails.setMenuName(item.menu_name);
                                        cartDetails.setMenuType(item.menu_type);
                                        cartDetails.setMenuSize("0");
                                        cartDetails.setMenuPrice("0");
                                        cartDetails.setAddonName("FREE");
                                        cartDetails.setAddonPrice("0");
                                        cartDetails.setQuantity(tinyDB.getString("DayProductoffer_offer_qty"));
                                        cartDetails.setTotalPrice("0");
                                        getDbCartdetails1.add(cartDetails);
                                    }
                                }
                            }
                        }
                    }
                    if (getDbCartdetails1.size() > 0) {
                        if (!getDbCartdetails.contains(getDbCartdetails1)) {
                            getDbCartdetails.addAll(getDbCartdetails1);
                        }
                    }
                    cursor.close();
                    cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
                    cartMenuListListView.setAdapter(cartItemsAdapter);
                    cartItemsAdapter.notifyDataSetChanged();
                    utility.setListViewHeightBasedOnChildren(cartMenuListListView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DayPriceOffer() {
        try {
            // Works like PriceOffer with the DayPriceoffer_ keys; calculation has already checked
            // the subtotal against DayPriceoffer_purchase_price.
            if (Utility.IS_VOUCHER == 0 && Utility.IS_PRODUCTOFFER == 0) {
                getDbCartdetails1.clear();
                for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                    if (item.id.equalsIgnoreCase(tinyDB.getString("DayPriceoffer_offer_id"))) {
                        CartDetails cartDetails = new CartDetails();
                        cartDetails.setMenuId(item.id);
                        cartDetails.setMenuName(item.menu_name);
                        cartDetails.setMenuType(item.menu_type);
                        cartDetails.setMenuSize("0");
                        cartDetails.setMenuPrice("0");
                        cartDetails.setAddonName("FREE");
                        cartDetails.setAddonPrice("0");
                        cartDetails.setQuantity(tinyDB.getString("DayPriceoffer_offer_qty"));
                        cartDetails.setTotalPrice("0");
                        getDbCartdetails1.add(cartDetails);
                    }
                }
                if (getDbCartdetails1.size() > 0) {
                    if (!getDbCartdetails.contains(getDbCartdetails1)) {
                        getDbCartdetails.addAll(getDbCartdetails1);
                    }
                }
                cartItemsAdapter = new CartItemsAdapter(NewCartDineInActivity.this, getDbCartdetails);
                cartMenuListListView.setAdapter(cartItemsAdapter);
                cartItemsAdapter.notifyDataSetChanged();
                utility.setListViewHeightBasedOnChildren(cartMenuListListView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SuggestMenu() {
        // Collects menu entries whose is_suggest is 1 into a vertical list; the heading and list
        // are hidden when there are none, and a null restaurantMenu throws into the catch, leaving
        // them as they were.
        suggestMenu.clear();
        try {
            for (RestaurantDineinMenuListResponse.Menu1 item : restaurantMenu) {
                if(item.is_suggest==1) {
                    suggestMenu.add(item);
                }
            }
            restaurantMenuAdapter = new RestaurantMenuAdapter(NewCartDineInActivity.this, suggestMenu);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(NewCartDineInActivity.this);
            layoutManager1.setOrientation(RecyclerView.VERTICAL);
            rlSuggestMenu.setLayoutManager(layoutManager1);
            rlSuggestMenu.setItemAnimator(new DefaultItemAnimator());
            rlSuggestMenu.setHasFixedSize(true);
            rlSuggestMenu.setAdapter(restaurantMenuAdapter);
            restaurantMenuAdapter.notifyDataSetChanged();
            if(suggestMenu.size()>0) {
                textForgetText.setVisibility(View.VISIBLE);
                rlSuggestMenu.setVisibility(View.VISIBLE);
            } else {
                textForgetText.setVisibility(View.GONE);
                rlSuggestMenu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getTime() {
        Log.e("dateEditTextclicked", "true");
        // Nothing is fetched for an empty date; otherwise the slots for getDate are requested.
        if (!getDate.equals("")) {
            if (checkInternet()) {
                String ACTION_TYPE = "";
                // Pickup orders ask for pickup slots; any other order type, dine-in included, asks
                // for "restaurantTiming".
                if(orderType.equalsIgnoreCase("pickup")) {
                    ACTION_TYPE="restaurantPickupTiming";
                } else {
                    ACTION_TYPE="restaurantTiming";
                }
                FormBody formBody = new FormBody.Builder()
                        .add("date", getDate)
                        .add("resid", loginSession.getRestaurant())
                        .add("action", ACTION_TYPE)
                        .build();
                Log.e("Stripe_Card_APi", "MyAccount");
                Log.e("Stripe_Card_APi", "getStripeCard");
                Log.e("Stripe_Card_APi", "" + loginSession.getUserId());
                Request request = new Request.Builder()
                        .url("https://api.example/v4/Checkout")
                        .post(formBody)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        hideProgressDialog();
                        Log.e("Responce", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String myResponse = response.body().string();
                            Log.e("Responce", myResponse);
                            try {
                                JSONObject jsonObject = new JSONObject(myResponse);
                                String status = jsonObject.getString("status");
                                // The progress dialog is closed before the status check, so a
                                // parsed reply with a status other than "OK" ends the chain here
                                // without further action.
                                hideProgressDialog();
                                if (status.equalsIgnoreCase("OK")) {
                                    JSONObject object = jsonObject.getJSONObject("result");
                                    int success = object.getInt("success");
                                    if (success == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // The comma-separated list becomes the spinner's
                                                    // entries in order: "12:00 PM,12:30 PM" gives two
                                                    // slots.
                                                    String timeList = object.getString("timeList");
                                                    String[] items = timeList.split(",");
                                                    resOpeningTimes = Arrays.asList(items);
                                                    ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(NewCartDineInActivity.this,
                                                            R.layout.custom_spinner_textview, resOpeningTimes);
                                                    timeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                                    timeSelectSpinner.setAdapter(timeAdapter);

                                                    // On success the chain continues with the saved
                                                    // cards, which then loads the addresses and the
                                                    // wallet balance.
                                                    getStripeCardDetails();
                                                } catch (Exception e) {
                                                    Log.e("CARD_ERROR", "" + e.getMessage());
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        // When the restaurant reports no slots the spinner holds
                                        // the single entry "Closed", which placeorderNew refuses
                                        // to send, and the chain skips the cards and goes straight
                                        // to the addresses.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                List<String> resOpeningTimes;
                                                resOpeningTimes = new ArrayList<>();
                                                resOpeningTimes.add("Closed");
                                                ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(NewCartDineInActivity.this,
                                                        R.layout.custom_spinner_textview, resOpeningTimes);
                                                timeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                                timeSelectSpinner.setAdapter(timeAdapter);
                                                getAddressList();
                                            }
                                        });
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("RESPONCE", "error" + e.getMessage());
                            }
                        } else {
                            hideProgressDialog();
                        }
                    }
                });
            } else {
                noInternetAlertDialog();
            }
        }
    }

    public void getAddressList() {
        if (checkInternet()) {
            FormBody formBody = new FormBody.Builder()
                    .add("resid", loginSession.getRestaurant())
                    .add("customer_id", loginSession.getUserId())
                    .add("action", "addressBookList")
                    .build();
            Log.e("Orderhistory_APi", "MyAccount");
            Log.e("Orderhistory_APi", "CustomerDetails");
            Log.e("Orderhistory_APi", "" + loginSession.getUserId());
            Request request = new Request.Builder()
                    .url("https://www.appserver.example/v4/Checkout")
                    .post(formBody)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgressDialog();
                    Log.e("Responce", "" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String responseStr = response.body().string();
                        Log.e("Responce", "" + responseStr);
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            String status = jsonObject.getString("status");

                            hideProgressDialog();
                            if (status.equalsIgnoreCase("OK")) {
                                int success = jsonObject.getJSONObject("result").getInt("success");
                                if (success == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                deliveryList.clear();
                                                outofDelivery.clear();
                                                AddressListCheckout res = new Gson().fromJson(responseStr, AddressListCheckout.class);
                                                if (res.result.addressList != null) {
                                                    for (AddressListCheckout.AddressList add : res.result.addressList) {
                                                        // The address stored earlier as "address1" is
                                                        // matched by exact text, ignoring case; a match
                                                        // stores its id and delivery charge, while each
                                                        // non-match writes empty values, so without any
                                                        // match both keys end up "".
                                                        if (tinyDB.getString("address1").equalsIgnoreCase(add.address)) {
                                                            tinyDB.putString("address_id", add.id);
                                                            tinyDB.putString("add_delivery_charge", add.deliveryCharge);

                                                            customerSelectedAddressID = add.id;
                                                            restaurantDeliveryCharge = add.deliveryCharge;
                                                            Log.e("ErrorMessage", "" + restaurantDeliveryCharge);
                                                            // stop here so later addresses do not clear the match
                                                            break;
                                                        } else {
                                                            tinyDB.putString("address_id", "");
                                                            tinyDB.putString("add_delivery_charge", "");
                                                        }
                                                    }
                                                }

                                                // Both lists are rebuilt from the reply; a missing
                                                // list in the reply leaves that list empty after the
                                                // clear above.
                                                if (res.result.addressList != null) {
                                                    deliveryList.addAll(res.result.addressList);
                                                }
                                                if (res.result.outOfDelivery != null) {
                                                    outofDelivery.addAll(res.result.outOfDelivery);
                                                }

                                                // With no matched address, pickup orders show the
                                                // restaurant address and other orders a prompt to
                                                // choose another address.
                                                if (tinyDB.getString("address_id").equalsIgnoreCase("")) {

                                                    if (Utility.IS_PICKUP1 == 1) {
                                                        txtDeliveryAddress.setText(resAddress);
                                                    } else {
                                                        txtDeliveryAddress.setText("Delivery not available to this address please select another !");
                                                    }

                                                } else {
                                                    // This branch is possible when the reply has no
                                                    // in-area list, since the loop is then skipped and
                                                    // an address_id from earlier stays in TinyDB; for
                                                    // non-pickup orders that id is cleared.
                                                    if (deliveryList.isEmpty()) {
                                                        if (Utility.IS_PICKUP1 == 1) {
                                                            txtDeliveryAddress.setText(resAddress);
                                                        } else {
                                                            tinyDB.putString("address_id", "");
                                                            txtDeliveryAddress.setText("Delivery not available to this address please select another !");
                                                        }

                                                    } else {
                                                        if (Utility.IS_PICKUP1 == 1) {
                                                            txtDeliveryAddress.setText(resAddress);
                                                        } else {
                                                            txtDeliveryAddress.setText(tinyDB.getString("address1"));
                                                        }

                                                    }
                                                }
                                                Log.e("ErrorMessage", "" + deliveryList.size());


                                            } catch (Exception e) {
                                                Log.e("CARD_ERROR", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            hideProgressDialog();
                                        }
                                    });
                                }
                            }
                            // The wallet request follows any reply that parses, whatever its
                            // status or success value.
                            GetWalletBalance();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("RESPONCE", "error" + e.getMessage());
                            hideProgressDialog();
                            toast("Something went wrong");
                        }
                    } else {
                        response.close();
                        hideProgressDialog();
                    }
                }
            });
        } else {
            noInternetAlertDialog();
        }
    }

    public void ShowLocationDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.address_bottom_dialog, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogView);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
        behavior.setPeekHeight(1024);
        behavior.setHideable(false);
        AppCompatImageView closeButtonDialog = dialog.findViewById(R.id.closeButtonDialog);
        AppCompatImageView txtDialogSearch = dialog.findViewById(R.id.txtDialogSearch);
        TextView txtSavedAddress = dialog.findViewById(R.id.txtSavedAddress);
        TextView txtSavedAddress1 = dialog.findViewById(R.id.txtSavedAddress1);
        outofAreaAddressListView = dialog.findViewById(R.id.outofAreaAddressListView);
        addressListView = dialog.findViewById(R.id.addressListView);
        // In-area addresses get the selectable adapter, out-of-area ones the read-only one; a
        // section with no entries hides its heading and list.
        if(!deliveryList.isEmpty()) {
            txtSavedAddress.setVisibility(View.VISIBLE);
            addressListView.setVisibility(View.VISIBLE);
            addressListAdapter = new AddressListAdapter(this, deliveryList);
            addressListView.setAdapter(addressListAdapter);
            setListViewHeightBasedOnChildren(addressListView);
        } else {
            txtSavedAddress.setVisibility(View.GONE);
            addressListView.setVisibility(View.GONE);
        }
        if(!outofDelivery.isEmpty()) {
            outOffAddressListAdapter = new OutOffAddressListAdapter(this, outofDelivery);
            txtSavedAddress1.setVisibility(View.VISIBLE);
            outofAreaAddressListView.setVisibility(View.VISIBLE);
            outofAreaAddressListView.setAdapter(outOffAddressListAdapter);
            setListViewHeightBasedOnChildren(outofAreaAddressListView);
        } else {
            txtSavedAddress1.setVisibility(View.GONE);
            outofAreaAddressListView.setVisibility(View.GONE);
        }
        closeButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideProgressDialog();
                dialog.dismiss();
            }
        });
        LinearLayout llAddAddress = dialog.findViewById(R.id.llAddAddress);
        // Adding an address sends a signed-in customer to AddAddressScreen marked as coming from
        // the new cart and finishes this screen; a signed-out one goes to login with request code
        // 11.
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(loginSession.isLoggedIn()) {
                    startActivity(new Intent(getApplicationContext(), AddAddressScreen.class).putExtra("from", "newCart").putExtra("screen", "Add Address"));
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginScreen.class);
                    startActivityForResult(intent, 11);
                }
            }
        });
        dialog.show();
    }

    private void getStripeCardDetails() {
        // Asks MyAccount's "getStripeCard" page for the customer's saved cards.
        FormBody formBody = new FormBody.Builder()
                .add("action", "MyAccount")
                .add("page", "getStripeCard")
                .add("customer_id", loginSession.getUserId())
                .build();

        Log.e("Stripe_Card_APi", "MyAccount");
        Log.e("Stripe_Card_APi", "getStripeCard");
        Log.e("Stripe_Card_APi", "" + loginSession.getUserId());

        Request request = new Request.Builder()
                .url("https://api.example/v4/MyAccount")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideProgressDialog();
                Log.e("Responce", "" + e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String myResponse = response.body().string();
                    Log.e("Responce", myResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(myResponse);
                        String status = jsonObject.getString("status");
                        // The progress dialog closes before the status check; a status other than
                        // "OK" ends the chain without loading addresses.
                        hideProgressDialog();
                        if (status.equalsIgnoreCase("OK")) {
                            JSONObject object = jsonObject.getJSONObject("result");
                            int success = object.getInt("success");
                            if (success == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The shared list is refilled in place so the card
                                            // adapter, which holds the same list, only needs
                                            // notifying; before the payment sheet has been opened
                                            // the adapter is null, the notify throws and is
                                            // caught.
                                            stripeCardDetailList.clear();
                                            StripeCardList mCardDetails = new Gson().fromJson(myResponse, StripeCardList.class);
                                            stripeCardDetailList.addAll(mCardDetails.result.cardDetails);
                                            stripeCardListAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {
                                            Log.e("CARD_ERROR", "" + e.getMessage());
                                            e.printStackTrace();
                                        }
                                        // Called outside the try, so the address request still
                                        // follows when refreshing the card list throws.
                                        getAddressList();
                                    }
                                });
                            } else {
                                // With success other than 1 the chain still moves on to the
                                // addresses, on the worker thread.
                                getAddressList();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("RESPONCE", "error" + e.getMessage());
                    }
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    //region wallet
    public void GetWalletBalance() {
        if (checkInternet()) {
            // Shows a progress dialog that the reply or failure callbacks close.
            showProgressDialog();
            FormBody formBody = new FormBody.Builder()
                    .add("action", "MyAccount")
                    .add("page", "MyWallet")
                    .add("customer_id", loginSession.getUserId())
                    .build();

            Log.e("Orderhistory_APi", "MyAccount");
            Log.e("Orderhistory_APi", "MyWallet");
            Log.e("Orderhistory_APi", "" + loginSession.getUserId());

            Request request = new Request.Builder()
                    .url("https://www.shop.example/v4/MyAccount")
                    .post(formBody)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgressDialog();
                    Log.e("Responce", "" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String responseStr = response.body().string();
                        Log.e("Responce", responseStr);

                        try {
                            JSONObject json = new JSONObject(responseStr);
                            String status = json.getString("status");
                            hideProgressDialog();
                            if (status.equalsIgnoreCase("OK")) {
                                JSONObject result = json.getJSONObject("result");
                                int success = result.getInt("success");
                                if (success == 1) {

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                WalletHistoryList userInfoDetail = new Gson().fromJson(responseStr, WalletHistoryList.class);
                                                try {
                                                    // A positive balance is stored in the session as
                                                    // sent by the server; zero or negative is stored as
                                                    // "0.00". A non-numeric balance throws into the
                                                    // inner catch and skips the method label update
                                                    // below.
                                                    double walletAmount = Double.parseDouble(userInfoDetail.result.walletAmount);
                                                    if (walletAmount > 0) {
                                                        walletPriceAmount = userInfoDetail.result.walletAmount;
                                                        Log.e("Wallet_AMount - ", "" + walletPriceAmount);
                                                        loginSession.setWalletrAmount(walletPriceAmount);
                                                        Log.e("Wallet_AMount - ", "" + loginSession.getWalletAmount());
                                                    } else {
                                                        walletPriceAmount = "0.00";
                                                        loginSession.setWalletrAmount(walletPriceAmount);
                                                    }

                                                    //region disabled payment methods
                                                    if (!loginSession.getCodPayment().equalsIgnoreCase("YES")) {
                                                        if ((tinyDB.getString("paymethed").equalsIgnoreCase("cod"))) {
                                                            tinyDB.putString("paymethed", "select");
                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("paypal"))) {

                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("stripe"))) {

                                                        }
                                                    }

                                                    if (!loginSession.getStripePayment().equalsIgnoreCase("YES")) {
                                                        if ((tinyDB.getString("paymethed").equalsIgnoreCase("cod"))) {

                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("paypal"))) {

                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("stripe"))) {
                                                            tinyDB.putString("paymethed", "select");
                                                        }
                                                    }

                                                    if (!loginSession.getPayPalPayment().equalsIgnoreCase("YES")) {
                                                        if ((tinyDB.getString("paymethed").equalsIgnoreCase("cod"))) {

                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("paypal"))) {
                                                            tinyDB.putString("paymethed", "select");
                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("stripe"))) {
                                                        }
                                                    }
                                                    //endregion

                                                    if ((tinyDB.getString("paymethed")) == null || (tinyDB.getString("paymethed").equalsIgnoreCase(""))) {
                                                        if (orderType.equalsIgnoreCase("delivery")) {
                                                            txtPaymentMathed.setText("Pay cash on delivery");
                                                        } else {
                                                            txtPaymentMathed.setText("Pay cash on collection");
                                                        }
                                                        paymentImageView.setBackgroundResource(R.drawable.cod_icon);
                                                    } else {
                                                        // A wallet choice is confirmed only when the balance
                                                        // is strictly greater than the total, which sets
                                                        // SELECT_PAYMENT "NO" and PAID_FULL "YES"; otherwise
                                                        // both flags fall back so another method is
                                                        // required.
                                                        if ((tinyDB.getString("paymethed").equalsIgnoreCase("wallet"))) {
                                                            txtPaymentMathed.setText("Wallet");
                                                            paymentImageView.setBackgroundResource(R.drawable.wallet_icon);

                                                            //region wallammountCalculation
                                                            if (Double.parseDouble(loginSession.getWalletAmount()) > 0) {
                                                                double ordertotol = totalPrice;
                                                                double walletamount = Double.parseDouble(loginSession.getWalletAmount());

                                                                if (walletamount > ordertotol) {
                                                                    double walletPrice = walletamount - ordertotol;
                                                                    tinyDB.putString("remainingwalletamount", String.valueOf(walletPrice));
                                                                    SELECT_PAYMENT = "NO";
                                                                    PAID_FULL = "YES";
                                                                    selected_position = -1;
                                                                    CARD_ID = "";

                                                                    try {
                                                                        selected_position = -1;
                                                                        stripeCardListAdapter.notifyDataSetChanged();
                                                                    } catch (Exception exception) {
                                                                        exception.printStackTrace();
                                                                    }


                                                                } else {
                                                                    // walletAmountTextView exists only after the payment
                                                                    // sheet has been opened; before that this write
                                                                    // throws into the inner catch.
                                                                    walletAmountTextView.setText(loginSession.getCurrencyCode() + "0.00");
                                                                    SELECT_PAYMENT = "YES";
                                                                    PAID_FULL = "NO";
                                                                }
                                                            } else {
                                                                toast("Insufficient wallet amount");
                                                                SELECT_PAYMENT = "YES";
                                                                PAID_FULL = "NO";
                                                            }
                                                            //endregion


                                                        }
                                                        else if ((tinyDB.getString("paymethed").equalsIgnoreCase("cod"))) {
                                                            if (orderType.equalsIgnoreCase("delivery")) {
                                                                txtPaymentMathed.setText("Pay cash on delivery");
                                                            } else {
                                                                txtPaymentMathed.setText("Pay cash on collection");
                                                            }
                                                            paymentImageView.setBackgroundResource(R.drawable.cod_icon);
                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("paypal"))) {
                                                            txtPaymentMathed.setText("Paypal");
                                                            paymentImageView.setBackgroundResource(R.drawable.paypal_icon);
                                                        } else if ((tinyDB.getString("paymethed").equalsIgnoreCase("stripe"))) {
                                                            // A stored card shows its brand icon and last digits
                                                            // as saved by the card row listener; a choice with
                                                            // no stored number shows just "CARD".
                                                            if (tinyDB.getString("cardbrand").equalsIgnoreCase("visa")) {
                                                                paymentImageView.setBackgroundResource(R.drawable.svg_visaicon);
                                                            } else if (tinyDB.getString("cardbrand").equalsIgnoreCase("mastercard")) {
                                                                paymentImageView.setBackgroundResource(R.drawable.svg_master_card);
                                                            } else if (tinyDB.getString("cardbrand").equalsIgnoreCase("American Express")) {
                                                                paymentImageView.setBackgroundResource(R.drawable.ic_amex_icon);
                                                            } else {
                                                                paymentImageView.setBackgroundResource(R.drawable.card_icon);
                                                            }
                                                            if (tinyDB.getString("cardnumber").equalsIgnoreCase("")) {
                                                                txtPaymentMathed.setText("CARD");
                                                            } else {
                                                                txtPaymentMathed.setText("Other ( xxxx-" + tinyDB.getString("cardnumber") + " )");
                                                            }
                                                        } else {
                                                            // Any other stored value, including "select", shows
                                                            // the prompt to choose a method.
                                                            txtPaymentMathed.setText("Select Payment Methed");
                                                        }
                                                    }

                                                } catch (Exception exception) {
                                                    Log.e("WalletAMount", "" + exception.getMessage());
                                                    exception.printStackTrace();
                                                }
                                            } catch (Exception error) {
                                                Log.e("CARD_ERROR", "" + error.getMessage());
                                                error.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            hideProgressDialog();
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("RESPONCE", "error" + e.getMessage());
                        }

                    } else {
                        hideProgressDialog();
                    }
                }
            });

        } else {
            noInternetAlertDialog();
        }
    }

    private void callGetRewardsMethod() {


        if (checkInternet()) {
            showProgressDialog();
            // Sends the subtotal and grand total as text from the current calculation so the
            // server can work out the points for this order.
            final FormBody formBody = new FormBody.Builder()
                    .add("subTotal", String.valueOf(subTotal))
                    .add("customer_id", loginSession.getUserId())
                    .add("grandTotal", String.valueOf(totalPrice))
                    .add("resid",loginSession.getRestaurant())
                    .build();
            Log.e("REQ_GET_REWARD_APi","subTotal"+String.valueOf(subTotal));
            Log.e("REQ_GET_REWARD_APi","grandTotal"+String.valueOf(totalPrice));
            Log.e("REQ_GET_REWARD_APi","customer_id"+loginSession.getUserId());
            Log.e("REQ_GET_REWARD_APi","resid"+loginSession.getRestaurant());
            Request request = new Request.Builder()
                    .url("https://www.shop.example/v4/getRewards") .post(formBody)
                    .build();



            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    hideProgressDialog();
                    Log.e("Responce", "" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {


                    if (response.isSuccessful()) {
                        final String responseStr = response.body().string();
                        Log.e("Responce", responseStr);
                        try {
                            JSONObject jsonobject = new JSONObject(responseStr);
                            final String status = jsonobject.getString("status");
                            hideProgressDialog();
                            if (status.equalsIgnoreCase("OK")) {
                                JSONObject resultObject = jsonobject.getJSONObject("result");

                                int success = resultObject.getInt("success");

                                if (success == 1) {

                                    NewCartDineInActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {
                                                hideProgressDialog();
                                                RewardList rewardList = new Gson().fromJson(responseStr, RewardList.class);
                                                // The reply's minimum order, maximum value and
                                                // reward points are stored in TinyDB for checkout;
                                                // GotoCheckout and placeorderNew read "spent_point"
                                                // when the redeem box is ticked.
                                                tinyDB.putString("minimum_Order", String.valueOf(rewardList.result.minimum_order));
                                                tinyDB.putString("maximum_Amount", String.valueOf(rewardList.result.miximum_value));
                                                tinyDB.putString("spent_point", String.valueOf(rewardList.result.rewardPoint));

                                                // Points to earn are shown with a trailing ".0"
                                                // removed: 12.0 shows "You will earn 12 Points".
                                                if (rewardList.result.earn_point > 0) {
                                                    earnPoints = String.valueOf(rewardList.result.earn_point);
                                                    earnPointsLayout.setVisibility(View.VISIBLE);
                                                    earnPointsTextView.setText("You will earn "
                                                            + String.valueOf(rewardList.result.earn_point).replaceAll("\\.0$", "") + " Points");
                                                } else {
                                                    earnPoints = "0";
                                                    earnPointsLayout.setVisibility(View.GONE);
                                                }
                                                if (rewardList.result.rewardAmount > 0) {

                                                    redeemAmount = Double.valueOf(rewardList.result.rewardAmount);

                                                } else {
                                                    redeemAmount = 0.0;
                                                }
                                                if (rewardList.result.rewardPoints > 0) {

                                                    rewardPoints = Double.parseDouble(String.valueOf(rewardList.result.rewardPoints));
                                                } else {
                                                    rewardPoints = 0.0;
                                                }
                                                if (rewardList.result.rewardPercentage > 0) {

                                                    rewardPercentage = Double.parseDouble(String.valueOf(rewardList.result.rewardPercentage));
                                                } else {
                                                    rewardPercentage = 0.0;
                                                }
                                                if (rewardPercentage > 0) {
                                                    redeemLayout.setVisibility(View.VISIBLE);

                                                    // A percentage of 100 or more sets the redeem amount
                                                    // to the whole subtotal and labels it as 100%; a
                                                    // smaller percentage keeps the amount from the reply
                                                    // and shows the percentage as given.
                                                    if (rewardPercentage >= 100){
                                                        redeemAmount=subTotal;
                                                        redeemPercentageTextView.setText("Redeem Amount " +
                                                                "( "+ "100" +" % " + ")");
                                                        redeemAmountTextView.setText("-" + loginSession.getCurrencyCode()
                                                                + " " + String.format("%.2f", redeemAmount));
                                                    }
                                                    else {
                                                        redeemPercentageTextView.setText("Redeem Amount " +
                                                                "( "+ rewardPercentage +" % " + ")");
                                                        redeemAmountTextView.setText("-" + loginSession.getCurrencyCode()
                                                                + " " + String.format("%.2f", redeemAmount));

                                                    }

                                                    // The grand total is redrawn from totalPrice, shown
                                                    // as 0 and stored as 0 when it is negative, as
                                                    // calculation does.
                                                    if (totalPrice >= 0) {
                                                            grandTotalTextView.setText(loginSession.getCurrencyCode()
                                                                    + " " + String.format("%.2f", totalPrice));

                                                            amountTextView.setText(loginSession.getCurrencyCode()
                                                                    + " " + String.format("%.2f", totalPrice));

                                                        }
                                                        else {
                                                            grandTotalTextView.setText(loginSession.getCurrencyCode()
                                                                    + " " + "0");

                                                            amountTextView.setText(loginSession.getCurrencyCode()
                                                                    + " " + "0");
                                                        totalPrice=0.0;

                                                        }

                                                } else {
                                                    redeemLayout.setVisibility(View.GONE);
                                                }
                                            } catch (Exception e) {
                                                Log.e("CARD_ERROR", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        }
                                    });



                                } else {
                                    // A reply with success other than 1 resets the three reward
                                    // keys to "0".
                                    NewCartDineInActivity.this.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            hideProgressDialog();
                                            tinyDB.putString("minimum_Order", "0");
                                            tinyDB.putString("maximum_Amount", "0");
                                            tinyDB.putString("spent_point", "0");
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("RESPONCE","error"+e.getMessage());
                            hideProgressDialog();
                        }
                    } else {
                        response.close();
                        hideProgressDialog();
                    }
                }
            });
        } else {
            noInternetAlertDialog();
        }
    }

    /**
     * Opens the login screen
     */
    private void Show_Dialog() {

        Intent intent = new Intent(NewCartDineInActivity.this, LoginScreen.class);
        // Request code 11 is the one onActivityResult answers with a recalculation when it comes
        // back as the result code.
        startActivityForResult(intent, 11);
    }

    /**
     * method to open key board
     */
    private void openKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is closed explicitly, which the voucher
        // Submit path does with hideSoftInputFromWindow.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Inserts every row of getDbCartdetails1 into the cart database with zero prices and empty
     * add-ons, keeping only id, name and quantity. It then packs the current totals into
     * PlaceOrderData for NewCheckoutScreen.
     */
    private void goCheckoutPage() {
        for (int i = 0; i < getDbCartdetails1.size(); i++) {

            CartDetails cartDetails = getDbCartdetails1.get(i);

            cartDetails.setMenuId(cartDetails.getMenuId());
            cartDetails.setResId(restaurantID);
            cartDetails.setMenuName(cartDetails.getMenuName());
            cartDetails.setMenuType("");
            cartDetails.setMenuSize("");
            cartDetails.setMenuPrice("0");
            cartDetails.setAddonName("");
            cartDetails.setAddonPrice("0");
            cartDetails.setQuantity(cartDetails.getQuantity());
            cartDetails.setTotalPrice("0");
            cartDetails.setInstruction("");
            Log.e("GET_CART_DATA123",""+cartDetails.getMenuId());
            Log.e("GET_CART_DATA123",""+cartDetails.getMenuName());
            Log.e("GET_CART_DATA123",""+cartDetails.getQuantity());
            // Each free row is inserted on its own, with the database opened before and closed
            // after that single insert.
            databaseManager.openDatabase();
            databaseManager.insert(cartDetails);
            databaseManager.closeDatabase();
        }
        // Cleared so the same free rows are not inserted again by a later checkout or shown twice
        // by the next offer pass.
        getDbCartdetails1.clear();

        Intent intent = new Intent(NewCartDineInActivity.this, NewCheckoutScreen.class);
        placeOrderData.setOrderType(orderType);
        placeOrderData.setRestaurantID(restaurantID);
        placeOrderData.setRestaurantStatus(restaurantStatus);
        placeOrderData.setSubTotal(String.valueOf(subTotal));
        placeOrderData.setDeliveryCharge(restaurantDeliveryCharge);
        placeOrderData.setMinimumcharge(restaurantMinorder);
        placeOrderData.setTaxAmount(utility.formatString(String.valueOf(calculatedTax)));
        placeOrderData.setTaxPercentage(utility.formatString(String.valueOf(tax)));
        placeOrderData.setOfferAmount(utility.formatString(String.valueOf(orderDiscountPrice)));
        placeOrderData.setOfferPercentage(getOfferPercent);
        // The grand total is formatted with the device's default locale, unlike placeorderNew,
        // which fixes a point as the decimal separator.
        placeOrderData.setGrandTotal(String.format("%.2f", totalPrice));
        placeOrderData.setVoucherCodePrice(voucherCodePrice);
        placeOrderData.setVoucherCodePercent(voucherCodePercentage);
        placeOrderData.setVoucherCodeStatus(voucherCodeStatus);
        placeOrderData.setInstruction(instructionEditText.getText().toString());
        placeOrderData.setEarnPoints(earnPoints);
        placeOrderData.setServiceCharge(utility.formatString(String.valueOf(calculatedServiceCharge)));
        // The reward percentage sent on is capped at "100.00".
        if (rewardPercentage >= 100){
            placeOrderData.setRewardPercentage("100.00");}
        else {
            placeOrderData.setRewardPercentage(utility.formatString(String.valueOf(rewardPercentage)));
        }
        placeOrderData.setRedeemAmount(utility.formatString(String.valueOf(redeemAmount)));
        intent.putExtra("placeOrderData", placeOrderData);
        startActivity(intent);
    }

    public void GotoCheckout() {


        // Free-offer rows are written into the cart database before leaving, so the checkout
        // screen sees them as ordinary zero-priced rows with the add-on name "no addon".
        for (int i = 0; i < getDbCartdetails1.size(); i++) {
            CartDetails cartObject = getDbCartdetails1.get(i);
            cartObject.setMenuId(cartObject.getMenuId());
            cartObject.setResId(restaurantID);
            cartObject.setMenuName(cartObject.getMenuName());
            cartObject.setMenuType(cartObject.getMenuType());
            cartObject.setMenuSize("");
            cartObject.setMenuPrice("0");
            cartObject.setAddonName("no addon");
            cartObject.setAddonPrice("0");
            cartObject.setQuantity(cartObject.getQuantity());
            cartObject.setTotalPrice("0");
            cartObject.setInstruction("");

            Log.e("GET_CART_DATA123", "" + cartObject.getMenuId());
            Log.e("GET_CART_DATA123", "" + cartObject.getMenuName());
            Log.e("GET_CART_DATA123", "" + cartObject.getAddonName());
            Log.e("GET_CART_DATA123", "" + cartObject.getQuantity());

            //insert cart data into database
            databaseManager.openDatabase();
            databaseManager.insert(cartObject);
            databaseManager.closeDatabase();
        }
        String charityAmount = "";
        String charityMessage = "";

        // An empty donation text means no donation, so both charity values are sent empty.
        if (donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
            charityAmount = "";
            charityMessage = "";

        } else {
            charityAmount = tinyDB.getString("charity_amount");
            charityMessage = tinyDB.getString("charity_message");
        }
        // The tip is taken from the tip text without "£"; "0" and a real amount end up stored the
        // same way.
        String stringToParseTip = String.valueOf(textTip.getText().toString().replace("£", ""));
        if (stringToParseTip.equalsIgnoreCase("0")) {
            stringToParseTip = "0";
        } else {
            stringToParseTip = String.valueOf(textTip.getText().toString().replace("£", ""));
        }


        // A time is read only when the spinner is visible. Otherwise getTime keeps its previous
        // value. A visible spinner without a time stops here.
        if (timeSelectSpinner.isShown()) {
            if (timeSelectSpinner.getSelectedItem() == null) {
                Toast.makeText(getApplicationContext(), "Select Time", Toast.LENGTH_SHORT).show();
                Utility.ID_PLACEORDER = 0;
                return;
            }
            getTime = timeSelectSpinner.getSelectedItem().toString();
        }

        String getTotalOrderPrice = "";
        // The donation is taken back out of the stored order total: a total of 25.00 including a
        // 1.00 donation is stored as "24.00".
        if (donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
            getTotalOrderPrice = String.format("%.2f", totalPrice);
        } else {
            double getPrice = totalPrice - Double.parseDouble(tinyDB.getString("charity_amount"));
            getTotalOrderPrice = String.format("%.2f", getPrice);
        }

        String getRedeemPrice = "0", getSpentPoint = "", getOrderTotalPoint = "", getEarnPoint = "0";
        // The reward fields are filled only when redeem is ticked. substring(3) strips the leading
        // "-", a one-character currency code and the space, so "-£ 2.50" gives "2.50".
        if (chkRedeem.isChecked()) {
            getEarnPoint = earnPoints;
            getOrderTotalPoint = utility.formatString(String.valueOf(rewardPercentage));
            if (this.redeemAmount > 0) {
                getRedeemPrice = redeemAmountTextView.getText().toString().substring(3);
            } else {
                getRedeemPrice = "0";
            }
            getSpentPoint = tinyDB.getString("spent_point");
        }

        StringBuilder builder = new StringBuilder();
        for (String details : complinmsg) {
            builder.append(details + ",");
        }

        String orderDescription = builder.toString();
        // The special instruction comes first, then every extra message each followed by a comma:
        // an instruction of "No onions" with no extra messages gives "No onions, ".
        orderDescription = editSpInstruction.getText().toString() + ", " + orderDescription;


        tinyDB.putString("order_description", orderDescription);
        tinyDB.putString("rewardPercentage", getOrderTotalPoint);
        tinyDB.putString("rewardPoint", getRedeemPrice);
        tinyDB.putString("order_point", getEarnPoint);

        // The checkout screen reads everything below from TinyDB rather than from an intent extra;
        // the order type stored here is always "dinein".
        tinyDB.putString("order_type", "dinein");
        tinyDB.putString("tipamount", String.valueOf(tipAmount));
        tinyDB.putString("voucher_code", voucherCodeStatus);
        tinyDB.putString("assoonas", getFoodAsSoonAs);
        tinyDB.putString("ordertotalprice", getTotalOrderPrice);
        tinyDB.putString("order_sub_total", String.valueOf(subTotal));
        tinyDB.putString("tax_amount", utility.formatString(String.valueOf(calculatedTax)));
        tinyDB.putString("tax_percentage", utility.formatString(String.valueOf(tax)));
        tinyDB.putString("voucher_amount", voucherCodePrice); // Amount
        tinyDB.putString("voucher_percentage", voucherCodePercentage);
        tinyDB.putString("offer_amount", utility.formatString(String.valueOf(orderDiscountPrice))); // Amount
        tinyDB.putString("offer_percentage", getOfferPercent); // Percentage
        tinyDB.putString("service_charge", utility.formatString(String.valueOf(calculatedServiceCharge)));
        tinyDB.putString("charity_amount", charityAmount);
        tinyDB.putString("charity_message", charityMessage);
        tinyDB.putString("gratuity", stringToParseTip);
        tinyDB.putString("dont_bell", "0");
        tinyDB.putString("spent_point", getSpentPoint);
        getDbCartdetails1.clear();

        startActivity(new Intent(getApplicationContext(), NewCheckoutScreen.class));

    }

    //region new_order_add_placeorder
    private void OrderMethod() {
        // OrderMethod first writes the free-offer rows into the cart database, then places the
        // order by the stored method: cash, and a wallet that covers the total, go straight to
        // placeorderNew; a card is charged through a server-made payment intent; PayPal opens its
        // payment screen.
        for (int j = 0; j < getDbCartdetails1.size(); j++) {

            CartDetails cardetails = getDbCartdetails1.get(j);
            cardetails.setMenuId(getDbCartdetails1.get(j).getMenuId());
            cardetails.setResId(restaurantID);
            cardetails.setMenuName(getDbCartdetails1.get(j).getMenuName());
            cardetails.setMenuType("");
            cardetails.setMenuSize("");
            cardetails.setMenuPrice("0");
            cardetails.setAddonName("");
            cardetails.setAddonPrice("0");
            cardetails.setQuantity(getDbCartdetails1.get(j).getQuantity());
            cardetails.setTotalPrice("0");
            cardetails.setInstruction("");

            Log.e("GET_CART_DATA123", "" + getDbCartdetails1.get(j).getMenuId());
            Log.e("GET_CART_DATA123", "" + getDbCartdetails1.get(j).getMenuName());
            Log.e("GET_CART_DATA123", "" + getDbCartdetails1.get(j).getQuantity());

            databaseManager.openDatabase();
            databaseManager.insert(cardetails);
            databaseManager.closeDatabase();
        }
        getDbCartdetails1.clear();

        if (tinyDB.getString("paymethed").equalsIgnoreCase("wallet")) {
            // A wallet that does not cover the total is refused and the place-order latch is
            // cleared so the customer can choose again.
            if ("YES".equalsIgnoreCase(PAID_FULL)) {
                placeorderNew("cod", "0", "");
            } else {
                Utility.ID_PLACEORDER = 0;
                toast("Please select any one payment type...");
            }
        }

        else if (tinyDB.getString("paymethed").equalsIgnoreCase("cod")) {
            placeorderNew("cod", "0", "");
        } else if (tinyDB.getString("paymethed").equalsIgnoreCase("stripe")) {

            showProgressDialog();
            try {

                if (checkInternet()) {
                    // The server creates the payment intent; the amount is formatted with
                    // Locale.US so it always uses a point as decimal separator, and the card is
                    // the one stored under "cardid".
                    FormBody formBody = new FormBody.Builder()
                            .add("page", "createpaymentintent")
                            .add("amount", String.format(Locale.US, "%.2f", totalPrice))
                            .add("customer_id", loginSession.getUserId())
                            .add("action", "MyAccount")
                            .add("card_id", tinyDB.getString("cardid"))
                            .add("resid",loginSession.getRestaurant())
                            .build();


                    Log.e("response_map", "" + formBody.value(1));
                    Log.e("response_map", "" + formBody.value(2));
                    Log.e("response_map", "" + formBody.value(3));
                    Log.e("response_map", "" + formBody.value(4));
                    Log.e("response_map", "" + formBody.value(5));
                    Log.e("response_map", "" + formBody.value(0));

                    Request request = new Request.Builder()
                            .url("https://www.shop.example/v4/MyAccount")
                            .post(formBody)
                            .build();
                    //noinspection SpellCheckingInspection
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("STRIPE_ERROR", "" + e.getMessage());
                            hideProgressDialog();
                            toast("No response from the server");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {

                                final String responseStr = response.body().string();

                                try {
                                    JSONObject json = new JSONObject(responseStr);
                                    JSONObject result = json.getJSONObject("result");

                                    Log.e("RESPONCE", "" + result.toString());
                                    Log.e("RESPONCE", "" + tinyDB.getString("cardmethed"));
                                    Log.e("RESPONCE", "" + mStripeKey);

                                    mClientSecret = result.getString("paymentintent");

                                    // The intent is confirmed with the stored payment-method
                                    // token; Utility.RETURN_CENTRAL is the return address Stripe
                                    // sends the customer back to after any authentication step,
                                    // which arrives in onNewIntent.
                                    PaymentIntentParams paymentIntentParams = PaymentIntentParams.createConfirmPaymentIntentWithPaymentMethodId(tinyDB.getString("cardmethed"),
                                            mClientSecret,
                                            Utility.RETURN_CENTRAL);

                                    try {
                                        // Runs synchronously on the OkHttp worker thread, so the
                                        // call may block without holding up the UI.
                                        final PaymentIntent paymentIntent = mStripe.confirmPaymentIntentSynchronous(paymentIntentParams, mStripeKey);
                                        Log.e("RESPONCE1", "" + paymentIntent.getStatus());
                                        Log.e("RESPONCE1", "" + paymentIntent);

                                        Log.e("RESPONCE2", "" + paymentIntent.getCaptureMethod());
                                        Log.e("RESPONCE3", "" + paymentIntent.getRedirectUrl());

                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                            }
                                        });

                                        // A card that needs extra authentication is sent to the
                                        // redirect URL in a browser view, and placement continues
                                        // in onNewIntent; an immediate "succeeded" places the
                                        // order at once.
                                        if (paymentIntent.requiresAction()) {
                                            startActivity(new Intent("android.intent.action.VIEW", paymentIntent.getRedirectUrl()));
                                        } else if (paymentIntent.getStatus().toString().equalsIgnoreCase("succeeded")) {

                                            placeorderNew("stripe", tips, paymentIntent.getId());
                                        }
                                    } catch (final AuthenticationException e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE4", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });

                                    } catch (final InvalidRequestException e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE5", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });

                                    } catch (final APIConnectionException e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE6", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });
                                    } catch (final APIException e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                                Log.e("RESPONCE7", "" + e.getMessage());
                                                e.printStackTrace();
                                            }
                                        });
                                    }
                                } catch (final JSONException e) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            hideProgressDialog();
                                            Toast.makeText(NewCartDineInActivity.this, "Your card was declined. Please use another card. !", Toast.LENGTH_SHORT).show();
                                            Log.e("RESPONCE", "" + e.getMessage());
                                            e.printStackTrace();
                                        }
                                    });


                                    e.printStackTrace();

                                }
                            } else {
                                // A non-2xx reply closes the progress dialog and shows a generic
                                // error.
                                response.close();
                                hideProgressDialog();
                                toast("Something went wrong");
                            }
                        }
                    });


                } else {
                    noInternetAlertDialog();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e("Error_Log", "" + exception.getMessage());
            }

        } else if (tinyDB.getString("paymethed").equalsIgnoreCase("paypal")) {
            if (checkInternet()) {
                // The payment is a sale for the current total, and the PaymentActivity result
                // comes back to onActivityResult under REQUEST_CODE_PAYMENT.
                PayPalPayment thingToBuy = getThingToBuy(PayPalPayment.PAYMENT_INTENT_SALE);
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
                intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            } else {
                noInternetAlertDialog();
            }

        } else {
            // No usable method is stored, so the latch is cleared and the customer is asked to
            // choose one.
            Utility.ID_PLACEORDER = 0;
            toast("Please select any one payment type...");
        }

    }

    //region paypal
    private PayPalPayment getThingToBuy(String paymentIntent) {
        // The total is sent as "Order Total" in a fixed "GBP" currency, with the payment intent
        // chosen by the caller.
        double paypalPrice = Double.parseDouble(String.valueOf(totalPrice));
        payment = new PayPalPayment(new BigDecimal(paypalPrice), "GBP",
                "Order Total", paymentIntent);
        return payment;
    }

    /**
     * Builds and posts the final order. paytype is the method used ("cod", "stripe" or "paypal"),
     * tipamount the tip field to send, and trackId the payment reference, empty for cash; on
     * success the local cart is emptied and the order screen opens.
     */
    public void placeorderNew(String paytype,String tipamount,String trackId){
        showProgressDialog();
        String charit_aomunt,charity_message;
        // An empty donation text sends empty charity fields; otherwise the stored charity amount
        // and message go with the order.
        if(donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
            charit_aomunt = "";
            charity_message = "";
        }
        else
        {
            charit_aomunt=tinyDB.getString("charity_amount");
            charity_message = tinyDB.getString("charity_message");
        }
        String delcharge = "0";
        String driver_tip;
        if(textTip.getText().toString().replace("£","").equalsIgnoreCase("0"))
        {
            driver_tip="0";
        }
        else
        {
            driver_tip=textTip.getText().toString().replace("£","");
        }
        String paymentName = "Yes";
        if(timeSelectSpinner.isShown()) {
            getTime = timeSelectSpinner.getSelectedItem().toString();
            if(timeSelectSpinner.getSelectedItem().toString()==null)
            {
                Toast.makeText(getApplicationContext(), "Select Time", Toast.LENGTH_SHORT).show();
            }
        }
        String paidFull,paymentMethod;
        // For a wallet choice payment_name is "Yes", paidFull follows PAID_FULL, and the method
        // becomes "cod" once the wallet covers the total: a covered wallet order sends "Yes",
        // "yes" and "cod". Any other choice sends an empty payment_name, "No" and the pay type
        // given.
        if(tinyDB.getString("paymethed").equalsIgnoreCase("wallet")){
            if (PAID_FULL.equalsIgnoreCase("YES")) {
                paymentName = "Yes";
                paidFull = "yes";
            }
            else
            {
                paymentName = "Yes";
                paidFull = "No";
            }
            if (SELECT_PAYMENT.equalsIgnoreCase("YES")) {
                paymentMethod = paytype;
            }
            else
            {
                paymentMethod = "cod";
            }
        }
        else
        {
            paymentName = "";
            paidFull = "No";
            paymentMethod = paytype;
        }
        String cardId = "";
        // The stored card id is sent only with a card payment; other methods send it empty.
        if(paytype.equalsIgnoreCase("stripe")) {
            cardId = tinyDB.getString("cardid");
        }
        String orderMode;
        String deliveryId;
        if(orderType.equalsIgnoreCase("pickup"))
        {
            orderMode = "pickup";
            deliveryId = "";
        }
        else
        {
            orderMode = "delivery";
            deliveryId = tinyDB.getString("address_id");
            // no delivery charge above the free-delivery threshold or with a free-delivery voucher
            if(!(Double.parseDouble(databaseManager.getSubTotal())>=Double.parseDouble(loginSession.getFreeDelivery())) && !voucherType.equalsIgnoreCase("free_delivery")) {
                // With a 30.00 free-delivery threshold, a 25.00 cart subtotal and no free-delivery
                // voucher, the stored charge for the chosen address is sent; at 30.00 it stays
                // "0".
                delcharge = tinyDB.getString("add_delivery_charge");
            }
        }
        String deliveryDate,deliveryTime;
        // An ASAP order uses today's date and the first slot in the spinner; a Later order uses
        // the picked date and the selected slot.
        if(getFoodAsSoonAs.equalsIgnoreCase(""))
        {
            deliveryDate = curTime;
            deliveryTime = (timeSelectSpinner.getItemAtPosition(0).toString());
        }
        else
        {
            deliveryDate = getDate;
            deliveryTime = (timeSelectSpinner.getSelectedItem().toString());
        }
        String orderTotalPrice;
        if(donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
            // A point as the decimal separator, whatever the device's locale.
            orderTotalPrice = String.format(Locale.US, "%.2f",totalPrice);
        }
        else
        {
            orderTotalPrice = String.format(Locale.US, "%.2f",totalPrice-Double.parseDouble(tinyDB.getString("charity_amount")));
        }
        String spentPoint,rewardPoint,earnPoints;
        String rewardPercentage;
        // Ticking redeem sends the reward values; unticked, it sends "0" for points and amount and
        // empty percentage and spent points.
        if(chkRedeem.isChecked()){
            rewardPoint = redeemAmount>0.0?redeemAmountTextView.getText().toString().substring(3):"0";
            spentPoint = tinyDB.getString("spent_point");
            earnPoints = this.earnPoints;
            rewardPercentage = utility.formatString(String.valueOf(this.rewardPercentage));
        }
        else
        {
            rewardPoint = "0";
            spentPoint = "";
            earnPoints = "0";
            rewardPercentage = "";
        }

        // A slot of "Closed" stops here with a message and no request.
        if(getTime.equalsIgnoreCase("Closed")){
            hideProgressDialog();
            Toast.makeText(this, "Butcher shop Closed", Toast.LENGTH_SHORT).show();
        }
        else {
            if (checkInternet()) {
                FormBody formBody = new FormBody.Builder()
                        .add("action","CheckOut")
                        .add("page","ConformOrder")
                        .add("customer_id",loginSession.getUserId())
                        .add("order_description",editSpInstruction.getText().toString())
                        .add("order_description", editSpInstruction.getText().toString())
                        .add("rewardPercentage", rewardPercentage)
                        .add("rewardPoint", rewardPoint)
                        .add("order_point", earnPoints)
                        .add("payment_name",paymentName)
                        .add("paidFull",paidFull)
                        .add("payment_method",paymentMethod)
                        .add("credit_card_choose",cardId)
                        .add("order_type",orderMode)
                        .add("delivery_date",deliveryDate)
                        .add("delivery_time",deliveryTime)
                        .add("tipamount",tipamount)
                        .add("voucher_code",voucherCodeStatus)
                        .add("delivery_id",deliveryId)
                        .add("assoonas",getFoodAsSoonAs)
                        .add("resid", loginSession.getRestaurant())
                        .add("cartdetails", "" + databaseManager.getCart())
                        .add("ordertotalprice",orderTotalPrice)
                        .add("order_sub_total",String.valueOf(subTotal))
                        .add("customer_phone",loginSession.getUserPhone())
                        .add("tax_amount",utility.formatString(String.valueOf(calculatedTax)))
                        .add("tax_percentage",utility.formatString(String.valueOf(tax)))
                        .add("voucher_amount",voucherCodePrice)
                        .add("voucher_percentage",voucherCodePercentage)
                        .add("delivery_charge", delcharge)
                        .add("offer_amount",utility.formatString(String.valueOf(orderDiscountPrice)))
                        .add("offer_percentage",getOfferPercent)
                        .add("transaction_id",trackId)
                        .add("service_charge",utility.formatString(String.valueOf(calculatedServiceCharge)))
                        .add("charity_amount",charit_aomunt)
                        .add("charity_message",charity_message)
                        .add("driver_tip",driver_tip)
                        .add("dont_bell","0")
                        .add("is_favourite","0")
                        .add("spent_point",spentPoint)
                        .add("device_type","Android")
                        .build();

                Log.e("Request_body","action CheckOut");
                Log.e("Request_body","page ConformOrder");
                Log.e("Request_body","customer_id "+loginSession.getUserId());
                Log.e("Request_body","order_description "+editSpInstruction.getText().toString());
                Log.e("Request_body","rewardPercentage "+utility.formatString(String.valueOf(rewardPercentage)));
                Log.e("Request_body","rewardPoint "+this.earnPoints);
                Log.e("Request_body","payment_name "+paymentName);
                Log.e("Request_body","paidFull "+paidFull);
                Log.e("Request_body","payment_method "+paymentMethod);
                Log.e("Request_body","credit_card_choose "+cardId);
                Log.e("Request_body","order_type "+orderMode);
                Log.e("Request_body","delivery_date "+deliveryDate);
                Log.e("Request_body","delivery_time "+deliveryTime);
                Log.e("Request_body","tipamount "+tipamount);
                Log.e("Request_body","voucher_code "+voucherCodeStatus);
                Log.e("Request_body","delivery_id "+deliveryId);
                Log.e("Request_body","assoonas "+getFoodAsSoonAs);
                Log.e("Request_body","resid "+ loginSession.getRestaurant());
                Log.e("Request_body","cartdetails "+ databaseManager.getCart());
                Log.e("Request_body","ordertotalprice "+orderTotalPrice);
                Log.e("Request_body","order_sub_total "+String.valueOf(subTotal));
                Log.e("Request_body","customer_phone "+loginSession.getUserPhone());
                Log.e("Request_body","tax_amount "+utility.formatString(String.valueOf(calculatedTax)));
                Log.e("Request_body","tax_percentage "+utility.formatString(String.valueOf(tax)));
                Log.e("Request_body","voucher_amount "+voucherCodePrice);
                Log.e("Request_body","voucher_percentage "+voucherCodePercentage);
                Log.e("Request_body","delivery_charge "+delcharge);
                Log.e("Request_body","offer_amount "+utility.formatString(String.valueOf(orderDiscountPrice)));
                Log.e("Request_body","offer_percentage "+getOfferPercent);
                Log.e("Request_body","transaction_id "+trackId);
                Log.e("Request_body","service_charge "+utility.formatString(String.valueOf(calculatedServiceCharge)));
                Log.e("Request_body","charity_amount "+charit_aomunt);
                Log.e("Request_body","charity_message "+charity_message);
                Log.e("Request_body","driver_tip "+driver_tip);
                Log.e("Request_body","dont_bell "+"0");
                Log.e("Request_body","is_favourite "+"0");
                Log.e("Request_body","device_type Android");

                Request request = new Request.Builder()
                        .url("https://api.butchershop.example/v4/PlaceOrder")
                        .post(formBody)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        hideProgressDialog();
                        Log.e("Responce", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response)  throws IOException {
                        if (response.isSuccessful()) {
                            String myResponse = response.body().string();
                            Log.e("Responce_order",myResponse);
                            try {
                                JSONObject responseObject = new JSONObject(myResponse);
                                String status = responseObject.getString("status");
                                // Only status "OK" with success 1 counts as placed: the cart table
                                // is cleared, the cart count set to 0, and the order screen opens
                                // for the returned order id in a new task with the top cleared
                                // while this screen finishes.
                                if (status.equalsIgnoreCase("OK")) {
                                    JSONObject result = responseObject.getJSONObject("result");
                                    int success = result.getInt("success");
                                    if (success == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                OrderSuccess orderSuccess = new Gson().fromJson(myResponse, OrderSuccess.class);
                                                databaseManager.clearTable();
                                                cartCount = 0;
                                                loginSession.saveCardCount(cartCount);
                                                toast("Your Order Placed Successfully!!!");
                                                Intent intent = new Intent(NewCartDineInActivity.this, OrderViewScreen.class);
                                                intent.putExtra("orderid", orderSuccess.result.order_id);
                                                intent.putExtra("actionBarTitle","CheckoutScreen");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                finish();
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                    else {
                                        // Success other than 1 is treated as an incomplete profile
                                        // and sends the customer to the profile screen, finishing
                                        // this one.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                new MaterialAlertDialogBuilder(NewCartDineInActivity.this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered)
                                                        .setTitle(R.string.app_name)
                                                        .setMessage("Please update your profile.")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                startActivity(new Intent(getApplicationContext(), EditProfileActivity.class).putExtra("from", "checkout"));
                                                                finish();
                                                            }
                                                        }).show();
                                            }
                                        });
                                    }
                                } else {
                                    // A status other than "OK", or an unreadable reply, closes the
                                    // progress dialog and shows a generic error toast.
                                    hideProgressDialog();
                                    toast("Something went wrong");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("RESPONCE","error"+e.getMessage());
                                hideProgressDialog();
                                toast("Something went wrong");
                            }
                        } else {
                            response.close();
                            hideProgressDialog();
                        }
                    }
                });
            } else {
                noInternetAlertDialog();
            }
        }
    }

    public void placeOrderMethod(String payType,String tipamount,String trackId) {
        // Posts an order through ServerRequest as REQ_ORDER_REGISTER instead of OkHttp; the fields
        // match placeorderNew, but the tip goes as "gratuity" and an ASAP order sends the GMT+1
        // clock time instead of a spinner slot.
        if(timeSelectSpinner.isShown()) {
            getTime = timeSelectSpinner.getSelectedItem().toString();
            if(timeSelectSpinner.getSelectedItem().toString()==null)
            {
                Toast.makeText(getApplicationContext(), "Select Time", Toast.LENGTH_SHORT).show();
            }
        }
        if (checkInternet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "CheckOut");
            map.put("page", "ConformOrder");
            map.put("customer_id", loginSession.getUserId());
            map.put("order_description", editSpInstruction.getText().toString());
            map.put("rewardPercentage", utility.formatString(String.valueOf(rewardPercentage)));
            map.put("rewardPoint", this.earnPoints);
            if(tinyDB.getString("paymethed").equalsIgnoreCase("wallet")) {
                map.put("payment_name", "Yes");
                if (PAID_FULL.equalsIgnoreCase("YES")) {
                    map.put("paidFull","yes");
                } else {
                    map.put("paidFull","No");
                }
                if (SELECT_PAYMENT.equalsIgnoreCase("YES")) {
                    map.put("payment_method",payType);
                } else {
                    map.put("payment_method","cod");
                }
            } else{
                map.put("payment_name", "");
                map.put("paidFull","No");
                map.put("payment_method",payType);
            }
            if(payType.equalsIgnoreCase("stripe")) {
                map.put("credit_card_choose", tinyDB.getString("cardid"));
            }
            // Only the exact case-insensitive "Pickup" clears the delivery fields; dine-in and
            // delivery both send the stored address id and a delivery charge.
            if(orderType.equalsIgnoreCase("Pickup")){
                map.put("order_type","pickup");
                map.put("delivery_id","");
                map.put("delivery_charge","");
            } else {
                map.put("order_type", "delivery");
                map.put("delivery_id", tinyDB.getString("address_id"));
                // The subtotal threshold or a free-delivery voucher makes the charge 0.
                if(Double.parseDouble(databaseManager.getSubTotal())>=Double.parseDouble(loginSession.getFreeDelivery()) || voucherType.equalsIgnoreCase("free_delivery")) {
                    map.put("delivery_charge", "0");
                } else {
                    map.put("delivery_charge", tinyDB.getString("add_delivery_charge"));    //  from tinydb
                }
            }
            // empty "as soon as" flag: current date and local time, otherwise the chosen date and time
            if(getFoodAsSoonAs.equalsIgnoreCase("")) {
                map.put("delivery_date", curTime);
                map.put("delivery_time", localTime);
            } else {
                map.put("delivery_date", getDate);
                map.put("delivery_time", getTime);
            }
            map.put("tipamount", tipamount);
            map.put("voucher_code", voucherCodeStatus);
            map.put("assoonas", getFoodAsSoonAs);
            map.put("resid", loginSession.getRestaurant());
            map.put("cartdetails", databaseManager.getCart() + "");
            // The donation is taken out of the order total here too, formatted with the default
            // locale.
            if(donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
                map.put("ordertotalprice", String.format("%.2f",totalPrice));
            } else {
                map.put("ordertotalprice", String.format("%.2f",(totalPrice-Double.parseDouble(tinyDB.getString("charity_amount")))));
            }
            map.put("order_sub_total", String.valueOf(subTotal));
            map.put("customer_phone", loginSession.getUserPhone());
            map.put("tax_amount", utility.formatString(String.valueOf(calculatedTax)));
            map.put("tax_percentage", utility.formatString(String.valueOf(tax)));
            map.put("voucher_amount", voucherCodePrice); // ----- need to send currecy value of offer amount
            map.put("voucher_percentage", voucherCodePercentage); // ----- need to send percentage value of offer price
            map.put("offer_amount", utility.formatString(String.valueOf(orderDiscountPrice)));  // ----- need to send currecy value of offer amount
            map.put("offer_percentage", getOfferPercent); // ----- need to send percentage value of offer price
            map.put("transaction_id", trackId);
            map.put("service_charge", utility.formatString(String.valueOf(calculatedServiceCharge)));
            if(donationAmountTextView.getText().toString().equalsIgnoreCase("")) {
                map.put("charity_amount", "");
                map.put("charity_message", "");
            } else {
                map.put("charity_amount", tinyDB.getString("charity_amount"));
                map.put("charity_message", tinyDB.getString("charity_message"));
            }
            if(textTip.getText().toString().replace("£","").equalsIgnoreCase("0")) {
                map.put("gratuity","0");
            } else {
                map.put("gratuity", textTip.getText().toString().replace("£",""));
            }
            map.put("is_favourite","0");

            Log.e("Check out passing", String.valueOf(map));
            showProgressDialog();
            serverRequest.createRequest(this, map, RequestID.REQ_ORDER_REGISTER);
        } else {
            noInternetAlertDialog();
        }
    }

    private void offerProuct(){

        if (checkInternet()){

            // Asks for the store's items for this customer through ServerRequest as
            // REQ_TO_GET_STOREITEMS.
            Map<String,String>map = new HashMap<>();
            map.put("resId",restaurantID);
            map.put("customer_id", loginSession.getUserId());
            serverRequest.createRequest(this,map,RequestID.REQ_TO_GET_STOREITEMS);
        }
        else {

            noInternetAlertDialog();
        }
    }

    /**
     * List adapter for the cart rows, backed by getDbCartdetails. Each bind also points the
     * activity's plusButton and minusButton at this row's controls, and every quantity change
     * rewrites the database and reloads through refreshDataBase.
     */
    public class CartItemsAdapter extends BaseAdapter {
        Activity activity;
        ArrayList<CartDetails> getCartitems = null;
        Utility utility;

        public CartItemsAdapter(Activity activity, ArrayList<CartDetails> cartItem) {
            this.activity = activity;
            this.getCartitems = cartItem;
            utility = Utility.getInstance(activity);
        }

        @Override
        public int getCount() {
            return getCartitems.size();
        }

        @Override
        public Object getItem(int i) {
            return getCartitems.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the list does not rely on stable ids.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // A row view handed back by the list is reused and only inflated when there is none.
            if (view == null) {
                view = inflater.inflate(R.layout.custom_cart_items, null);
            }

            minusButton = view.findViewById(R.id.minusButton);
            plusButton = view.findViewById(R.id.plusButton);
            final TextView menuNameTextView = view.findViewById(R.id.menuNameTextView);
            TextView subAddonTextView = view.findViewById(R.id.subAddonTextView);
            final TextView menuQtyEditText = view.findViewById(R.id.menuQtyEditText);
            TextView menuPriceTextView = view.findViewById(R.id.menuPriceTextView);
            ImageView menuDeleteButton = view.findViewById(R.id.menuDeleteButton);

            String menuSize = getCartitems.get(position).getMenuSize();

            // A row without a size shows its unit price after its name; a row with a size shows
            // the name alone.
            if (menuSize != null) {
                if (menuSize.isEmpty()) {
                    menuNameTextView.setText(getCartitems.get(position).getMenuName() +
                            "(" + loginSession.getCurrencyCode() + " " + getCartitems.get(position).getMenuPrice() + ")");
                } else
                    menuNameTextView.setText(getCartitems.get(position).getMenuName());
            }


            // Sized rows show the quantity controls and hide the delete icon; rows whose add-on
            // name is "FREE", the free-offer rows, hide the controls and the add-on text, so their
            // quantity cannot be changed here.
            if (menuSize != null && !menuSize.isEmpty()) {

                minusButton.setVisibility(View.VISIBLE);
                plusButton.setVisibility(View.VISIBLE);
                menuDeleteButton.setVisibility(View.GONE);
                subAddonTextView.setVisibility(View.VISIBLE);

                if (!getCartitems.get(position).getAddonName().isEmpty()) {
                    if (getCartitems.get(position).getAddonName().equalsIgnoreCase("FREE")) {

                        minusButton.setVisibility(View.INVISIBLE);
                        plusButton.setVisibility(View.INVISIBLE);
                        menuDeleteButton.setVisibility(View.GONE);
                        subAddonTextView.setVisibility(View.GONE);


                    } else {


                        minusButton.setVisibility(View.VISIBLE);
                        plusButton.setVisibility(View.VISIBLE);
                        menuDeleteButton.setVisibility(View.GONE);
                        subAddonTextView.setVisibility(View.VISIBLE);

                        subAddonTextView.setText(getCartitems.get(position).getMenuSize() + " " + getCartitems.get(position).getAddonName());
                    }

                } else {
                    subAddonTextView.setText(getCartitems.get(position).getMenuSize());
                }

            } else {


                Log.e("Addon_Name", "" + getCartitems.get(position).getAddonName());

                // For rows without a size, visibility is changed only when an add-on name is
                // present, using the same "FREE" rule.
                if (!getCartitems.get(position).getAddonName().isEmpty()) {

                    if (getCartitems.get(position).getAddonName().trim().equalsIgnoreCase("FREE")) {

                        minusButton.setVisibility(View.INVISIBLE);
                        plusButton.setVisibility(View.INVISIBLE);
                        menuDeleteButton.setVisibility(View.GONE);
                        subAddonTextView.setVisibility(View.GONE);


                    } else {


                        minusButton.setVisibility(View.VISIBLE);
                        plusButton.setVisibility(View.VISIBLE);
                        menuDeleteButton.setVisibility(View.GONE);
                        subAddonTextView.setVisibility(View.VISIBLE);

                        subAddonTextView.setText(getCartitems.get(position).getMenuSize() + " " + getCartitems.get(position).getAddonName());
                    }

                }

            }
            // A reused row still holds the watcher of the line it showed before; it goes first so
            // that setting this line's quantity writes nothing to the other line.
            if (menuQtyEditText.getTag() instanceof TextWatcher) {
                menuQtyEditText.removeTextChangedListener((TextWatcher) menuQtyEditText.getTag());
            }
            menuQtyEditText.setText(getCartitems.get(position).getQuantity());
            // The row total must parse as a number; it is shown with two decimals after the
            // currency code.
            menuPriceTextView.setText(loginSession.getCurrencyCode() + " " + String.format("%.2f", Double.parseDouble(getCartitems.get(position).getTotalPrice())));

            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.parseInt(menuQtyEditText.getText().toString().trim());
                    Log.e("Count values is", "" + count);

                    // Quantities stop at 25: 24 goes to 25, and at 25 an alert is shown without
                    // any change.
                    if (count >= 25) {
                        utility.showAlertDialog("Maximum available quantity 25");
                    } else {
                        menuQtyEditText.setText(String.valueOf(++count));
                    }
                }
            });

            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.parseInt(menuQtyEditText.getText().toString().trim());

                    Log.e("Count values is", "" + count);
                    // At a quantity of 1 the minus button deletes the row by its menu id and
                    // reloads, rather than going to 0.
                    if (count == 1) {
                        String id = getCartitems.get(position).getMenuId();
                        databaseManager.deleteMenu(id);
                        refreshDataBase();
                    } else {
                        menuQtyEditText.setText(String.valueOf(--count));

                    }
                }
            });


            menuDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = getCartitems.get(position).getMenuId();
                    Log.e("ID", "ID" + id);
                    databaseManager.deleteMenu(id);
                    refreshDataBase();
                }
            });


            TextWatcher quantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every valid change is written to the database and the whole list is
                    // reloaded; empty text is ignored and anything above 25 only shows a toast
                    // without a write.
                    String id = getCartitems.get(position).getMenuId();

                    String quantity = menuQtyEditText.getText().toString().trim();

                    if (quantity.length() > 0) {
                        if (Integer.parseInt(quantity) > 25) {
                            utility.toast("Maximum quantity 25 only");

                        } else {
                            // Free rows are dropped before the reload so the offer pass that
                            // follows builds them afresh for the new quantities.
                            getDbCartdetails1.clear();
                            databaseManager.updateQuantity(id, quantity);
                            refreshDataBase();
                        }

                    }
                }
            };
            // The watcher is attached after the quantity was set above, so binding a row never
            // writes to the database itself; it is kept in the tag so the next bind of this view
            // can remove it.
            menuQtyEditText.addTextChangedListener(quantityWatcher);
            menuQtyEditText.setTag(quantityWatcher);


            return view;
        }


    }

    /**
     * Selectable list of in-area addresses for the address sheet; a new row view is inflated on
     * every bind.
     */
    private class AddressListAdapter extends BaseAdapter {

        Activity activity;
        List<AddressListCheckout.AddressList> addressArrayList;

        public AddressListAdapter(FragmentActivity activity1, List<AddressListCheckout.AddressList> outOfDelivery) {
            this.activity = activity1;
            this.addressArrayList = outOfDelivery;

        }

        @Override
        public int getCount() {
            return addressArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return addressArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            view = activity.getLayoutInflater().inflate(R.layout.checkout_address_list, null);

            RadioButton checkAddressButton = view.findViewById(R.id.checkAddressButton);

            checkAddressButton.setText(addressArrayList.get(i).address);
            // A row is checked only when it matches addressSelected_position.
            checkAddressButton.setChecked(i == addressSelected_position);
            checkAddressButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                    // Checking a row records its position, id, text and delivery charge both in
                    // the fields and in TinyDB, where the order methods read "address_id" and
                    // "add_delivery_charge", then recalculates the totals.
                    if (b) {

                        addressSelected_position = i;
                        customerSelectedAddressID = addressArrayList.get(i).id;
                        txtDeliveryAddress.setText(addressArrayList.get(i).address);
                        restaurantDeliveryCharge = addressArrayList.get(i).deliveryCharge;

                        Log.e("ErrorMessage", "" + restaurantDeliveryCharge);


                        tinyDB.putString("address1", addressArrayList.get(i).address);
                        tinyDB.putString("address_id", addressArrayList.get(i).id);
                        tinyDB.putString("add_delivery_charge", addressArrayList.get(i).deliveryCharge);


                        calculation();


                    }
                    else
                    {
                        addressSelected_position=-1;
                    }

                    // Redrawing the rows unchecks all but the selected one, and the sheet is
                    // closed after any change.
                    notifyDataSetChanged();

                    dialog.dismiss();

                }


            });

            return view;
        }


    }

    /**
     * Read-only list of out-of-area addresses: each row shows the title with an "( Out of delivery
     * )" suffix and has no listener.
     */
    private class OutOffAddressListAdapter extends BaseAdapter {
        Activity mActivity;
        List<AddressListCheckout.OutOfDelivery> outOfDeliveryList;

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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View rowView = inflater.inflate(R.layout.checkout_out_address_list, null);
            TextView titleTextView = rowView.findViewById(R.id.checkAddressTextView);
            titleTextView.setText(outOfDeliveryList.get(i).title + " ( Out of delivery )");
            return rowView;
        }
    }

    /**
     * Card list shown in the payment sheet, backed by the shared stripeCardDetailList; which row
     * is checked comes from the TinyDB key "position", not from selected_position.
     */
    private class StripeCardListAdapter extends BaseAdapter {

        Activity activity;
        ArrayList<StripeCardList.CardDetails> cardDetailsArrayList;
        RadioButton onlineButton;
        ImageView onlineImage;

        public StripeCardListAdapter(Activity activity1, ArrayList<StripeCardList.CardDetails> cardDetails) {
            this.activity = activity1;
            this.cardDetailsArrayList = cardDetails;
        }

        @Override
        public int getCount() {
            return cardDetailsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return cardDetailsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; stable ids are not used.
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A new row view is inflated on every bind; onlineButton and onlineImage are left
            // pointing at the last bound row.
            view = activity.getLayoutInflater().inflate(R.layout.checkout_stripcard_list, null);

            onlineButton = view.findViewById(R.id.onlineButton);
            onlineImage = view.findViewById(R.id.onlineImage);

            onlineButton.setText("xxxx-xxxx-xxxx-" + cardDetailsArrayList.get(i).card_number);

            onlineImage.setImageResource(R.drawable.debit_card);

            // An empty "position" can never equal a row index, so no row is checked; "-1" likewise
            // checks none, and any other value checks the row at that index.
            if (tinyDB.getString("position").equalsIgnoreCase(""))
                onlineButton.setChecked(i == -1);
            else
                onlineButton.setChecked(i == Integer.parseInt(tinyDB.getString("position")));

            onlineButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    try {

                        // A card can only be chosen for a positive total. Checking a row stores
                        // "stripe" as the method with the row's position, card id, payment-method
                        // token, brand and last digits, then sets the icon by brand.
                        if (totalPrice > 0) {
                            if (b) {
                                selected_position = i;
                                CARD_ID = cardDetailsArrayList.get(i).id;
                                CARD_METHED = cardDetailsArrayList.get(i).stripe_token_id;

                                codButton.setChecked(false);
                                paypalButton.setChecked(false);

                                txtPaymentMathed.setText("CARD");

                                tinyDB.putString("paymethed", "stripe");
                                tinyDB.putString("position", String.valueOf(i));
                                tinyDB.putString("cardid", cardDetailsArrayList.get(i).id);
                                tinyDB.putString("cardmethed", cardDetailsArrayList.get(i).stripe_token_id);
                                tinyDB.putString("cardbrand", cardDetailsArrayList.get(i).card_brand);
                                tinyDB.putString("cardnumber", cardDetailsArrayList.get(i).card_number);

                                if (cardDetailsArrayList.get(i).card_brand.equalsIgnoreCase("visa"))
                                    paymentImageView.setBackgroundResource(R.drawable.svg_visaicon);
                                else if (cardDetailsArrayList.get(i).card_brand.equalsIgnoreCase("mastercard"))
                                    paymentImageView.setBackgroundResource(R.drawable.svg_master_card);
                                else if (cardDetailsArrayList.get(i).card_brand.equalsIgnoreCase("American Express"))
                                    paymentImageView.setBackgroundResource(R.drawable.ic_amex_icon);
                                else
                                    paymentImageView.setBackgroundResource(R.drawable.card_icon);

                                txtPaymentMathed.setText("Other ( xxxx-" + cardDetailsArrayList.get(i).card_number + " )");

                            } else {
                                tinyDB.putString("position", String.valueOf(-1));
                                CARD_ID = "";
                                selected_position = -1;
                            }
                        } else {
                            toast("Please choose another payment type");
                        }

                        // The sheet closes and the rows redraw from the new "position" after every
                        // change, so at most one card shows checked.
                        dialog.dismiss();
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        Log.e("CARD_CLICK_ERROR", "" + e.getMessage());
                    }
                }
            });

            return view;
        }
    }

    //Restaurant Menu List
    public class RestaurantMenuAdapter extends RecyclerView.Adapter<RestaurantMenuAdapter.MyViewHolder> {
        /**
         * Suggested-menu list; each entry shows its first price detail, and its add icon puts one
         * unit straight into the cart.
         */
        ArrayList<RestaurantDineinMenuListResponse.Menu1> resMenuList = new ArrayList<>();
        Context context;
        String menuImagePath;

        public RestaurantMenuAdapter(Context context, ArrayList<RestaurantDineinMenuListResponse.Menu1> resMenuList) {
            this.context = context;
            this.resMenuList = resMenuList;
            this.menuImagePath = menuImagePath;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_menu_item_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            final RestaurantDineinMenuListResponse.Menu1 menusDetails = resMenuList.get(position);
            holder.textMenuName.setText(menusDetails.menu_name);

            // The price shown is the first entry of menu_details, so every suggested item needs at
            // least one detail entry.
            holder.textMenuPrice.setText(loginSession.getCurrencyCode() + menusDetails.menu_details.get(0).orginal_price);
            holder.imgAddMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The added row has an empty size and add-on, a quantity of 1, and a total
                    // equal to the first detail's original price, so the cart shows it with its
                    // unit price after the name.
                    CartDetails cartDetails = new CartDetails();
                    cartDetails.setMenuId(menusDetails.id);
                    cartDetails.setResId(loginSession.getRestaurant());
                    cartDetails.setMenuName(menusDetails.menu_name);
                    cartDetails.setMenuType(menusDetails.menu_type);
                    cartDetails.setMenuSize("");
                    cartDetails.setMenuPrice(String.valueOf(menusDetails.menu_details.get(0).orginal_price));
                    cartDetails.setAddonName("");
                    cartDetails.setAddonPrice("0");
                    cartDetails.setQuantity("1");
                    cartDetails.setInstruction("");
                    cartDetails.setTotalPrice(String.valueOf(menusDetails.menu_details.get(0).orginal_price));

                    //insert cart data into database
                    databaseManager.openDatabase();
                    databaseManager.insert(cartDetails);
                    databaseManager.closeDatabase();
                    // Reloads the cart so the new row and the new totals appear at once.
                    refreshDataBase();
                }
            });
        }

        @Override
        public int getItemCount() {
            return resMenuList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textMenuName;
            TextView textMenuPrice;
            ImageView imgAddMenu;

            public MyViewHolder(View view) {
                super(view);
                // Looks up the three views once per holder so binding only sets text and the click
                // listener.
                textMenuName = view.findViewById(R.id.textMenuName);
                textMenuPrice = view.findViewById(R.id.textMenuPrice);
                imgAddMenu = view.findViewById(R.id.imgAddMenu);
            }
        }
    }

    //DatePicker
    class datePickerDialog implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // DatePicker months count from 0, hence the +1. Day and month are not padded, so the
            // fifth of March is written as "5-3" followed by the year, unlike the padded
            // "dd-MM-yyyy" first value; the text change fires the date field's watcher, which
            // updates getDate and fetches time slots.
            dateEdittext.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
        }
    }
}
