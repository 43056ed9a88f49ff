/*
 * A flat holder of ten string fields read from and written to JSON by Gson or Jackson. Getters and
 * setters pair one to one with the fields. Every field is a String, so Java serialization of the
 * whole object needs nothing else to be Serializable.
 */
package com.gz.vitalwires.dao;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile as shown and edited on the profile screen; also the body that posts the chat restore id (freshchat_token). Serializable so it can travel in an Intent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Profile implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("role")
    private String role;
    @SerializedName("company")
    private String company;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    /**
     * The JSON key keeps its underscore, and so do the field and its getter and setter names.
     */
    @SerializedName("designation_name")
    private String designation_name;
    /**
     * Held as the string the server sends; this class does not load or check it.
     */
    @SerializedName("profileImage")
    private String profileImage;
    /**
     * Null unless the JSON has the key or a caller sets it.
     */
    @SerializedName("password")
    private String password;
    /**
     * Sent under the key freshchat_token; the getter and setter keep the underscore form.
     */
    @SerializedName("freshchat_token")
    private String freshchat_token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDesignation_name() {
        return designation_name;
    }

    public void setDesignation_name(String designation_name) {
        this.designation_name = designation_name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFreshchat_token() {
        return freshchat_token;
    }

    public void setFreshchat_token(String freshchat_token) {
        this.freshchat_token = freshchat_token;
    }
}
