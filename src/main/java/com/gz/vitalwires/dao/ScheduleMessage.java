/*
 * One schedule message: an id, its text and the list of schedule activities it covers, read from
 * JSON and Serializable as a whole.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduleMessage implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("message")
    private String message;
    /**
     * Null when the JSON lacks the key; its items are whatever ScheduleActivityItem objects the
     * parser builds.
     */
    @SerializedName("schedule_activities")
    private ArrayList<ScheduleActivityItem> schedule_activities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ScheduleActivityItem> getSchedule_activities() {
        return schedule_activities;
    }

    public void setSchedule_activities(ArrayList<ScheduleActivityItem> schedule_activities) {
        this.schedule_activities = schedule_activities;
    }
}
