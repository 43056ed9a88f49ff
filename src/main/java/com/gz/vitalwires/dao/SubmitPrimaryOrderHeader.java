package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Unknown JSON keys are ignored rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitPrimaryOrderHeader {

    /**
     * This header is keyed by a distributor int, which is 0 when absent. No field in this class
     * carries a SerializedName annotation.
     */
    private int distributor;

    private String status;

    private String value;

    private String mode;

    private String added_by;


    private String ordertime;

    private String photoURL;

    private String image_binary;

    private String source;


    private String locationAccuracy;


    private String remarks;


    private String lat;

    private String activity_address;

    private String lon;

    /**
     * Two accessor pairs, hasReturns and hasreturns, share this one flag, which is false until
     * set.
     */
    private boolean hasreturns ;

    private double cash;


    private String paymentPic;


    /**
     * Starts empty so addProduct works at once; setProducts stores the caller's list itself, and a
     * null there makes addProduct throw.
     */
    private ArrayList<SubmitOrderDetail> products = new ArrayList<>();

    public void addProduct(SubmitOrderDetail orderDetail) {
        this.products.add(orderDetail);
    }



    public int getDistributor() {
        return distributor;
    }

    public void setDistributor(int distributor) {
        this.distributor = distributor;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getPaymentPic() {
        return paymentPic;
    }

    public void setPaymentPic(String paymentPic) {
        this.paymentPic = paymentPic;
    }

    public String getImage_binary() {
        return image_binary;
    }

    public void setImage_binary(String image_binary) {
        this.image_binary = image_binary;
    }



    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    /**
     * Returns the live list, not a copy, so caller edits change this header.
     */
    public ArrayList<SubmitOrderDetail> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<SubmitOrderDetail> products) {
        this.products = products;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public boolean isHasReturns() {
        return hasreturns;
    }

    public void setHasReturns(boolean hasReturns) {
        this.hasreturns = hasReturns;
    }

    public boolean isHasreturns() {
        return hasreturns;
    }

    public void setHasreturns(boolean hasreturns) {
        this.hasreturns = hasreturns;
    }
}
