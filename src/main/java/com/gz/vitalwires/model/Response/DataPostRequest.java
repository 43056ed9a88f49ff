package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.Opportunity.OpportunityResponseBean;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Response to a posted request. Unknown keys are skipped, and the missing serialVersionUID means
 * field changes break previously serialized forms.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataPostRequest implements Serializable {


    /**
     * Starts as an empty list, so the getter returns an empty list rather than null when the key
     * is absent. setContacts(null) still stores null.
     */
    @SerializedName("contacts")
    private ArrayList<ContactPerson> contacts = new ArrayList<>();


    /**
     * The ids are primitive ints: absent keys read as 0. Here distributor_id is an int, while
     * DataRoute and DataSKU hold it as a String.
     */
    @SerializedName("distributor_id")
    private int distributor_id;

    @SerializedName("message")
    private String message;

    @SerializedName("response")
    private OpportunityResponseBean response;

    /**
     * Primitive boolean: an absent key reads as false, which looks the same as an explicit
     * failure.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("retailer_id")
    private int retailer_id;

    @SerializedName("retailer_status")
    private String retailer_status;

    @SerializedName("retailer_status_reason")
    private String retailer_status_reason;

    @SerializedName("status")
    private String status;

    @SerializedName("task_id")
    private int task_id;

    /**
     * Empty by default like contacts; the setter accepts null without a guard.
     */
    @SerializedName("retailerTeamMapping")
    private ArrayList<RetailerTeamResponse> retailerTeamMapping = new ArrayList<>();

    public ArrayList<ContactPerson> getContacts() {
        return contacts;
    }

    public int getDistributor_id() {
        return distributor_id;
    }

    public String getMessage() {
        return message;
    }

    public OpportunityResponseBean getResponse() {
        return response;
    }

    public ArrayList<RetailerTeamResponse> getRetailerTeamMapping() {
        return retailerTeamMapping;
    }

    public int getRetailer_id() {
        return retailer_id;
    }

    public String getRetailer_status() {
        return retailer_status;
    }

    public String getRetailer_status_reason() {
        return retailer_status_reason;
    }

    public String getStatus() {
        return status;
    }

    public int getTask_id() {
        return task_id;
    }

    public boolean isResult() {
        return result;
    }

    public void setContacts(ArrayList<ContactPerson> contacts) {
        this.contacts = contacts;
    }

    public void setDistributor_id(int distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(OpportunityResponseBean response) {
        this.response = response;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRetailerTeamMapping(ArrayList<RetailerTeamResponse> retailerTeamMapping) {
        this.retailerTeamMapping = retailerTeamMapping;
    }

    public void setRetailer_id(int retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRetailer_status(String retailer_status) {
        this.retailer_status = retailer_status;
    }

    public void setRetailer_status_reason(String retailer_status_reason) {
        this.retailer_status_reason = retailer_status_reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
