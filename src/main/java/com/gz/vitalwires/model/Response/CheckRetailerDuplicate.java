package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.Retailer;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a retailer duplicate check. success and sameRoute are strings, not booleans, so
 * callers must compare their text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckRetailerDuplicate implements Serializable {
    @SerializedName("success")
    private String success;

    @SerializedName("message")
    private String message;

    @SerializedName("sameRoute")
    private String sameRoute;

    /**
     * The retailer is null until setRetailer is called.
     */
    @SerializedName("retailer")
    private Retailer retailer;

    public String getMessage() {
        return message;
    }

    public Retailer getRetailer() {
        return retailer;
    }

    public String getSameRoute() {
        return sameRoute;
    }

    public String getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;
    }

    public void setSameRoute(String sameRoute) {
        this.sameRoute = sameRoute;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
