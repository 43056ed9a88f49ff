package com.gz.vitalwires.model.Response.vm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CampaignModel implements Serializable {
    @SerializedName("data")
    private List<CampainData> data = null;
    @SerializedName("pagination")
    private Object pagination;


    /**
     * Static, so one list is shared by every CampaignModel in the process, independent of data. It
     * is null until setInstance runs, and Java serialization leaves it out.
     */
    private static ArrayList<CampainData> instance;

    public static ArrayList<CampainData> getInstance() {
        return instance;
    }

    public static void setInstance(ArrayList<CampainData> instance) {
        CampaignModel.instance = instance;
    }

    public List<CampainData> getData() {
        return data;
    }

    public Object getPagination() {
        return pagination;
    }

    public void setData(List<CampainData> data) {
        this.data = data;
    }

    public void setPagination(Object pagination) {
        this.pagination = pagination;
    }

}
