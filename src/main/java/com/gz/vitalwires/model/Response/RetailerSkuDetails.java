package com.gz.vitalwires.model.Response;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable, so every CustomQuestionModel in custom_attributes must also be Serializable.
 * Otherwise writing the object throws NotSerializableException.
 */
public class RetailerSkuDetails implements Serializable {

    public ArrayList<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public String getImage() {
        return image;
    }

    /**
     * Boxed Integer that may be null; unboxing it into an int throws NullPointerException. The
     * same holds for getSku_id.
     */
    public Integer getIs_available() {
        return is_available;
    }

    public String getMinimum_stock_quantity() {
        return minimum_stock_quantity;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public Integer getSku_id() {
        return sku_id;
    }

    public String getUom() {
        return uom;
    }

    /**
     * Stores the given list without copying it, so later changes to that list show up here.
     */
    public void setCustom_attributes(ArrayList<CustomQuestionModel> customQuestionModels) {
        this.custom_attributes = customQuestionModels;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_available(Integer is_available) {
        this.is_available = is_available;
    }

    public void setMinimum_stock_quantity(String minimum_stock_quantity){
        this.minimum_stock_quantity = minimum_stock_quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSku_id(Integer sku_id) {
        this.sku_id = sku_id;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    @SerializedName("sku")
    private String sku;

    @SerializedName("image")
    private String image;

    @SerializedName("minimum_stock_quantity")
    private String minimum_stock_quantity;

    @SerializedName("skuPrice")
    private String skuPrice;

    @SerializedName("is_available")
    private Integer is_available;

    @SerializedName("uom")
    private String uom;

    @SerializedName("sku_id")
    private Integer sku_id;

    /**
     * Primitive double: an unset quantity reads 0.0 rather than null.
     */
    @SerializedName("quantity")
    private double quantity;

    /**
     * Starts as an empty list, so it is non-null unless setCustom_attributes is given null.
     */
    @SerializedName("custom_attributes")
    private ArrayList<CustomQuestionModel> custom_attributes = new ArrayList<>();
}
