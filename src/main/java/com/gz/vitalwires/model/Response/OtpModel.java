package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * The one-time password the server generated for a mobile number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OtpModel implements java.io.Serializable {

    @SerializedName("otp")
    private String otp;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
