package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Jackson skips unknown JSON properties when reading this class, so payloads may carry more fields
 * than are declared here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment extends Task {

    private static final long serialVersionUID = 1L;
    private ArrayList<ProductLineItem> products = new ArrayList<ProductLineItem>();
    private ArrayList<DispatchPaymentDetails> paymentDetailses = new ArrayList<DispatchPaymentDetails>();
    private String customername;
    private String customerid;
    /**
     * Starts empty rather than null, so a payment built without an order id still returns a
     * non-null order id.
     */
    private String orderid = "";
    private String type;
    private String creationdate;
    private double pymtAmt;
    private String paymentMode;
    boolean isError;
    private String paymentId;
    private String remarks;

    private String retailer_subtype;

    private String paymentPicture;
    private String paymentPicturePath;
    private String CustomerImage;
    private String locationAccuracy;
    private String lat;
    private String lon;

    private String errorMessage;

    private double amount = 0;

    private String invoice_num;
    private String receipt_id;

    private String receipt_url;

    private String approve_status;
    private String beatplanid;
    /**
     * Also starts empty rather than null until a bill-to value is set.
     */
    private String bill_to = "";
    private List<CustomQuestionModel> custom_attributes;
    private String dispatchId;
    private String distributor_id;
    private String distributor_name;
    private String retailerCity;
    private String retailerStreet;
    private String skuCount;
    private String skuType;
    private String tempcustomerid;

    /**
     * Jackson needs this no-argument constructor to create an instance before filling its
     * properties. The creation date stays null until it is set.
     */
    public Payment() {
    }

    /**
     * Adds quantity times price to the running amount, rounds the new total to two decimals, then
     * appends the item. For example, 10.50 plus 3 x 1.999 gives 16.497, which is stored as 16.50.
     * Rounding is applied to the accumulated total on every call. A null product throws before the
     * amount or the list changes.
     */
    public void addProduct(ProductLineItem product) {
        double totalamount = product.getPrice();
        totalamount = getAmount() + (product.getQuantity() * totalamount);
        // Locale.US forces a decimal point, which Double.valueOf needs. A locale that uses a
        // decimal comma would produce text it cannot parse.
        String tempAmount = String.format(Locale.US, "%.2f",
                totalamount);
        try {
            setAmount(Double.valueOf(tempAmount));
        }catch (Exception e)
        {
            // If the formatted text cannot be parsed, the unrounded total is stored instead.
            setAmount(totalamount);
        }
        getProducts().add(product);

    }

    /**
     * Two payments are equal when their payment ids match, whatever their other fields hold.
     * Anything that is not a Payment, null included, is unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Payment)) {
            return false;
        }
        Payment anotherPayment = (Payment) object;
        return Objects.equals(anotherPayment.getPaymentId(), this.getPaymentId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getPaymentId());
    }

    public double getAmount() {
        return amount;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public String getBeatplanid() {
        return beatplanid;
    }

    public String getBill_to() {
        return bill_to;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    /**
     * Under Jackson's default naming this customer id is exposed as the property "customer", not
     * "customerid".
     */
    public String getCustomer() {
        return customerid;
    }

    public String getCustomerImage() {
        return CustomerImage;
    }

    public String getCustomerName() {
        return customername;
    }

    /**
     * Reports the creation date string, so the date comes from the same field that setCreationdate
     * fills.
     */
    @Override
    public String getDate() {
        return getCreationdate();
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getInvoice_num() {
        return invoice_num;
    }

    public String getLat() {
        return lat;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public String getLon() {
        return lon;
    }

    public String getOrderid() {
        return orderid;
    }

    public ArrayList<DispatchPaymentDetails> getPaymentDetailses() {
        return paymentDetailses;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentPicture() {
        return paymentPicture;
    }

    public String getPaymentPicturePath() {
        return paymentPicturePath;
    }

    /**
     * Returns the live list. Items added directly to it do not change the amount.
     */
    public ArrayList<ProductLineItem> getProducts() {
        return products;
    }

    public double getPymtAmt() {
        return pymtAmt;
    }

    public String getReceipt_id() {
        return receipt_id;
    }

    public String getReceipt_url() {
        return receipt_url;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailerCity() {
        return retailerCity;
    }

    public String getRetailerStreet() {
        return retailerStreet;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getTempcustomerid() {
        return tempcustomerid;
    }

    public String getType() {
        return type;
    }

    public boolean isError() {
        return isError;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApprove_status(String approve_status) {
        this.approve_status = approve_status;
    }

    public void setBeatplanid(String beatplanid) {
        this.beatplanid = beatplanid;
    }

    public void setBill_to(String bill_to) {
        this.bill_to = bill_to;
    }

    /**
     * Also passes the value to Task, so the inherited date matches the creation date.
     */
    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
        super.setDate(creationdate);
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setCustomer(String customerid) {
        this.customerid = customerid;
    }

    public void setCustomerImage(String customerImage) {
        CustomerImage = customerImage;
    }

    public void setCustomerName(String customername) {
        this.customername = customername;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setInvoice_num(String invoice_num) {
        this.invoice_num = invoice_num;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPaymentDetailses(ArrayList<DispatchPaymentDetails> paymentDetailses) {
        this.paymentDetailses = paymentDetailses;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentPicture(String paymentPicture) {
        this.paymentPicture = paymentPicture;
    }

    public void setPaymentPicturePath(String paymentPicturePath) {
        this.paymentPicturePath = paymentPicturePath;
    }

    /**
     * Replaces the list without recomputing amount. Amount reflects only addProduct calls and
     * setAmount.
     */
    public void setProducts(ArrayList<ProductLineItem> products) {
        this.products = products;
    }

    public void setPymtAmt(double pymtAmt) {
        this.pymtAmt = pymtAmt;
    }

    public void setReceipt_id(String receipt_id) {
        this.receipt_id = receipt_id;
    }

    public void setReceipt_url(String receipt_url) {
        this.receipt_url = receipt_url;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailerCity(String retailerCity) {
        this.retailerCity = retailerCity;
    }

    public void setRetailerStreet(String retailerStreet) {
        this.retailerStreet = retailerStreet;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public void setTempcustomerid(String tempcustomerid) {
        this.tempcustomerid = tempcustomerid;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stamps the creation date with the current time, formatted in the default time zone.
     */
    public Payment(String orderid, String customerid) {
        this.customerid = customerid;
        this.orderid = orderid;

        // set the creation date.
        Date now = new Date();
        java.text.SimpleDateFormat sdfDate = new java.text.SimpleDateFormat("dd MM yyyy HH:mm:ss");
        setCreationdate(sdfDate.format(now));
        super.setDate(creationdate);
    }

    /**
     * Same as the two-argument constructor, but also records the customer name.
     */
    public Payment(String orderid, String customerid, String customername) {
        this.customerid = customerid;
        this.customername = customername;
        this.orderid = orderid;

        // set the creation date.
        Date now = new Date();
        java.text.SimpleDateFormat sdfDate = new java.text.SimpleDateFormat("dd MM yyyy HH:mm:ss");
        setCreationdate(sdfDate.format(now));
        super.setDate(creationdate);
    }

}
