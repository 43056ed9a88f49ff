package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.db.DBManager;

import com.google.gson.annotations.SerializedName;

/**
 * ****************************************************************************
 *
 * @purpose: Dispatch_ProductLineItem is a data structure for the product used
 * in order
 * <p>
 * ********************************
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dispatch_ProductLineItem extends ProductLineItem {

    private static final long serialVersionUID = -8470669462852963978L;
    private double dispatch_quantity = 0;
    private double tempOrderQuantity = 0.0;
    @SerializedName("distributor_margin")
    private String distributor_margin;

    public double getDispatch_quantity() {
        return dispatch_quantity;
    }

    public void setDispatch_quantity(double dispatch_quantity) {
        this.dispatch_quantity = dispatch_quantity;
    }

    /**
     * Reads this class's own field, which setTempOrderQuantity below writes; setProductLineItem
     * copies it from the source item.
     */
    @Override
    public double getTempOrderQuantity() {
        return tempOrderQuantity;
    }

    @SerializedName("orderQty")
    private String orderQty;


    public String getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
    }


    private Sauom sauom = new Sauom();

    @Override
    public void setSauom(Sauom sauom) {
        this.sauom = sauom;
    }
    /**
     * Never returns null. If the field was set to null, each call hands back a fresh Sauom that is
     * not stored, so changes made to it are lost.
     */
    @Override
    public Sauom getSauom() {

        if (sauom != null) {
            return sauom;
        }

        return new Sauom();
    }

    /**
     * isReturnProduct is not passed on; the superclass is always built with false.
     */
    public Dispatch_ProductLineItem(Product product, boolean isReturnProduct) {
        super(product, false);
    }

    public Dispatch_ProductLineItem(Product product) {
        super(product);
    }

    public boolean islongPressed = false;
    @SerializedName("group_id")
    private String group_id = "";

    public String getGroup_id() {
        if (group_id == null)
            return "";
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getDistributor_margin() {
        return distributor_margin;
    }

    public void setDistributor_margin(String distributor_margin) {
        this.distributor_margin = distributor_margin;
    }

    @Override
    public void setTempOrderQuantity(double tempOrderQuantity) {
        this.tempOrderQuantity = tempOrderQuantity;
    }

    /**
     * Returns null instead of throwing when the superclass clone fails, so callers must check the
     * result.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Copies the source item's fields into this one, and dispatch quantity starts equal to the
     * source quantity. Price and activity tax value must be copied before the return branch,
     * because that branch reads them.
     */
    public void setProductLineItem(ProductLineItem model, boolean isReturn) {
        this.setUom(model.getUom());
        this.setBaseprice(model.getBaseprice());
        this.setDiscount(model.getDiscount());
        this.setDelete(model.getDelete());
        this.setMyActivityTaxValue(model.getMyActivityTaxValue());
        this.setPrice(model.getPrice());
        this.setQuantity(model.getQuantity());
        this.setReturnOrder(model.getReturnOrder());
        this.setSellingPrice(model.getSellingPrice());
        this.setType(model.getType());
        this.setDate(model.getDate());
        this.setImage_binary(model.getImage_binary());
        this.setMproperty(model.isMproperty());
        this.setDiscountBreakUp(model.getDiscountBreakUp());
        this.setSchemeIds(model.getSchemeIds());
        this.setParentSchemeIds(model.getParentSchemeIds());
        this.setSchemePrice(model.getSchemePrice());
        this.setDispatch_quantity(model.getQuantity());
        this.setAppliedSchemesList(model.getAppliedSchemesList());
        this.setParentSchemeList(model.getParentSchemeList());
        this.setSchemesList(model.getSchemesList());
        this.setTempOrderQuantity(model.getTempOrderQuantity());
        if (isReturn) {

            // Return pricing removes the stored tax value and then adds tax at the current
            // percentage. Example: price 118, tax value 18 and rate 12 give base 100, tax 12, and
            // a price and selling price of 112.
            double tax_percentage = DBManager.fetchTax(model.getProduct(), false);
            double baseprice = this.getPrice() - this.getMyActivityTaxValue();
            double tax_value = (baseprice * tax_percentage) / 100;//now calculate value for tax value,((actual price *tax)/100)
            this.setPrice(tax_value+baseprice);
            this.setSellingPrice(this.getPrice());
        }

    }
}
