package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * The flags are primitive ints, so a missing flag reads 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Mtd_MSL {
    @SerializedName("is_cross_sell")
    private int is_cross_sell;

    @SerializedName("is_fsl")
    private int is_fsl;

    @SerializedName("is_msl")
    private int is_msl;

    /**
     * sku_id also defaults to 0, so a missing id cannot be told apart from an id of 0.
     */
    @SerializedName("sku_id")
    private int sku_id;

    public int getIs_cross_sell() {
        return is_cross_sell;
    }

    public int getIs_fsl() {
        return is_fsl;
    }

    public int getIs_msl() {
        return is_msl;
    }
    public int getSku_id()
    {
        return sku_id;
    }

    public void setIs_cross_sell(int is_cross_sell) {
        this.is_cross_sell = is_cross_sell;
    }

    public void setIs_fsl(int is_fsl) {
        this.is_fsl = is_fsl;
    }

    public void setIs_msl(int is_msl) {
        this.is_msl = is_msl;
    }
    public void setSku_id(int sku_id){
        this.sku_id=sku_id;
    }

}
