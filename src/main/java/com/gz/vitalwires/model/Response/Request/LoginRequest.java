package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties when reading this type. The device, otp and twoFA_otp
 * defaults apply whenever no setter overrides them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginRequest implements Serializable {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    /**
     * Starts as "mobile", so device is non-null even when never set.
     */
    @SerializedName("device")
    private String device="mobile";
    /**
     * otp and twoFA_otp start as "" rather than null. They can only become null through their
     * setters.
     */
    @SerializedName("otp")
    private String otp="";
    /**
     * The field is deviceInfo, but its tag is device_model. Keep both spellings when renaming.
     */
    @SerializedName("device_model")
    private String deviceInfo;
    @SerializedName("terms_accepted")
    private String terms_accepted;
    @SerializedName("ver")
    private String ver;
    @SerializedName("os_ver")
    private String os_ver;
    @SerializedName("twoFA_otp")
    private String twoFA_otp="";
    @SerializedName("gp_service_version")
    private String gp_service_version;
    @SerializedName("token")
    private String token;
    @SerializedName("bat_status")
    private String bat_status;

    public String getBat_status() {
        return bat_status;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceInfo() { return deviceInfo; }

    public String getGp_service_version() {
        return gp_service_version;
    }

    public String getOs_ver() {
        return os_ver;
    }

    public String getOtp() {
        return otp;
    }

    public String getPassword() {
        return password;
    }

    public String getTerms_accepted() {
        return terms_accepted;
    }

    public String getToken() {
        return token;
    }

    public String getTwoFA_otp() {
        return twoFA_otp;
    }

    public String getUsername() {
        return username;
    }

    public String getVer() {
        return ver;
    }

    public void setBat_status(String bat_status) {
        this.bat_status = bat_status;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setGp_service_version(String gp_service_version) {
        this.gp_service_version = gp_service_version;
    }

    public void setOs_ver(String os_ver) {
        this.os_ver = os_ver;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTerms_accepted(String terms_accepted) {
        this.terms_accepted = terms_accepted;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTwoFA_otp(String twoFA_otp) {
        this.twoFA_otp = twoFA_otp;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }


}
