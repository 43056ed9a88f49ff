package com.gz.vitalwires.Cues.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Schedule date sent along with an option reply. It starts as an empty string.
 */
public class CuesScheduleBean {
    @SerializedName("schedule_date")
    String schedule_date = "";

    public String getSchedule_date() {
        return this.schedule_date;
    }

    public void setSchedule_date(String str) {
        this.schedule_date = str;
    }
}
