package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)

public class Distributor_Custom implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("company_id")
    private String company_id;

    @SerializedName("field_name")
    private String field_name;

    @SerializedName("type")
    private String type;

    @SerializedName("field_type")
    private String field_type;

    /**
     * This flag is held as text, not a boolean. Nothing here parses it, so callers compare the
     * string themselves.
     */
    @SerializedName("is_required")
    private String is_required;

    @SerializedName("mobile_status")
    private String mobile_status;

    /**
     * Held as text, so sorting on it directly compares strings and "10" comes before "2". Parse it
     * first to order numerically.
     */
    @SerializedName("label_order")
    private String label_order;

    @SerializedName("is_available")
    private String is_available;

    @SerializedName("date")
    private String date;

    /**
     * A single string; nothing here splits it into separate options.
     */
    @SerializedName("options")
    private String options;

    @SerializedName("value")
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public String getIs_required() {
        return is_required;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public String getMobile_status() {
        return mobile_status;
    }

    public void setMobile_status(String mobile_status) {
        this.mobile_status = mobile_status;
    }

    public String getLabel_order() {
        return label_order;
    }

    public void setLabel_order(String label_order) {
        this.label_order = label_order;
    }

    public String getIs_available() {
        return is_available;
    }

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
