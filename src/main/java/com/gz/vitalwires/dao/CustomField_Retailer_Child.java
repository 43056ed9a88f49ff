package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomField_Retailer_Child implements Serializable {

    @SerializedName("child_id")
    private String child_id;
    @SerializedName("parent_values")
    private String[] parent_values;


    public CustomField_Retailer_Child() {
    }

    /**
     * The copy shares the parent_values array with the source, so changing an element changes
     * both. child is dereferenced, so passing null throws NullPointerException.
     */
    public CustomField_Retailer_Child(CustomField_Retailer_Child child) {
        setChild_id(child.getChild_id());
        setParent_values(child.getParent_values());
    }

    public String getChild_id() {
        return child_id;
    }

    public String[] getParent_values() {
        return parent_values;
    }

    /**
     * Null becomes "", so after this call child_id is never null. The no-arg constructor still
     * leaves it null until set.
     */
    public void setChild_id(String id) {
        if (id != null)
            this.child_id = id;
        else this.child_id = "";
    }

    public void setParent_values(String[] parent_values) {
        this.parent_values = parent_values;
    }
}
