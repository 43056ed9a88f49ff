package com.gz.vitalwires.Opportunity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.Retailer;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One opportunity record together with its answers and retailer. Unknown JSON properties are
 * ignored. The int ids read as 0 when their keys are absent, so 0 cannot be told apart from a
 * missing value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpportunityResponseBean implements Serializable {

    @SerializedName("activation_id")
    private int activation_id;

    @SerializedName("campaign_id")
    private int campaign_id;

    @SerializedName("created_by")
    private int created_by;

    @SerializedName("created_by_name")
    private String created_by_name;

    @SerializedName("created_date")
    private String created_date;

    /**
     * Null when "details" is absent; it is not replaced with an empty list.
     */
    @SerializedName("details")
    private List<DetailsBean> details;

    @SerializedName("id")
    private int id;

    /**
     * Held as a String while created_by is an int, so comparing the creator with the modifier
     * needs a conversion.
     */
    @SerializedName("modified_by")
    private String modified_by;

    @SerializedName("modified_by_name")
    private String modified_by_name;

    @SerializedName("modified_date")
    private String modified_date;

    /**
     * Held as text, so any numeric use has to parse it and handle null or non-numeric values.
     */
    @SerializedName("rating")
    private String rating;

    @SerializedName("rating_comment")
    private String rating_comment;

    /**
     * Kept separately from retailer_id. Nothing here keeps the two in step, so they can disagree
     * if only one of them is set.
     */
    @SerializedName("retailer")
    private Retailer retailer;

    @SerializedName("retailer_id")
    private int retailer_id;

    @SerializedName("status")
    private int status;

    @SerializedName("total_customer_participants")
    private int total_customer_participants;

    @SerializedName("total_team_participants")
    private int total_team_participants;

    @SerializedName("user_id")
    private int user_id;

    public int getActivation_id() {
        return activation_id;
    }

    public int getCampaign_id() {
        return campaign_id;
    }

    public int getCreated_by() {
        return created_by;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public String getCreated_date() {
        return created_date;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public String getModified_by() {
        return modified_by;
    }

    public String getModified_by_name() {
        return modified_by_name;
    }

    public String getModified_date() {
        return modified_date;
    }

    public String getRating() {
        return rating;
    }

    public String getRating_comment() {
        return rating_comment;
    }

    public Retailer getRetailer() {
        return retailer;
    }

    public int getRetailer_id() {
        return retailer_id;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal_customer_participants() {
        return total_customer_participants;
    }

    public int getTotal_team_participants() {
        return total_team_participants;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setActivation_id(int activation_id) {
        this.activation_id = activation_id;
    }

    public void setCampaign_id(int campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }

    public void setModified_by_name(String modified_by_name) {
        this.modified_by_name = modified_by_name;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRating_comment(String rating_comment) {
        this.rating_comment = rating_comment;
    }

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;
    }

    public void setRetailer_id(int retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_customer_participants(int total_customer_participants) {
        this.total_customer_participants = total_customer_participants;
    }

    public void setTotal_team_participants(int total_team_participants) {
        this.total_team_participants = total_team_participants;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
