package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Stock summary figures. Every number field is a boxed Double, so an absent value reads as null.
 * Unboxing one into a double without a null check throws NullPointerException.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SummaryData implements Serializable {

    /**
     * closing is a String, unlike closing_value and the other figures, so it has to be parsed
     * before any arithmetic.
     */
    @SerializedName("closing")
    private String closing;

    @SerializedName("closing_value")
    private Double closing_value;

    @SerializedName("derived_sell")
    private Double derived_sell;
    @SerializedName("derived_value")
    private Double derived_value;

    /**
     * opening is also a String, so it cannot be added to the Double figures without parsing.
     */
    @SerializedName("opening")
    private String opening;

    @SerializedName("opening_value")
    private Double opening_value;

    @SerializedName("recieved")
    private Double recieved;

    @SerializedName("recieved_value")
    private Double recieved_value;

    @SerializedName("sell_out")
    private Double sell_out;

    @SerializedName("selling_value")
    private Double selling_value;

    @SerializedName("total_price")
    private Double total_price;

    public String getClosing() {
        return closing;
    }

    public Double getClosing_value() {
        return closing_value;
    }

    public Double getDerived_sell() {
        return derived_sell;
    }

    public Double getDerived_value() {
        return derived_value;
    }

    public String getOpening() {
        return opening;
    }

    public Double getOpening_value() {
        return opening_value;
    }

    public Double getRecieved() {
        return recieved;
    }

    public Double getRecieved_value() {
        return recieved_value;
    }

    public Double getSell_out() {
        return sell_out;
    }

    public Double getSelling_value() {
        return selling_value;
    }

    public Double getTotal_price() {
        return total_price;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public void setClosing_value(Double closing_value) {
        this.closing_value = closing_value;
    }

    public void setDerived_sell(Double derived_sell) {
        this.derived_sell = derived_sell;
    }

    public void setDerived_value(Double derived_value) {
        this.derived_value = derived_value;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public void setOpening_value(Double opening_value) {
        this.opening_value = opening_value;
    }

    public void setRecieved(Double recieved) {
        this.recieved = recieved;
    }

    public void setRecieved_value(Double recieved_value) {
        this.recieved_value = recieved_value;
    }

    public void setSell_out(Double sell_out) {
        this.sell_out = sell_out;
    }

    public void setSelling_value(Double selling_value) {
        this.selling_value = selling_value;
    }

    public void setTotal_price(Double total_price) {
        this.total_price = total_price;
    }
}
