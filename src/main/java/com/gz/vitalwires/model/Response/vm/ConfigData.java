package com.gz.vitalwires.model.Response.vm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown JSON keys here instead of failing the whole parse, so extra server
 * fields do not stop this config from being read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigData implements Serializable {

    /**
     * The lists start null. Only this one has a getter that hides the null.
     */
    @SerializedName("participant_retailer_subtype")
    private List<String> participant_retailer_subtype = null;

    @SerializedName("participant_user_role")
    private List<String> participant_user_role = null;


    @SerializedName("retailer_chain")
    private List<String> retailer_chain = null;
    @SerializedName("retailer_class")
    private List<String> retailer_class = null;
    /**
     * Maps each key to a list of values. It has no initializer, so it is null until set.
     */
    @SerializedName("retailer_custom_field")
    private Map<String, List<String>> retailer_custom_field;
    @SerializedName("retailer_stage")
    private List<String> retailer_stage = null;
    @SerializedName("retailer_subtype")
    private List<String> retailer_subtype = null;
    @SerializedName("retailer_type")
    private List<String> retailer_type = null;
    @SerializedName("user_designation")
    private List<String> user_designation = null;

    /**
     * While the field is null, each call returns a new empty list that is never stored. Items
     * added to that list are lost, so use the setter to keep a list.
     */
    public List<String> getParticipant_retailer_subtype() {
        if (participant_retailer_subtype == null)
            return new ArrayList<>();
        return participant_retailer_subtype;
    }

    /**
     * Unlike getParticipant_retailer_subtype, this getter and the ones below return null when the
     * value was never set.
     */
    public List<String> getParticipant_user_role() {
        return participant_user_role;
    }

    public List<String> getRetailer_chain() {
        return retailer_chain;
    }

    public List<String> getRetailer_class() {
        return retailer_class;
    }

    public Map<String, List<String>> getRetailer_custom_field() {
        return retailer_custom_field;
    }

    public List<String> getRetailer_stage() {
        return retailer_stage;
    }

    public List<String> getRetailer_subtype() {
        return retailer_subtype;
    }

    public List<String> getRetailer_type() {
        return retailer_type;
    }

    public List<String> getUser_designation() {
        return user_designation;
    }


    public void setParticipant_retailer_subtype(List<String> participant_retailer_subtype) {
        this.participant_retailer_subtype = participant_retailer_subtype;
    }

    public void setParticipant_user_role(List<String> participant_user_role) {
        this.participant_user_role = participant_user_role;
    }

    public void setRetailer_chain(List<String> retailer_chain) {
        this.retailer_chain = retailer_chain;
    }

    public void setRetailer_class(List<String> retailer_class) {
        this.retailer_class = retailer_class;
    }

    public void setRetailer_custom_field(Map<String, List<String>> retailer_custom_field) {
        this.retailer_custom_field = retailer_custom_field;
    }

    public void setRetailer_stage(List<String> retailer_stage) {
        this.retailer_stage = retailer_stage;
    }

    public void setRetailer_subtype(List<String> retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setRetailer_type(List<String> retailer_type) {
        this.retailer_type = retailer_type;
    }

    public void setUser_designation(List<String> user_designation) {
        this.user_designation = user_designation;
    }
}
