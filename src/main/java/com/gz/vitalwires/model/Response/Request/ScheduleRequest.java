package com.gz.vitalwires.model.Response.Request;

import com.gz.vitalwires.model.responseKT.ScheduleActivityItem;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Getters hand back the stored lists themselves, not copies, so changing a returned list changes
 * this request. Each list stays null until its setter is called.
 */
public class ScheduleRequest implements Serializable {

    @SerializedName("activities")
    private ArrayList<ScheduleActivityItem> activities;
    @SerializedName("agenda")
    private String agenda;
    /**
     * Dates and times are kept as plain strings. Nothing here parses them, checks their format, or
     * checks that the end falls after the start.
     */
    @SerializedName("assign_date")
    private String assign_date;
    @SerializedName("assign_end_date")
    private String assign_end_date;
    @SerializedName("assign_to")
    private String assign_to;
    @SerializedName("end_time")
    private String end_time;
    private String eventId;
    @SerializedName("id")
    private String id;
    @SerializedName("retailer_id")
    private ArrayList<String> retailer_id;
    /**
     * route_id and route_ids are stored independently, so setting one never updates the other.
     */
    @SerializedName("route_id")
    private String route_id;
    @SerializedName("route_ids")
    private ArrayList<String> route_ids;
    @SerializedName("start_time")
    private String start_time;
    @SerializedName("type")
    private String type;

    public ArrayList<ScheduleActivityItem> getActivities() {
        return activities;
    }

    public String getAgenda() {
        return agenda;
    }

    public String getAssign_date() {
        return assign_date;
    }

    public String getAssign_end_date() {
        return assign_end_date;
    }

    public String getAssign_to() {
        return assign_to;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getRetailer_id() {
        return retailer_id;
    }

    public String getRoute_id() {
        return route_id;
    }

    public ArrayList<String> getRoute_ids() {
        return route_ids;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getType() {
        return type;
    }

    public void setActivities(ArrayList<ScheduleActivityItem> activities) {
        this.activities = activities;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setAssign_date(String assign_date) {
        this.assign_date = assign_date;
    }

    public void setAssign_end_date(String assign_end_date) {
        this.assign_end_date = assign_end_date;
    }

    public void setAssign_to(String assign_to) {
        this.assign_to = assign_to;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRetailer_id(ArrayList retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public void setRoute_ids(ArrayList<String> route_ids) {
        this.route_ids = route_ids;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
