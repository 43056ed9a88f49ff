package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties when reading this type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManualDiscountOptions implements Serializable {
    /**
     * Being an int, discount_id reads as 0 when never set.
     */
    @SerializedName("discount_id")
    private int discount_id;
    @SerializedName("discount_name")
    private String discount_name;

    public int getDiscount_id() {
        return discount_id;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public void setDiscount_id(int discount_id) {
        this.discount_id = discount_id;
    }

    public void setDiscount_name(String discount_name) {
        this.discount_name = discount_name;
    }
}
