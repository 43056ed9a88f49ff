package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AlternateName;

/**
 * A stock entry with its line items. Jackson skips unknown properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockHistory implements Serializable {

    /**
     * Stored as the raw string and never parsed in this class.
     */
    @AlternateName("dateTime")
    private String dateTime;
    @AlternateName("distributor_name")
    private String distributor_name;
    /**
     * Coordinates are kept as strings; code that uses them as numbers has to parse them and handle
     * empty or bad text.
     */
    @AlternateName("latitude")
    private String latitude;
    @AlternateName("longitude")
    private String longitude;
    @AlternateName("name")
    private String name;



    /**
     * Null until set. With Java serialization, the list and its elements are written along with
     * this object.
     */
    @AlternateName("productLineItem")
    private ArrayList<ProductLineItem> productLineItem;
    @AlternateName("stockId")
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
