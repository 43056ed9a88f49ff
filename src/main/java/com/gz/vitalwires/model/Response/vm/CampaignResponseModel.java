package com.gz.vitalwires.model.Response.vm;

import com.gz.vitalwires.dao.Task;

import unnamed.AlternateName;

/**
 * Uses the same data key as CampaignModel, but holds a single CampainData rather than a list.
 */
public class CampaignResponseModel extends Task {
    @AlternateName("data")
    private CampainData campainData;
    @AlternateName("pagination")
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
