package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendEmail implements Serializable {

    @SerializedName("date")
    String date;
    /**
     * The Java name distributorID differs from the key distributor_id. The field can be renamed,
     * but the annotation value must keep matching the payload key.
     */
    @SerializedName("distributor_id")
    String distributorID;
    @SerializedName("email")
    String email;

    public String getDate() {
        return date;
    }

    public String getDistributorID() {
        return distributorID;
    }

    public String getEmail() {
        return email;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistributorID(String distributorID) {
        this.distributorID = distributorID;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
