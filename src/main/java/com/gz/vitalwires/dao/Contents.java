package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Content item. Most text fields default to "", so absent keys read as empty. is_shareable and
 * customername stay null until set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Contents extends Task {

    /**
     * Local download flag, 0 until set. This field and customername have no SerializedName mapping.
     */
    public int is_file_downloaded = 0;
    public String customername;

    @SerializedName("is_shareable")
    public String is_shareable;

    @SerializedName("preSignedS3URL")
    private String preSignedS3URL="";
    @SerializedName("id")
    public String id = "";
    @SerializedName("name")
    public String name = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("topic_id")
    public String topic_id = "";
    @SerializedName("preview_image")
    public String preview_image = "";
    @SerializedName("position")
    public String position = "";
    @SerializedName("filename")
    public String filename = "";
    @SerializedName("file_type")
    public String file_type = "";

    /**
     * Size and availability arrive as Strings, so parse them before comparing numerically.
     */
    @SerializedName("content_size")
    public String content_size = "";

    @SerializedName("is_available")
    public String is_available = "";

    @SerializedName("updated_by")
    public String updated_by = "";
    @SerializedName("updated_date")
    public String updated_date = "";

    /**
     * Adding any other constructor would remove the implicit one. This keeps a no-arg constructor
     * available for reflection-based creation.
     */
    public Contents() {
    }

    public String getContent_size() {
        return content_size;
    }

    public String getCustomername() {
        return customername;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getFilename() {
        return filename;
    }

    public String getId() {
        return id;
    }

    public String getIs_available() {
        return is_available;
    }

    public int getIs_file_downloaded() {
        return is_file_downloaded;
    }

    public String getIs_shareable() {
        return is_shareable;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getPreSignedS3URL() {
        return preSignedS3URL;
    }

    public String getPreview_image() {
        return preview_image;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    /**
     * This returns the same int as getIs_file_downloaded, and the two must stay in step.
     */
    public int isIs_file_downloaded() {
        return is_file_downloaded;
    }

    public void setContent_size(String content_size) {
        this.content_size = content_size;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    public void setIs_file_downloaded(int is_file_downloaded) {
        this.is_file_downloaded = is_file_downloaded;
    }

    public void setIs_shareable(String is_shareable) {
        this.is_shareable = is_shareable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPreSignedS3URL(String preSignedS3URL) {
        this.preSignedS3URL = preSignedS3URL;
    }

    public void setPreview_image(String preview_image) {
        this.preview_image = preview_image;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }
}
