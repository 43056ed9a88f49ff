package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Fields shared by all schemes. Every value is kept as a String, including numbers, dates and
 * flags, so callers must parse them. There are no defaults, so absent keys stay null. Unknown keys
 * are ignored. No clone override appears here, and Object.clone copies shallowly, so a clone would
 * share its lists with the source.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SchemeBase implements Serializable, Cloneable {

    /**
     * Fields up to is_available have no access modifier, so classes in this package can read them
     * directly. The fields after them are private.
     */
    @SerializedName("id")
    String id;

    @SerializedName("company_id")
    String company_id;

    @SerializedName("schemeNumber")
    String schemeNumber;

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    @SerializedName("startDate")
    String startDate;

    @SerializedName("endDate")
    String endDate;

    @SerializedName("status")
    String status;

    /**
     * Unlike its neighbours, this key starts with a capital letter. The setter's parameter is
     * lowercase, so it assigns without this.
     */
    @SerializedName("DeletedDate")
    String DeletedDate;

    @SerializedName("createdDate")
    String createdDate;

    @SerializedName("can_be_clubbed")
    String can_be_clubbed;

    @SerializedName("uses_per_customer")
    String uses_per_customer;

    @SerializedName("discount")
    String discount;

    @SerializedName("publishDate")
    String publishDate;

    @SerializedName("weightage")
    String weightage;

    @SerializedName("scheme_type")
    String scheme_type;

    @SerializedName("scheme_condition_type")
    String scheme_condition_type;

    /**
     * Also a String, so parse it before any arithmetic with discount.
     */
    @SerializedName("max_discount_value")
    String max_discount_value;

    @SerializedName("is_available")
    String is_available;

    @SerializedName("discount_display")
    private String discount_display;

    /**
     * The targeting lists, like schemeSku, are null when absent. Getters return the stored list
     * itself, so changes made through a getter alter this scheme.
     */
    @SerializedName("retailer_chain")
    private ArrayList<Id> retailer_chain;

    @SerializedName("retailer_class")
    private ArrayList<Id> retailer_class;

    @SerializedName("retailer_subtype")
    private ArrayList<Id> retailer_subtype;

    @SerializedName("retailer_type")
    private ArrayList<Id> retailer_type;

    @SerializedName("distributor")
    private ArrayList<Id> distributor;

    /**
     * Products the scheme covers. Null when absent, and shared by reference like the lists above.
     */
    @SerializedName("schemeSku")
    private ArrayList<SKUScheme> schemeSku;

    @SerializedName("discount_application")
    private String discount_application;

    public String getCan_be_clubbed() {
        return can_be_clubbed;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDeletedDate() {
        return DeletedDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscount_application() {
        return discount_application;
    }

    public String getDiscount_display() {
        return discount_display;
    }

    public ArrayList<Id> getDistributor() {
        return distributor;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getIs_available() {
        return is_available;
    }

    public String getMax_discount_value() {
        return max_discount_value;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public ArrayList<Id> getRetailer_chain() {
        return retailer_chain;
    }

    public ArrayList<Id> getRetailer_class() {
        return retailer_class;
    }

    public ArrayList<Id> getRetailer_subtype() {
        return retailer_subtype;
    }

    public ArrayList<Id> getRetailer_type() {
        return retailer_type;
    }

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public ArrayList<SKUScheme> getSchemeSku() {
        return schemeSku;
    }

    public String getScheme_condition_type() {
        return scheme_condition_type;
    }

    public String getScheme_type() {
        return scheme_type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUses_per_customer() {
        return uses_per_customer;
    }

    public String getWeightage() {
        return weightage;
    }

    public void setCan_be_clubbed(String can_be_clubbed) {
        this.can_be_clubbed = can_be_clubbed;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeletedDate(String deletedDate) {
        DeletedDate = deletedDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscount_application(String discount_application) {
        this.discount_application = discount_application;
    }

    public void setDiscount_display(String discount_display) {
        this.discount_display = discount_display;
    }

    public void setDistributor(ArrayList<Id> distributor) {
        this.distributor = distributor;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    public void setMax_discount_value(String max_discount_value) {
        this.max_discount_value = max_discount_value;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRetailer_chain(ArrayList<Id> retailer_chain) {
        this.retailer_chain = retailer_chain;
    }

    public void setRetailer_class(ArrayList<Id> retailer_class) {
        this.retailer_class = retailer_class;
    }

    public void setRetailer_subtype(ArrayList<Id> retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setRetailer_type(ArrayList<Id> retailer_type) {
        this.retailer_type = retailer_type;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }

    public void setSchemeSku(ArrayList<SKUScheme> schemeSku) {
        this.schemeSku = schemeSku;
    }

    public void setScheme_condition_type(String scheme_condition_type) {
        this.scheme_condition_type = scheme_condition_type;
    }

    public void setScheme_type(String scheme_type) {
        this.scheme_type = scheme_type;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUses_per_customer(String uses_per_customer) {
        this.uses_per_customer = uses_per_customer;
    }

    public void setWeightage(String weightage) {
        this.weightage = weightage;
    }
}
