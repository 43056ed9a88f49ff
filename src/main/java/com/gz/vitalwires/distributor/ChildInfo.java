package com.gz.vitalwires.distributor;

import java.io.Serializable;

/**
 * Serializable bean whose fields are all Strings, including numeric-looking ones such as latitude,
 * credit_limit and the bucket values. Any parsing is left to the caller, and nothing here checks
 * format.
 */
public class ChildInfo implements Serializable {
    /**
     * Fixed ID, so streams written earlier still deserialize after compatible field changes.
     * Changing it makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * Only these three start as empty strings, so their getters return "" until a setter runs.
     * Every other field starts null.
     */
    private String sequence = "", name = "", distance = "";
    private String address;
    private String avg_secondary_sales;
    private String company;
    private String contactNo;
    private String country;
    private String credit_limit;
    private String distributor_id;
    private String email;
    private String id;
    private String imageurl;
    private String is_available;
    /**
     * Held as a String here, while Distributor keeps islongPressed as a boolean. Copying between
     * the two needs a conversion.
     */
    private String islongPressed;
    private String latitude;
    private String longitude;
    private String mobile;
    private String outstanding_value;
    private String overdue_value;
    private String pincode;
    private String region;
    private String sales_trend;
    private String sap_id;
    private String street;
    private String telephone;
    private String upto_date;
    /**
     * Declaration order does not affect default serialization. The field names and
     * serialVersionUID are what must stay stable.
     */
    private String bucket5_label;
    private String bucket1_label;
    private String bucket2_label;
    private String bucket3_label;
    private String bucket4_label;
    private String bucket5_value;
    private String bucket1_value;
    private String bucket2_value;
    private String bucket3_value;
    private String bucket4_value;

    public String getAddress() {
        return address;
    }

    public String getAvg_secondary_sales() {
        return avg_secondary_sales;
    }

    public String getBucket1_label() {
        return bucket1_label;
    }

    public String getBucket1_value() {
        return bucket1_value;
    }

    public String getBucket2_label() {
        return bucket2_label;
    }

    public String getBucket2_value() {
        return bucket2_value;
    }

    public String getBucket3_label() {
        return bucket3_label;
    }

    public String getBucket3_value() {
        return bucket3_value;
    }

    public String getBucket4_label() {
        return bucket4_label;
    }

    public String getBucket4_value() {
        return bucket4_value;
    }

    public String getBucket5_label() {
        return bucket5_label;
    }

    public String getBucket5_value() {
        return bucket5_value;
    }

    public String getCompany() {
        return company;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getCountry() {
        return country;
    }

    public String getCredit_limit() {
        return credit_limit;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getIs_available() {
        return is_available;
    }

    public String getIslongPressed() {
        return islongPressed;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOutstanding_value() {
        return outstanding_value;
    }

    public String getOverdue_value() {
        return overdue_value;
    }

    public String getPincode() {
        return pincode;
    }

    public String getRegion() {
        return region;
    }

    public String getSales_trend() {
        return sales_trend;
    }

    public String getSap_id() {
        return sap_id;
    }

    public String getSequence() {
        return sequence;
    }

    public String getStreet() {
        return street;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUpto_date() {
        return upto_date;
    }

    /**
     * Setters store values exactly as given. There is no null guard, trimming or validation,
     * unlike Distributor's setters.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvg_secondary_sales(String avg_secondary_sales) {
        this.avg_secondary_sales = avg_secondary_sales;
    }

    public void setBucket1_label(String bucket1_label) {
        this.bucket1_label = bucket1_label;
    }

    public void setBucket1_value(String bucket1_value) {
        this.bucket1_value = bucket1_value;
    }

    public void setBucket2_label(String bucket2_label) {
        this.bucket2_label = bucket2_label;
    }

    public void setBucket2_value(String bucket2_value) {
        this.bucket2_value = bucket2_value;
    }

    public void setBucket3_label(String bucket3_label) {
        this.bucket3_label = bucket3_label;
    }

    public void setBucket3_value(String bucket3_value) {
        this.bucket3_value = bucket3_value;
    }

    public void setBucket4_label(String bucket4_label) {
        this.bucket4_label = bucket4_label;
    }

    public void setBucket4_value(String bucket4_value) {
        this.bucket4_value = bucket4_value;
    }

    public void setBucket5_label(String bucket5_label) {
        this.bucket5_label = bucket5_label;
    }

    public void setBucket5_value(String bucket5_value) {
        this.bucket5_value = bucket5_value;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCredit_limit(String credit_limit) {
        this.credit_limit = credit_limit;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    public void setIslongPressed(String islongPressed) {
        this.islongPressed = islongPressed;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Passing null here replaces the "" default, so getName can then return null.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setOutstanding_value(String outstanding_value) {
        this.outstanding_value = outstanding_value;
    }

    public void setOverdue_value(String overdue_value) {
        this.overdue_value = overdue_value;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSales_trend(String sales_trend) {
        this.sales_trend = sales_trend;
    }

    public void setSap_id(String sap_id) {
        this.sap_id = sap_id;
    }

    /**
     * Passing null here replaces the "" default, so getSequence can then return null.
     */
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUpto_date(String upto_date) {
        this.upto_date = upto_date;
    }
}
