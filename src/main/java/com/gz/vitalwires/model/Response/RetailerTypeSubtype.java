/*
 * Holds one list entry read from JSON: an id, a value, a type and a code, all strings with getters
 * and setters. Each field maps to its key through SerializedName, and Jackson ignores keys not
 * declared here, so extra fields do not fail a read.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerTypeSubtype implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;
    @SerializedName("type")
    private String type;
    @SerializedName("code")
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
