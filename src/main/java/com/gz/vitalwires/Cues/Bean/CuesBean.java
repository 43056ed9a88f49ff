package com.gz.vitalwires.Cues.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CuesBean implements Serializable {
    @SerializedName("type")
    private int type;
    @SerializedName("text")
    private String text;
    @SerializedName("date")
    private String date;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("description")
    private String description;
    @SerializedName("arrayList_options")
    private ArrayList<ActionsBean> arrayList_options = new ArrayList<>();
    @SerializedName("optionsVisible")
    private boolean optionsVisible;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<ActionsBean> getArrayList_options() {
        return arrayList_options;
    }

    public void setArrayList_options(ArrayList<ActionsBean> arrayList_options) {
        this.arrayList_options = arrayList_options;
    }

    public boolean getOptionsVisible() {
        return optionsVisible;
    }

    public void setOptionsVisible(boolean optionsVisible) {
        this.optionsVisible = optionsVisible;
    }
}
