package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.Sauom;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/**
 * One order line item read from JSON. Unknown JSON keys are skipped instead of failing the read,
 * so extra server fields need no change here. Primitive fields read 0 when nothing sets them. The
 * boxed Double fields stay null instead, so unboxing them without a check throws
 * NullPointerException.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderDetail implements Serializable {

    @SerializedName("sku_id")
    private String sku_id;
    @SerializedName("image")
    private String image;
    @SerializedName("sku")
    private String sku;
    /**
     * quantity is a double, but orderQty and dispatchedQty below are Strings. Callers must parse
     * those two and handle null or non-numeric text themselves.
     */
    @SerializedName("quantity")
    private double quantity;
    @SerializedName("base_price")
    private String base_price;
    @SerializedName("orderQty")
    private String orderQty;
    @SerializedName("scheme_id")
    private String scheme_id;
    @SerializedName("dispatchedQty")
    private String dispatchedQty;
    @SerializedName("distributor_margin")
    private String distributor_margin;
    @SerializedName("discount")
    private String discount;
    /**
     * The JSON key is "alreadyDispatchedOrderQty", which differs from the field name. Match server
     * payloads by the key, not the field.
     */
    @SerializedName("alreadyDispatchedOrderQty")
    private double alreadyDispatchedQty;
    @SerializedName("uom")
    private String uom;
    @SerializedName("return_status")
    private String return_status;
    @SerializedName("return_status_remarks")
    private String return_status_remarks;
    @SerializedName("type")
    private String type;
    @SerializedName("sauom")
    private Sauom sauom;
    @SerializedName("distributor_inventory")
    private double distributor_inventory;
    @SerializedName("van_inventory")
    private double van_inventory;
    @SerializedName("warehouse_comment")
    private String warehouse_comment;
    @SerializedName("taxBillingValue")
    private double taxBillingValue;
    @SerializedName("skuBillingPrice")
    private Double skuBillingPrice;
    /**
     * These three flags are ints, not booleans, and read 0 when never set.
     */
    @SerializedName("is_fsl")
    private int is_fsl;
    @SerializedName("is_cross_sell")
    private int is_cross_sell;
    @SerializedName("is_msl")
    private int is_msl;
    /**
     * skuPrice and skuprice differ only in case. They are two separate fields with separate keys,
     * so do not merge them or assume they hold the same value.
     */
    @SerializedName("skuPrice")
    private Double skuPrice;
    @SerializedName("skuprice")
    private Double skuprice;
    @SerializedName("taxId")
    private String taxId;
    @SerializedName("taxRate")
    private String taxRate;
    @SerializedName("skuType")
    private String skuType;
    @SerializedName("parentSchemeId")
    private String parentSchemeId;
    // Discount break Up For line item
    @SerializedName("discountBreakUp")
    private HashMap<String, Double> discountBreakUp;
    /**
     * The selling_ quantities and prices are doubles, unlike base_price, orderQty and
     * dispatchedQty, which stay Strings.
     */
    @SerializedName("selling_base_price")
    private double selling_base_price;
    @SerializedName("selling_orderQty")
    private double selling_orderQty;
    @SerializedName("selling_quantity")
    private double selling_quantity;
    @SerializedName("selling_dispatchedQty")
    private double selling_dispatchedQty;
    /**
     * selling_skuprice and selling_skuPrice are likewise two distinct fields that differ only in
     * case.
     */
    @SerializedName("selling_skuprice")
    private Double selling_skuprice;
    @SerializedName("selling_tax_value")
    private double selling_tax_value;
    @SerializedName("selling_skuPrice")
    private Double selling_skuPrice;


    public double getAlreadyDispatchedQty() {
        return alreadyDispatchedQty;
    }

    public String getBase_price() {
        return base_price;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Returns the stored map itself, so a caller's changes alter this item. It is null when never
     * set.
     */
    public HashMap<String, Double> getDiscountBreakUp() {
        return discountBreakUp;
    }

    public String getDispatchedQty() {
        return dispatchedQty;
    }

    public double getDistributor_inventory() {
        return distributor_inventory;
    }

    public String getDistributor_margin() {
        return distributor_margin;
    }

    public String getImage() {
        return image;
    }

    public int getIs_cross_sell() {
        return is_cross_sell;
    }

    public int getIs_fsl() {
        return is_fsl;
    }

    public int getIs_msl() {
        return is_msl;
    }

    public String getOrderQty() {
        return orderQty;
    }

    public String getParentSchemeId() {
        return parentSchemeId;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getReturn_status() {
        return return_status;
    }

    public String getReturn_status_remarks() {
        return return_status_remarks;
    }

    /**
     * Never returns null. When the field is unset, each call builds a new empty Sauom without
     * storing it. Edits to that object are lost, and two calls return different objects.
     */
    public Sauom getSauom() {
        if (sauom != null)
            return sauom;
        else
            return new Sauom();
    }

    public String getScheme_id() {
        return scheme_id;
    }

    public double getSelling_base_price() {
        return selling_base_price;
    }

    public double getSelling_dispatchedQty() {
        return selling_dispatchedQty;
    }

    public double getSelling_orderQty() {
        return selling_orderQty;
    }

    public double getSelling_quantity() {
        return selling_quantity;
    }

    public Double getSelling_skuPrice() {
        return selling_skuPrice;
    }

    public Double getSelling_skuprice() {
        return selling_skuprice;
    }

    public double getSelling_tax_value() {
        return selling_tax_value;
    }

    public String getSku() {
        return sku;
    }

    public Double getSkuBillingPrice() {
        return skuBillingPrice;
    }

    public Double getSkuPrice() {
        return skuPrice;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getSku_id() {
        return sku_id;
    }

    public Double getSkuprice() {
        return skuprice;
    }

    public double getTaxBillingValue() {
        return taxBillingValue;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getType() {
        return type;
    }

    public String getUom() {
        return uom;
    }

    public double getVan_inventory() {
        return van_inventory;
    }

    public String getWarehouse_comment() {
        return warehouse_comment;
    }

    public void setAlreadyDispatchedQty(double alreadyDispatchedQty) {
        this.alreadyDispatchedQty = alreadyDispatchedQty;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountBreakUp(HashMap<String, Double> discountBreakUp) {
        this.discountBreakUp = discountBreakUp;
    }

    public void setDispatchedQty(String dispatchedQty) {
        this.dispatchedQty = dispatchedQty;
    }

    public void setDistributor_inventory(double distributor_inventory) {
        this.distributor_inventory = distributor_inventory;
    }

    public void setDistributor_margin(String distributor_margin) {
        this.distributor_margin = distributor_margin;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_cross_sell(int is_cross_sell) {
        this.is_cross_sell = is_cross_sell;
    }

    public void setIs_fsl(int is_fsl) {
        this.is_fsl = is_fsl;
    }

    public void setIs_msl(int is_msl) {
        this.is_msl = is_msl;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
    }

    public void setParentSchemeId(String parentSchemeId) {
        this.parentSchemeId = parentSchemeId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public void setReturn_status_remarks(String return_status_remarks) {
        this.return_status_remarks = return_status_remarks;
    }

    public void setSauom(Sauom sauom) {
        this.sauom = sauom;
    }

    public void setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
    }

    public void setSelling_base_price(double selling_base_price) {
        this.selling_base_price = selling_base_price;
    }

    public void setSelling_dispatchedQty(double selling_dispatchedQty) {
        this.selling_dispatchedQty = selling_dispatchedQty;
    }

    public void setSelling_orderQty(double selling_orderQty) {
        this.selling_orderQty = selling_orderQty;
    }

    public void setSelling_quantity(double selling_quantity) {
        this.selling_quantity = selling_quantity;
    }

    public void setSelling_skuPrice(Double selling_skuPrice) {
        this.selling_skuPrice = selling_skuPrice;
    }

    public void setSelling_skuprice(Double selling_skuprice) {
        this.selling_skuprice = selling_skuprice;
    }

    public void setSelling_tax_value(double selling_tax_value) {
        this.selling_tax_value = selling_tax_value;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuBillingPrice(Double skuBillingPrice) {
        this.skuBillingPrice = skuBillingPrice;
    }

    public void setSkuPrice(Double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSkuprice(Double skuprice) {
        this.skuprice = skuprice;
    }

    public void setTaxBillingValue(double taxBillingValue) {
        this.taxBillingValue = taxBillingValue;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public void setVan_inventory(double van_inventory) {
        this.van_inventory = van_inventory;
    }

    public void setWarehouse_comment(String warehouse_comment) {
        this.warehouse_comment = warehouse_comment;
    }
}
