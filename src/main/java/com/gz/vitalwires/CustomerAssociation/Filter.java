package com.gz.vitalwires.CustomerAssociation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Search criteria read from the JSON keys "term" and "subType"; either stays null when its key is
 * absent.
 */
public class Filter implements Serializable {

    @SerializedName("term")
    @JsonProperty("term")
    String term;

    @SerializedName("subType")
    @JsonProperty("subType")
    int[] subType;

    public int[] getSubType() {
        return subType;
    }

    public String getTerm() {
        return term;
    }

    public void setSubType(int[] subType) {
        this.subType = subType;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
