package com.gz.vitalwires.model.Response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.gz.vitalwires.dao.InfluencerDetails;
import com.gz.vitalwires.dao.ShipToDetails;
import com.gz.vitalwires.dao.SpinDetails;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * An order read from JSON, with its line items in order_details. Unknown keys are skipped. The
 * count and percent fields are stored raw as Strings and are only trimmed by their getters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderFromServer implements Serializable{
    @SerializedName("external_order_id")
    private String external_order_id;
    /**
     * This list has no default, so getOrder_details() returns null when the key is absent.
     * custom_attributes is the only list here given an empty default.
     */
    @SerializedName("order_details")
    private ArrayList<GetOrderDetail> order_details;
    @SerializedName("status")
    private String status;
    @SerializedName("payment")
    private Double payment;
    @SerializedName("loyaltyPoint")
    private String loyaltyPoint;
    @SerializedName("added_by")
    private String added_by;
    @SerializedName("added_by_name")
    private String added_by_name;
    @SerializedName("distributor_id")
    private String distributor_id;
    @SerializedName("retailer_id")
    private String retailer_id;
    @SerializedName("updated_date")
    private String updated_date;
    @SerializedName("dateTime")
    private String dateTime;
    /**
     * Primitive flags read false when never set.
     */
    @SerializedName("is_cancel_allowed")
    private boolean is_cancel_allowed;
    @SerializedName("is_action_allowed")
    private boolean is_action_allowed;
    @SerializedName("orderPic")
    private String orderPic;
    @SerializedName("paymentPic")
    private String paymentPic;
    @SerializedName("sales_rep")
    private String sales_rep;
    /**
     * This is the order-level comment, separate from the per-item warehouse_comment in
     * GetOrderDetail; nothing here keeps the two in step. return_status likewise exists at both
     * levels.
     */
    @SerializedName("warehouse_comment")
    private String warehouse_comment;
    @SerializedName("ship_to_details")
    private ShipToDetails ship_to_details;
    @SerializedName("is_created_by_retailer")
    private String is_created_by_retailer;
    @SerializedName("is_modified_by_retailer")
    private String is_modified_by_retailer;
    @SerializedName("profile_image")
    private String profile_image;
    @SerializedName("signature_image")
    private String signature_image;
    @SerializedName("invoice_level_scheme_discount")
    private String invoice_level_scheme_discount;
    @SerializedName("influencer_details")
    private InfluencerDetails influencer_details;
    @SerializedName("msl_mtd_percent")
    private String msl_mtd_percent;
    @SerializedName("fsl_mtd_percent")
    private String fsl_mtd_percent;
    @SerializedName("total_msl")
    private String total_msl;
    @SerializedName("total_fsl")
    private String total_fsl;
    @SerializedName("total_cross_sell")
    private String total_cross_sell;
    @SerializedName("cross_sell_mtd_percent")
    private String cross_sell_mtd_percent;
    @SerializedName("spins")
    private SpinDetails spins;
    @SerializedName("route_id")
    private String route_id;
    @SerializedName("credit_note_id")
    private String credit_note_id;
    @SerializedName("reason")
    private String reason;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("return_status")
    private String return_status;
    @SerializedName("invoice_id")
    private String invoice_id;
    @SerializedName("return_order_invoice_url")
    private String return_order_invoice_url;
    @SerializedName("share_order_url")
    private ShareOrderUrl share_order_url;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    /**
     * The key starts with a capital C, unlike the others, and is matched as written; Jackson
     * treats JSON keys as case-sensitive by default.
     */
    @SerializedName("Customer_app_order_view_url")
    private String Customer_app_order_view_url;
    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();


    public String getAdded_by() {
        return added_by;
    }

    public String getAdded_by_name() {
        return added_by_name;
    }

    public String getCredit_note_id() {
        return credit_note_id;
    }

    public String getCross_sell_mtd_percent() {
        // Null or empty text gives "0". Otherwise everything from the first dot on is dropped,
        // which truncates rather than rounds: "66.67" gives "66", "12" gives "12", "-3.7" gives
        // "-3". The stored field keeps its decimals.
        return TextUtils.isEmpty(cross_sell_mtd_percent)?"0":cross_sell_mtd_percent.split("\\.")[0];
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    @JsonProperty("Customer_app_order_view_url")
    public String getCustomer_app_order_view_url() {
        return Customer_app_order_view_url;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public String getExternal_order_id() {
        return external_order_id;
    }

    /**
     * Same trimming as getCross_sell_mtd_percent: "99.9" gives "99", and null gives "0".
     */
    public String getFsl_mtd_percent() {
        return TextUtils.isEmpty(fsl_mtd_percent)?"0":fsl_mtd_percent.split("\\.")[0];
    }

    public InfluencerDetails getInfluencer_details() {
        return influencer_details;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getInvoice_level_scheme_discount() {
        return invoice_level_scheme_discount;
    }

    public String getIs_created_by_retailer() {
        return is_created_by_retailer;
    }

    public String getIs_modified_by_retailer() {
        return is_modified_by_retailer;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLoyaltyPoint() {
        return loyaltyPoint;
    }

    /**
     * Same trimming: "40.5" gives "40", and null gives "0".
     */
    public String getMsl_mtd_percent() {
        return TextUtils.isEmpty(msl_mtd_percent)?"0":msl_mtd_percent.split("\\.")[0];
    }

    public String getOrderPic() {
        return orderPic;
    }

    public ArrayList<GetOrderDetail> getOrder_details() {
        return order_details;
    }

    public Double getPayment() {
        return payment;
    }

    public String getPaymentPic() {
        return paymentPic;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getReason() {
        return reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getReturn_order_invoice_url() {
        return return_order_invoice_url;
    }

    public String getReturn_status() {
        return return_status;
    }

    public String getRoute_id() {
        return route_id;
    }

    public String getSales_rep() {
        return sales_rep;
    }

    public ShareOrderUrl getShare_order_url() {
        return share_order_url;
    }

    public ShipToDetails getShip_to_details() {
        return ship_to_details;
    }

    public String getSignature_image() {
        return signature_image;
    }

    public SpinDetails getSpins() {
        return spins;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Same trimming applied to a count: "4.0" gives "4", and empty gives "0".
     */
    public String getTotal_cross_sell() {
        return TextUtils.isEmpty(total_cross_sell)?"0":total_cross_sell.split("\\.")[0];
    }

    /**
     * Same trimming: "7.0" gives "7".
     */
    public String getTotal_fsl() {
        return TextUtils.isEmpty(total_fsl)?"0":total_fsl.split("\\.")[0];
    }

    /**
     * Same trimming: "3.0" gives "3".
     */
    public String getTotal_msl() {
        return TextUtils.isEmpty(total_msl)?"0":total_msl.split("\\.")[0];
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public String getWarehouse_comment() {
        return warehouse_comment;
    }

    public boolean isIs_action_allowed() {
        return is_action_allowed;
    }

    public boolean isIs_cancel_allowed() {
        return is_cancel_allowed;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public void setAdded_by_name(String added_by_name) {
        this.added_by_name = added_by_name;
    }

    public void setCredit_note_id(String credit_note_id) {
        this.credit_note_id = credit_note_id;
    }

    /**
     * Stores the raw text. Only the getter trims it, so after setting "66.67" the getter returns
     * "66". The same holds for the other percent and total setters.
     */
    public void setCross_sell_mtd_percent(String cross_sell_mtd_percent) {
        this.cross_sell_mtd_percent = cross_sell_mtd_percent;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    @JsonProperty("Customer_app_order_view_url")
    public void setCustomer_app_order_view_url(String flagS) {
        Customer_app_order_view_url = flagS;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setExternal_order_id(String external_order_id) {
        this.external_order_id = external_order_id;
    }

    public void setFsl_mtd_percent(String fsl_mtd_percent) {
        this.fsl_mtd_percent = fsl_mtd_percent;
    }

    public void setInfluencer_details(InfluencerDetails influencer_details) {
        this.influencer_details = influencer_details;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public void setInvoice_level_scheme_discount(String invoice_level_scheme_discount) {
        this.invoice_level_scheme_discount = invoice_level_scheme_discount;
    }

    public void setIs_action_allowed(boolean is_action_allowed) {
        this.is_action_allowed = is_action_allowed;
    }

    public void setIs_cancel_allowed(boolean is_cancel_allowed) {
        this.is_cancel_allowed = is_cancel_allowed;
    }

    public void setIs_created_by_retailer(String is_created_by_retailer) {
        this.is_created_by_retailer = is_created_by_retailer;
    }

    public void setIs_modified_by_retailer(String is_modified_by_retailer) {
        this.is_modified_by_retailer = is_modified_by_retailer;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLoyaltyPoint(String loyaltyPoint) {
        this.loyaltyPoint = loyaltyPoint;
    }

    public void setMsl_mtd_percent(String msl_mtd_percent) {
        this.msl_mtd_percent = msl_mtd_percent;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    public void setOrder_details(ArrayList<GetOrderDetail> order_details) {
        this.order_details = order_details;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }

    public void setPaymentPic(String paymentPic) {
        this.paymentPic = paymentPic;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setReturn_order_invoice_url(String return_order_invoice_url) {
        this.return_order_invoice_url = return_order_invoice_url;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public void setSales_rep(String sales_rep) {
        this.sales_rep = sales_rep;
    }

    public void setShare_order_url(ShareOrderUrl share_order_url) {
        this.share_order_url = share_order_url;
    }

    public void setShip_to_details(ShipToDetails ship_to_details) {
        this.ship_to_details = ship_to_details;
    }

    public void setSignature_image(String signature_image) {
        this.signature_image = signature_image;
    }

    public void setSpins(SpinDetails spins) {
        this.spins = spins;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_cross_sell(String total_cross_sell) {
        this.total_cross_sell = total_cross_sell;
    }

    public void setTotal_fsl(String total_fsl) {
        this.total_fsl = total_fsl;
    }

    public void setTotal_msl(String total_msl) {
        this.total_msl = total_msl;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public void setWarehouse_comment(String warehouse_comment) {
        this.warehouse_comment = warehouse_comment;
    }
}
