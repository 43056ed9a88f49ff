package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown properties when reading this type, so extra keys in a note payload do
 * not fail the whole read. All values are kept as raw strings and are not parsed here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitNoteData implements Serializable{

    @SerializedName("created_date")
    private String created_date;
    @SerializedName("created_name")
    private String created_name;
    @SerializedName("note")
    private String note;
    @SerializedName("role")
    private String role;

public String getCreated_date() {
        return created_date;
        }

public String getCreated_name() {
        return created_name;
        }

public String getNote() {
        return note;
        }

public String getRole() {
        return role;
        }



public void setCreated_date(String created_date) {
        this.created_date = created_date;
        }

public void setCreated_name(String created_name) {
        this.created_name = created_name;
        }

public void setNote(String note) {
        this.note = note;
        }

public void setRole(String role) {
        this.role = role;
        }

}
