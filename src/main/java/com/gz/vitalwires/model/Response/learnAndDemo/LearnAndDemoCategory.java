package com.gz.vitalwires.model.Response.learnAndDemo;

import com.gz.vitalwires.dao.Task;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper extending Task. data holds the top-level categories, each with its own
 * children.
 */
public class LearnAndDemoCategory extends Task {
    @SerializedName("data")
    private ArrayList<ValvoFenCategoryData> data = null;
    @SerializedName("pagination")
    private Object pagination;
    @SerializedName("status")
    private Integer status;
    @SerializedName("success")
    private Boolean success;

    public ArrayList<ValvoFenCategoryData> getData() {
        return data;
    }

    public Object getPagination() {
        return pagination;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(ArrayList<ValvoFenCategoryData> data) {
        this.data = data;
    }

    public void setPagination(Object pagination) {
        this.pagination = pagination;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
