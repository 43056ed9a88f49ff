package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties when reading this type. All three values are plain strings
 * with no length or content rules.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChangePassword implements Serializable {

    @SerializedName("new_password")
    private String new_password;
    @SerializedName("old_password")
    private String old_password;
    /**
     * Nothing in this class compares new_password with repeat_password, so any match check happens
     * outside it.
     */
    @SerializedName("repeat_password")
    private String repeat_password;

    public String getNew_password() {
        return new_password;
    }

    public String getOld_password() {
        return old_password;
    }

    public String getRepeat_password() {
        return repeat_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setRepeat_password(String repeat_password) {
        this.repeat_password = repeat_password;
    }
}
