/*
 * Carries an order's figures from one screen to the checkout screen as a Serializable Intent
 * extra. Every field is a String set through its own setter, so amounts and percentages keep the
 * text formatting the sender gave them. Nothing is computed or validated here. The class exposes
 * only setters, so the values travel as one object.
 */
package com.ixleza.model;

import java.io.Serializable;

/** An order's amounts, handed to the checkout screen as an Intent extra. */
public class PlaceOrderData implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
     * adding or changing fields changes that id.
     */
    private String orderType;
    private String restaurantID;
    private String restaurantStatus;
    private String subTotal;
    private String deliveryCharge;
    private String minimumcharge;
    private String taxAmount;
    private String taxPercentage;
    private String offerAmount;
    private String offerPercentage;
    /**
     * Not derived from the other fields, so the sender must make it agree with the subtotal,
     * charges, offers and vouchers it sets.
     */
    private String grandTotal;
    private String voucherCodePrice;
    private String voucherCodePercent;
    private String voucherCodeStatus;
    private String instruction;
    private String earnPoints;
    private String serviceCharge;
    private String rewardPercentage;
    private String redeemAmount;

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRestaurantID(String restaurantID) {
        this.restaurantID = restaurantID;
    }

    public void setRestaurantStatus(String restaurantStatus) {
        this.restaurantStatus = restaurantStatus;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setMinimumcharge(String minimumcharge) {
        this.minimumcharge = minimumcharge;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxPercentage(String taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }

    public void setOfferPercentage(String offerPercentage) {
        this.offerPercentage = offerPercentage;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setVoucherCodePrice(String voucherCodePrice) {
        this.voucherCodePrice = voucherCodePrice;
    }

    public void setVoucherCodePercent(String voucherCodePercent) {
        this.voucherCodePercent = voucherCodePercent;
    }

    public void setVoucherCodeStatus(String voucherCodeStatus) {
        this.voucherCodeStatus = voucherCodeStatus;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setEarnPoints(String earnPoints) {
        this.earnPoints = earnPoints;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setRewardPercentage(String rewardPercentage) {
        this.rewardPercentage = rewardPercentage;
    }

    public void setRedeemAmount(String redeemAmount) {
        this.redeemAmount = redeemAmount;
    }
}
