/*
 * Gson mapping for a points response: the data, pagination, status and success JSON keys bind to
 * these fields through their SerializedName values, and plain getters and setters expose them.
 */
package com.gz.vitalwires.dao;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Points {
    @SerializedName("data")
    private ArrayList<Golden_Points> data = null;

    /**
     * Typed as Object, so Gson fills it with whatever generic structure the JSON holds, such as a
     * map or a list; the boxed status and success stay null when absent.
     */
    @SerializedName("pagination")
    private Object pagination;
    @SerializedName("status")
    private Integer status;
    @SerializedName("success")
    private Boolean success;

    public ArrayList<Golden_Points> getData() {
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

    public void setData(ArrayList<Golden_Points> data) {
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
