package com.gz.vitalwires.tourvisit;

import com.gz.vitalwires.dao.Task;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A Task for one tour visit. The km readings start as empty strings, and the other text fields
 * stay null until they are set.
 */
public class TourVisit extends Task {

    private static final long serialVersionUID = 1L;
    String starting_km_reading = "";
    String ending_km_reading = "";
    String remarks;
    String purpose;
    String placeName;
    String id;

    String activity_address;
    String image;
    String imagepath;
    String latitude;
    String longitude;
    String dateTime;
    String UserId;
    private String errorMessage;
    boolean isError;
    private String retailer_subtype;
    String locationAccuracy;

    /**
     * Stamps the visit with the creation time in the device's default time zone. The pattern is
     * "yyyy-MM-dd HH:mm:ss" and Locale.US keeps the digits ASCII whatever the device language.
     */
    public TourVisit() {
        Date date = new Date();
        String strDateFormat = "yyyy-MM-dd HH:mm:ss";
        DateFormat dateFormat = new SimpleDateFormat(strDateFormat, Locale.US);
        String formattedDate = dateFormat.format(date);
        setDateTime(formattedDate);
        super.setDate(dateTime);

    }

    public String getActivity_address() {
        return activity_address;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getEnding_km_reading() {
        return ending_km_reading;
    }

    /**
     * The value is backed by a primitive, so this never returns null.
     */
    public Boolean getError() {
        return isError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getStarting_km_reading() {
        return starting_km_reading;
    }

    public String getUserId() {
        return UserId;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    /**
     * Writes both this field and the parent's date, so the two always match when the time is
     * changed through this setter.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
        super.setDate(dateTime);
    }

    public void setEnding_km_reading(String ending_km_reading) {
        this.ending_km_reading = ending_km_reading;
    }

    /**
     * The argument is unboxed into a primitive, so passing null throws NullPointerException.
     */
    public void setError(Boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setStarting_km_reading(String starting_km_reading) {
        this.starting_km_reading = starting_km_reading;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
