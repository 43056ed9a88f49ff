package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SerialNumber implements Serializable {

    /**
     * A primitive int, so a missing sku reads as 0 and can't be told apart from a real zero.
     */
    private int sku;
    private String product_serial_number;

    public SerialNumber() {
    }


    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public String getProduct_serial_number() {
        return product_serial_number;
    }

    public void setProduct_serial_number(String product_serial_number) {
        this.product_serial_number = product_serial_number;
    }
}
