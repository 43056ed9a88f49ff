package com.gz.vitalwires.model.Response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Stage of a flow, with selectable reasons. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Stage implements Serializable {


    @SerializedName("order")
    private String order;

    @SerializedName("stage_id")
    private String stage_id;

    @SerializedName("stage_name")
    private String stage_name;

    @SerializedName("company_id")
    private String company_id;

    @SerializedName("description")
    private String description;

    @SerializedName("subtype")
    private String subtype;

    @SerializedName("reasons")
    private ArrayList<IdValue> reasons;


    /**
     * Defaults to "0" so readers get a value when the key is absent.
     */
    @SerializedName("is_cancel_stage")
    private String is_cancel_stage = "0";


    public String getCompany_id() {
        return company_id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null or empty stored value reads as "0". The setter can store null, but reads never expose
     * it.
     */
    public String getIs_cancel_stage() {
        if (TextUtils.isEmpty(is_cancel_stage)) {
            return "0";
        } else {
            return is_cancel_stage;
        }
    }

    public String getOrder() {
        return order;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getStage_name() {
        return stage_name;
    }

    /**
     * Null reads as "", so callers can compare without a null check.
     */
    public String getSubtype() {
        return subtype == null ? "" : subtype;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * Null is stored as "", but the field is null until set, so getDescription can still return
     * null.
     */
    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setIs_cancel_stage(String is_cancel_stage) {
        this.is_cancel_stage = is_cancel_stage;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    /**
     * Returns the stored list itself, null when absent.
     */
    public ArrayList<IdValue> getreasons() {
        return reasons;
    }

    public void setreasons(ArrayList<IdValue> reasons) {
        this.reasons = reasons;
    }
}
