package com.gz.vitalwires.model.Response.vm;

import com.gz.vitalwires.dao.ParticipantRequest;
import com.gz.vitalwires.dao.Retailer;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one campaign response record. Every field is a boxed type or an object, so any of them may
 * be null when the value was never set.
 */
public class CampainResponse implements Serializable {

    /**
     * This is the only field in the class without a SerializedName annotation.
     */
    private String activity_address;
    @SerializedName("campaign_id")
    private Integer campaign_id;
    @SerializedName("created_by_name")
    private String created_by_name;
    @SerializedName("created_date")
    private String created_date;
    @SerializedName("Customer_participants")
    private ParticipantRequest Customer_participants = null;
    @SerializedName("id")
    private Integer id;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("modified_by_name")
    private String modified_by_name;
    @SerializedName("modified_date")
    private String modified_date;
    @SerializedName("response_details")
    private List<ResponseDetail> response_details = null;
    @SerializedName("retailer")
    private Retailer retailer;
    @SerializedName("retailer_activation")
    private Boolean retailer_activation;
    @SerializedName("retailer_id")
    private String retailer_id;
    @SerializedName("status")
    private Integer status;
    @SerializedName("submission_date")
    private String submission_date;
    @SerializedName("Team_participants")
    private ParticipantRequest Team_participants = null;
    @SerializedName("timestamp")
    private String timestamp;


    public String getActivity_address() {
        return activity_address;
    }

    public Integer getCampaign_id() {
        return campaign_id;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public String getCreated_date() {
        return created_date;
    }

    public ParticipantRequest getCustomer_participants() {
        return Customer_participants;
    }

    public Integer getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getModified_by_name() {
        return modified_by_name;
    }

    public String getModified_date() {
        return modified_date;
    }

    public List<ResponseDetail> getResponse_details() {
        return response_details;
    }

    public Retailer getRetailer() {
        return retailer;
    }

    public Boolean getRetailer_activation() {
        return retailer_activation;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSubmission_date() {
        return submission_date;
    }

    public ParticipantRequest getTeam_participants() {
        return Team_participants;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public void setCampaign_id(Integer campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why this
     * assignment works without "this." Renaming the parameter to Customer_participants would make
     * the field assign to itself and the value would be lost.
     */
    public void setCustomer_participants(ParticipantRequest customer_participants) {
        Customer_participants = customer_participants;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModified_by_name(String modified_by_name) {
        this.modified_by_name = modified_by_name;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setResponse_details(List<ResponseDetail> response_details) {
        this.response_details = response_details;
    }

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;
    }

    public void setRetailer_activation(Boolean retailer_activation) {
        this.retailer_activation = retailer_activation;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubmission_date(String submission_date) {
        this.submission_date = submission_date;
    }

    /**
     * Uses the same case-only naming as setCustomer_participants. Keep the parameter lower-case or
     * add "this." when editing.
     */
    public void setTeam_participants(ParticipantRequest team_participants) {
        Team_participants = team_participants;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
