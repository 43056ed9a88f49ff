package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties when reading this type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationId implements Serializable {
    /**
     * This field is public and last_seen_notificationId is package-private, so code can change
     * either without going through the setters.
     */
    @SerializedName("notification_ids")
    public ArrayList<String> notification_ids;
    @SerializedName("last_seen_notificationId")
    String last_seen_notificationId;

    public String getLast_seen_notificationId() {
        return last_seen_notificationId;
    }

    public ArrayList<String> getNotification_ids() {
        return notification_ids;
    }

    public void setLast_seen_notificationId(String last_seen_notificationId) {
        this.last_seen_notificationId = last_seen_notificationId;
    }

    public void setNotification_ids(ArrayList<String> notification_ids) {
        this.notification_ids = notification_ids;
    }
}
