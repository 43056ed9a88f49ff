package com.gz.vitalwires.Cues.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One cue message: text, optional actions, extra product data and a web view. It is Serializable
 * so it can be put in an Intent or Bundle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CueResponseBean implements Serializable {
    @SerializedName("actions")
    ArrayList<ActionsBean> actions;
    /**
     * String fields default to empty so callers can compare them without null checks.
     */
    @SerializedName("cue_id")
    String cue_id = "";
    @SerializedName("description")
    String description = "";
    @SerializedName("extra_data")
    Extra_data extra_data;
    @SerializedName("id")
    String id = "";
    @SerializedName("parent_id")
    String parent_id = "";
    /**
     * timestamp, actions, extra_data and webView have no default and may be null.
     */
    @SerializedName("timestamp")
    String timestamp;
    @SerializedName("title")
    String title = "";
    @SerializedName("webView")
    CuesWebView webView;

    public ArrayList<ActionsBean> getActions() {
        return this.actions;
    }

    public String getCue_id() {
        return this.cue_id;
    }

    public String getDescription() {
        return this.description;
    }

    public Extra_data getExtra_data() {
        return this.extra_data;
    }

    public String getId() {
        return this.id;
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public CuesWebView getWebView() {
        return this.webView;
    }

    public void setActions(ArrayList<ActionsBean> arrayList) {
        this.actions = arrayList;
    }

    public void setCue_id(String str) {
        this.cue_id = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setExtra_data(Extra_data extra_data) {
        this.extra_data = extra_data;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setParent_id(String str) {
        this.parent_id = str;
    }

    public void setTimestamp(String str) {
        this.timestamp = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setWebView(CuesWebView cuesWebView) {
        this.webView = cuesWebView;
    }
}
