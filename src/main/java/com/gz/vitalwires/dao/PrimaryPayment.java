package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Jackson skips unknown JSON properties when reading this class, so extra fields in a payload do
 * not stop it being read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrimaryPayment extends Task {

    private static final long serialVersionUID = 1L;

    private ArrayList<ProductLineItem> products = new ArrayList<ProductLineItem>();
    private ArrayList<ProductLineItem> retproducts = new ArrayList<ProductLineItem>();
    private ArrayList<DispatchPaymentDetails> paymentDetailses = new ArrayList<DispatchPaymentDetails>();
    private String customername;
    private String customerid;
    private String orderid;
    /**
     * Held separately from orderid. Both constructors fill only this id, so orderid stays null
     * until setOrderid is called.
     */
    private String id;
    private String type;
    private String creationdate;
    private double returnAmount = 0;
    private double amount = 0;
    private double pymtAmt;
    private String paymentMode;
    boolean isError;
    private String lat;
    private String lon;
    private String reference;
    private String remarks;
    private String pymtRefNum;

    private String errorMessage;

    private String retailer_subtype;

    private String paymentPicturePath;

    private String Orderpic;
    private String locationAccuracy;

    private List<CustomQuestionModel> custom_attributes;

    public PrimaryPayment() {
    }

    /**
     * Adds quantity times price to the running amount and rounds the new total to two decimals
     * before appending the item. For example, 5.00 plus 4 x 1.255 gives 10.02 after rounding. A
     * null product throws before the amount or the list changes.
     */
    public void addProduct(ProductLineItem product) {
        double totalamount = product.getPrice();
        totalamount = getAmount() + (product.getQuantity() * totalamount);

        // Locale.US forces a decimal point, which Double.valueOf requires.
        String tempAmount = String.format(Locale.US, "%.2f",
                totalamount);
        try {
            setAmount(Double.valueOf(tempAmount));
        }catch (Exception e)
        {
            // If parsing fails, the unrounded total is stored.
            setAmount(totalamount);
        }
        getProducts().add(product);

    }

    /**
     * Adds product to the return list.
     *
     * @param product
     */
    public void addReturnProduct(ProductLineItem product) {
        // Return items build a separate rounded total and never reduce amount. The two meet only
        // in getNetAmount.
        double totalamount = product.getPrice();
        totalamount = getReturnAmount() + (product.getQuantity() * totalamount);

        String tempAmount = String.format(Locale.US, "%.2f",
                totalamount);
        try {
            setReturnAmount(Double.valueOf(tempAmount));
        }catch (Exception e)
        {
            setReturnAmount(totalamount);
        }
        getRetproducts().add(product);

    }

    public double getAmount() {
        return amount;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    /**
     * Under Jackson's default naming this customer id is the property "customer".
     */
    public String getCustomer() {
        return customerid;
    }

    public String getCustomerName() {
        return customername;
    }

    /**
     * Reports the creation date string as the task date.
     */
    @Override
    public String getDate() {
        return getCreationdate();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getId() {
        return id;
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

    /**
     * Sales total minus return total, for example 50.00 - 12.40 = 37.60. The result is not rounded
     * and goes negative when returns exceed sales.
     */
    public double getNetAmount() {
        return amount - returnAmount;

    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderpic() {
        return Orderpic;
    }

    public ArrayList<DispatchPaymentDetails> getPaymentDetailses() {
        return paymentDetailses;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentPicturePath() {
        return paymentPicturePath;
    }

    public ArrayList<ProductLineItem> getProducts() {
        return products;
    }

    public double getPymtAmt() {
        return pymtAmt;
    }

    public String getPymtRefNum() {
        return pymtRefNum;
    }

    public String getReference() {
        return reference;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public ArrayList<ProductLineItem> getRetproducts() {
        return retproducts;
    }

    public double getReturnAmount() {
        return returnAmount;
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

    /**
     * Also passes the value to Task so the inherited date matches.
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

    public void setCustomerName(String customername) {
        this.customername = customername;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setOrderpic(String orderpic) {
        Orderpic = orderpic;
    }

    public void setPaymentDetailses(ArrayList<DispatchPaymentDetails> paymentDetailses) {
        this.paymentDetailses = paymentDetailses;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentPicturePath(String paymentPicturePath) {
        this.paymentPicturePath = paymentPicturePath;
    }

    /**
     * Replaces the list without recomputing amount.
     */
    public void setProducts(ArrayList<ProductLineItem> products) {
        this.products = products;
    }

    public void setPymtAmt(double pymtAmt) {
        this.pymtAmt = pymtAmt;
    }

    public void setPymtRefNum(String pymtRefNum) {
        this.pymtRefNum = pymtRefNum;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    /**
     * Replaces the return list without recomputing returnAmount.
     */
    public void setRetproducts(ArrayList<ProductLineItem> retproducts) {
        this.retproducts = retproducts;
    }

    public void setReturnAmount(double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Takes the payment id, not an order id, and stamps the creation date with the current time in
     * the default time zone.
     */
    public PrimaryPayment(String id, String customerid) {
        this.customerid = customerid;
        this.id = id;

        // set the creation date.
        Date now = new Date();
        java.text.SimpleDateFormat sdfDate = new java.text.SimpleDateFormat("dd MM yyyy HH:mm:ss");
        setCreationdate(sdfDate.format(now));
        super.setDate(creationdate);
    }

    /**
     * Same as the two-argument constructor, but also records the customer name.
     */
    public PrimaryPayment(String id, String customerid, String customername) {
        this.customerid = customerid;
        this.customername = customername;
        this.id = id;

        // set the creation date.
        Date now = new Date();
        java.text.SimpleDateFormat sdfDate = new java.text.SimpleDateFormat("dd MM yyyy HH:mm:ss");
        setCreationdate(sdfDate.format(now));
        super.setDate(creationdate);
    }
}
