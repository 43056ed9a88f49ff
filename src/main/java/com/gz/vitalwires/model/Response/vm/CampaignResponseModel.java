package com.gz.vitalwires.model.Response.vm;

import com.gz.vitalwires.dao.Task;

import com.google.gson.annotations.SerializedName;

/**
 * Uses the same data key as CampaignModel, but holds a single CampainData rather than a list.
 */
public class CampaignResponseModel extends Task {
    @SerializedName("data")
    private CampainData campainData;
    @SerializedName("pagination")
    private Object pagination;

    public CampainData getCampainData() {
        return campainData;
    }

    public Object getPagination() {
        return pagination;
    }

    public void setCampainData(CampainData campainData) {
        this.campainData = campainData;
    }

    public void setPagination(Object pagination) {
        this.pagination = pagination;
    }

}
