package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.RewardsDao;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One sales log entry with its SKU lines, rewards and custom question answers. Unknown keys are
 * skipped. Java serialization of this object also serializes every element of details, rewards and
 * custom_attributes, so RewardsDao and CustomQuestionModel must be Serializable too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSalesLogfromServer implements Serializable {

    /**
     * buyer_details and seller_details are plain strings. Any structure inside them is left to the
     * caller to parse.
     */
    @com.google.gson.annotations.SerializedName("buyer_details")
    private String buyer_details;

    @com.google.gson.annotations.SerializedName("buyer_name")
    private String buyer_name;
    @com.google.gson.annotations.SerializedName("buyer_type")
    private String buyer_type;
    @com.google.gson.annotations.SerializedName("created_by")
    private String created_by;
    /**
     * This is declared as List, while details and rewards are ArrayList. Whatever List
     * implementation the setter receives is kept as is.
     */
    @com.google.gson.annotations.SerializedName("custom_attributes")
    private List<CustomQuestionModel> custom_attributes;

    @com.google.gson.annotations.SerializedName("customer_id")
    private String customer_id;

    /**
     * All three lists stay null when the payload omits them, so check for null before iterating.
     * The setters keep the given list by reference rather than copying it.
     */
    @com.google.gson.annotations.SerializedName("details")
    private ArrayList<GetSalesLogSkufromServer> details;
    @com.google.gson.annotations.SerializedName("image_name")
    private String image_name;

    @com.google.gson.annotations.SerializedName("purchase_date")
    private String purchase_date;
    @com.google.gson.annotations.SerializedName("recorded_by")
    private String recorded_by;
    @com.google.gson.annotations.SerializedName("remarks")
    private String remarks;
    @com.google.gson.annotations.SerializedName("retailer")
    private String retailer;
    @com.google.gson.annotations.SerializedName("rewards")
    private ArrayList<RewardsDao> rewards;
    @com.google.gson.annotations.SerializedName("seller_details")
    private String seller_details;

    @com.google.gson.annotations.SerializedName("seller_name")
    private String seller_name;
    @com.google.gson.annotations.SerializedName("signature_image")
    private String signature_image;

    public GetSalesLogfromServer() {
    }

    public String getBuyer_details() {
        return buyer_details;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public String getBuyer_type() {
        return buyer_type;
    }

    public String getCreated_by() {
        return created_by;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public ArrayList<GetSalesLogSkufromServer> getDetails() {
        return details;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public String getRecorded_by() {
        return recorded_by;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer() {
        return retailer;
    }

    public ArrayList<RewardsDao> getRewards() {
        return rewards;
    }

    public String getSeller_details() {
        return seller_details;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getSignature_image() {
        return signature_image;
    }

    public void setBuyer_details(String buyer_details) {
        this.buyer_details = buyer_details;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public void setBuyer_type(String buyer_type) {
        this.buyer_type = buyer_type;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDetails(ArrayList<GetSalesLogSkufromServer> details) {
        this.details = details;
    }

    /**
     * Null becomes "", so once this setter runs getImage_name never returns null. signature_image
     * gets no such treatment and can still be null.
     */
    public void setImage_name(String image_name) {
        if(image_name==null)
            this.image_name = "";
        else
        this.image_name = image_name;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public void setRecorded_by(String recorded_by) {
        this.recorded_by = recorded_by;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer(String retailer) {
        this.retailer = retailer;
    }

    public void setRewards(ArrayList<RewardsDao> rewards) {
        this.rewards = rewards;
    }

    public void setSeller_details(String seller_details) {
        this.seller_details = seller_details;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public void setSignature_image(String signature_image) {
        this.signature_image = signature_image;
    }
}
