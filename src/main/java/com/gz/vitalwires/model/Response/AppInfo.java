package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds app update and status info. Unknown JSON properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppInfo implements Serializable {

    @SerializedName("appUpdateAvailable")
    private boolean appUpdateAvailable;
    @SerializedName("appUpdateMandatory")
    private boolean appUpdateMandatory;
    @SerializedName("appUrl")
    private String appUrl;
    /**
     * The annotation names "sendStatus" while the field is status, which is read through isStatus.
     */
    @SerializedName("sendStatus")
    private boolean status;
    @SerializedName("statusAlert")
    private String statusAlert;

    public String getAppUrl() {
        return appUrl;
    }

    public String getStatusAlert() {
        return statusAlert;
    }

    public boolean isAppUpdateAvailable() {
        return appUpdateAvailable;
    }

    public boolean isAppUpdateMandatory() {
        return appUpdateMandatory;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAppUpdateAvailable(boolean appUpdateAvailable) {
        this.appUpdateAvailable = appUpdateAvailable;
    }

    public void setAppUpdateMandatory(boolean appUpdateMandatory) {
        this.appUpdateMandatory = appUpdateMandatory;
    }

    /**
     * A null is stored as "", so getAppUrl returns non-null once this setter has run. Before that
     * the field is null.
     */
    public void setAppUrl(String appUrl) {
        if (appUrl != null)
            this.appUrl = appUrl;
        else this.appUrl = "";

    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * This follows the same null-to-empty rule as setAppUrl.
     */
    public void setStatusAlert(String statusAlert) {
        if (statusAlert != null)
            this.statusAlert = statusAlert;
        else this.statusAlert = "";
    }

}
