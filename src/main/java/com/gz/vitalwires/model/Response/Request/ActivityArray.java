package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties when reading this type. Dates and times stay as raw strings,
 * so no format or range check happens here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityArray implements Serializable{

    @SerializedName("activity_date")
    private String activity_date;
    @SerializedName("activity_time_from")
    private String activity_time_from;
    @SerializedName("activity_time_to")
    private String activity_time_to;
    /**
     * Nothing here checks that timespent matches the span between activity_time_from and
     * activity_time_to. The three values are stored independently.
     */
    @SerializedName("timespent")
    private String timespent;

    public String getActivity_date() {
        return activity_date;
    }

    public String getActivity_time_from() {
        return activity_time_from;
    }

    public String getActivity_time_to() {
        return activity_time_to;
    }

    public String getTimespent() {
        return timespent;
    }

    public void setActivity_date(String activity_date) {
        this.activity_date = activity_date;
    }

    public void setActivity_time_from(String activity_time_from) {
        this.activity_time_from = activity_time_from;
    }

    public void setActivity_time_to(String activity_time_to) {
        this.activity_time_to = activity_time_to;
    }

    public void setTimespent(String timespent) {
        this.timespent = timespent;
    }
}
