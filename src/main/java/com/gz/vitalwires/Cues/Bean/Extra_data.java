package com.gz.vitalwires.Cues.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Extra payload on a cue response, whose data holds product entries. It is Serializable because
 * CueResponseBean holds it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Extra_data implements Serializable {
    /**
     * There are no defaults, so the list and all strings are null when the payload leaves them
     * out.
     */
    @SerializedName("data")
    ArrayList<CueProductBean> data;
    @SerializedName("data_type")
    String data_type;
    @SerializedName("timestamp")
    String timestamp;
    @SerializedName("type")
    String type;

    public ArrayList<CueProductBean> getData() {
        return this.data;
    }

    public String getData_type() {
        return this.data_type;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getType() {
        return this.type;
    }

    public void setData(ArrayList<CueProductBean> arrayList) {
        this.data = arrayList;
    }

    public void setData_type(String str) {
        this.data_type = str;
    }

    public void setTimestamp(String str) {
        this.timestamp = str;
    }

    public void setType(String str) {
        this.type = str;
    }
}
