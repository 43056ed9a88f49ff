/*
 * A category read from JSON with an int id, a name, a description, an image value and a selection
 * flag. Getters and setters pair one to one with the fields.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * A product category (SKU category list); selected marks it in a filter dialog.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SkuCategory {

    /**
     * An int, so it is 0 when the JSON omits it, unlike BrandsBean's String id.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    /**
     * False unless set, so each category starts unselected.
     */
    @SerializedName("selected")
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
