package com.gz.vitalwires.notification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Nested params of a notification. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationBeanParams implements Serializable {
    @SerializedName("cue_id")
    private String cue_id;
    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("dispatch_id")
    private String dispatch_id;
    @SerializedName("id")
    private String id;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("ref_id")
    private String ref_id;
    @SerializedName("scheme_id")
    private String scheme_id;

    public String getCue_id() {
        return cue_id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDispatch_id() {
        return dispatch_id;
    }

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getScheme_id() {
        return scheme_id;
    }

    public void setCue_id(String cue_id) {
        this.cue_id = cue_id;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDispatch_id(String dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    /**
     * Only id maps null to "". Once this setter has run, getId never returns null. The other
     * fields keep whatever they are given, including null.
     */
    public void setId(String id) {
        if (id != null) {
            this.id = id;
        } else this.id = "";
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
    }
}
