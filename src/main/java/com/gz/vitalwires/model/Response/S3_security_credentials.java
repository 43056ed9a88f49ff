package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The key id, secret key and session token are used together. The fields are not transient, so
 * Java serialization writes all of them, the secret included.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class S3_security_credentials  implements Serializable {

    public String getAccess_key_id() {
        return access_key_id;
    }

    /**
     * Expiration stays a raw string; nothing in this class parses or checks it.
     */
    public String getExpiration() {
        return expiration;
    }

    public String getSecret_access_key() {
        return secret_access_key;
    }

    public String getSession_token() {
        return session_token;
    }

    public void setAccess_key_id(String access_key_id) {
        this.access_key_id = access_key_id;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecret_access_key(String secret_access_key) {
        this.secret_access_key = secret_access_key;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    @SerializedName("access_key_id")
    private String access_key_id;

    @SerializedName("expiration")
    private String expiration;

    @SerializedName("secret_access_key")
    private String secret_access_key;


    @SerializedName("session_token")
    private String session_token;

}
