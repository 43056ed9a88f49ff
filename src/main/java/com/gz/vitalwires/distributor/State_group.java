/*
 * Serializable group of distributors under one name, with the group's distributor count kept as
 * text and its ChildInfo entries. Gson fills the fields by their SerializedName keys, and Jackson
 * skips unknown keys.
 */
package com.gz.vitalwires.distributor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class State_group implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("distributor_count")
    private String distributor_count;
    /**
     * Initialised empty, so an object built with the no-argument constructor has a list even
     * before setDistributorList is called.
     */
    @SerializedName("distributorList")
    private ArrayList<ChildInfo> distributorList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistributor_count() {
        return distributor_count;
    }

    public void setDistributor_count(String distributor_count) {
        this.distributor_count = distributor_count;
    }

    public ArrayList<ChildInfo> getDistributorList() {
        return distributorList;
    }

    public void setDistributorList(ArrayList<ChildInfo> distributorList) {
        this.distributorList = distributorList;
    }
}
