package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactPersonResponse {

    @SerializedName("message")
    private String message;
    /**
     * The list starts empty, so getContacts is non-null for a reply that lacks the key. A null
     * passed to setContacts replaces it.
     */
    @SerializedName("contacts")
    private ArrayList<ContactPerson> contacts = new ArrayList<>();

    public ArrayList<ContactPerson> getContacts() {
        return contacts;
    }

    public String getMessage() {
        return message;
    }

    public void setContacts(ArrayList<ContactPerson> contacts) {
        this.contacts = contacts;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
