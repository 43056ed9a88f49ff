/*
 * Wraps a list of pincodes under the JSON key pincode. It is Serializable so it can be passed as
 * one object.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataRoutes_Params implements Serializable {
    @SerializedName("pincode")
    private ArrayList<String> pincode;

    public ArrayList<String> getPincode() {
        return pincode;
    }

    public void setPincode(ArrayList<String> pincode) {
        this.pincode = pincode;
    }
}
