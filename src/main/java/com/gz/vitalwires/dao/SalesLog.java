package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * getDate is overridden to return creationDate, and setCreationDate also writes the parent's date,
 * so both stay aligned.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesLog extends Task {

    /**
     * Keep this value fixed. Java serialization rejects stored instances whose serialVersionUID
     * differs.
     */
    private static final long serialVersionUID = 6997505838374329856L;

    private String beatplanID;
    String retailerName;
    String retailerId;
    private String recorded_by;
    private String seller_name;
    String buyer_name;
    String buyer_type;
    String buyer_details;
    String remarks;
    /**
     * Running total kept in double, so repeated additions can carry small floating-point rounding
     * errors.
     */
    private double amount = 0.0;
    private ArrayList<ProductLineItem> products = new ArrayList<>();
    private String salesId;
    private String latitude;
    private String longitude;
    private String locationAccuracy;
    private String creationDate;
    private String effectiveDate;
    private String created_by;
    String comment1;
    String comment2;
    String comment3;
    private String signatureImageBinary;
    private String signatureImagePath;

    private List<CustomQuestionModel> custom_attributes = new ArrayList<>();
    private ArrayList<SerialNumber> productSerials = new ArrayList<>();

    private String image;
    private String imagepath;
    /**
     * Unlike products and the other lists, this starts as null, so check it before use.
     */
    private ArrayList<RewardsDao> rewards;

    private String errorMessage;
    /**
     * Jackson maps isError()/setError() to the property "error", not "isError".
     */
    boolean isError;

    private String associate_retailer, retailer_subtype, associate_address, associate_name;


    private String preSignedS3Url;

    public SalesLog() {
    }

    /**
     * Stamps creation time in the device's default time zone. HH is the 24-hour field, so
     * 21:05:07 and 09:05:07 format as "21:05:07" and "09:05:07".
     */
    public SalesLog(String salesId) {
        this.salesId = salesId;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy HH:mm:ss");
        String currentDateandTime = sdf.format(date);
        this.setCreationDate(currentDateandTime);
        super.setDate(this.creationDate);
    }

    /**
     * Adds the line's discounted value to amount before appending the item. Discount is a
     * percentage: quantity 3 at price 50.0 with discount 10 adds 150 × 90 / 100 = 135.0.
     */
    public void addProduct(ProductLineItem productLineItem) {
        double price = productLineItem.getPrice();
        double amount = getAmount();
        double lineTotal = productLineItem.getQuantity() * price;
        setAmount((100.0 - productLineItem.getDiscount()) * lineTotal / 100.0 + amount);
        getProducts().add(productLineItem);
    }

    /**
     * Leaves amount unchanged; call setAmount if the total must match the emptied list.
     */
    public void clearProducts() {
        products.clear();
    }


    public double getAmount() {
        return amount;
    }


    public ArrayList<ProductLineItem> getProducts() {
        return products;
    }


    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getRecorded_by() {
        return recorded_by;
    }

    public void setRecorded_by(String recorded_by) {
        this.recorded_by = recorded_by;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_type() {
        return buyer_type;
    }

    public void setBuyer_type(String buyer_type) {
        this.buyer_type = buyer_type;
    }

    public String getBuyer_details() {
        return buyer_details;
    }

    public void setBuyer_details(String buyer_details) {
        this.buyer_details = buyer_details;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCreationDate() {
        return creationDate;
    }

    /**
     * Also writes Task's date, so getDate and the parent's stored date agree.
     */
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
        super.setDate(this.creationDate);
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getBeatplanID() {
        return beatplanID;
    }

    public void setBeatplanID(String beatplanID) {
        this.beatplanID = beatplanID;
    }

    public String getComment1() {
        return comment1;
    }

    public void setComment1(String comment1) {
        this.comment1 = comment1;
    }

    public String getComment2() {
        return comment2;
    }

    public void setComment2(String comment2) {
        this.comment2 = comment2;
    }

    public String getComment3() {
        return comment3;
    }

    public void setComment3(String comment3) {
        this.comment3 = comment3;
    }

    /**
     * Always reports creationDate, whatever the parent class would return.
     */
    @Override
    public String getDate() {
        return getCreationDate();
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setAmount(double total) {
        this.amount = total;
    }

    /**
     * Replaces the list without recomputing amount; only addProduct updates the total.
     */
    public void setProducts(ArrayList<ProductLineItem> products) {
        this.products = products;
    }

    public List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public ArrayList<SerialNumber> getProductSerials() {
        return productSerials;
    }

    public void setProductSerials(ArrayList<SerialNumber> productSerials) {
        this.productSerials = productSerials;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public ArrayList<RewardsDao> getRewards() {
        return rewards;
    }

    public void setRewards(ArrayList<RewardsDao> rewards) {
        this.rewards = rewards;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getAssociate_retailer() {
        return associate_retailer;
    }

    public void setAssociate_retailer(String associate_retailer) {
        this.associate_retailer = associate_retailer;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        this.retailer_subtype = retailer_subtype;
    }

    public String getAssociate_address() {
        return associate_address;
    }

    public void setAssociate_address(String associate_address) {
        this.associate_address = associate_address;
    }

    public String getAssociate_name() {
        return associate_name;
    }

    public void setAssociate_name(String associate_name) {
        this.associate_name = associate_name;
    }

    public String getPreSignedS3Url() {
        return preSignedS3Url;
    }

    public void setPreSignedS3Url(String preSignedS3Url) {
        this.preSignedS3Url = preSignedS3Url;
    }

    public String getSignatureImageBinary() {
        return signatureImageBinary;
    }

    public void setSignatureImageBinary(String signatureImageBinary) {
        this.signatureImageBinary = signatureImageBinary;
    }

    public String getSignatureImagePath() {
        return signatureImagePath;
    }

    public void setSignatureImagePath(String signatureImagePath) {
        this.signatureImagePath = signatureImagePath;
    }
}
