package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Has no no-argument constructor, so instances come from one of the two constructors below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SideNavgActionDao {

    private String name;
    private int imageId;
    private int promotedCampingId;
    private  String submit_once;

    /**
     * Leaves promotedCampingId at 0 and submit_once at null.
     */
    public SideNavgActionDao(String name, int imageId) {
        this.setName(name);
        this.setImageId(imageId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getPromotedCampingId() {
        return promotedCampingId;
    }

    public void setPromotedCampingId(int promotedCampingId) {
        this.promotedCampingId = promotedCampingId;
    }

    public String getSubmit_once() {
        return submit_once;
    }

    public void setSubmit_once(String submit_once) {
        this.submit_once = submit_once;
    }

    /**
     * The SUBMIT_ONCE argument is stored as submit_once and is not checked or converted.
     */
    public SideNavgActionDao(String name, int imageId, int promotedCampingId, String SUBMIT_ONCE) {
        this.setSubmit_once(SUBMIT_ONCE);
        this.setName(name);
        this.setImageId(imageId);
        this.setPromotedCampingId(promotedCampingId);
    }

}
