package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Pairs an id with a value, both strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdValue implements Serializable {
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("value")
    private String value;
    /**
     * Starts false, but as a boxed Boolean it accepts setSelected(null). Unboxing getSelected()
     * can then throw.
     */
    @com.google.gson.annotations.SerializedName("isSelected")
    private Boolean isSelected = false;

    public IdValue() {
    }

    public String getId() {
        return id;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
