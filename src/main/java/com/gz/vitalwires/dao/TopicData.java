package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.vm.ConfigData;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * A topic and its contents. Every String field starts as "", so an absent value reads as empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicData extends Task {

    @SerializedName("id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("short_description")
    private String short_description = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("feature_image")
    private String feature_image = "";

    @SerializedName("category_id")
    private String category_id = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("updated_by")
    private String updated_by = "";

    @SerializedName("updated_date")
    private String updated_date = "";

    @SerializedName("start_date")
    private String start_date = "";

    @SerializedName("end_date")
    private String end_date = "";

    @SerializedName("contents")
    private ArrayList<Contents> contents = new ArrayList<>();

    @SerializedName("preSignedS3URL")
    private String preSignedS3URL = "";

    /**
     * This has no initializer, so it is null until setConfig is called, unlike the string fields.
     */
    @SerializedName("config")
    private ConfigData config;


    public String getCategory_id() {
        return category_id;
    }

    public ConfigData getConfig() {
        return config;
    }

    public ArrayList<Contents> getContents() {
        return contents;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getFeature_image() {
        return feature_image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreSignedS3URL() {
        return preSignedS3URL;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setConfig(ConfigData config) {
        this.config = config;
    }

    /**
     * Stores the given list reference, null included. If null is passed, contents then reads back
     * null rather than empty.
     */
    public void setContents(ArrayList<Contents> contents) {
        this.contents = contents;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * This setter turns null into "", as do the setters for feature_image, name,
     * short_description, start_date, type and updated_date. setId, setDescription, setCategory_id,
     * setUpdated_by and setPreSignedS3URL store null as given.
     */
    public void setEnd_date(String end_date) {
        if (end_date == null)
            this.end_date = "";
        else this.end_date = end_date;

    }

    public void setFeature_image(String feature_image) {
        if (feature_image == null)
            this.feature_image = "";
        else this.feature_image = feature_image;

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        if (name == null)
            this.name = "";
        else this.name = name;

    }

    public void setPreSignedS3URL(String preSignedS3URL) {
        this.preSignedS3URL = preSignedS3URL;
    }

    public void setShort_description(String short_description) {
        if (short_description == null)
            this.short_description = "";
        else this.short_description = short_description;

    }

    public void setStart_date(String start_date) {
        if (start_date == null)
            this.start_date = "";
        else this.start_date = start_date;

    }

    public void setType(String type) {
        if (type == null)
            this.type = "";
        else this.type = type;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public void setUpdated_date(String updated_date) {
        if (updated_date == null)
            this.updated_date = "";
        else this.updated_date = updated_date;

    }
}
