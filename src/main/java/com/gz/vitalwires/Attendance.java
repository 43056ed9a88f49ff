package com.gz.vitalwires;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.Task;

/**
 * Unknown JSON properties are skipped instead of failing the whole read. JSON keys come from the
 * accessor names, so renaming a getter or setter here changes the wire key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attendance extends Task {
    String UserId;
    String login_time;
    private String name;
    private String type_name;
    String latitude;
    String longitude;
    private String activity_address;
    /**
     * These time and duration fields start as "" rather than null, so an instance that was never
     * filled reads as empty text. Their setters still accept null.
     */
    private String checkin_time = "";
    private String checkout_time = "";
    private String duration = "";
    private String retailer_id;
    private String retailer_name;
    private String retailer_subtype;
    private String retailer_street;
    private String retailer_locality;
    private String retailer_pincode;
    private String retailer_district;
    private String retailer_city;
    private String retailer_state;
    private String retailer_country;
    private String activity_time = "";
    private String user_role;
    private String user_name;
    private String checkins_time = "";
    String attendancePic;
    /**
     * Same-package code can assign this field directly. Doing so skips setDateTime and leaves the
     * date held by Task out of step with it.
     */
    String DateTime;
    private String errorMessage;
    private String locationAccuracy;
    /**
     * Jackson exposes this through isError()/setError() as the property "error", not "isError".
     */
    boolean isError;
    /**
     * A null or empty value here is reported as "1" by the getter. Callers can never tell an unset
     * value from an explicit "1".
     */
    private String is_cloud_image;

    private String imageName;
    private String imagepath;

    /**
     * If instances are Java-serialized, changing this value makes previously stored forms
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    public String getActivity_address() {
        return activity_address;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getAttendancePic() {
        return attendancePic;
    }

    public String getCheckin_time() {
        return checkin_time;
    }

    public String getCheckins_time() {
        return checkins_time;
    }

    public String getCheckout_time() {
        return checkout_time;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getIs_cloud_image() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to "1".
        if(TextUtils.isEmpty(is_cloud_image)){
            return "1";
        }
        return is_cloud_image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public String getLogin_time() {
        return login_time;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getRetailer_city() {
        return retailer_city;
    }

    public String getRetailer_country() {
        return retailer_country;
    }

    public String getRetailer_district() {
        return retailer_district;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getRetailer_locality() {
        return retailer_locality;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public String getRetailer_pincode() {
        return retailer_pincode;
    }

    public String getRetailer_state() {
        return retailer_state;
    }

    public String getRetailer_street() {
        return retailer_street;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_role() {
        return user_role;
    }

    public boolean isError() {
        return isError;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public void setAttendancePic(String attendancePic) {
        this.attendancePic = attendancePic;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public void setCheckins_time(String checkins_time) {
        this.checkins_time = checkins_time;
    }

    public void setCheckout_time(String checkout_time) {
        this.checkout_time = checkout_time;
    }

    /**
     * Keeps this field and the date held by Task equal. Use this setter, not the field, whenever
     * the value changes.
     */
    public void setDateTime(String dateTime) {
        DateTime = dateTime;
        // Passes the same string on unchanged, including null, so Task's date is cleared whenever
        // this one is.
        super.setDate(dateTime);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    /**
     * Stored as given. The "1" default is applied only when the getter reads the value, so an
     * empty value set here still serializes as "1".
     */
    public void setIs_cloud_image(String is_cloud_image) {
        this.is_cloud_image = is_cloud_image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetailer_city(String retailer_city) {
        this.retailer_city = retailer_city;
    }

    public void setRetailer_country(String retailer_country) {
        this.retailer_country = retailer_country;
    }

    public void setRetailer_district(String retailer_district) {
        this.retailer_district = retailer_district;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRetailer_locality(String retailer_locality) {
        this.retailer_locality = retailer_locality;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public void setRetailer_pincode(String retailer_pincode) {
        this.retailer_pincode = retailer_pincode;
    }

    public void setRetailer_state(String retailer_state) {
        this.retailer_state = retailer_state;
    }

    public void setRetailer_street(String retailer_street) {
        this.retailer_street = retailer_street;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
