package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The bounds are strings. Nothing here checks that min_value is at or below max_value, or that
 * either one parses as a number.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class SKUScheme implements Serializable {

    @SerializedName("comparison_type")
    String comparison_type;

    @SerializedName("max_value")
    String max_value;

    @SerializedName("min_value")
    String min_value;

    /**
     * Annotation values repeat the field names exactly, so schemeId stays camelCase beside the
     * snake_case type_id.
     */
    @SerializedName("schemeId")
    String schemeId;

    @SerializedName("type")
    String type;

    @SerializedName("type_id")
    String type_id;

    public String getComparison_type() {
        return comparison_type;
    }

    public String getMax_value() {
        return max_value;
    }

    public String getMin_value() {
        return min_value;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setComparison_type(String comparison_type) {
        this.comparison_type = comparison_type;
    }

    public void setMax_value(String max_value) {
        this.max_value = max_value;
    }

    public void setMin_value(String min_value) {
        this.min_value = min_value;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
