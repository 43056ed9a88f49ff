package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RoleAlias {

    /**
     * Kept explicit so that Jackson still has a no-argument constructor if another constructor is
     * ever added.
     */
    public RoleAlias() {

    }

    public String getDescription() {
        return description;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    @SerializedName("description")
    private String description;

    @SerializedName("role_id")
    private String role_id;



}
