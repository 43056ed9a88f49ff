/*
 * A plain holder for one sort choice, with two text lines and two integer resource references.
 * Gson and Jackson read its keys by the names in the annotations.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * A sort option row: two text lines, an icon and the tick shown when chosen (drawable ids).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorSort {

    @SerializedName("text1")
    private String text1;
    @SerializedName("text2")
    private String text2;
    /**
     * An int with Java's default of 0 when unset or missing from the JSON.
     */
    @SerializedName("icon")
    private int icon;
    /**
     * Also 0 when unset, which callers can use to show no tick.
     */
    @SerializedName("tick")
    private int tick;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTick() {
        return tick;
    }

    public void setTick(int tick) {
        this.tick = tick;
    }
}
