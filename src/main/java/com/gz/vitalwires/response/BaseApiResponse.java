package com.gz.vitalwires.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" of calls that only report an outcome: the server's message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseApiResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
