package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one value per setting. With ignoreUnknown set, Jackson skips input properties that have no
 * match here instead of failing the whole parse, so extra settings in a payload are dropped
 * quietly. A primitive boolean reads false and a String reads null until something sets it. The
 * only exceptions are the initializer on company_country_code and the fallback in
 * isContinous_location_tracking_frequency. Every field is a boolean, Boolean or String, which
 * keeps the class usable with Java serialization; a new field of a non-serializable type would
 * break that.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Settings implements Serializable {

    /**
     * Package-private, not private, so any class in com.gz.vitalwires.model.Response can read or
     * overwrite this flag directly without going through the setter.
     */
    @SerializedName("access_customer_profile_for_schedule_visit")
    boolean access_customer_profile_for_schedule_visit;
    @SerializedName("allow_back_date_for_sales")
    private boolean allow_back_date_for_sales;
    @SerializedName("allow_customer_info_for_sales")
    private boolean allow_customer_info_for_sales;
    @SerializedName("allow_customer_multiple_routes")
    private boolean allow_customer_multiple_routes;
    @SerializedName("allow_multiple_shipping_addresses")
    private boolean allow_multiple_shipping_addresses;
    @SerializedName("allow_ocr_doc_upload_retailer")
    private boolean allow_ocr_doc_upload_retailer;
    @SerializedName("allow_pocket_mis_reports")
    private boolean allow_pocket_mis_reports;
    @SerializedName("allow_quantity_decimal")
    private boolean allow_quantity_decimal;
    @SerializedName("allow_retailer_based_pricing")
    private String allow_retailer_based_pricing;
    @SerializedName("allow_role_to_loc_location")
    private String allow_role_to_loc_location;
    @SerializedName("allow_sales_rep_for_customer_self_order_nudge")
    private boolean allow_sales_rep_for_customer_self_order_nudge;
    @SerializedName("allow_sales_team_order_edit")
    private boolean allow_sales_team_order_edit;
    @SerializedName("allow_sales_to_associated_customer")
    private boolean allow_sales_to_associated_customer;
    @SerializedName("allow_self_adhoc_schedule")
    private boolean allow_self_adhoc_schedule;
    @SerializedName("allow_signature_in_secondary_order")
    private boolean allow_signature_in_secondary_order;
    @SerializedName("allow_tour_visit_without_photo")
    private boolean allow_tour_visit_without_photo;
    @SerializedName("allow_van_inventory")
    private boolean allow_van_inventory;
    @SerializedName("allow_van_to_confirm_stock")
    private boolean allow_van_to_confirm_stock;
    @SerializedName("allow_van_to_request_stock")
    private boolean allow_van_to_request_stock;
    @SerializedName("allow_visual_merchandising")
    private boolean allow_visual_merchandising;
    @SerializedName("auto_assign_routes")
    private boolean auto_assign_routes;
    @SerializedName("autopick_retailer_location_via_geocode")
    private boolean autopick_retailer_location_via_geocode;
    /**
     * Held as text, not as a number. Callers must parse it and handle both null (never set) and
     * text that does not parse, for which Integer.parseInt throws NumberFormatException.
     */
    @SerializedName("cancel_order_minutes")
    private String cancel_order_minutes;
    @SerializedName("company_helpline_number")
    private String company_helpline_number;
    /**
     * Spelled "continous" in the field, the annotation string, the getter and the setter alike. It
     * is a separate value from continuous_location_tracking just below, which is the boolean
     * switch. The null-to-"10" fallback lives only in the getter; the field itself can stay null.
     */
    @SerializedName("continous_location_tracking_frequency")
    private String continous_location_tracking_frequency;
    @SerializedName("continuous_location_tracking")
    private boolean continuous_location_tracking;
    @SerializedName("create_retailer_sr")
    private boolean create_retailer_sr;
    @SerializedName("create_retailer_tsm")
    private boolean create_retailer_tsm;
    @SerializedName("customer_deal_value")
    private boolean customer_deal_value;
    /**
     * This value and the ones down to define_msl_fsl_configuration are stored as raw text. Nothing
     * in this class parses, trims or validates them, and each stays null until set.
     */
    @SerializedName("date_chat_support")
    private String date_chat_support;
    @SerializedName("deadline_target_upload")
    private String deadline_target_upload;
    @SerializedName("debit_note_overdue_threshold")
    private String debit_note_overdue_threshold;
    @SerializedName("define_msl_fsl_configuration")
    private String define_msl_fsl_configuration;
    @SerializedName("device_gps_settings_optional")
    private boolean device_gps_settings_optional;
    @SerializedName("disable_distributor_feedback")
    private boolean disable_distributor_feedback;
    @SerializedName("disable_distributor_functionality")
    private boolean disable_distributor_functionality;
    @SerializedName("disable_distributor_order")
    private boolean disable_distributor_order;
    @SerializedName("disable_distributor_payment")
    private boolean disable_distributor_payment;
    @SerializedName("disable_distributor_stock")
    private boolean disable_distributor_stock;
    @SerializedName("disable_report_option_in_stock_update")
    private boolean disable_report_option_in_stock_update;
    @SerializedName("disable_retailer_functionality")
    private boolean disable_retailer_functionality;
    @SerializedName("disable_retailer_payment")
    private boolean disable_retailer_payment;
    @SerializedName("disable_retailer_stock")
    private boolean disable_retailer_stock;
    @SerializedName("disable_retailer_stock_in")
    private boolean disable_retailer_stock_in;
    @SerializedName("disable_scheme_application")
    private boolean disable_scheme_application;
    @SerializedName("disable_secondary_order_price_edit")
    private boolean disable_secondary_order_price_edit;
    @SerializedName("disable_team_view")
    private boolean disable_team_view;
    @SerializedName("disable_tour_visit_functionality")
    private boolean disable_tour_visit_functionality;
    @SerializedName("edit_retailer_sr")
    private boolean edit_retailer_sr;
    @SerializedName("edit_retailer_tsm")
    private boolean edit_retailer_tsm;
    @SerializedName("enable_advanced_vm")
    private boolean enable_advanced_vm;
    @SerializedName("enable_combined_statement")
    private boolean enable_combined_statement;
    @SerializedName("enable_copilot")
    private boolean enable_copilot;
    @SerializedName("enable_custom_discount")
    private boolean enable_custom_discount;
    @SerializedName("enable_customer_insights")
    private boolean enable_customer_insights;
    /**
     * Like the other *_roles values, this is a single String. Any splitting into separate roles
     * happens outside this class, and null means the value was never set.
     */
    @SerializedName("enable_distributor_menu_roles")
    private String enable_distributor_menu_roles;
    @SerializedName("enable_distributor_premium_functionality")
    private boolean enable_distributor_premium_functionality;
    @SerializedName("enable_gamification")
    private boolean enable_gamification;
    @SerializedName("enable_idfy_customer_document_verification")
    private boolean enable_idfy_customer_document_verification;
    @SerializedName("enable_new_tag")
    private boolean enable_new_tag;
    @SerializedName("enable_order_influencer")
    private boolean enable_order_influencer;
    @SerializedName("enable_promoter_info_band")
    private boolean enable_promoter_info_band;
    @SerializedName("enable_retailer_authentication")
    private boolean enable_retailer_authentication;
    @SerializedName("enable_retailer_premium_filter")
    private boolean enable_retailer_premium_filter;
    @SerializedName("enable_secondary_scheme_mobile")
    private boolean enable_secondary_scheme_mobile;
    @SerializedName("enable_signature_image_sales_log")
    private boolean enable_signature_image_sales_log;
    @SerializedName("enable_sku_loading_prevention")
    private boolean enable_sku_loading_prevention;
    @SerializedName("external_retailer_approval_roles")
    private String external_retailer_approval_roles;
    @SerializedName("fetch_order_prices_online")
    private boolean fetch_order_prices_online;
    @SerializedName("hide_retailer_type")
    private boolean hide_retailer_type;
    @SerializedName("index_erp_id_in_serial_number")
    private String index_erp_id_in_serial_number;
    @SerializedName("invoice_overdue_threshold")
    private String invoice_overdue_threshold;
    /**
     * The wrapper Boolean has three states: true, false, and null when never set. Unboxing a null
     * into a boolean throws NullPointerException, so callers must check for null first or compare
     * with Boolean.TRUE.
     */
    @SerializedName("is_visit_kpi_enabled")
    private Boolean is_visit_kpi_enabled;
    @SerializedName("make_address_fields_mandatory")
    private boolean make_address_fields_mandatory;
    @SerializedName("make_sales_against_return_stock")
    private boolean make_sales_against_return_stock;
    @SerializedName("mandatory_retail_pic_create")
    private boolean mandatory_retail_pic_create;
    @SerializedName("mandatory_retailer_statutory_field")
    private boolean mandatory_retailer_statutory_field;
    @SerializedName("mandatory_retailer_subtype")
    private boolean mandatory_retailer_subtype;
    /**
     * Package-private like access_customer_profile_for_schedule_visit, so same-package code can
     * change it without calling setMandatory_scorecard_check.
     */
    boolean mandatory_scorecard_check;
    @SerializedName("msl_fsl_compliance_calculation")
    private String msl_fsl_compliance_calculation;
    /**
     * Package-private String; same-package code may assign it directly, including null.
     */
    @SerializedName("my_schedule_visibility_sfa")
    String my_schedule_visibility_sfa;
    /**
     * Both num_ values are counts kept as text. Callers parse them and must handle null and
     * non-numeric input themselves.
     */
    @SerializedName("num_retail_image_skip")
    private String num_retail_image_skip;
    @SerializedName("num_stream_topics_allowed")
    private String num_stream_topics_allowed;
    @SerializedName("offline_invoice_download")
    private boolean offline_invoice_download;
    /**
     * This regex, like regex_barcode_scan, regex_sku_erp_id and retailer_mobile_number_pattern, is
     * stored uncompiled. A malformed pattern is only caught when a caller compiles it, and
     * Pattern.compile then throws PatternSyntaxException. Null means no pattern was supplied, and
     * callers must handle that case before compiling.
     */
    @SerializedName("pincode_regex")
    private String pincode_regex;
    @SerializedName("prevent_dispatch_more_than_stock")
    private boolean prevent_dispatch_more_than_stock;
    @SerializedName("prevent_mop_edit_sales_log")
    private boolean prevent_mop_edit_sales_log;
    @SerializedName("product_group_inventory_calculation")
    private String product_group_inventory_calculation;
    @SerializedName("product_serial_number_secondary_dispatch")
    private boolean product_serial_number_secondary_dispatch;
    @SerializedName("regex_barcode_scan")
    private String regex_barcode_scan;
    @SerializedName("regex_sku_erp_id")
    private String regex_sku_erp_id;
    @SerializedName("retail_action_feedback")
    private boolean retail_action_feedback;
    @SerializedName("retail_action_order")
    private boolean retail_action_order;
    @SerializedName("retail_action_return")
    private boolean retail_action_return;
    @SerializedName("retailer_action_sales_log")
    private boolean retailer_action_sales_log;
    @SerializedName("retailer_approval_roles")
    private String retailer_approval_roles;
    @SerializedName("retailer_call_log")
    private boolean retailer_call_log;
    @SerializedName("retailer_create")
    private boolean retailer_create;
    @SerializedName("retailer_edit")
    private boolean retailer_edit;
    @SerializedName("retailer_mobile_number_pattern")
    private String retailer_mobile_number_pattern;
    @SerializedName("retailer_mobile_validation")
    private boolean retailer_mobile_validation;
    @SerializedName("sales_log_product_serial_number_validate")
    private String sales_log_product_serial_number_validate;
    @SerializedName("sales_rep_take_sales_log")
    private boolean sales_rep_take_sales_log;
    @SerializedName("show_stock_report_mobile")
    private boolean show_stock_report_mobile;
    @SerializedName("skip_duplicate_retailer_check")
    private boolean skip_duplicate_retailer_check;
    @SerializedName("smart_scheduling")
    private boolean smart_scheduling;
    @SerializedName("tertiary_sales_image_required")
    private boolean tertiary_sales_image_required;
    @SerializedName("tertiary_sales_product_serial_number")
    private boolean tertiary_sales_product_serial_number;
    @SerializedName("upload_response_image")
    private boolean upload_response_image;
    @SerializedName("without_tax_item_level_pricing")
    private boolean without_tax_item_level_pricing;
    /**
     * Starts as "IN" so an instance that is never given a country code still has one. Setting null
     * through setCompany_country_code replaces this default, and nothing here restores it.
     */
    @SerializedName("company_country_code")
    private String company_country_code = "IN";

    /**
     * Has no get or is prefix, so JavaBeans-style introspection does not treat it as the accessor
     * for enable_copilot. Callers must use this exact method name.
     */
    public boolean enable_copilot() {
        return enable_copilot;
    }

    public boolean getAccess_customer_profile_for_schedule_visit() {
        return access_customer_profile_for_schedule_visit;
    }

    public boolean getAllow_back_date_for_sales() {
        return allow_back_date_for_sales;
    }

    public boolean getAllow_customer_info_for_sales() {
        return allow_customer_info_for_sales;
    }

    public String getAllow_role_to_loc_location() {
        return allow_role_to_loc_location;
    }

    public boolean getAllow_sales_rep_for_customer_self_order_nudge() {
        return allow_sales_rep_for_customer_self_order_nudge;
    }

    /**
     * Returns the raw text or null; no conversion to minutes or any other number happens here.
     */
    public String getCancel_order_minutes() {
        return cancel_order_minutes;
    }

    /**
     * Returns "IN" unless a setter call replaced it, in which case it can return null.
     */
    public String getCompany_country_code() {
        return company_country_code;
    }

    public String getCompany_helpline_number() {
        return company_helpline_number;
    }

    public String getDate_chat_support() {
        return date_chat_support;
    }

    public String getDeadline_target_upload() {
        return deadline_target_upload;
    }

    public String getDebit_note_overdue_threshold() {
        return debit_note_overdue_threshold;
    }

    public String getDefine_msl_fsl_configuration() {
        return define_msl_fsl_configuration;
    }

    public boolean getEnable_combined_statement() {
        return enable_combined_statement;
    }

    public boolean getEnable_customer_insights() {
        return enable_customer_insights;
    }

    public String getEnable_distributor_menu_roles() {
        return enable_distributor_menu_roles;
    }

    public String getExternal_retailer_approval_roles() {
        return external_retailer_approval_roles;
    }

    public String getIndex_erp_id_in_serial_number() {
        return index_erp_id_in_serial_number;
    }

    public String getInvoice_overdue_threshold() {
        return invoice_overdue_threshold;
    }

    /**
     * Can return null; see the field for how to read it safely.
     */
    public Boolean getIs_visit_kpi_enabled() {
        return is_visit_kpi_enabled;
    }

    public String getMsl_fsl_compliance_calculation() {
        return msl_fsl_compliance_calculation;
    }

    public String getMy_schedule_visibility_sfa() {
        return my_schedule_visibility_sfa;
    }

    public String getNum_retail_image_skip() {
        return num_retail_image_skip;
    }

    public String getNum_stream_topics_allowed() {
        return num_stream_topics_allowed;
    }

    public String getPincode_regex() {
        return pincode_regex;
    }

    public String getProduct_group_inventory_calculation() {
        return product_group_inventory_calculation;
    }

    public String getRegex_barcode_scan() {
        return regex_barcode_scan;
    }

    public String getRegex_sku_erp_id() {
        return regex_sku_erp_id;
    }

    public String getRetailer_approval_roles() {
        return retailer_approval_roles;
    }

    public boolean getRetailer_call_log() {
        return retailer_call_log;
    }

    public String getRetailer_mobile_number_pattern() {
        return retailer_mobile_number_pattern;
    }

    public String getSales_log_product_serial_number_validate() {
        return sales_log_product_serial_number_validate;
    }

    public boolean getSmart_scheduling() {
        return smart_scheduling;
    }

    public boolean isAllow_customer_multiple_routes() {
        return allow_customer_multiple_routes;
    }

    public boolean isAllow_multiple_shipping_addresses() {
        return allow_multiple_shipping_addresses;
    }

    public boolean isAllow_ocr_doc_upload_retailer() {
        return allow_ocr_doc_upload_retailer;
    }

    public boolean isAllow_pocket_mis_reports() {
        return allow_pocket_mis_reports;
    }

    public boolean isAllow_quantity_decimal() {
        return allow_quantity_decimal;
    }

    public boolean isAllow_sales_team_order_edit() {
        return allow_sales_team_order_edit;
    }

    public boolean isAllow_sales_to_associated_customer() {
        return allow_sales_to_associated_customer;
    }

    public boolean isAllow_self_adhoc_schedule() {
        return allow_self_adhoc_schedule;
    }

    public boolean isAllow_signature_in_secondary_order() {
        return allow_signature_in_secondary_order;
    }

    public boolean isAllow_tour_visit_without_photo() {
        return allow_tour_visit_without_photo;
    }

    public boolean isAllow_van_inventory() {
        return allow_van_inventory;
    }

    public boolean isAllow_van_to_confirm_stock() {
        return allow_van_to_confirm_stock;
    }

    public boolean isAllow_van_to_request_stock() {
        return allow_van_to_request_stock;
    }

    public boolean isAllow_visual_merchandising() {
        return allow_visual_merchandising;
    }

    public boolean isAuto_assign_routes() {
        return auto_assign_routes;
    }

    public boolean isAutopick_retailer_location_via_geocode() {
        return autopick_retailer_location_via_geocode;
    }

    /**
     * Returns the stored text, or "10" when the field is null, so the result is never null. An
     * empty string is not null and is returned unchanged rather than replaced by "10". The result
     * is still text, and callers must parse it before using it as a number.
     */
    public String isContinous_location_tracking_frequency() {
        if (continous_location_tracking_frequency == null)
            return "10";
        return continous_location_tracking_frequency;
    }

    public boolean isContinuous_location_tracking() {
        return continuous_location_tracking;
    }

    public boolean isCreate_retailer_sr() {
        return create_retailer_sr;
    }

    public boolean isCreate_retailer_tsm() {
        return create_retailer_tsm;
    }

    @SerializedName("mandatory_scorecard_check")
    public boolean isCustomer_deal_value() {
        return customer_deal_value;
    }

    public boolean isDevice_gps_settings_optional() {
        return device_gps_settings_optional;
    }

    public boolean isDisable_distributor_feedback() {
        return disable_distributor_feedback;
    }

    public boolean isDisable_distributor_functionality() {
        return disable_distributor_functionality;
    }

    public boolean isDisable_distributor_order() {
        return disable_distributor_order;
    }

    public boolean isDisable_distributor_payment() {
        return disable_distributor_payment;
    }

    public boolean isDisable_distributor_stock() {
        return disable_distributor_stock;
    }

    public boolean isDisable_report_option_in_stock_update() {
        return disable_report_option_in_stock_update;
    }

    public boolean isDisable_retailer_functionality() {
        return disable_retailer_functionality;
    }

    public boolean isDisable_retailer_payment() {
        return disable_retailer_payment;
    }

    public boolean isDisable_retailer_stock() {
        return disable_retailer_stock;
    }

    public boolean isDisable_retailer_stock_in() {
        return disable_retailer_stock_in;
    }

    public boolean isDisable_scheme_application() {
        return disable_scheme_application;
    }

    public boolean isDisable_secondary_order_price_edit() {
        return disable_secondary_order_price_edit;
    }

    public boolean isDisable_team_view() {
        return disable_team_view;
    }

    public boolean isDisable_tour_visit_functionality() {
        return disable_tour_visit_functionality;
    }

    public boolean isEdit_retailer_sr() {
        return edit_retailer_sr;
    }

    public boolean isEdit_retailer_tsm() {
        return edit_retailer_tsm;
    }

    public boolean isEnable_advanced_vm() {
        return enable_advanced_vm;
    }

    public boolean isEnable_custom_discount() {
        return enable_custom_discount;
    }

    public boolean isEnable_distributor_premium_functionality() {
        return enable_distributor_premium_functionality;
    }

    public boolean isEnable_gamification() {
        return enable_gamification;
    }

    public boolean isEnable_idfy_customer_document_verification() {
        return enable_idfy_customer_document_verification;
    }

    public boolean isEnable_new_tag() {
        return enable_new_tag;
    }

    public boolean isEnable_order_influencer() {
        return enable_order_influencer;
    }

    public boolean isEnable_promoter_info_band() {
        return enable_promoter_info_band;
    }

    public boolean isEnable_retailer_authentication() {
        return enable_retailer_authentication;
    }

    public boolean isEnable_retailer_premium_filter() {
        return enable_retailer_premium_filter;
    }

    public boolean isEnable_secondary_scheme_mobile() {
        return enable_secondary_scheme_mobile;
    }

    public boolean isEnable_signature_image_sales_log() {
        return enable_signature_image_sales_log;
    }

    public boolean isEnable_sku_loading_prevention() {
        return enable_sku_loading_prevention;
    }

    public boolean isFetch_order_prices_online() {
        return fetch_order_prices_online;
    }

    public boolean isHide_retailer_type() {
        return hide_retailer_type;
    }

    public boolean isMake_address_fields_mandatory() {
        return make_address_fields_mandatory;
    }

    public boolean isMake_sales_against_return_stock() {
        return make_sales_against_return_stock;
    }

    public boolean isMandatory_retail_pic_create() {
        return mandatory_retail_pic_create;
    }

    public boolean isMandatory_retailer_statutory_field() {
        return mandatory_retailer_statutory_field;
    }

    public boolean isMandatory_retailer_subtype() {
        return mandatory_retailer_subtype;
    }

    public boolean isMandatory_scorecard_check() {
        return mandatory_scorecard_check;
    }

    public boolean isOffline_invoice_download() {
        return offline_invoice_download;
    }

    public boolean isPrevent_dispatch_more_than_stock() {
        return prevent_dispatch_more_than_stock;
    }

    public boolean isPrevent_mop_edit_sales_log() {
        return prevent_mop_edit_sales_log;
    }

    public boolean isProduct_serial_number_secondary_dispatch() {
        return product_serial_number_secondary_dispatch;
    }

    public boolean isRetail_action_feedback() {
        return retail_action_feedback;
    }

    public boolean isRetail_action_order() {
        return retail_action_order;
    }

    public boolean isRetail_action_return() {
        return retail_action_return;
    }

    public boolean isRetailer_action_sales_log() {
        return retailer_action_sales_log;
    }

    public boolean isRetailer_create() {
        return retailer_create;
    }

    public boolean isRetailer_edit() {
        return retailer_edit;
    }

    public boolean isRetailer_mobile_validation() {
        return retailer_mobile_validation;
    }

    public boolean isSales_rep_take_sales_log() {
        return sales_rep_take_sales_log;
    }

    public boolean isShow_stock_report_mobile() {
        return show_stock_report_mobile;
    }

    public boolean isSkip_duplicate_retailer_check() {
        return skip_duplicate_retailer_check;
    }

    public boolean isTertiary_sales_image_required() {
        return tertiary_sales_image_required;
    }

    public boolean isTertiary_sales_product_serial_number() {
        return tertiary_sales_product_serial_number;
    }

    public boolean isUpload_response_image() {
        return upload_response_image;
    }

    public boolean isWithout_tax_item_level_pricing() {
        return without_tax_item_level_pricing;
    }

    public void setAccess_customer_profile_for_schedule_visit(boolean access_customer_profile_for_schedule_visit) {
        this.access_customer_profile_for_schedule_visit = access_customer_profile_for_schedule_visit;
    }

    public void setAllow_back_date_for_sales(boolean allow_back_date_for_sales) {
        this.allow_back_date_for_sales = allow_back_date_for_sales;
    }

    public void setAllow_customer_info_for_sales(boolean allow_customer_info_for_sales) {
        this.allow_customer_info_for_sales = allow_customer_info_for_sales;
    }

    public void setAllow_customer_multiple_routes(boolean allow_customer_multiple_routes) {
        this.allow_customer_multiple_routes = allow_customer_multiple_routes;
    }

    public void setAllow_multiple_shipping_addresses(boolean allow_multiple_shipping_addresses) {
        this.allow_multiple_shipping_addresses = allow_multiple_shipping_addresses;
    }

    public void setAllow_ocr_doc_upload_retailer(boolean allow_ocr_doc_upload_retailer) {
        this.allow_ocr_doc_upload_retailer = allow_ocr_doc_upload_retailer;
    }

    public void setAllow_pocket_mis_reports(boolean allow_pocket_mis_reports) {
        this.allow_pocket_mis_reports = allow_pocket_mis_reports;
    }

    public void setAllow_quantity_decimal(boolean allow_quantity_decimal) {
        this.allow_quantity_decimal = allow_quantity_decimal;
    }

    public void setAllow_role_to_loc_location(String allow_role_to_loc_location) {
        this.allow_role_to_loc_location = allow_role_to_loc_location;
    }

    public void setAllow_sales_rep_for_customer_self_order_nudge(boolean allow_sales_rep_for_customer_self_order_nudge) {
        this.allow_sales_rep_for_customer_self_order_nudge = allow_sales_rep_for_customer_self_order_nudge;
    }

    public void setAllow_sales_team_order_edit(boolean allow_sales_team_order_edit) {
        this.allow_sales_team_order_edit = allow_sales_team_order_edit;
    }

    public void setAllow_sales_to_associated_customer(boolean allow_sales_to_associated_customer) {
        this.allow_sales_to_associated_customer = allow_sales_to_associated_customer;
    }

    public void setAllow_self_adhoc_schedule(boolean allow_self_adhoc_schedule) {
        this.allow_self_adhoc_schedule = allow_self_adhoc_schedule;
    }

    public void setAllow_signature_in_secondary_order(boolean allow_signature_in_secondary_order) {
        this.allow_signature_in_secondary_order = allow_signature_in_secondary_order;
    }

    public void setAllow_tour_visit_without_photo(boolean allow_tour_visit_without_photo) {
        this.allow_tour_visit_without_photo = allow_tour_visit_without_photo;
    }

    public void setAllow_van_inventory(boolean allow_van_inventory) {
        this.allow_van_inventory = allow_van_inventory;
    }

    public void setAllow_van_to_confirm_stock(boolean allow_van_to_confirm_stock) {
        this.allow_van_to_confirm_stock = allow_van_to_confirm_stock;
    }

    public void setAllow_van_to_request_stock(boolean allow_van_to_request_stock) {
        this.allow_van_to_request_stock = allow_van_to_request_stock;
    }

    public void setAllow_visual_merchandising(boolean allow_visual_merchandising) {
        this.allow_visual_merchandising = allow_visual_merchandising;
    }

    public void setAuto_assign_routes(boolean auto_assign_routes) {
        this.auto_assign_routes = auto_assign_routes;
    }

    public void setAutopick_retailer_location_via_geocode(boolean autopick_retailer_location_via_geocode) {
        this.autopick_retailer_location_via_geocode = autopick_retailer_location_via_geocode;
    }

    public void setCancel_order_minutes(String cancel_order_minutes) {
        this.cancel_order_minutes = cancel_order_minutes;
    }

    /**
     * Accepts null. After that, getCompany_country_code returns null because the "IN" default is
     * not reapplied.
     */
    public void setCompany_country_code(String company_country_code) {
        this.company_country_code = company_country_code;
    }

    public void setCompany_helpline_number(String company_helpline_number) {
        this.company_helpline_number = company_helpline_number;
    }

    /**
     * Passing null here does not lose the fallback: isContinous_location_tracking_frequency
     * returns "10" again on the next read.
     */
    public void setContinous_location_tracking_frequency(String continous_location_tracking_frequency) {
        this.continous_location_tracking_frequency = continous_location_tracking_frequency;
    }

    public void setContinuous_location_tracking(boolean continuous_location_tracking) {
        this.continuous_location_tracking = continuous_location_tracking;
    }

    public void setCreate_retailer_sr(boolean create_retailer_sr) {
        this.create_retailer_sr = create_retailer_sr;
    }

    public void setCreate_retailer_tsm(boolean create_retailer_tsm) {
        this.create_retailer_tsm = create_retailer_tsm;
    }

    public void setCustomer_deal_value(boolean customer_deal_value) {
        this.customer_deal_value = customer_deal_value;
    }

    public void setDate_chat_support(String date_chat_support) {
        this.date_chat_support = date_chat_support;
    }

    public void setDeadline_target_upload(String deadline_target_upload) {
        this.deadline_target_upload = deadline_target_upload;
    }

    public void setDebit_note_overdue_threshold(String debit_note_overdue_threshold) {
        this.debit_note_overdue_threshold = debit_note_overdue_threshold;
    }

    public void setDefine_msl_fsl_configuration(String define_msl_fsl_configuration) {
        this.define_msl_fsl_configuration = define_msl_fsl_configuration;
    }

    public void setDevice_gps_settings_optional(boolean device_gps_settings_optional) {
        this.device_gps_settings_optional = device_gps_settings_optional;
    }

    public void setDisable_distributor_feedback(boolean disable_distributor_feedback) {
        this.disable_distributor_feedback = disable_distributor_feedback;
    }

    public void setDisable_distributor_functionality(boolean disable_distributor_functionality) {
        this.disable_distributor_functionality = disable_distributor_functionality;
    }

    public void setDisable_distributor_order(boolean disable_distributor_order) {
        this.disable_distributor_order = disable_distributor_order;
    }

    public void setDisable_distributor_payment(boolean disable_distributor_payment) {
        this.disable_distributor_payment = disable_distributor_payment;
    }

    public void setDisable_distributor_stock(boolean disable_distributor_stock) {
        this.disable_distributor_stock = disable_distributor_stock;
    }

    public void setDisable_report_option_in_stock_update(boolean disable_report_option_in_stock_update) {
        this.disable_report_option_in_stock_update = disable_report_option_in_stock_update;
    }

    public void setDisable_retailer_functionality(boolean disable_retailer_functionality) {
        this.disable_retailer_functionality = disable_retailer_functionality;
    }

    public void setDisable_retailer_payment(boolean disable_retailer_payment) {
        this.disable_retailer_payment = disable_retailer_payment;
    }

    public void setDisable_retailer_stock(boolean disable_retailer_stock) {
        this.disable_retailer_stock = disable_retailer_stock;
    }

    public void setDisable_retailer_stock_in(boolean disable_retailer_stock_in) {
        this.disable_retailer_stock_in = disable_retailer_stock_in;
    }

    public void setDisable_scheme_application(boolean disable_scheme_application) {
        this.disable_scheme_application = disable_scheme_application;
    }

    public void setDisable_secondary_order_price_edit(boolean disable_secondary_order_price_edit) {
        this.disable_secondary_order_price_edit = disable_secondary_order_price_edit;
    }

    public void setDisable_team_view(boolean disable_team_view) {
        this.disable_team_view = disable_team_view;
    }

    public void setDisable_tour_visit_functionality(boolean disable_tour_visit_functionality) {
        this.disable_tour_visit_functionality = disable_tour_visit_functionality;
    }

    public void setEdit_retailer_sr(boolean edit_retailer_sr) {
        this.edit_retailer_sr = edit_retailer_sr;
    }

    public void setEdit_retailer_tsm(boolean edit_retailer_tsm) {
        this.edit_retailer_tsm = edit_retailer_tsm;
    }

    public void setEnable_advanced_vm(boolean enable_advanced_vm) {
        this.enable_advanced_vm = enable_advanced_vm;
    }

    public void setEnable_combined_statement(boolean enable_combined_statement) {
        this.enable_combined_statement = enable_combined_statement;
    }

    public void setEnable_copilot(boolean enable_copilot) {
        this.enable_copilot = enable_copilot;
    }

    public void setEnable_custom_discount(boolean enable_custom_discount) {
        this.enable_custom_discount = enable_custom_discount;
    }

    public void setEnable_customer_insights(boolean enable_customer_insights) {
        this.enable_customer_insights = enable_customer_insights;
    }

    public void setEnable_distributor_menu_roles(String enable_distributor_menu_roles) {
        this.enable_distributor_menu_roles = enable_distributor_menu_roles;
    }

    public void setEnable_distributor_premium_functionality(boolean enable_distributor_premium_functionality) {
        this.enable_distributor_premium_functionality = enable_distributor_premium_functionality;
    }

    public void setEnable_gamification(boolean enable_gamification) {
        this.enable_gamification = enable_gamification;
    }

    public void setEnable_idfy_customer_document_verification(boolean enable_idfy_customer_document_verification) {
        this.enable_idfy_customer_document_verification = enable_idfy_customer_document_verification;
    }

    public void setEnable_new_tag(boolean enable_new_tag) {
        this.enable_new_tag = enable_new_tag;
    }

    public void setEnable_order_influencer(boolean enable_order_influencer) {
        this.enable_order_influencer = enable_order_influencer;
    }

    public void setEnable_promoter_info_band(boolean enable_promoter_info_band) {
        this.enable_promoter_info_band = enable_promoter_info_band;
    }

    public void setEnable_retailer_authentication(boolean enable_retailer_authentication) {
        this.enable_retailer_authentication = enable_retailer_authentication;
    }

    public void setEnable_retailer_premium_filter(boolean enable_retailer_premium_filter) {
        this.enable_retailer_premium_filter = enable_retailer_premium_filter;
    }

    public void setEnable_secondary_scheme_mobile(boolean enable_secondary_scheme_mobile) {
        this.enable_secondary_scheme_mobile = enable_secondary_scheme_mobile;
    }

    public void setEnable_signature_image_sales_log(boolean enable_signature_image_sales_log) {
        this.enable_signature_image_sales_log = enable_signature_image_sales_log;
    }

    public void setEnable_sku_loading_prevention(boolean enable_sku_loading_prevention) {
        this.enable_sku_loading_prevention = enable_sku_loading_prevention;
    }

    public void setExternal_retailer_approval_roles(String external_retailer_approval_roles) {
        this.external_retailer_approval_roles = external_retailer_approval_roles;
    }

    public void setFetch_order_prices_online(boolean fetch_order_prices_online) {
        this.fetch_order_prices_online = fetch_order_prices_online;
    }

    public void setHide_retailer_type(boolean hide_retailer_type) {
        this.hide_retailer_type = hide_retailer_type;
    }

    public void setIndex_erp_id_in_serial_number(String index_erp_id_in_serial_number) {
        this.index_erp_id_in_serial_number = index_erp_id_in_serial_number;
    }

    public void setInvoice_overdue_threshold(String invoice_overdue_threshold) {
        this.invoice_overdue_threshold = invoice_overdue_threshold;
    }

    /**
     * Accepts null, which puts the setting back into its unset third state.
     */
    public void setIs_visit_kpi_enabled(Boolean is_visit_kpi_enabled) {
        this.is_visit_kpi_enabled = is_visit_kpi_enabled;
    }

    public void setMake_address_fields_mandatory(boolean make_address_fields_mandatory) {
        this.make_address_fields_mandatory = make_address_fields_mandatory;
    }

    public void setMake_sales_against_return_stock(boolean make_sales_against_return_stock) {
        this.make_sales_against_return_stock = make_sales_against_return_stock;
    }

    public void setMandatory_retail_pic_create(boolean mandatory_retail_pic_create) {
        this.mandatory_retail_pic_create = mandatory_retail_pic_create;
    }

    public void setMandatory_retailer_statutory_field(boolean mandatory_retailer_statutory_field) {
        this.mandatory_retailer_statutory_field = mandatory_retailer_statutory_field;
    }

    public void setMandatory_retailer_subtype(boolean mandatory_retailer_subtype) {
        this.mandatory_retailer_subtype = mandatory_retailer_subtype;
    }

    public void setMandatory_scorecard_check(boolean mandatory_scorecard_check) {
        this.mandatory_scorecard_check = mandatory_scorecard_check;
    }

    public void setMsl_fsl_compliance_calculation(String msl_fsl_compliance_calculation) {
        this.msl_fsl_compliance_calculation = msl_fsl_compliance_calculation;
    }

    public void setMy_schedule_visibility_sfa(String my_schedule_visibility_sfa) {
        this.my_schedule_visibility_sfa = my_schedule_visibility_sfa;
    }

    public void setNum_retail_image_skip(String num_retail_image_skip) {
        this.num_retail_image_skip = num_retail_image_skip;
    }

    public void setNum_stream_topics_allowed(String num_stream_topics_allowed) {
        this.num_stream_topics_allowed = num_stream_topics_allowed;
    }

    public void setOffline_invoice_download(boolean offline_invoice_download) {
        this.offline_invoice_download = offline_invoice_download;
    }

    /**
     * Stores the pattern as given without compiling or checking it, so a bad pattern is accepted
     * here and only fails where it is later compiled.
     */
    public void setPincode_regex(String pincode_regex) {
        this.pincode_regex = pincode_regex;
    }

    public void setPrevent_dispatch_more_than_stock(boolean prevent_dispatch_more_than_stock) {
        this.prevent_dispatch_more_than_stock = prevent_dispatch_more_than_stock;
    }

    public void setPrevent_mop_edit_sales_log(boolean prevent_mop_edit_sales_log) {
        this.prevent_mop_edit_sales_log = prevent_mop_edit_sales_log;
    }

    public void setProduct_group_inventory_calculation(String product_group_inventory_calculation) {
        this.product_group_inventory_calculation = product_group_inventory_calculation;
    }

    public void setProduct_serial_number_secondary_dispatch(boolean product_serial_number_secondary_dispatch) {
        this.product_serial_number_secondary_dispatch = product_serial_number_secondary_dispatch;
    }

    public void setRegex_barcode_scan(String regex_barcode_scan) {
        this.regex_barcode_scan = regex_barcode_scan;
    }

    public void setRegex_sku_erp_id(String regex_sku_erp_id) {
        this.regex_sku_erp_id = regex_sku_erp_id;
    }

    public void setRetail_action_feedback(boolean retail_action_feedback) {
        this.retail_action_feedback = retail_action_feedback;
    }

    public void setRetail_action_order(boolean retail_action_order) {
        this.retail_action_order = retail_action_order;
    }

    public void setRetail_action_return(boolean retail_action_return) {
        this.retail_action_return = retail_action_return;
    }

    public void setRetailer_action_sales_log(boolean retailer_action_sales_log) {
        this.retailer_action_sales_log = retailer_action_sales_log;
    }

    public void setRetailer_approval_roles(String retailer_approval_roles) {
        this.retailer_approval_roles = retailer_approval_roles;
    }

    public void setRetailer_call_log(boolean retailer_call_log) {
        this.retailer_call_log = retailer_call_log;
    }

    public void setRetailer_create(boolean retailer_create) {
        this.retailer_create = retailer_create;
    }

    public void setRetailer_edit(boolean retailer_edit) {
        this.retailer_edit = retailer_edit;
    }

    public void setRetailer_mobile_number_pattern(String retailer_mobile_number_pattern) {
        this.retailer_mobile_number_pattern = retailer_mobile_number_pattern;
    }

    public void setRetailer_mobile_validation(boolean retailer_mobile_validation) {
        this.retailer_mobile_validation = retailer_mobile_validation;
    }

    public void setSales_log_product_serial_number_validate(String sales_log_product_serial_number_validate) {
        this.sales_log_product_serial_number_validate = sales_log_product_serial_number_validate;
    }

    public void setSales_rep_take_sales_log(boolean sales_rep_take_sales_log) {
        this.sales_rep_take_sales_log = sales_rep_take_sales_log;
    }

    public void setShow_stock_report_mobile(boolean show_stock_report_mobile) {
        this.show_stock_report_mobile = show_stock_report_mobile;
    }

    public void setSkip_duplicate_retailer_check(boolean skip_duplicate_retailer_check) {
        this.skip_duplicate_retailer_check = skip_duplicate_retailer_check;
    }

    public void setSmart_scheduling(boolean smart_scheduling) {
        this.smart_scheduling = smart_scheduling;
    }

    public void setTertiary_sales_image_required(boolean tertiary_sales_image_required) {
        this.tertiary_sales_image_required = tertiary_sales_image_required;
    }

    public void setTertiary_sales_product_serial_number(boolean tertiary_sales_product_serial_number) {
        this.tertiary_sales_product_serial_number = tertiary_sales_product_serial_number;
    }

    public void setUpload_response_image(boolean upload_response_image) {
        this.upload_response_image = upload_response_image;
    }

    public void setWithout_tax_item_level_pricing(boolean without_tax_item_level_pricing) {
        this.without_tax_item_level_pricing = without_tax_item_level_pricing;
    }
}
