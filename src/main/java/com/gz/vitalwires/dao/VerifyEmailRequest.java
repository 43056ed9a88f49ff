package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VerifyEmailRequest implements Serializable{
    @SerializedName("contact") private String contact;
    /**
     * A primitive int, so a request without an otp reads as 0, not null.
     */
    @SerializedName("otp") private int otp;
    @SerializedName("type") private String type;


    public String getContact() {
        return contact;
    }

    public int getOtp() {
        return otp;
    }

    public String getType() {
        return type;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
