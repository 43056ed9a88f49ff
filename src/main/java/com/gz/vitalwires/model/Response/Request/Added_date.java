/*
 * Holds a date range in from_date and to_date, both kept as strings exactly as given. Nothing here
 * parses them or checks that from_date comes before to_date.
 */
package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Added_date implements Serializable {
    @SerializedName("from_date")
    private String from_date;
    @SerializedName("to_date")
    private String to_date;

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }
}
