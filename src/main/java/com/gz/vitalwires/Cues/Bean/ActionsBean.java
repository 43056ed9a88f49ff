package com.gz.vitalwires.Cues.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One selectable action under a cue response. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionsBean implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;
    @SerializedName("response_id")
    private String response_id;
    /**
     * target_response_id and proceedure start as empty strings. The other fields stay null when
     * the payload leaves them out.
     */
    @SerializedName("target_response_id")
    private String target_response_id = "";
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;
    /**
     * The key spelling follows the annotation value, so change the field and key together.
     */
    @SerializedName("proceedure")
    private String proceedure = "";

    public String getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getProceedure() {
        return this.proceedure;
    }

    public String getResponse_id() {
        return this.response_id;
    }

    public String getTarget_response_id() {
        return this.target_response_id;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProceedure(String proceedure) {
        this.proceedure = proceedure;
    }

    public void setResponse_id(String response_id) {
        this.response_id = response_id;
    }

    public void setTarget_response_id(String target_response_id) {
        this.target_response_id = target_response_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
