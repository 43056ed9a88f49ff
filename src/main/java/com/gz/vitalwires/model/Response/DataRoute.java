package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.DataRoutes_Params;
import com.gz.vitalwires.dao.LastActivityEntityId;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One route entry. Unknown keys are skipped, and there is no serialVersionUID, so field changes
 * break earlier serialized forms.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataRoute implements Serializable {


    @SerializedName("distributor_id")
    private String distributor_id;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;


    @SerializedName("sales_rep")
    private String sales_rep;

    @SerializedName("sr_name")
    private String sr_name;

    @SerializedName("config")
    private DataRoutes_Params config;

    /**
     * Primitive int: an absent key reads as 0.
     */
    @SerializedName("has_geo_sequencing")
    private int has_geo_sequencing;

    /**
     * No default: stays null when the key is absent.
     */
    @SerializedName("lastVisitedRetailerList")
    private ArrayList<LastActivityEntityId> lastVisitedRetailerList;

    private boolean isSelectable;

    public DataRoutes_Params getConfig() {
        return config;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public int getHas_geo_sequencing() {
        return has_geo_sequencing;
    }

    public String getId() {
        return id;
    }

    public ArrayList<LastActivityEntityId> getLastVisitedRetailerList() {
        return lastVisitedRetailerList;
    }

    public String getName() {
        return name;
    }

    public String getSales_rep() {
        return sales_rep;
    }

    public String getSr_name() {
        return sr_name;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public void setConfig(DataRoutes_Params config) {
        this.config = config;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setHas_geo_sequencing(int has_geo_sequencing) {
        this.has_geo_sequencing = has_geo_sequencing;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastVisitedRetailerList(ArrayList<LastActivityEntityId> lastVisitedRetailerList) {
        this.lastVisitedRetailerList = lastVisitedRetailerList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSales_rep(String sales_rep) {
        this.sales_rep = sales_rep;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no "this." qualifier.
     */
    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    public void setSr_name(String sr_name) {
        this.sr_name = sr_name;
    }
}
