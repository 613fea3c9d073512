package com.ixleza.baskettab;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.AddressListCheckout;
import com.ixleza.model.CartDetails;
import com.ixleza.model.StripeCardList;
import com.ixleza.service.ServerListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart screen for dine-in orders.
 */
public class NewCartDineInActivity extends BaseActivity implements ServerListener {


    DatabaseManager databaseManager;

    ImageView minusButton, plusButton;
    @BindView(R.id.paymentImageView)
    ImageView paymentImageView;

    @BindView(R.id.txtDeliveryAddress)
            TextView txtDeliveryAddress;

    /**
     * Stays empty until an address row is checked.
     */
    String customerSelectedAddressID = "";

    ArrayList<CartDetails> getDbCartdetails1;

    TinyDB tinyDB;
    RadioButton codButton, paypalButton;
    @BindView(R.id.txtPaymentMathed)
            TextView txtPaymentMathed;

    BottomSheetDialog dialog;

    /**
     * -1 means no card row is selected.
     */
    int selected_position = -1;
    String CARD_ID, CARD_METHED;
    int addressSelected_position;

    Utility utility;
    LoginSession loginSession;


    double  totalPrice, deliveryCharge;

    /**
     * Stays "0" until an address row is checked.
     */
    String restaurantDeliveryCharge = "0";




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

            // A new row is inflated on every call, so no checked state or listener carries over
            // from another position.
            view = activity.getLayoutInflater().inflate(R.layout.checkout_address_list, null);

            RadioButton checkAddressButton = view.findViewById(R.id.checkAddressButton);

            checkAddressButton.setText(addressArrayList.get(i).address);
            // Row 0 is never set here and keeps the checked state its layout gives it. Every other
            // row is checked only when it matches addressSelected_position.
            if (i != 0) {
                checkAddressButton.setChecked(i == addressSelected_position);
            }
            checkAddressButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                    // Only a checked row updates the selection. Its id, address and delivery
                    // charge go both into fields and into TinyDB before calculation() runs.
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
                        // With -1, no row matches addressSelected_position on the next rebuild.
                        addressSelected_position=-1;
                    }

                    // Rebuilding the rows re-applies addressSelected_position to every radio
                    // button. The dialog then closes after any change.
                    notifyDataSetChanged();

                    dialog.dismiss();

                }


            });

            return view;
        }


    }



    /**
     * Addresses outside the delivery area are shown for information only; their rows get no
     * listener and cannot be selected.
     */
    private class OutOffAddressListAdapter extends BaseAdapter {

        Activity activity;
        List<AddressListCheckout.OutOfDelivery> outOfDeliveries;

        public OutOffAddressListAdapter(FragmentActivity activity1, List<AddressListCheckout.OutOfDelivery> outOfDelivery) {
            this.activity = activity1;
            this.outOfDeliveries = outOfDelivery;


        }

        @Override
        public int getCount() {
            return outOfDeliveries.size();
        }

        @Override
        public Object getItem(int i) {
            return outOfDeliveries.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            view = activity.getLayoutInflater().inflate(R.layout.checkout_out_address_list, null);

            TextView checkAddressTextView = view.findViewById(R.id.checkAddressTextView);

            checkAddressTextView.setText(outOfDeliveries.get(i).title + " ( Out of delivery )");

            return view;
        }


    }



    /**
     * The chosen card is kept in TinyDB under "position" as the row index in string form. An empty
     * value or "-1" means no card is chosen.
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
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            view = activity.getLayoutInflater().inflate(R.layout.checkout_stripcard_list, null);

            onlineButton = view.findViewById(R.id.onlineButton);
            onlineImage = view.findViewById(R.id.onlineImage);

            onlineButton.setText("xxxx-xxxx-xxxx-" + cardDetailsArrayList.get(i).card_number);

            onlineImage.setImageResource(R.drawable.debit_card);

            // An empty "position" compares against -1, which no index equals, so no card is
            // checked. The "-1" written on uncheck has the same effect. Any other non-numeric
            // value makes Integer.parseInt throw.
            if (tinyDB.getString("position").equalsIgnoreCase(""))
                onlineButton.setChecked(i == -1);
            else
                onlineButton.setChecked(i == Integer.parseInt(tinyDB.getString("position")));

            onlineButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    try {

                        // A card can only be picked when the total is above zero. Otherwise only a
                        // toast is shown, and notifyDataSetChanged below rebuilds the rows from
                        // the stored "position", which drops the new check.
                        if (totalPrice > 0) {
                            if (b) {
                                selected_position = i;
                                CARD_ID = cardDetailsArrayList.get(i).id;
                                CARD_METHED = cardDetailsArrayList.get(i).stripe_token_id;

                                // Unchecking the other payment buttons keeps a single payment
                                // method selected.
                                codButton.setChecked(false);
                                paypalButton.setChecked(false);

                                txtPaymentMathed.setText("CARD");

                                tinyDB.putString("paymethed", "stripe");
                                tinyDB.putString("position", String.valueOf(i));
                                tinyDB.putString("cardid", cardDetailsArrayList.get(i).id);
                                tinyDB.putString("cardmethed", cardDetailsArrayList.get(i).stripe_token_id);
                                tinyDB.putString("cardbrand", cardDetailsArrayList.get(i).card_brand);
                                tinyDB.putString("cardnumber", cardDetailsArrayList.get(i).card_number);

                                // Brands are matched ignoring case, and any other brand gets the
                                // generic card icon. A null card_brand throws here and ends in the
                                // catch below.
                                if (cardDetailsArrayList.get(i).card_brand.equalsIgnoreCase("visa"))
                                    paymentImageView.setBackgroundResource(R.drawable.svg_visaicon);
                                else if (cardDetailsArrayList.get(i).card_brand.equalsIgnoreCase("mastercard"))
                                    paymentImageView.setBackgroundResource(R.drawable.svg_master_card);
                                else if (cardDetailsArrayList.get(i).card_brand.equalsIgnoreCase("American Express"))
                                    paymentImageView.setBackgroundResource(R.drawable.ic_amex_icon);
                                else
                                    paymentImageView.setBackgroundResource(R.drawable.card_icon);

                                // This replaces the "CARD" label set above. For example,
                                // card_number "4242" shows "Other ( xxxx-4242 )".
                                txtPaymentMathed.setText("Other ( xxxx-" + cardDetailsArrayList.get(i).card_number + " )");

                            } else {
                                // Storing "-1" rather than clearing the key still leaves no row
                                // matching in the check above.
                                tinyDB.putString("position", String.valueOf(-1));
                                CARD_ID = "";
                                selected_position = -1;
                            }
                        } else {
                            toast("Please choose another payment type");
                        }

                        // This runs after every change, whether checked, unchecked or rejected.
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


    /**
     * Unlike the other adapters, this one reuses recycled row views.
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
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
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

            // An item with an empty size shows its unit price in the name. A sized item shows its
            // size in subAddonTextView instead.
            if (menuSize != null) {
                if (menuSize.isEmpty()) {
                    menuNameTextView.setText(getCartitems.get(position).getMenuName() +
                            "(" + loginSession.getCurrencyCode() + " " + getCartitems.get(position).getMenuPrice() + ")");
                } else
                    menuNameTextView.setText(getCartitems.get(position).getMenuName());
            }


            // A "FREE" add-on hides plus and minus, so the quantity of a free item cannot be
            // changed from this row.
            if (!getCartitems.get(position).getMenuSize().isEmpty()) {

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
            menuQtyEditText.setText(getCartitems.get(position).getQuantity());
            // String.format uses the default locale, so "12.5" shows as "12.50" or "12,50"
            // depending on the device.
            menuPriceTextView.setText(loginSession.getCurrencyCode() + " " + String.format("%.2f", Double.parseDouble(getCartitems.get(position).getTotalPrice())));

            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity is capped at 25. At the cap, an alert is shown instead of raising
                    // the value. Setting the text fires afterTextChanged, which writes the new
                    // quantity.
                    int count = Integer.parseInt(menuQtyEditText.getText().toString().trim());
                    Log.e("Count values is", "" + count);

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
                    // Pressing minus at quantity 1 removes the item from the cart instead of going
                    // to 0.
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


            // Every quantity change from plus, minus or typing goes through here to reach the
            // database.
            menuQtyEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String id = getCartitems.get(position).getMenuId();

                    String quantity = menuQtyEditText.getText().toString().trim();

                    // Empty text is ignored so the field can be cleared while typing. Values above
                    // 25 are refused with a toast and not written. Non-numeric text makes
                    // Integer.parseInt throw.
                    if (quantity.length() > 0) {
                        if (Integer.parseInt(quantity) > 25) {
                            utility.toast("Maximum quantity 25 only");

                        } else {
                            getDbCartdetails1.clear();
                            databaseManager.updateQuantity(id, quantity);
                            refreshDataBase();
                        }

                    }
                }
            });


            return view;
        }


    }
}
