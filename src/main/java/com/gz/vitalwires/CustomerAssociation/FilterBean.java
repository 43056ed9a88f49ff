package com.gz.vitalwires.CustomerAssociation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON properties are skipped on read, so extra keys beside "filter" do not fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterBean implements Serializable {
    @SerializedName("filter")
    @JsonProperty("filter")
    Filter filter;

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }
}
