package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Distributor details. Every field is a String, including the coordinates, amounts and
 * availability.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataDistributor implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("sap_id")
    private String sap_id;

    @SerializedName("sales_trend")
    private String sales_trend;
    @SerializedName("street")
    private String street;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("outstanding_value")
    private String outstanding_value;
    /**
     * Buckets 1 to 5 each pair a value field with a label field. Each field is set on its own, and
     * nothing ties a value to its label.
     */
    @SerializedName("bucket1_value")
    private String bucket1_value;
    @SerializedName("overdue_value")
    private String overdue_value;
    @SerializedName("bucket2_value")
    private String bucket2_value;
    @SerializedName("distributor_id")
    private String distributor_id;
    @SerializedName("region")
    private String region;
    @SerializedName("bucket3_value")
    private String bucket3_value;
    @SerializedName("bucket4_value")
    private String bucket4_value;
    @SerializedName("bucket4_label")
    private String bucket4_label;
    @SerializedName("email")
    private String email;
    /**
     * Coordinates are strings. Their getters replace a null or empty value with "0.0".
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("bucket1_label")
    private String bucket1_label;
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("bucket2_label")
    private String bucket2_label;
    @SerializedName("bucket3_label")
    private String bucket3_label;
    @SerializedName("bucket5_value")
    private String bucket5_value;
    /**
     * Credit, outstanding, overdue and average amounts are strings. No numeric parsing happens
     * here.
     */
    @SerializedName("credit_limit")
    private String credit_limit;
    @SerializedName("upto_date")
    private String upto_date;
    @SerializedName("country")
    private String country;
    @SerializedName("avg_secondary_sales")
    private String avg_secondary_sales;
    @SerializedName("longitude")
    private String longitude;
    /**
     * is_available is a String, not a boolean.
     */
    @SerializedName("is_available")
    private String is_available;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String image_url;
    @SerializedName("city")
    private String city;
    @SerializedName("company")
    private String company;
    @SerializedName("bucket5_label")
    private String bucket5_label;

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

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getCredit_limit() {
        return credit_limit;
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

    public String getImage_url() {
        return image_url;
    }

    public String getIs_available() {
        return is_available;
    }

    /**
     * A null or empty latitude is replaced by "0.0" and written back to the field, so later reads
     * and serialization also see "0.0". For example, after setLatitude(null), getLatitude()
     * returns "0.0".
     */
    public String getLatitude() {
        if (latitude == null)
            latitude = "0.0";
        // Only the exact empty string is replaced. A value such as " " is returned unchanged.
        if (latitude.equalsIgnoreCase(""))
            latitude = "0.0";
        return latitude;
    }

    /**
     * This follows the same rule as getLatitude: a null or empty value becomes "0.0" and is stored
     * back.
     */
    public String getLongitude() {
        if (longitude == null)
            longitude = "0.0";
        if (longitude.equalsIgnoreCase(""))
            longitude = "0.0";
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

    public String getStreet() {
        return street;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUpto_date() {
        return upto_date;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCredit_limit(String credit_limit) {
        this.credit_limit = credit_limit;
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

    /**
     * A null is stored as "", so getImage_url returns non-null once this setter has run. Before
     * that the field is null.
     */
    public void setImage_url(String image_url) {
        if (image_url == null)
            image_url = "";
        this.image_url = image_url;
    }

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    /**
     * The value is stored as given, including null or "". The "0.0" substitution happens only in
     * the getter.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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
