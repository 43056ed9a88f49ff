package com.gz.vitalwires.model.Response.Request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are ignored. All dates are plain strings with no parsing or checking here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelfLeaveRecord implements Serializable {

    @SerializedName("activityArray")
    private ArrayList<ActivityArray> activityArray;
    @SerializedName("apply_date")
    private String apply_date;
    @SerializedName("approval_date")
    private String approval_date;
    @SerializedName("approval_remarks")
    private String approval_remarks;
    @SerializedName("from_date")
    private String from_date;
    @SerializedName("id")
    private String id;
    @SerializedName("leave_type")
    private String leave_type;
    @SerializedName("status")
    private String status;
    @SerializedName("to_date")
    private String to_date;
    @SerializedName("user_remarks")
    private String user_remarks;

    public ArrayList<ActivityArray> getActivityArray() {
        return activityArray;
    }

    public String getApply_date() {
        return apply_date;
    }

    public String getApproval_date() {
        return approval_date;
    }

    public String getApproval_remarks() {
        return approval_remarks;
    }

    public String getFrom_date() {
        return from_date;
    }

    public String getId() {
        return id;
    }

    /**
     * Reading rewrites the exact, case-sensitive value "weekly leave" to "weekly off" in the field
     * itself. The change therefore sticks for later reads and for anything that serializes this
     * object afterwards. Null and every other value pass through unchanged.
     */
    public String getLeave_type() {
        if (leave_type != null && leave_type.equals("weekly leave")) {
            leave_type = "weekly off";
        }
        return leave_type;
    }

    public String getStatus() {
        return status;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getUser_remarks() {
        return user_remarks;
    }

    public void setActivityArray(ArrayList<ActivityArray> activityArray) {
        this.activityArray = activityArray;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public void setApproval_date(String approval_date) {
        this.approval_date = approval_date;
    }

    public void setApproval_remarks(String approval_remarks) {
        this.approval_remarks = approval_remarks;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the raw value. The "weekly leave" mapping happens only when getLeave_type is called,
     * so direct field access sees the old text until then.
     */
    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setUser_remarks(String user_remarks) {
        this.user_remarks = user_remarks;
    }
}
