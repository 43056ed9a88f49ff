package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.StatutoryFields;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties when reading this type. Because it is Serializable,
 * StatutoryFields must also be Serializable for an instance to serialize.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckRetailer implements Serializable {
    @SerializedName("retailer_id")
    private String retailer_id;
    @SerializedName("mobile_number")
    private String mobile_number;
    @SerializedName("statutoryFields")
    private ArrayList<StatutoryFields> statutoryFields;

    public String getMobile_number() {
        return mobile_number;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    /**
     * Returns the stored list itself, so changes made through the result change this object. The
     * list is null until set.
     */
    public ArrayList<StatutoryFields> getStatutoryFields() {
        return statutoryFields;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setStatutoryFields(ArrayList<StatutoryFields> statutoryFields) {
        this.statutoryFields = statutoryFields;
    }
}
