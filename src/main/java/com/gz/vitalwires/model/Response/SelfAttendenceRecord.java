package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One day's attendance entry. All values are raw strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelfAttendenceRecord implements Serializable {

    @SerializedName("date")
    private String date;
    @SerializedName("from")
    private String from;
    @SerializedName("leave_type")
    private String leave_type;
    @SerializedName("timeSpent")
    private String timeSpent;
    @SerializedName("to")
    private String to;

    public String getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Exactly "WL" (case-sensitive) is rewritten to "WO" in the field on first read, so the raw
     * value is lost after that. Null stays null.
     */
    public String getLeave_type() {
        if (leave_type != null && leave_type.equals("WL")) {
            leave_type = "WO";
        }
        return leave_type;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public String getTo() {
        return to;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
