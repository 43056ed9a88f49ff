package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson skips unknown JSON properties here instead of failing, so extra server fields do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StateList implements Serializable {

    /**
     * A primitive int, so a missing count reads as 0 and cannot be told apart from a real zero.
     */
    @SerializedName("distributor_count")
    private int distributor_count;

    @SerializedName("id")
    private String id;
    @SerializedName("name")

    private String name;


    public int getDistributor_count() {
        return distributor_count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDistributor_count(int distributor_count) {
        this.distributor_count = distributor_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
