package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.ScheduleMessage;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the sibling response models, this does not implement Serializable. The message is a
 * ScheduleMessage object, not text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateScheduleResponse {

    @SerializedName("message")
    private ScheduleMessage message;

    public ScheduleMessage getMessage() {
        return message;
    }

    public void setMessage(ScheduleMessage message) {
        this.message = message;
    }
}
