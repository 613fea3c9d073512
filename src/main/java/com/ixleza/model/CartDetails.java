/*
 * Plain holder of one cart line, filled through setters and read by DatabaseManager.insert. insert
 * copies each getter into the column of the same meaning. Every value is a String, prices and
 * quantity included, so they reach the TEXT columns unchanged. Nothing is checked or defaulted
 * here, and a field never set is stored as NULL.
 */
package com.ixleza.model;

/** A line of the local cart (DatabaseManager). */
public class CartDetails {

    private String menuId;
    /**
     * DatabaseManager.getResId reads this value from the oldest line to stand for the whole cart.
     */
    private String resId;
    private String menuName;
    private String menuType;
    private String menuSize;
    private String menuPrice;
    private String addonName;
    private String addonPrice;
    private String quantity;
    /**
     * Stored as given. DatabaseManager recomputes it only when the quantity is updated, as (menu
     * price + add-on price) x quantity.
     */
    private String totalPrice;
    private String instruction;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuSize() {
        return menuSize;
    }

    public void setMenuSize(String menuSize) {
        this.menuSize = menuSize;
    }

    public String getMenuPrice() {
        return menuPrice;
    }

    public void setMenuPrice(String menuPrice) {
        this.menuPrice = menuPrice;
    }

    public String getAddonName() {
        return addonName;
    }

    public void setAddonName(String addonName) {
        this.addonName = addonName;
    }

    public String getAddonPrice() {
        return addonPrice;
    }

    public void setAddonPrice(String addonPrice) {
        this.addonPrice = addonPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
}
