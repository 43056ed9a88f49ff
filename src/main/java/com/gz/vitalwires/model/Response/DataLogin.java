package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.CompanyLogoSplash;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.LastCheckInInfo;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Tax;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Login payload. Jackson's ignoreUnknown makes it skip keys with no matching property instead of
 * failing, so the server can add keys without breaking older clients.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataLogin implements Serializable {


    @SerializedName("profile")
    private UserProfile profile;


    @SerializedName("retailer")
    private Retailer retailer;

    @SerializedName("token")
    private String token;

    /**
     * The explicit null matches the default for a reference field. If the key is absent this stays
     * null, so callers must check before iterating.
     */
    @SerializedName("customFields")
    private ArrayList<CustomFields> customFields = null;

    @SerializedName("appInfo")
    private AppInfo appInfo;

    /**
     * Like customFields, this starts as null and stays null when the key is missing.
     */
    @SerializedName("taxes")
    private ArrayList<Tax> taxes = null;

    @SerializedName("settings")
    private Settings settings;

    @SerializedName("splashScreen")
    private CompanyLogoSplash splashScreen;

    @SerializedName("upload_token")
    private String upload_token;

    /**
     * Held as a String although the name suggests a number. Callers must parse it and handle null
     * or non-numeric text themselves.
     */
    @SerializedName("location_radius")
    private String location_radius;

    /**
     * Primitive booleans cannot hold null, so an absent or null key reads as false. A missing flag
     * cannot be told apart from an explicit false.
     */
    @SerializedName("enable_2fa_verification")
    private boolean enable_2fa_verification;

    @SerializedName("integration_order_price")
    private boolean integration_order_price;

    @SerializedName("company_display_name")
    private String company_display_name;

    @SerializedName("retailer_chain")
    private ArrayList<IdValue> retailer_chain;

    @SerializedName("retailer_class")
    private ArrayList<IdValue> retailer_class;

    @SerializedName("retailer_subtype")
    private ArrayList<RetailerTypeSubtype> retailer_subtype;

    @SerializedName("activity_types")
    private ArrayList<IdValue> activity_types;

    /**
     * Primitive int: an absent key reads as 0. Which values count as verified is not decided in
     * this class.
     */
    @SerializedName("verified_email_status")
    private int verified_email_status;

    @SerializedName("verified_mobile_status")
    private int  verified_mobile_status;

    @SerializedName("retailerid")
    private String retailerid;

    @SerializedName("last_checkin")
    private LastCheckInInfo last_checkin;

    /**
     * Kept as a String rather than a boolean, so callers must compare its text themselves.
     */
    @SerializedName("is_self_inventory")
    private String is_self_inventory;


    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;


    @SerializedName("whatsapp_number")
    private String whatsapp_number;

    @SerializedName("enable_van_user_to_collect_orders")
    private boolean enable_van_user_to_collect_orders;

    /**
     * Also a primitive, so a response without this key reports 0 remaining.
     */
    @SerializedName("remaining_otp")
    private int remaining_otp;
    @SerializedName("role_alias")
    private ArrayList<RoleAlias> role_alias;

    @SerializedName("retailername")
    private String retailername;

    @SerializedName("start_day_time")
    private String start_day_time;


    /**
     * Getters return the stored list itself, not a copy. Changes through the returned list alter
     * this object.
     */
    public ArrayList<IdValue> getActivity_types() {
        return activity_types;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getCompany_display_name() {
        return company_display_name;
    }

    public ArrayList<CustomFields> getCustomFields() {
        return customFields;
    }

    public String getEmail() {
        return email;
    }

    public String getIs_self_inventory() {
        return is_self_inventory;
    }

    public LastCheckInInfo getLast_checkin() {
        return last_checkin;
    }

    public String getLocation_radius() {
        return location_radius;
    }

    public String getMobile() {
        return mobile;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public int getRemaining_otp() {
        return remaining_otp;
    }

    public Retailer getRetailer() {
        return retailer;
    }

    public ArrayList<IdValue> getRetailer_chain() {
        return retailer_chain;
    }

    public ArrayList<IdValue> getRetailer_class() {
        return retailer_class;
    }

    public ArrayList<RetailerTypeSubtype> getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getRetailerid() {
        return retailerid;
    }

    public String getRetailername() {
        return retailername;
    }

    public ArrayList<RoleAlias> getRole_alias() {
        return role_alias;
    }

    public Settings getSettings() {
        return settings;
    }

    public CompanyLogoSplash getSplashScreen() {
        return splashScreen;
    }

    public String getStart_day_time() {
        return start_day_time;
    }

    public ArrayList<Tax> getTaxes() {
        return taxes;
    }

    public String getToken() {
        return token;
    }

    public String getUpload_token() {
        return upload_token;
    }

    public int getVerified_email_status() {
        return verified_email_status;
    }

    public int getVerified_mobile_status() {
        return verified_mobile_status;
    }

    public String getWhatsapp_number() {
        return whatsapp_number;
    }

    public boolean isEnable_2fa_verification() {
        return enable_2fa_verification;
    }

    public boolean isEnable_van_user_to_collect_orders() {
        return enable_van_user_to_collect_orders;
    }

    public boolean isIntegration_order_price() {
        return integration_order_price;
    }

    /**
     * Setters store exactly what they receive, including null. Nothing here re-applies the null
     * defaults of customFields or taxes.
     */
    public void setActivity_types(ArrayList<IdValue> activity_types) {
        this.activity_types = activity_types;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setCompany_display_name(String company_display_name) {
        this.company_display_name = company_display_name;
    }

    public void setCustomFields(ArrayList<CustomFields> customFields) {
        this.customFields = customFields;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnable_2fa_verification(boolean enable_2fa_verification) {
        this.enable_2fa_verification = enable_2fa_verification;
    }

    public void setEnable_van_user_to_collect_orders(boolean enable_van_user_to_collect_orders) {
        this.enable_van_user_to_collect_orders = enable_van_user_to_collect_orders;
    }

    public void setIntegration_order_price(boolean integration_order_price) {
        this.integration_order_price = integration_order_price;
    }

    public void setIs_self_inventory(String is_self_inventory) {
        this.is_self_inventory = is_self_inventory;
    }

    public void setLast_checkin(LastCheckInInfo last_checkin) {
        this.last_checkin = last_checkin;
    }

    public void setLocation_radius(String location_radius) {
        this.location_radius = location_radius;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setRemaining_otp(int remaining_otp) {
        this.remaining_otp = remaining_otp;
    }

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;
    }

    public void setRetailer_chain(ArrayList<IdValue> retailer_chain) {
        this.retailer_chain = retailer_chain;
    }

    public void setRetailer_class(ArrayList<IdValue> retailer_class) {
        this.retailer_class = retailer_class;
    }

    public void setRetailer_subtype(ArrayList<RetailerTypeSubtype> retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setRetailerid(String retailerid) {
        this.retailerid = retailerid;
    }

    public void setRetailername(String retailername) {
        this.retailername = retailername;
    }

    public void setRole_alias(ArrayList<RoleAlias> role_alias) {
        this.role_alias = role_alias;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setSplashScreen(CompanyLogoSplash splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void setStart_day_time(String start_day_time) {
        this.start_day_time = start_day_time;
    }

    public void setTaxes(ArrayList<Tax> taxes) {
        this.taxes = taxes;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpload_token(String upload_token) {
        this.upload_token = upload_token;
    }

    public void setVerified_email_status(int verified_email_status) {
        this.verified_email_status = verified_email_status;
    }

    public void setVerified_mobile_status(int verified_mobile_status) {
        this.verified_mobile_status = verified_mobile_status;
    }

    public void setWhatsapp_number(String whatsapp_number) {
        this.whatsapp_number = whatsapp_number;
    }

}
