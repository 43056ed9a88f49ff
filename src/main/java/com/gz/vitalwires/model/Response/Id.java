/*
 * Id and name pair read from JSON by their SerializedName keys, with unknown keys skipped by
 * Jackson. The name has a getter but no setter, unlike the id.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Id implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
