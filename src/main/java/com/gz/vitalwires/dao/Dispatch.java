package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A Task whose date comes from dispatchDate. Amounts, counts and totals are held as text exactly
 * as received; nothing here parses or checks them, and no setter replaces null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dispatch extends Task {

    private String customer;
    private String dispatchDate;
    private String dispatchTime;
    private String dispatch_no;
    private String dispatch_taken_by;
    private String distributorName;
    private String errorMessage;
    /**
     * grossPayment, tax and totalValue are stored separately; nothing here computes one from the
     * others.
     */
    private String grossPayment;
    private String id;
    private String invoice_no;
    /**
     * Jackson exposes this through isError() and setError() as the property error, not isError.
     */
    private boolean isError;
    private String order_no;
    private String order_taken_by;
    private String paymentReceived;
    private String payment_status;
    /**
     * The list is stored and returned by reference, so changes made by a caller show in this
     * dispatch.
     */
    private ArrayList<DispatchProduct> products;
    private String remarks;
    private String retailerName;
    /**
     * sku_count is text and not derived from products; nothing here keeps it equal to the list
     * size.
     */
    private String sku_count;
    private String sku_type;
    private String source;
    private String status;
    private String tax;
    private String totalValue;

    public String getCustomer() {
        return customer;
    }

    /**
     * Never reads the date stored in Task, so it returns the right value only if the date is set
     * through setDispatchDate.
     */
    @Override
    public String getDate() {
        return this.getDispatchDate();
    }

    public String getDispatchDate() {
        return dispatchDate;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public String getDispatch_no() {
        return dispatch_no;
    }

    public String getDispatch_taken_by() {
        return dispatch_taken_by;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getGrossPayment() {
        return grossPayment;
    }

    public String getId() {
        return id;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_taken_by() {
        return order_taken_by;
    }

    public String getPaymentReceived() {
        return paymentReceived;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public ArrayList<DispatchProduct> getProducts() {
        return products;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getSku_count() {
        return sku_count;
    }

    public String getSku_type() {
        return sku_type;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTax() {
        return tax;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public boolean isError() {
        return isError;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * @code setting dispatch date and updating parent {@link Task} date
     */

    public void setDispatchDate(String dispatchDate) {
        // Pushes the same value into Task so its stored date matches what getDate returns.
        super.setDate(dispatchDate);
        this.dispatchDate = dispatchDate;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public void setDispatch_no(String dispatch_no) {
        this.dispatch_no = dispatch_no;
    }

    public void setDispatch_taken_by(String dispatch_taken_by) {
        this.dispatch_taken_by = dispatch_taken_by;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setGrossPayment(String grossPayment) {
        this.grossPayment = grossPayment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_taken_by(String order_taken_by) {
        this.order_taken_by = order_taken_by;
    }

    public void setPaymentReceived(String paymentReceived) {
        this.paymentReceived = paymentReceived;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setProducts(ArrayList<DispatchProduct> products) {
        this.products = products;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public void setSku_count(String sku_count) {
        this.sku_count = sku_count;
    }

    public void setSku_type(String sku_type) {
        this.sku_type = sku_type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }
}
