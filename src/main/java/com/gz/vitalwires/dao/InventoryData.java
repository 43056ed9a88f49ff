package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * This is a Task that carries a stock list and its summary. Both stay null until set or
 * deserialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InventoryData extends Task {

    @SerializedName("inventory")

    private List<StockInventory> inventory;

    @SerializedName("summary")

    private SummaryData summary;


    public List<StockInventory> getInventory() {
        return inventory;
    }

    public SummaryData getSummary() {
        return summary;
    }

    public void setInventory(List<StockInventory> inventory) {
        this.inventory = inventory;
    }

    public void setSummary(SummaryData summary) {
        this.summary = summary;
    }


}
