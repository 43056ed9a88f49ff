package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The class is Serializable, so nested types such as CompanyLogoSplash must also implement
 * Serializable. Otherwise serializing this object fails.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckUserResponse implements Serializable {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("isActivated")
    private boolean isActivated;
    @SerializedName("message")
    private String message;
    @SerializedName("name")
    private String name;
    /**
     * This is kept as a String, unlike the int counters in the OTP replies, so parse it before
     * doing arithmetic.
     */
    @SerializedName("otp_limit")
    private String otp_limit;
    @SerializedName("role")
    private String role;
    @SerializedName("splashScreen")
    private CompanyLogoSplash splashScreen;
    @SerializedName("terms_accepted")
    private int terms_accepted;

    public String getAvatar() {
        return avatar;
    }

    /**
     * The get/set IsActivated names make Jackson's bean naming yield the property isActivated,
     * which matches the JSON key. A getter named isActivated() would yield activated instead.
     */
    public boolean getIsActivated() {
        return isActivated;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOtp_limit() {
        return otp_limit;
    }

    public String getRole() {
        return role;
    }

    public CompanyLogoSplash getSplashScreen() {
        return splashScreen;
    }

    public int getTerms_accepted() {
        return terms_accepted;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIsActivated(boolean Activated) {
        isActivated = Activated;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setOtp_limit(String otp_limit) {
        this.otp_limit = otp_limit;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSplashScreen(CompanyLogoSplash splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void setTerms_accepted(int terms_accepted) {
        this.terms_accepted = terms_accepted;
    }
}
