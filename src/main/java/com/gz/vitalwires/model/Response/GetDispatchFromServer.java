package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.InfluencerDetails;
import com.gz.vitalwires.dao.ShipToDetails;
import com.gz.vitalwires.dao.SpinDetails;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Unknown JSON keys are skipped on read, so fields added on the server do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDispatchFromServer implements Serializable {

    @SerializedName("discount")
    private String discount;

    @SerializedName("dispatchTakenBy")
    private String dispatchTakenBy;

    @SerializedName("dispatchTakenById")
    private String dispatchTakenById;

    @SerializedName("dispatchedDate")
    private String dispatchedDate;

    /**
     * Money values such as dispatchedValue, netValue, discount and taxes are strings; only
     * payment_amount is numeric.
     */
    @SerializedName("dispatchedValue")
    private String dispatchedValue;

    /**
     * distributor_id is an int and reads 0 when absent, while retailer_id is a String, so the two
     * ids are not handled the same way.
     */
    @SerializedName("distributor_id")
    private int distributor_id;

    @SerializedName("distributor_name")
    private String distributor_name;

    @SerializedName("external_order_id")
    private String external_order_id;

    @SerializedName("influencer_details")
    private InfluencerDetails influencer_details;

    @SerializedName("invoiceNumber")
    private String invoiceNumber;

    @SerializedName("invoice_level_scheme_discount")
    private String invoice_level_scheme_discount;

    @SerializedName("invoice_url")
    private String invoice_url;

    /**
     * Primitive booleans stay false when the key is absent, the same as an explicit false.
     */
    @SerializedName("is_action_allowed")
    private boolean is_action_allowed;

    @SerializedName("is_cancel_allowed")
    private boolean is_cancel_allowed;

    @SerializedName("loyaltyPoint")
    private String loyaltyPoint;

    @SerializedName("netValue")
    private String netValue;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("orderTakenBy")
    private String orderTakenBy;

    /**
     * Null when the key is absent; there is no default list here, unlike custom_attributes.
     */
    @SerializedName("order_details")
    private ArrayList<GetOrderDetail> order_details;

    /**
     * Boxed Double so an absent amount stays null internally; getPayment_amount hides that by
     * returning 0.0.
     */
    @SerializedName("payment_amount")
    private Double payment_amount;

    /**
     * Package-private, unlike the other fields, so classes in this package can read and write it
     * directly without the setter.
     */
    @SerializedName("payment_due_date")
    String payment_due_date;

    @SerializedName("payment_status")
    private String payment_status;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("retailer_id")
    private String retailer_id;

    @SerializedName("retailer_name")
    private String retailer_name;

    @SerializedName("ship_to_details")
    private ShipToDetails ship_to_details;

    @SerializedName("source")
    private String source;

    @SerializedName("spins")
    private SpinDetails spins;

    @SerializedName("status")
    private String status;

    @SerializedName("taxes")
    private String taxes;

    /**
     * Starts as an empty list and has no SerializedName, unlike its neighbours; the setter can
     * still replace it with null, so callers cannot assume non-null after a set.
     */
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();

    @SerializedName("customer_app_dispatch_view_url")
    private String customer_app_dispatch_view_url;

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDispatchTakenBy() {
        return dispatchTakenBy;
    }

    public String getDispatchTakenById() {
        return dispatchTakenById;
    }

    public String getDispatchedDate() {
        return dispatchedDate;
    }

    public String getDispatchedValue() {
        return dispatchedValue;
    }

    public int getDistributor_id() {
        return distributor_id;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public String getExternal_order_id() {
        return external_order_id;
    }

    public InfluencerDetails getInfluencer_details() {
        return influencer_details;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoice_level_scheme_discount() {
        return invoice_level_scheme_discount;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public String getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public String getNetValue() {
        return netValue;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTakenBy() {
        return orderTakenBy;
    }

    public ArrayList<GetOrderDetail> getOrder_details() {
        return order_details;
    }

    /**
     * Returns 0.0 when no amount was set, so a missing payment and a zero payment look the same to
     * callers.
     */
    public Double getPayment_amount() {
        return payment_amount==null?0.0:payment_amount;
    }

    public String getPayment_due_date() {
        return payment_due_date;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public ShipToDetails getShip_to_details() {
        return ship_to_details;
    }

    public String getSource() {
        return source;
    }

    public SpinDetails getSpins() {
        return spins;
    }

    public String getStatus() {
        return status;
    }

    public String getTaxes() {
        return taxes;
    }

    /**
     * The accessor name is not camel-cased, so the property derived from the getter is
     * customer_app_dispatch_view_url exactly as written.
     */
    public String getcustomer_app_dispatch_view_url() {
        return customer_app_dispatch_view_url;
    }

    /**
     * The is prefix on top of the is_ field name gives isIs_action_allowed; the derived property
     * name is still is_action_allowed.
     */
    public boolean isIs_action_allowed() {
        return is_action_allowed;
    }

    public boolean isIs_cancel_allowed() {
        return is_cancel_allowed;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDispatchTakenBy(String dispatchTakenBy) {
        this.dispatchTakenBy = dispatchTakenBy;
    }

    public void setDispatchTakenById(String dispatchTakenById) {
        this.dispatchTakenById = dispatchTakenById;
    }

    public void setDispatchedDate(String dispatchedDate) {
        this.dispatchedDate = dispatchedDate;
    }

    public void setDispatchedValue(String dispatchedValue) {
        this.dispatchedValue = dispatchedValue;
    }

    public void setDistributor_id(int distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public void setExternal_order_id(String external_order_id) {
        this.external_order_id = external_order_id;
    }

    public void setInfluencer_details(InfluencerDetails influencer_details) {
        this.influencer_details = influencer_details;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoice_level_scheme_discount(String invoice_level_scheme_discount) {
        this.invoice_level_scheme_discount = invoice_level_scheme_discount;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    public void setIs_action_allowed(boolean is_action_allowed) {
        this.is_action_allowed = is_action_allowed;
    }

    public void setIs_cancel_allowed(boolean is_cancel_allowed) {
        this.is_cancel_allowed = is_cancel_allowed;
    }

    public void setLoyaltyPoint(String loyaltyPoint) {
        this.loyaltyPoint = loyaltyPoint;
    }

    public void setNetValue(String netValue) {
        this.netValue = netValue;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTakenBy(String orderTakenBy) {
        this.orderTakenBy = orderTakenBy;
    }

    public void setOrder_details(ArrayList<GetOrderDetail> order_details) {
        this.order_details = order_details;
    }

    public void setPayment_amount(Double payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayment_due_date(String payment_due_date) {
        this.payment_due_date = payment_due_date;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public void setShip_to_details(ShipToDetails ship_to_details) {
        this.ship_to_details = ship_to_details;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpins(SpinDetails spins) {
        this.spins = spins;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public void setcustomer_app_dispatch_view_url(String customer_app_dispatch_view_url) {
        this.customer_app_dispatch_view_url = customer_app_dispatch_view_url;
    }
}
