package com.gz.vitalwires.distributor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.Distributor_Custom;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON properties are skipped instead of failing Jackson deserialization. Sorting uses the
 * name, per compareTo below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Distributor implements Serializable, Comparable<Distributor> {

    /**
     * Public, and not given a SerializedName. Its setter stores null as given.
     */
    public String state_id;
    /**
     * These fields start as the literal text "null", not a null reference. Their setters turn a
     * null argument into "". The same field can therefore read "null" if never set, or "" if set
     * to null.
     */
    @SerializedName("avg_secondary_sales")
    private String avg_secondary_sales = "null";
    @SerializedName("credit_limit")
    private String credit_limit = "null";
    @SerializedName("outstanding_value")
    private String outstanding_value = "null";
    @SerializedName("overdue_value")
    private String overdue_value = "null";
    @SerializedName("upto_date")
    private String upto_date = "null";
    @SerializedName("bucket5_label")
    private String bucket5_label = "null";
    @SerializedName("bucket1_label")
    private String bucket1_label = "null";
    @SerializedName("bucket2_label")
    private String bucket2_label = "null";
    @SerializedName("bucket3_label")
    private String bucket3_label = "null";
    @SerializedName("bucket4_label")
    private String bucket4_label = "null";
    @SerializedName("bucket5_value")
    private String bucket5_value = "null";
    @SerializedName("bucket1_value")
    private String bucket1_value = "null";
    @SerializedName("bucket2_value")
    private String bucket2_value = "null";
    @SerializedName("bucket3_value")
    private String bucket3_value = "null";
    @SerializedName("bucket4_value")
    private String bucket4_value = "null";
    @SerializedName("id")
    private String id;
    @SerializedName("contactNo")
    private String contactNo;
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("city")
    private String city;
    @SerializedName("street")
    private String street;
    @SerializedName("company")
    private String company;
    @SerializedName("region")
    private String region;
    @SerializedName("country")
    private String country;
    @SerializedName("locationAccuracy")
    private String locationAccuracy;
    /**
     * Reads "?" until set. A null argument to the setter stores "".
     */
    private String distance = "?";
    @SerializedName("image_binary")
    private String image_binary;
    @SerializedName("image_url")
    private String image_url;
    /**
     * An int here, unlike ChildInfo's String, so an unset value reads 0.
     */
    @SerializedName("sales_trend")
    private int sales_trend;
    @SerializedName("sap_id")
    private String sap_id;
    @SerializedName("is_available")
    private String is_available;
    /**
     * Starts as "null" like the fields above, but its setter stores null as given instead of "".
     */
    @SerializedName("gstin_no")
    private String gstin_no = "null";
    @SerializedName("distributor_id")
    private String distributor_id;
    /**
     * Starts as an empty list. The setter may store null, but the getter swaps null for a new
     * empty list, so getCustomFields never returns null.
     */
    @SerializedName("customFields")
    private ArrayList<Distributor_Custom> customFields = new ArrayList<>();

    /**
     * Public, with no SerializedName.
     */
    public boolean islongPressed = false;

    public String getAvg_secondary_sales() {
        return avg_secondary_sales;
    }

    /**
     * Pattern for most setters below: a null argument is stored as "", so the getter returns null
     * only if the setter never ran.
     */
    public void setAvg_secondary_sales(String avg_secondary_sales) {
        if (avg_secondary_sales == null) {
            this.avg_secondary_sales = "";
        } else {
            this.avg_secondary_sales = avg_secondary_sales;
        }
    }

    public String getBucket1_label() {
        return bucket1_label;
    }

    public void setBucket1_label(String bucket1_label) {
        if (bucket1_label == null) {
            this.bucket1_label = "";
        } else {
            this.bucket1_label = bucket1_label;
        }
    }

    public String getBucket1_value() {
        return bucket1_value;
    }

    public void setBucket1_value(String bucket1_value) {
        if (bucket1_value == null) {
            this.bucket1_value = "";
        } else {
            this.bucket1_value = bucket1_value;
        }
    }

    public String getBucket2_label() {
        return bucket2_label;
    }

    public void setBucket2_label(String bucket2_label) {
        if (bucket2_label == null) {
            this.bucket2_label = "";
        } else {
            this.bucket2_label = bucket2_label;
        }
    }

    public String getBucket2_value() {
        return bucket2_value;
    }

    public void setBucket2_value(String bucket2_value) {
        if (bucket2_value == null) {
            this.bucket2_value = "";
        } else {
            this.bucket2_value = bucket2_value;
        }
    }

    public String getBucket3_label() {
        return bucket3_label;
    }

    public void setBucket3_label(String bucket3_label) {
        if (bucket3_label == null) {
            this.bucket3_label = "";
        } else {
            this.bucket3_label = bucket3_label;
        }
    }

    public String getBucket3_value() {
        return bucket3_value;
    }

    public void setBucket3_value(String bucket3_value) {
        if (bucket3_value == null) {
            this.bucket3_value = "";
        } else {
            this.bucket3_value = bucket3_value;
        }
    }

    public String getBucket4_label() {
        return bucket4_label;
    }

    public void setBucket4_label(String bucket4_label) {
        if (bucket4_label == null) {
            this.bucket4_label = "";
        } else {
            this.bucket4_label = bucket4_label;
        }
    }

    public String getBucket4_value() {
        return bucket4_value;
    }

    public void setBucket4_value(String bucket4_value) {
        if (bucket4_value == null) {
            this.bucket4_value = "";
        } else {
            this.bucket4_value = bucket4_value;
        }
    }

    public String getBucket5_label() {
        return bucket5_label;
    }

    public void setBucket5_label(String bucket5_label) {
        if (bucket5_label == null) {
            this.bucket5_label = "";
        } else {
            this.bucket5_label = bucket5_label;
        }
    }

    public String getBucket5_value() {
        return bucket5_value;
    }

    public void setBucket5_value(String bucket5_value) {
        if (bucket5_value == null) {
            this.bucket5_value = "";
        } else {
            this.bucket5_value = bucket5_value;
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        if (city == null) {
            this.city = "";
        } else {
            this.city = city;
        }
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        if (company == null) {
            this.company = "";
        } else {
            this.company = company;
        }
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        if (contactNo == null) {
            this.contactNo = "";
        } else {
            this.contactNo = contactNo;
        }
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        if (country == null) {
            this.country = "";
        } else {
            this.country = country;
        }
    }

    public String getCredit_limit() {
        return credit_limit;
    }

    public void setCredit_limit(String credit_limit) {
        if (credit_limit == null) {
            this.credit_limit = "";
        } else {
            this.credit_limit = credit_limit;
        }
    }

    public ArrayList<Distributor_Custom> getCustomFields() {
        if(customFields == null){
            customFields = new ArrayList<>();
        }
        return customFields;
    }

    public void setCustomFields(ArrayList<Distributor_Custom> customFields) {
        this.customFields = customFields;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        if (distance == null) {
            this.distance = "";
        } else {
            this.distance = distance;
        }
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        if (distributor_id == null) {
            this.distributor_id = "";
        } else {
            this.distributor_id = distributor_id;
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        if (email == null) {
            this.email = "";
        } else {
            this.email = email;
        }
    }

    public String getGstin_no() {
        return gstin_no;
    }

    public void setGstin_no(String gstin_no) {
        this.gstin_no = gstin_no;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        if (id == null) {
            this.id = "";
        } else {
            this.id = id;
        }
    }

    public String getImage_binary() {
        return image_binary;
    }

    public void setImage_binary(String image_binary) {
        if (image_binary == null) {
            this.image_binary = "";
        } else {
            this.image_binary = image_binary;
        }
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        if (image_url == null) {
            this.image_url = "";
        } else {
            this.image_url = image_url;
        }
    }

    public String getIs_available() {
        return is_available;
    }

    public void setIs_available(String is_available) {
        if (is_available == null) {
            this.is_available = "";
        } else {
            this.is_available = is_available;
        }
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * A null argument becomes "0.00", not "", so the value still parses as a number. For example,
     * Double.parseDouble("0.00") gives 0.0, while "" would throw. The field itself starts null
     * until this runs.
     */
    public void setLatitude(String latitude) {
        if (latitude == null) {
            this.latitude = "0.00";
        } else {
            this.latitude = latitude;
        }
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    /**
     * Unlike most setters here, stores null as given.
     */
    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Same as latitude: a null argument becomes "0.00" rather than "".
     */
    public void setLongitude(String longitude) {
        if (longitude == null) {
            this.longitude = "0.00";
        } else {
            this.longitude = longitude;
        }
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        if (mobile == null) {
            this.mobile = "";
        } else {
            this.mobile = mobile;
        }
    }

    /**
     * Declared among the methods, which has no effect on its behaviour. Starts null until
     * setMobile runs.
     */
    @SerializedName("mobile")
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name == null) {
            this.name = "";
        } else {
            this.name = name;
        }
    }

    public String getOutstanding_value() {
        return outstanding_value;
    }

    public void setOutstanding_value(String outstanding_value) {
        if (outstanding_value == null) {
            this.outstanding_value = "";
        } else {
            this.outstanding_value = outstanding_value;
        }
    }

    public String getOverdue_value() {
        return overdue_value;
    }

    public void setOverdue_value(String overdue_value) {
        if (overdue_value == null) {
            this.overdue_value = "";
        } else {
            this.overdue_value = overdue_value;
        }
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        if (pincode == null) {
            this.pincode = "";
        } else {
            this.pincode = pincode;
        }
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        if (region == null) {
            this.region = "";
        } else {
            this.region = region;
        }
    }

    public int getSales_trend() {
        return sales_trend;
    }

    public void setSales_trend(int sales_trend) {
        this.sales_trend = sales_trend;
    }

    public String getSap_id() {
        return sap_id;
    }

    public void setSap_id(String sap_id) {
        if (sap_id == null) {
            this.sap_id = "";
        } else {
            this.sap_id = sap_id;
        }
    }

    public String getState_id() {
        return state_id;
    }

    /**
     * Stores null as given, with no "" substitution.
     */
    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        if (street == null) {
            this.street = "";
        } else {
            this.street = street;
        }
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        if (telephone == null) {
            this.telephone = "";
        } else {
            this.telephone = telephone;
        }
    }

    public String getUpto_date() {
        return upto_date;
    }

    public void setUpto_date(String upto_date) {
        if (upto_date == null) {
            this.upto_date = "";
        } else {
            this.upto_date = upto_date;
        }
    }

    public boolean islongPressed() {
        return islongPressed;
    }

    public void setIslongPressed(boolean islongPressed) {
        this.islongPressed = islongPressed;
    }

    /**
     * Names are trimmed and compared ignoring case, so "Bob " and "bob" compare as 0. If either
     * name was never set it is still null, and this throws NullPointerException.
     */
    @Override
    public int compareTo(Distributor distributor) {
        return this.getName().trim().compareToIgnoreCase(distributor.getName().trim());

    }

    /**
     * Exposes the fixed ID, 1L, declared below.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Changing this value stops instances serialized with 1L from deserializing.
     */
    private static final long serialVersionUID = 1L;
}
