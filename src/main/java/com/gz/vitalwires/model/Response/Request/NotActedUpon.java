package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties when reading this type. FilterRequest holds one of these as
 * no_activity and a list of them as not_acted_upon.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotActedUpon implements Serializable {

    @SerializedName("from_date")
    private String from_date;
    @SerializedName("to_date")
    private String to_date;
    @SerializedName("id")
    private String id;
    /**
     * The getter returns this list itself, so callers share it. It is null until set.
     */
    @SerializedName("type")
    private ArrayList<String> type;
    @SerializedName("compare")
    private String compare;

    public String getCompare() {
        return compare;
    }

    public String getFrom_date() {
        return from_date;
    }

    public String getId() {
        return id;
    }

    public String getTo_date() {
        return to_date;
    }

    public ArrayList<String> getType() {
        return type;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setType(ArrayList<String> type) {
        this.type = type;
    }
}
