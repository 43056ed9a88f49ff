package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SingleRequest implements Serializable {

    @SerializedName("distributor")
    ArrayList<Integer> distributor;
    @SerializedName("fcm_token_id")
    String fcm_token_id;
    @SerializedName("key_value")
    String key_value;
    public boolean retailer_wise = true;

    public ArrayList<Integer> getDistributor() {
        return distributor;
    }

    public String getFcm_token_id() {
        return fcm_token_id;
    }

    public String getKey_value() {
        return key_value;
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Boolean getRetailer_wise() {
        return retailer_wise;
    }

    public void setDistributor(ArrayList<Integer> distributor) {
        this.distributor = distributor;
    }

    public void setFcm_token_id(String fcm_token_id) {
        this.fcm_token_id = fcm_token_id;
    }

    public void setKey_value(String key_value) {
        this.key_value = key_value;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void setRetailer_wise(Boolean retailer_wise) {
        this.retailer_wise = retailer_wise;
    }
}
