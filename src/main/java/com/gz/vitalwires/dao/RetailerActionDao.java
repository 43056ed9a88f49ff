package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Holds a name, an image id and the check-in flag for one retailer action.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerActionDao implements Serializable {

    private boolean isCheckInRequired;

    private String submit_once;
    private int promotedCampingId;
    private String name;

    private int imageId;

    /**
     * This constructor leaves promotedCampingId at 0 and submit_once at null.
     */
    public RetailerActionDao(String name, int imageId, boolean isCheckInRequired) {
        this.setName(name);
        this.setImageId(imageId);
        this.setCheckInRequired(isCheckInRequired);
    }

    /**
     * Same as the three-argument constructor, plus a promoted campaign id and the submit_once
     * value.
     */
    public RetailerActionDao(String name, int imageId, boolean isCheckInRequired, int promotedCampingId, String submit_once) {
        this.setSubmit_once(submit_once);
        this.setPromotedCampingId(promotedCampingId);
        this.setName(name);
        this.setImageId(imageId);
        this.setCheckInRequired(isCheckInRequired);
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public int getPromotedCampingId() {
        return promotedCampingId;
    }

    public String getSubmit_once() {
        return submit_once;
    }

    public boolean isCheckInRequired() {
        return isCheckInRequired;
    }

    public void setCheckInRequired(boolean checkInRequired) {
        isCheckInRequired = checkInRequired;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotedCampingId(int promotedCampingId) {
        this.promotedCampingId = promotedCampingId;
    }

    public void setSubmit_once(String submit_once) {
        this.submit_once = submit_once;
    }
}
