package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an OTP resend. remaining_attempts is a primitive int, so an absent key reads as 0
 * rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckUserResendOtpResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("remaining_attempts")
    private int remaining_attempts;

    public String getMessage() {
        return message;
    }

    public int getRemaining_attempts() {
        return remaining_attempts;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemaining_attempts(int remaining_attempts) {
        this.remaining_attempts = remaining_attempts;
    }

}
