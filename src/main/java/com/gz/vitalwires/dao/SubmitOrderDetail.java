package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;

/**
 * One line of a dispatch or order submission. Jackson ignores unknown properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitOrderDetail {

    /**
     * Numeric fields are primitives, so an absent value reads as 0. Zero cannot be told apart from
     * unset.
     */
    private int sku;
    private double tax_rate;
    private double quantity;
    private double discount;
    private double price;
    private double selling_price;
    private double base_price;
    private double selling_base_price;

    private double selling_quantity;


    private String tax_id;
    private int type;
    private String schemeId;
    private String parentSchemeId;
    private String group_id = "";

    private double scheme_price;

    /**
     * Starts non-null, but setSauom can store null, which the getter then covers.
     */
    private Sauom sauom = new Sauom();

    //Return container keys
    private String return_status;
    private String return_status_remarks;

    private String skuType;
    /**
     * These are plain ints. This class places no limit on their values.
     */
    private int is_fsl, is_msl, is_cross_sell;
    private int sold_fsl, sold_msl, sold_cross_sell;

    /**
     * The getter returns this live map, so edits through it change this line. The setter keeps the
     * caller's map without copying it.
     */
    private HashMap<String, Double> discountBreakUp = new HashMap<>();


    public SubmitOrderDetail() {

    }

    public double getBase_price() {
        return base_price;
    }

    public double getDiscount() {
        return discount;
    }

    public HashMap<String, Double> getDiscountBreakUp() {
        return discountBreakUp;
    }

    public String getGroup_id() {
        // Null is returned as "". The field also starts as "", but setGroup_id can store null.
        return group_id == null ? "" : group_id;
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

    public String getParentSchemeId() {
        return parentSchemeId;
    }

    public double getPrice() {
        return price;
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

    public Sauom getSauom() {
        // When the field is null, each call returns a fresh Sauom that is not stored. Changes to
        // that returned object are therefore lost.
        return sauom != null ? sauom : new Sauom();
    }

    public String getSchemeId() {
        return schemeId;
    }

    public double getScheme_price() {
        return scheme_price;
    }

    public double getSelling_base_price() {
        return selling_base_price;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public double getSelling_quantity() {
        return selling_quantity;
    }

    public int getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public int getSold_cross_sell() {
        return sold_cross_sell;
    }

    public int getSold_fsl() {
        return sold_fsl;
    }

    public int getSold_msl() {
        return sold_msl;
    }

    public String getTax_id() {
        return tax_id;
    }

    public double getTax_rate() {
        return tax_rate;
    }

    public int getType() {
        return type;
    }

    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountBreakUp(HashMap<String, Double> discountBreakUp) {
        this.discountBreakUp = discountBreakUp;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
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

    public void setParentSchemeId(String parentSchemeId) {
        this.parentSchemeId = parentSchemeId;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setScheme_price(double scheme_price) {
        this.scheme_price = scheme_price;
    }

    public void setSelling_base_price(double selling_base_price) {
        this.selling_base_price = selling_base_price;
    }

    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public void setSelling_quantity(double selling_quantity) {
        this.selling_quantity = selling_quantity;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public void setSold_cross_sell(int sold_cross_sell) {
        this.sold_cross_sell = sold_cross_sell;
    }

    public void setSold_fsl(int sold_fsl) {
        this.sold_fsl = sold_fsl;
    }

    public void setSold_msl(int sold_msl) {
        this.sold_msl = sold_msl;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public void setTax_rate(double tax_rate) {
        this.tax_rate = tax_rate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
