/*
 * Holds the details of one current customer in static fields, so every caller in the process reads
 * and writes the same single set of values through static getters and setters. Setting a value
 * replaces whatever the previous customer left there, and a value never set reads as null. Nothing
 * in this class resets the fields as a group, so callers must set each one they rely on.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerDetails {

    private static String CustomerNumber;

    private static Retailer mRetailer;

    private static String CustomerName;

    private static String imageURL;

    private static String orderType;

    private static String effectiveDate;

    /**
     * Stored by reference as passed in, so later changes to the caller's list show through
     * getCustom_attributes.
     */
    private static List<CustomQuestionModel> custom_attributes;

    public static List<CustomQuestionModel> getCustom_attributes() {
        return custom_attributes;
    }

    public static void setCustom_attributes(List<CustomQuestionModel> custom_attributes) {
        CustomerDetails.custom_attributes = custom_attributes;
    }

    public static String getCustomerName() {
        return CustomerName;
    }

    public static void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public static String getCustomerNumber() {
        return CustomerNumber;
    }

    public static void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    public static String getImageURL() {
        return imageURL;
    }

    public static void setImageURL(String imageURL) {
        CustomerDetails.imageURL = imageURL;
    }

    public static String getOrderType() {
        return orderType;
    }

    public static void setOrderType(String orderType) {
        CustomerDetails.orderType = orderType;
    }

    public static String getEffectiveDate() {
        return effectiveDate;
    }

    public static void setEffectiveDate(String effectiveDate) {
        CustomerDetails.effectiveDate = effectiveDate;
    }

    public static Retailer getmRetailer() {
        return mRetailer;
    }

    public static void setmRetailer(Retailer mRetailer) {
        CustomerDetails.mRetailer = mRetailer;
    }
}
