/*
 * Request body with one field, the username, sent under the JSON key "username"; unknown keys are
 * ignored when it is read.
 */
package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestCorrectionReq implements Serializable {
    @SerializedName("username")
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
