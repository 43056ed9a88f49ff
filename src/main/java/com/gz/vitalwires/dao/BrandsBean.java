/*
 * Holds one brand read from JSON by Gson or Jackson; Jackson skips unknown keys. Each getter and
 * setter pairs with one field.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * A product brand (brand list); selected marks it in a filter dialog.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandsBean {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Defaults to false when the JSON omits it, so a brand starts unselected.
     */
    @SerializedName("selected")
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
