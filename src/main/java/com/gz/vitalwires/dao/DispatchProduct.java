package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Line data for a dispatched SKU, bound from JSON with unknown properties ignored. Prices,
 * discount, tax and quantities are kept as raw strings. Nothing here derives total_price from
 * base_price, discount, tax or unit_quantity, so each holds only what the source supplied and they
 * may not agree.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchProduct extends Task {
    private String base_price,discount,id, sku_id, sku_image, sku_name,total_price,unit,unit_quantity;

    private String tax;

    public String getBase_price() {
        return base_price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getId() {
        return id;
    }

    public String getPreSignedS3Url() {
        return preSignedS3Url;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSku_image() {
        return sku_image;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getTax() {
        return tax;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnit_quantity() {
        return unit_quantity;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPreSignedS3Url(String preSignedS3Url) {
        this.preSignedS3Url = preSignedS3Url;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_image(String sku_image) {
        this.sku_image = sku_image;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit_quantity(String unit_quantity) {
        this.unit_quantity = unit_quantity;
    }

    private String preSignedS3Url;
}
