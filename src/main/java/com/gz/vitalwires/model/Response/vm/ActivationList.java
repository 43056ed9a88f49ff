package com.gz.vitalwires.model.Response.vm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One activation entry tying a campaign to a retailer. Unknown JSON properties are ignored instead
 * of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivationList implements Serializable {
    @SerializedName("activated_by")
    private Long activated_by;
    @SerializedName("activation_date")
    private String activation_date;
    @SerializedName("average_rating")
    private String average_rating;
    @SerializedName("campaign_id")
    private Integer campaign_id;
    @SerializedName("id")
    private Integer id;
    @SerializedName("last_submition")
    private String last_submition;
    @SerializedName("retailer_id")
    private Integer retailer_id;

    public Long getActivated_by() {
        return activated_by;
    }

    public String getActivation_date() {
        return activation_date;
    }

    public String getAverage_rating() {
        return average_rating;
    }

    public Integer getCampaign_id() {
        return campaign_id;
    }

    public Integer getId() {
        return id;
    }

    public String getLast_submition() {
        return last_submition;
    }

    public Integer getRetailer_id() {
        return retailer_id;
    }

    public void setActivated_by(Long activated_by) {
        this.activated_by = activated_by;
    }

    public void setActivation_date(String activation_date) {
        this.activation_date = activation_date;
    }

    public void setAverage_rating(String average_rating) {
        this.average_rating = average_rating;
    }

    public void setCampaign_id(Integer campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLast_submition(String last_submition) {
        this.last_submition = last_submition;
    }

    public void setRetailer_id(Integer retailer_id) {
        this.retailer_id = retailer_id;
    }
}
