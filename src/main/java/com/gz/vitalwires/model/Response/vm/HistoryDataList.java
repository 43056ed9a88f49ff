package com.gz.vitalwires.model.Response.vm;

import com.gz.vitalwires.dao.Task;

import com.google.gson.annotations.SerializedName;

/**
 * History entry built on Task. The setters here assign only fields declared in this class and do
 * not call into Task.
 */
public class HistoryDataList extends Task {

    @SerializedName("activation_id")
    private Integer activation_id;
    @SerializedName("campaign_id")
    private Integer campaign_id;
    @SerializedName("company_id")
    private Integer company_id;
    @SerializedName("created_by")
    private Integer created_by;
    @SerializedName("created_date")
    private String created_date;
    @SerializedName("id")
    private Integer id;
    /**
     * The rating is kept as a String, not a number, so convert it before comparing values
     * numerically.
     */
    @SerializedName("rating")
    private String rating;
    /**
     * Typed as Object, so this holds whatever value the parser produced for the key. Check the
     * runtime type before casting. The same applies to rating_comment.
     */
    @SerializedName("rating_by")
    private Object rating_by;
    @SerializedName("rating_comment")
    private Object rating_comment;
    @SerializedName("retailer_id")
    private Integer retailer_id;
    /**
     * The sync time is kept as a raw String. No parsing or format check happens here.
     */
    @SerializedName("sync_time")
    private String sync_time;
    @SerializedName("user_id")
    private Integer user_id;

    public Integer getActivation_id() {
        return activation_id;
    }

    public Integer getCampaign_id() {
        return campaign_id;
    }

    public Integer getCompany_id() {
        return company_id;
    }

    public Integer getCreated_by() {
        return created_by;
    }

    public String getCreated_date() {
        return created_date;
    }

    public Integer getId() {
        return id;
    }

    public String getRating() {
        return rating;
    }

    public Object getRating_by() {
        return rating_by;
    }

    public Object getRating_comment() {
        return rating_comment;
    }

    public Integer getRetailer_id() {
        return retailer_id;
    }

    public String getSync_time() {
        return sync_time;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setActivation_id(Integer activation_id) {
        this.activation_id = activation_id;
    }

    public void setCampaign_id(Integer campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCompany_id(Integer company_id) {
        this.company_id = company_id;
    }

    public void setCreated_by(Integer created_by) {
        this.created_by = created_by;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRating_by(Object rating_by) {
        this.rating_by = rating_by;
    }

    public void setRating_comment(Object rating_comment) {
        this.rating_comment = rating_comment;
    }

    public void setRetailer_id(Integer retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setSync_time(String sync_time) {
        this.sync_time = sync_time;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
