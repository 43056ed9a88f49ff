package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * min, max and multiple are package-private strings. Nothing here parses them or checks min
 * against max.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComparisonValue implements Serializable {
    @SerializedName("min")
    String min;

    @SerializedName("max")
    String max;

    @SerializedName("multiple")
    String multiple;

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }
}
