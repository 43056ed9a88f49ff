package com.gz.vitalwires.Cues.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Web page attached to a cue response: its type (shown as the page title) and the path that is
 * appended to the web view base URL. It is Serializable because CueResponseBean holds it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CuesWebView implements Serializable {
    @SerializedName("type")
    String type;
    @SerializedName("url")
    String url;

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
