package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile and flags. Jackson skips unknown properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfile implements Serializable {


    /**
     * Kept as a string while similar flags below are Boolean, so callers need different checks for
     * each.
     */
    @SerializedName("allow_delivery_confirmation_on_dispatchs")
    private String allow_delivery_confirmation_on_dispatchs;
    /**
     * Boxed Boolean fields can be null when absent. Unboxing them straight into an if or a boolean
     * throws NullPointerException, so null has to be handled as its own state.
     */
    @SerializedName("allowed_to_approve_orders")
    private Boolean allowed_to_approve_orders;
    @SerializedName("disabled_tour_visit")
    private Boolean disabled_tour_visit;
    /**
     * Bucket and region are held as plain strings with no check here; null when not sent.
     */
    @SerializedName("s3_bucket")
    private String s3_bucket;
    @SerializedName("s3_region")
    private String s3_region;
    @SerializedName("restricted_for_order_approval")
    private Boolean restricted_for_order_approval;
    @SerializedName("retailer")
    private String retailer;
    @SerializedName("retailerCity")
    private String retailerCity;
    @SerializedName("retailerStreet")
    private String retailerStreet;
    @SerializedName("retailerTaluka")
    private String retailerTaluka;
    /**
     * A string, not a boolean, like the first flag.
     */
    @SerializedName("available_for_delivery")
    private String available_for_delivery;

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("company")
    private String company;
    @SerializedName("company_id")
    private String company_id;
    @SerializedName("designation")
    private String designation;
    @SerializedName("designation_name")
    private String designation_name;
    @SerializedName("distributor")
    private String distributor;
    @SerializedName("email")
    private String email;
    /**
     * Stored as received. Because the class is Serializable, this value goes into any serialized
     * form of the profile.
     */
    @SerializedName("freshchat_token")
    private String freshchat_token;
    @SerializedName("id")
    private String id;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("name")
    private String name;
    @SerializedName("role")
    private String role;
    /**
     * Primitive ints, so a missing status reads as 0. Nothing here sets the meaning of each
     * number.
     */
    @SerializedName("verified_email_status")
    private int verified_email_status;
    @SerializedName("verified_mobile_status")
    private int verified_mobile_status;
    @SerializedName("role_description")
    private String role_description;
    /**
     * The annotation value is "sendStatus" while the field and its getter and setter say status.
     * This is the only place in this class where the two differ, so renaming either side needs
     * care.
     */
    @SerializedName("sendStatus")
    private String status;

    public String getAllow_delivery_confirmation_on_dispatchs() {
        return allow_delivery_confirmation_on_dispatchs;
    }

    public Boolean getAllowed_to_approve_orders() {
        return allowed_to_approve_orders;
    }

    public Boolean getDisabled_tour_visit() {
        return disabled_tour_visit;
    }

    public String getS3_bucket() {
        return s3_bucket;
    }

    public String getS3_region() {
        return s3_region;
    }

    public Boolean getRestricted_for_order_approval() {
        return restricted_for_order_approval;
    }

    public String getRetailer() {
        return retailer;
    }

    public String getRetailerCity() {
        return retailerCity;
    }

    public String getRetailerStreet() {
        return retailerStreet;
    }

    public String getRetailerTaluka() {
        return retailerTaluka;
    }

    public String getAvailable_for_delivery() {
        return available_for_delivery;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDesignation_name() {
        return designation_name;
    }

    public String getDistributor() {
        return distributor;
    }

    public String getEmail() {
        return email;
    }

    public String getFreshchat_token() {
        return freshchat_token;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    /**
     * Returns 0 when nothing was set.
     */
    public int getVerified_email_status() {
        return verified_email_status;
    }

    public int getVerified_mobile_status() {
        return verified_mobile_status;
    }

    public String getRole_description() {
        return role_description;
    }

    public String getStatus() {
        return status;
    }

    public void setAllow_delivery_confirmation_on_dispatchs(String allow_delivery_confirmation_on_dispatchs) {
        this.allow_delivery_confirmation_on_dispatchs = allow_delivery_confirmation_on_dispatchs;
    }

    public void setAllowed_to_approve_orders(Boolean allowed_to_approve_orders) {
        this.allowed_to_approve_orders = allowed_to_approve_orders;
    }

    public void setDisabled_tour_visit(Boolean disabled_tour_visit) {
        this.disabled_tour_visit = disabled_tour_visit;
    }

    public void setS3_bucket(String s3_bucket) {
        this.s3_bucket = s3_bucket;
    }

    public void setS3_region(String s3_region) {
        this.s3_region = s3_region;
    }

    public void setRestricted_for_order_approval(Boolean restricted_for_order_approval) {
        this.restricted_for_order_approval = restricted_for_order_approval;
    }

    public void setRetailer(String retailer) {
        this.retailer = retailer;
    }

    public void setRetailerCity(String retailerCity) {
        this.retailerCity = retailerCity;
    }

    public void setRetailerStreet(String retailerStreet) {
        this.retailerStreet = retailerStreet;
    }

    public void setRetailerTaluka(String retailerTaluka) {
        this.retailerTaluka = retailerTaluka;
    }

    public void setAvailable_for_delivery(String available_for_delivery) {
        this.available_for_delivery = available_for_delivery;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDesignation_name(String designation_name) {
        this.designation_name = designation_name;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFreshchat_token(String freshchat_token) {
        this.freshchat_token = freshchat_token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setVerified_email_status(int verified_email_status) {
        this.verified_email_status = verified_email_status;
    }

    public void setVerified_mobile_status(int verified_mobile_status) {
        this.verified_mobile_status = verified_mobile_status;
    }

    public void setRole_description(String role_description) {
        this.role_description = role_description;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
