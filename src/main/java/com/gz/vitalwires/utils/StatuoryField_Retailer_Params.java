package com.gz.vitalwires.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatuoryField_Retailer_Params implements Serializable {
    @SerializedName("pattern")
    private String pattern = "";

    public String getPattern() {
        return pattern;
    }

    /**
     * Null is stored as an empty string, so getPattern never returns null.
     */
    public void setPattern(String param) {
        if(param!=null){
            this.pattern = param;
        }else{
            this.pattern = "";
        }

    }
}
