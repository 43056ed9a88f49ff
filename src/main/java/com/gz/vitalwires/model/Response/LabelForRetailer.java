/*
 * Holds a single label string read from the JSON key "label"; Jackson skips any other keys in the
 * object.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * A label attached to a customer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LabelForRetailer {

    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
