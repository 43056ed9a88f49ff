package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an OTP check. The class is Serializable, so every field type must stay serializable.
 * Unknown JSON properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckOtpResponse implements Serializable {

    @SerializedName("data")
    private String data;
    /**
     * Primitive ints read 0 when their key is absent, never null.
     */
    @SerializedName("remaining_otp")
    private int remaining_otp;
    @SerializedName("status")
    private int status;
    @SerializedName("ver")
    private String ver;


    /**
     * This field has no SerializedName mapping, unlike the fields above.
     */
    private boolean success;

    public String getData() {
        return data;
    }

    public int getRemaining_otp() {
        return remaining_otp;
    }

    public int getStatus() {
        return status;
    }

    public String getVer() {
        return ver;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRemaining_otp(int remaining_otp) {
        this.remaining_otp = remaining_otp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
