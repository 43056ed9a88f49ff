package com.gz.vitalwires;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Holds one filter choice. Jackson skips JSON properties that have no matching property here
 * instead of failing. Serializable lets the model travel in an Intent or Bundle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterModel implements Serializable{
    private int id;
    private String filterType;
    private boolean isDate;
    /**
     * Subtype and isLegacy start as "", so their getters return null only after an explicit null
     * is set.
     */
    private String Subtype = "";
    private String isLegacy = "";
    private String dateValue;
    private String dealvalue;
    private String startDate;
    private String endDate;
    private String mindealvalue;
    private String maxdealvalue;
    private String radioStartDate;
    private String radioEndDate;
    private boolean selected;

    /**
     * Strings not set here stay null until their setters run.
     */
    public FilterModel(String filterType, int id, boolean isDate) {
        this.filterType = filterType;
        this.id = id;
        this.isDate = isDate;
    }

    /**
     * Jackson needs this no-argument constructor to create the object before setting its
     * properties.
     */
    public FilterModel() {

    }

    public String getDateValue() {
        return dateValue;
    }

    public String getDealvalue() {
        return dealvalue;
    }

    /**
     * Null or empty comes back as "", so callers can concatenate or compare without a null check.
     * The same holds for getStartDate, getMindealvalue and getMaxdealvalue, but not for the other
     * string getters.
     */
    public String getEndDate() {
        if(TextUtils.isEmpty(endDate))
            return "";
        return endDate;
    }

    public String getFilterType() {
        return filterType;
    }

    public int getId() {
        return id;
    }

    public String getIsLegacy() {
        return isLegacy;
    }

    public String getMaxdealvalue() {
        if(TextUtils.isEmpty(maxdealvalue))
            return "";
        return maxdealvalue;
    }

    public String getMindealvalue() {
        if(TextUtils.isEmpty(mindealvalue))
            return "";
        return mindealvalue;
    }

    public String getRadioEndDate() {
        return radioEndDate;
    }

    public String getRadioStartDate() {
        return radioStartDate;
    }

    public String getStartDate() {
        if(TextUtils.isEmpty(startDate))
            return "";
        return startDate;
    }

    public String getSubtype() {
        return Subtype;
    }

    /**
     * With isDate() and setDate(), Jackson maps this to the JSON property "date", not "isDate".
     */
    public boolean isDate() {
        return isDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDate(boolean date) {
        isDate = date;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLegacy(String isLegacy) {
        this.isLegacy = isLegacy;
    }

    public void setMaxdealvalue(String maxdealvalue) {
        this.maxdealvalue = maxdealvalue;
    }

    public void setMindealvalue(String mindealvalue) {
        this.mindealvalue = mindealvalue;
    }

    public void setRadioEndDate(String radioEndDate) {
        this.radioEndDate = radioEndDate;
    }

    public void setRadioStartDate(String radioStartDate) {
        this.radioStartDate = radioStartDate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubtype(String subtype) {
        Subtype = subtype;
    }
}
