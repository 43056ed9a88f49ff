package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Retailer with its contact persons. Unlike ContactPerson, getIs_available here can return null,
 * and the text getters return the raw value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactPersonData extends Task {
    @SerializedName("id")
    private Integer id;
    @SerializedName("retailer_id")
    private Integer retailer_id;
    @SerializedName("name")
    private String name;
    @SerializedName("retailer_subtype")
    private String retailer_subtype;
    @SerializedName("is_available")
    private Integer is_available;
    @SerializedName("address")
    private String address;
    /**
     * This is filled from the "contact_person" key, so the field name differs from the key. It is
     * null until set, so check before iterating.
     */
    @SerializedName("contact_person")
    private ArrayList<ContactPerson> contactPersonArrayList = null;
    @SerializedName("last_updated_date")
    private String last_updated_date;
    boolean isError;
    private String errorMessage;

    public String getAddress() {
        return address;
    }

    public ArrayList<ContactPerson> getContactPersonArrayList() {
        return contactPersonArrayList;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIs_available() {
        return is_available;
    }

    public String getLast_updated_date() {
        return last_updated_date;
    }

    public String getName() {
        return name;
    }

    public Integer getRetailer_id() {
        return retailer_id;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public boolean isError() {
        return isError;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactPersonArrayList(ArrayList<ContactPerson> contactPersonArrayList) {
        this.contactPersonArrayList = contactPersonArrayList;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_available(Integer is_available) {
        this.is_available = is_available;
    }

    /**
     * This also passes the same string to setDate from Task, so Task receives the last update time
     * too. Assigning the field directly skips that step.
     */
    public void setLast_updated_date(String last_updated_date) {
        this.last_updated_date = last_updated_date;
        setDate(last_updated_date);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetailer_id(Integer retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }
}
