package com.ixleza.baskettab;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ixleza.R;
import com.ixleza.base.BaseActivity;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;
import com.ixleza.common.Utility;
import com.ixleza.database.DatabaseManager;
import com.ixleza.model.RestaurantDineinMenuListResponse;
import com.ixleza.service.ServerListener;
import com.rengwuxian.materialedittext.MaterialEditText;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart screen that works out and shows the bill: subtotal, service charge, tax, offer discount,
 * voucher and grand total.
 */
public class NewCartDineInActivity extends BaseActivity implements ServerListener {

    @BindView(R.id.subTotalTextView)
    TextView subTotalTextView;
    @BindView(R.id.serviceChargeTextView)
    TextView serviceAmountTextView;
    @BindView(R.id.grandTotalTextView)
    TextView grandTotalTextView;
    @BindView(R.id.amountTextView)
    TextView amountTextView;

    @BindView(R.id.voucherTextView)
    TextView voucherTextView;
    @BindView(R.id.voucherLayout)
    RelativeLayout voucherLayout;
    @BindView(R.id.voucehrPriceTextView)
    TextView voucehrPriceTextView;
    @BindView(R.id.voucherDetailLayout)
    RelativeLayout voucherDetailLayout;

    /**
     * Grand total after offers and voucher. It is never left negative once calculation()
     * completes.
     */
    double totalPrice;

    double calculatedServiceCharge,tax,calculatedTax,subTotal;
    String restaurantTax,service_charge_delivery,service_charge_pickup,serviceChargeType,serviceCharge,
            firstUser="",getOfferPercent="",dayOfferCheck="",dayPriceCheck="",dayProductCheck="";
    double minimunOrderPrice;
    String restaurantMinorder;

    LoginSession loginSession;
    Utility utility;
    TinyDB tinyDB;

    @BindView(R.id.serviceChargLayout)
    RelativeLayout serviceLayout;
    @BindView(R.id.offerLayout)
    RelativeLayout offerLayout;
    @BindView(R.id.offerpercentTextView)
    TextView offerpercentTextView;
    @BindView(R.id.offerPriceTextView)
    TextView offerPriceTextView;
    @BindView(R.id.earnPointsLayout)
    RelativeLayout earnPointsLayout;
    @BindView(R.id.redeemLayout)
    RelativeLayout redeemLayout;
    @BindView(R.id.taxAmountTextView)
    TextView taxAmountTextView;

    @BindView(R.id.removeVoucherButton)
    TextView removeVoucherButton;
    @BindView(R.id.removeFreeDeliveryButton)
    ImageView removeFreeDeliveryButton;
    Cursor cursor;

    DatabaseManager databaseManager;

    double orderDiscountPrice,appDiscountPrice,vouchertotal,donationPrice,tipAmount;//offer prices

    String firstOfferPercentage,firstOfferAmount,normalOfferPercent,normalOfferRange,normalUser="",checkResOfferPrice="";//res offer


    @BindView(R.id.editApplyPromo)
    MaterialEditText editApplyPromo;

    String voucherType="";
    String voucherPrice="";
    String voucherMinimum="";
    /**
     * This holds "0" when no price voucher is applied; otherwise it holds the deducted amount as
     * text.
     */
    String voucherCodePrice="0";
    String voucherCodePercentage="0";
    String voucherCodeStatus="";



    /**
     * Per-line prices as strings, and each one must parse as a double.
     */
    List<String> totalPriceList;

    ArrayList<RestaurantDineinMenuListResponse.Menu1> restaurantMenu;
    ArrayList<RestaurantDineinMenuListResponse.DayOffer> dayOffer;
    ArrayList<RestaurantDineinMenuListResponse.DayPriceOffer> dayPriceOffer;
    ArrayList<RestaurantDineinMenuListResponse.DayProductOffer> dayProductOffer;
    ArrayList<RestaurantDineinMenuListResponse.ProductPriceOffer> ProductPriceOffer;
    ArrayList<RestaurantDineinMenuListResponse.ProductOffer> ProductOffer;
    ArrayList<RestaurantDineinMenuListResponse.RestOffers> ResOffer;

    // Recomputes subtotal, service charge, tax, offers and voucher, and shows the totals
    private void calculation() {

        // Every parse below can throw. On any exception the method stops at that point, so the
        // views and fields set before the failure keep their new values and the ones after keep
        // their old values.
        try {
            // These are reset so that repeated calls do not carry values over from the previous
            // calculation.
            subTotal=0;
            orderDiscountPrice=0;
            appDiscountPrice=0;

            // Each entry is a price string. An empty list gives a subtotal of 0, for example
            // "2.50" and "4.00" add up to 6.50.
            for (int i=0;i<totalPriceList.size();i++) {

                double price=Double.parseDouble(totalPriceList.get(i));
                subTotal=subTotal+price;
            }

            subTotalTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",subTotal));

            // When both flags are "1", the charge applies whatever the order mode is.
            if (service_charge_delivery.equalsIgnoreCase("1") && service_charge_pickup.equalsIgnoreCase("1")) {

                // A type of "0" means serviceCharge is a percentage of the subtotal; any other
                // type means a flat amount. With subtotal 20 and serviceCharge "10", the percent
                // charge is 2.00 and the flat charge is 10.00.
                if(serviceChargeType.equalsIgnoreCase("0")) {

                    calculatedServiceCharge = subTotal* (Double.parseDouble(serviceCharge)/100);
                    serviceAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedServiceCharge));

                }else{

                    calculatedServiceCharge=Double.parseDouble(serviceCharge);
                    serviceAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedServiceCharge));

                }

                serviceLayout.setVisibility(View.VISIBLE);

            }else{

                if (!service_charge_delivery.equalsIgnoreCase("0") || !service_charge_delivery.equalsIgnoreCase("")) {

                    // service_charge_delivery is parsed only when IS_DELIVERY1 is 1, because &&
                    // short-circuits. A non-numeric flag then throws.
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

                // This block runs after the delivery block and sets calculatedServiceCharge and
                // the layout visibility again. When both blocks apply, the pickup result is the
                // one that stays.
                if (!service_charge_pickup.equalsIgnoreCase("0") || !service_charge_pickup.equalsIgnoreCase("")) {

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



            // An empty minimum keeps the previous minimunOrderPrice.
            if(!restaurantMinorder.equalsIgnoreCase("")) {

                minimunOrderPrice = Double.parseDouble(restaurantMinorder);

            }

            // Tax is a percentage of the subtotal before any discount. With subtotal 20 and tax
            // "5", the tax is 1.00. An empty value means no tax.
            if(!restaurantTax.equalsIgnoreCase("")) {

                tax = Double.parseDouble(restaurantTax);
                calculatedTax = subTotal *(tax/100);


            }else{

                calculatedTax=0;

            }

            taxAmountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",calculatedTax));


            //Day offer

            if(loginSession.isLoggedIn()) {

                // Offers are only evaluated while no voucher is flagged in Utility.IS_VOUCHER. A
                // stored voucherType is still applied further down.
                if (Utility.IS_VOUCHER==0) {

                    // This shows a provisional total. The final text is written at the end of the
                    // method.
                    totalPrice=subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;
                    grandTotalTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",totalPrice));
                    amountTextView.setText(loginSession.getCurrencyCode()+" "+String.format("%.2f",totalPrice));

                    Log.e("DATA_OFFER",""+dayPriceCheck);
                    Log.e("DATA_OFFER",""+tinyDB.getString("DayPriceoffer_purchase_price"));
                    Log.e("Day_log_offerPrice",tinyDB.getString("restOffers"));

                    // The branches form a priority chain and only the first one that matches runs:
                    // day offer, day product offer, day price offer, restaurant offer, product
                    // offer, then price offer. Each purchase threshold is parsed from a stored
                    // string, so a non-numeric value throws and the rest of the calculation is
                    // skipped.
                    if (!dayOffer.isEmpty() && dayOfferCheck.equalsIgnoreCase("Yes") && subTotal>=Double.parseDouble(tinyDB.getString("dayOffer_purchase_price"))) {

                        // A stored threshold of "0" switches the day offer off, and the total is
                        // left without a discount.
                        if(subTotal>=Double.parseDouble(tinyDB.getString("dayOffer_purchase_price")) && !tinyDB.getString("dayOffer_purchase_price").equals("0")) {

                            // Type "1" means a percentage of the subtotal; any other type is a
                            // flat amount. With subtotal 40 and amount "10", the percent offer
                            // takes 4.00 off, while the flat offer takes 10.00 off.
                            if (tinyDB.getString("day_offer_type").equalsIgnoreCase("1")) {

                                offerLayout.setVisibility(View.VISIBLE);
                                offerpercentTextView.setText("Offer(" + tinyDB.getString("day_offer_amount") + "%)");
                                orderDiscountPrice = subTotal* (Double.parseDouble(tinyDB.getString("day_offer_amount"))/100);

                                offerPriceTextView.setText("-"+loginSession.getCurrencyCode() + " " + String.format("%.2f",orderDiscountPrice));

                                // The discount comes off the subtotal only. Service charge and tax
                                // were already computed on the undiscounted subtotal.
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

                            offerLayout.setVisibility(View.GONE);
                            totalPrice=subTotal+calculatedServiceCharge+calculatedTax+tipAmount+donationPrice;

                        }


                    }else if (!dayProductOffer.isEmpty() && dayProductCheck.equalsIgnoreCase("Yes")) {

                        offerLayout.setVisibility(View.GONE);
                        Utility.IS_PRODUCTOFFER=0;
                        // This branch does not set totalPrice itself, so it keeps the undiscounted
                        // value from above.
                        DayProductOffer();


                    } else if (!dayPriceOffer.isEmpty() && dayPriceCheck.equalsIgnoreCase("Yes") && subTotal>=Double.parseDouble(tinyDB.getString("DayPriceoffer_purchase_price"))) {

                        Utility.IS_PRODUCTOFFER=0;
                        offerLayout.setVisibility(View.GONE);

                        if(subTotal>=Double.parseDouble(tinyDB.getString("DayPriceoffer_purchase_price")) && !tinyDB.getString("DayPriceoffer_purchase_price").equals("0")) {
                            DayPriceOffer();

                        }



                    } else if (!ResOffer.isEmpty()&&subTotal>=Double.parseDouble(checkResOfferPrice)) {

                        Log.e("RES_OFFER","Price"+subTotal);
                        Log.e("RES_OFFER","Price"+checkResOfferPrice);

                        // The first-order offer needs both the session flag and the restaurant
                        // flag set to "YES". Otherwise the normal-user offer is tried.
                        if (loginSession.getFirstUser().equalsIgnoreCase("YES")&&firstUser.equalsIgnoreCase("YES")) {

                            // IS_PRODUCTOFFER is set before the threshold check and reset to 0
                            // when the check fails.
                            Utility.IS_PRODUCTOFFER=1;

                            // firstOfferAmount is the minimum subtotal for the offer, and a value
                            // of "0" disables it.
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

                            Utility.IS_PRODUCTOFFER=1;


                            // normalOfferRange is the minimum subtotal for the offer, and a value
                            // of "0" disables it.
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

                        offerLayout.setVisibility(View.GONE);
                        Utility.IS_PRODUCTOFFER=0;
                        Utility.ID_PRODUCTORD=0;

                        totalPrice=subTotal+calculatedServiceCharge+calculatedTax+tipAmount+donationPrice;

                        // addType only has to end up non-zero. The inner loop does not use menu1,
                        // so each matching cart row adds once per restaurantMenu entry. An empty
                        // restaurantMenu keeps addType at 0.
                        int addType=0;

                        cursor=databaseManager.getAll();

                        while (cursor.moveToNext()){

                            for(RestaurantDineinMenuListResponse.Menu1 menu1:restaurantMenu){

                                // Column 1 is compared with the stored productoffer_menu_id and
                                // column 9 with productoffer_product_qty. Both columns are parsed
                                // as int, and a non-numeric value throws.
                                if (cursor.getString(1).equalsIgnoreCase(tinyDB.getString("productoffer_menu_id")) && Integer.parseInt(cursor.getString(9)) >= Integer.parseInt(tinyDB.getString("productoffer_product_qty"))){
                                    addType++;
                                }

                            }

                        }

                        // A qualifying product offer wins. The price offer is tried only when no
                        // cart row qualifies, and a stored threshold of "0" disables it.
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

                        offerLayout.setVisibility(View.GONE);
                        totalPrice=subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;

                    }




                } else {

                    offerLayout.setVisibility(View.GONE);
                    totalPrice = subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;

                }

            } else {

                Utility.IS_PRODUCTOFFER = 0;
                offerLayout.setVisibility(View.GONE);
                totalPrice = subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;
            }

            //voucher price -- minus total price
            Log.e("voucherPrice",voucherPrice);
            Log.e("voucherType",voucherType);

            // The voucher is applied after the offers. It is subtracted from a total that may
            // already include an offer discount. A price voucher needs a subtotal strictly greater
            // than both its value and its minimum, so subtotal 15 with voucher 5 and minimum 15 is
            // rejected.
            if (voucherType.equalsIgnoreCase("price")){

                if(subTotal>Double.parseDouble(voucherPrice) && subTotal>Double.parseDouble(voucherMinimum)) {

                    totalPrice-=Double.parseDouble(voucherPrice);

                    voucherDetailLayout.setVisibility(View.VISIBLE);
                    removeVoucherButton.setVisibility(View.VISIBLE);
                    voucherLayout.setVisibility(View.GONE);

                    removeFreeDeliveryButton.setVisibility(View.GONE);
                    voucherTextView.setText("Voucher");
                    voucehrPriceTextView.setText("-"+loginSession.getCurrencyCode()+" "+String.format("%.2f",Double.parseDouble(voucherPrice)));

                    voucherCodePrice=voucherPrice;
                    voucherCodePercentage="0";



                }else{

                    // Clearing the voucher state makes the next calculation skip the voucher
                    // branches.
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

                // This is a percentage of the subtotal, so 10 on a subtotal of 30 gives 3.00. For
                // a positive subtotal, the subTotal > vouchertotal check passes for any percentage
                // under 100.
                vouchertotal = subTotal * (Double.parseDouble(voucherPrice) / 100);
                if(subTotal>vouchertotal && subTotal>Double.parseDouble(voucherMinimum)) {

                    totalPrice-=vouchertotal;

                    voucherDetailLayout.setVisibility(View.VISIBLE);
                    removeVoucherButton.setVisibility(View.VISIBLE);
                    voucherLayout.setVisibility(View.GONE);
                    voucherTextView.setText("Voucher(" + "" + voucherPrice + "%" + ")");

                    voucehrPriceTextView.setText("-"+loginSession.getCurrencyCode()+" "+String.format("%.2f",vouchertotal));
                    removeFreeDeliveryButton.setVisibility(View.GONE);

                    // The voucher amount is stored rounded to two decimals as text, and the
                    // percentage is kept beside it.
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
                // A free_delivery voucher is always rejected on this screen, and its state is
                // cleared.
                Utility.IS_VOUCHER=0;

                voucherType="";
                voucherPrice="";
                voucherMinimum="";
                voucherCodeStatus="";

                voucherDetailLayout.setVisibility(View.GONE);

                voucherLayout.setVisibility(View.GONE);
                removeVoucherButton.setVisibility(View.GONE);

                editApplyPromo.setText("Apply Promo Code");
                // Recomputing here drops any offer discount applied earlier in this call.
                totalPrice=subTotal+calculatedServiceCharge+calculatedTax+donationPrice+tipAmount;

            }

            Log.e("final totalPrice",""+totalPrice);

            // The loyalty keys are reset to "0" on every calculation, and the points rows stay
            // hidden.
            tinyDB.putString("minimum_Order","0");
            tinyDB.putString("maximum_Amount","0");

            tinyDB.putString("spent_point","0");

            earnPointsLayout.setVisibility(View.GONE);
            redeemLayout.setVisibility(View.GONE);

            // A flat offer or voucher larger than the bill can make the total negative. For
            // example, subtotal 10 with a flat offer of 15 gives -5, which is shown as 0, and
            // totalPrice is set to 0.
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

}
