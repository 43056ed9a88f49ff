package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Pairs a retailer id with its name. Both are strings and stay null when the payload omits them.
 * Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRetailerPromoterResponse implements Serializable {

    @com.google.gson.annotations.SerializedName("retailerid")
    private String retailerid;

    @com.google.gson.annotations.SerializedName("retailername")
    private String retailername;

    public GetRetailerPromoterResponse() {
    }

    public String getRetailerid() {
        return retailerid;
    }

    public String getRetailername() {
        return retailername;
    }

    public void setRetailerid(String retailerid) {
        this.retailerid = retailerid;
    }

    public void setRetailername(String retailername) {
        this.retailername = retailername;
    }
}
