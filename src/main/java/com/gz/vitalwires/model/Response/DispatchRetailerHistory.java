package com.gz.vitalwires.model.Response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.Task;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown JSON keys on this class rather than failing. Keys mix camel case and
 * underscores, such as orderId beside order_status and invoiceNumber beside erp_invoice_number.
 * Each SerializedName repeats its field's exact spelling, so keep the field, accessors and
 * SerializedName in step when renaming. Amounts like value, netValue, dispatchedValue, taxes and
 * freight_value are Strings returned unchanged, null included.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchRetailerHistory extends Task {

    public String getDispatchTakenBy() {
        return dispatchTakenBy;
    }

    public String getDispatchedDate() {
        return dispatchedDate;
    }

    public String getDispatchedValue() {
        return dispatchedValue;
    }

    public String getDistributorOrderId() {
        return distributorOrderId;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public String getDocumentDate() {
        return documentDate;
    }

    public String getErp_invoice_number() {
        return erp_invoice_number;
    }

    public String getFreight_value() {
        return freight_value;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getNetValue() {
        return netValue;
    }

    /**
     * Returns the stored list itself, not a copy, or null if no list was ever set. Changes the
     * caller makes to it change this object.
     */
    public ArrayList<DispatchProduct> getOrderDetails() {
        return orderDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTakenBy() {
        return orderTakenBy;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public String getSource() {
        return source;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTaxes() {
        return taxes;
    }

    /**
     * The only accessor here that substitutes a default. TextUtils.isEmpty is true for both null
     * and "", so callers never get null from it and get "0.00" instead. A value of only spaces is
     * not empty and is returned as stored. The setter keeps the raw value, so after
     * setTotal_tax_value("") the field holds "" while this returns "0.00". A serializer that reads
     * through getters therefore writes "0.00" where the field is empty.
     */
    public String getTotal_tax_value() {
        if(!TextUtils.isEmpty(total_tax_value))
        return total_tax_value;
else
     return "0.00";
    }

    public String getValue() {
        return value;
    }

    public void setDispatchTakenBy(String dispatchTakenBy) {
        this.dispatchTakenBy = dispatchTakenBy;
    }

    public void setDispatchedDate(String dispatchedDate) {
        this.dispatchedDate = dispatchedDate;
    }

    public void setDispatchedValue(String dispatchedValue) {
        this.dispatchedValue = dispatchedValue;
    }

    public void setDistributorOrderId(String distributorOrderId) {
        this.distributorOrderId = distributorOrderId;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public void setDocumentDate(String documentDate) {
        this.documentDate = documentDate;
    }

    public void setErp_invoice_number(String erp_invoice_number) {
        this.erp_invoice_number = erp_invoice_number;
    }

    public void setFreight_value(String freight_value) {
        this.freight_value = freight_value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetValue(String netValue) {
        this.netValue = netValue;
    }

    public void setOrderDetails(ArrayList<DispatchProduct> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTakenBy(String orderTakenBy) {
        this.orderTakenBy = orderTakenBy;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public void setTotal_tax_value(String total_tax_value) {
        this.total_tax_value = total_tax_value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @SerializedName("dispatchTakenBy")

    private String dispatchTakenBy;

    @SerializedName("dispatchedDate")

    private String dispatchedDate;

    @SerializedName("dispatchedValue")

    private String dispatchedValue;

    @SerializedName("distributorOrderId")

    private String distributorOrderId;

    @SerializedName("distributor_name")

    private String distributor_name;

    @SerializedName("documentDate")

    private String documentDate;

    @SerializedName("erp_invoice_number")

    private String erp_invoice_number;

    @SerializedName("freight_value")

    private String freight_value;

    @SerializedName("id")

    private String id;

    @SerializedName("invoiceDate")

    private String invoiceDate;

    @SerializedName("invoiceId")

    private String invoiceId;

    @SerializedName("invoiceNumber")

    private String invoiceNumber;

    @SerializedName("latitude")

    private String latitude;

    @SerializedName("longitude")

    private String longitude;

    @SerializedName("name")

    private String name;

    @SerializedName("netValue")

    private String netValue;

    /**
     * Holds DispatchProduct, which implements Serializable, so Java serialization of this list can
     * succeed. Any element type put here later must keep that property.
     */
    @SerializedName("orderDetails")

    private ArrayList<DispatchProduct> orderDetails ;

    @SerializedName("orderId")

    private String orderId;

    @SerializedName("orderTakenBy")

    private String orderTakenBy;

    @SerializedName("order_status")

    private String order_status;

    @SerializedName("retailer_name")

    private String retailer_name;

    @SerializedName("source")

    private String source;

    @SerializedName("supplierName")

    private String supplierName;


    @SerializedName("taxes")

    private String taxes;

    @SerializedName("total_tax_value")

    private String total_tax_value;

    @SerializedName("value")

    private String value;

}
