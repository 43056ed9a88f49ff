package com.gz.vitalwires.model.Response.vm;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Paged list wrapper. Unlike the other models here it has no ignoreUnknown annotation and is not
 * Serializable. data stays null until set.
 */
public class CampaignHistoryModel {
    @SerializedName("data")
    private List<HistoryDataList> data = null;
    @SerializedName("pagination")
    private Object pagination;
    @SerializedName("status")
    private Integer status;
    @SerializedName("success")
    private Boolean success;

    public List<HistoryDataList> getData() {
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

    public void setData(List<HistoryDataList> data) {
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
