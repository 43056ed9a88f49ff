package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * A stock entry with its line items. Jackson skips unknown properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockHistory implements Serializable {

    /**
     * Stored as the raw string and never parsed in this class.
     */
    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("distributor_name")
    private String distributor_name;
    /**
     * Coordinates are kept as strings; code that uses them as numbers has to parse them and handle
     * empty or bad text.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("name")
    private String name;



    /**
     * Null until set. With Java serialization, the list and its elements are written along with
     * this object.
     */
    @SerializedName("productLineItem")
    private ArrayList<ProductLineItem> productLineItem;
    @SerializedName("stockId")
    private String stockId;

    public String getDateTime() {
        return dateTime;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ProductLineItem> getProductLineItem() {
        return productLineItem;
    }

    public String getStockId() {
        return stockId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductLineItem(ArrayList<ProductLineItem> productLineItem) {
        this.productLineItem = productLineItem;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }


}
