package com.gz.vitalwires.model.Response.learnAndDemo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Node of a category tree. Each entry may hold its own child entries in category, nested to any
 * depth. Unknown JSON properties are ignored instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryList implements Serializable {
    @SerializedName("category")
    private List<CategoryList> category = null;

    /**
     * Starts as an empty list rather than null; only setChildIds can make it null.
     */
    private List<Integer> childIds = new ArrayList<>();

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private Integer id;

    /**
     * Starts false and carries no SerializedName, unlike the fields around it.
     */
    private boolean isClicked = false;

    @SerializedName("is_available")
    private Integer is_available;

    @SerializedName("level")
    private Integer level;

    @SerializedName("name")
    private String name;

    @SerializedName("parent")
    private Integer parent;
    @SerializedName("updated_by")
    private Integer updated_by;
    @SerializedName("updated_date")
    private String updated_date;

    public List<CategoryList> getCategory() {
        return category;
    }

    public List<Integer> getChildIds() {
        return childIds;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIs_available() {
        return is_available;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Integer getParent() {
        return parent;
    }

    public Integer getUpdated_by() {
        return updated_by;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setCategory(List<CategoryList> category) {
        this.category = category;
    }

    public void setChildIds(List<Integer> childIds) {
        this.childIds = childIds;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_available(Integer is_available) {
        this.is_available = is_available;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public void setUpdated_by(Integer updated_by) {
        this.updated_by = updated_by;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

}
