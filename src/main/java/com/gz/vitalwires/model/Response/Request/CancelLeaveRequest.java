/*
 * Request body with an id and the user's remarks. Gson writes each field under the key fixed in
 * SerializedName, so renaming a Java field keeps the JSON key the same.
 */
package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelLeaveRequest implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("user_remarks")
    private String user_remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_remarks() {
        return user_remarks;
    }

    public void setUser_remarks(String user_remarks) {
        this.user_remarks = user_remarks;
    }
}
