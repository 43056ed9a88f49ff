package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown keys in incoming JSON are skipped, so extra fields in the payload do not make mapping
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileRequest implements Serializable {

    @SerializedName("avatar")
    String avatar;
    @SerializedName("avatarRaw")
    String avatarRaw;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarRaw() {
        return avatarRaw;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarRaw(String avatarRaw) {
        this.avatarRaw = avatarRaw;
    }
}
