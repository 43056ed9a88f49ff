package com.gz.vitalwires.model.Response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.CustomerInsights;
import com.gz.vitalwires.dao.DistributorWiseOutstanding;
import com.gz.vitalwires.dao.Task;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson skips JSON keys with no matching field instead of failing. Ledger figures stay as
 * strings here, and only getCredit_limit replaces a missing value; the other getters return null
 * when nothing was set.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class RetailerLedgerInfo extends Task {


    /**
     * Money values are kept as strings, so any arithmetic on them needs a parse that copes with
     * null.
     */
    @SerializedName("credit_amount")
    private String credit_amount;

    @SerializedName("closing_balance")
    private String closing_balance;

    @SerializedName("credit_limit")
    private String credit_limit;

    @SerializedName("loyalty_point")
    private String loyalty_point;

    @SerializedName("open_orders_value")
    private String open_orders_value;

    @SerializedName("last_confirmed_balance_date")
    private String last_confirmed_balance_date;

    @SerializedName("last_confirmed_balance_amount")
    private String last_confirmed_balance_amount;

    @SerializedName("activity_time")
    private String activity_time;

    @SerializedName("activity_name")
    private String activity_name;

    @SerializedName("distributorWiseOutstanding")
    private ArrayList<DistributorWiseOutstanding> distributorWiseOutstanding;

    @SerializedName("customer_insights")
    private ArrayList<CustomerInsights> customer_insights;

    /**
     * Primitive int: it reads 0 when never set, so an absent target looks the same as a target of
     * 0.
     */
    @SerializedName("visit_target")
    private int visit_target;

    @SerializedName("status_updated_by")
    private String status_updated_by;

    /**
     * An int rather than a boolean; it is 0 both when never set and when explicitly set to 0.
     */
    @SerializedName("soa_integration_enabled")
    private int soa_integration_enabled;

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getClosing_balance() {
        return closing_balance;
    }

    public String getCredit_amount() {
        return credit_amount;
    }

    /**
     * Null and "" both become "0.0", so the result can be parsed without a null check. Only those
     * two cases are caught: " " or "abc" pass through unchanged.
     */
    public String getCredit_limit() {
        if(TextUtils.isEmpty(credit_limit)){
            return "0.0";
        }
        return credit_limit;
    }

    /**
     * Returns the stored list itself, which may be null. Changes the caller makes to it change
     * this object.
     */
    public ArrayList<CustomerInsights> getCustomer_insights() {
        return customer_insights;
    }

    public ArrayList<DistributorWiseOutstanding> getDistributorWiseOutstanding() {
        return distributorWiseOutstanding;
    }

    public String getLast_confirmed_balance_amount() {
        return last_confirmed_balance_amount;
    }

    public String getLast_confirmed_balance_date() {
        return last_confirmed_balance_date;
    }

    public String getLoyalty_point() {
        return loyalty_point;
    }

    public String getOpen_orders_value() {
        return open_orders_value;
    }

    public int getSoa_integration_enabled() {
        return soa_integration_enabled;
    }

    public String getStatus_updated_by() {
        return status_updated_by;
    }

    public int getVisit_target() {
        return visit_target;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public void setClosing_balance(String closing_balance) {
        this.closing_balance = closing_balance;
    }

    public void setCredit_amount(String credit_amount) {
        this.credit_amount = credit_amount;
    }

    public void setCredit_limit(String credit_limit) {
        this.credit_limit = credit_limit;
    }

    public void setCustomer_insights(ArrayList<CustomerInsights> customer_insights) {
        this.customer_insights = customer_insights;
    }

    public void setDistributorWiseOutstanding(ArrayList<DistributorWiseOutstanding> distributorWiseOutstanding) {
        this.distributorWiseOutstanding = distributorWiseOutstanding;
    }

    public void setLast_confirmed_balance_amount(String last_confirmed_balance_amount) {
        this.last_confirmed_balance_amount = last_confirmed_balance_amount;
    }

    public void setLast_confirmed_balance_date(String last_confirmed_balance_date) {
        this.last_confirmed_balance_date = last_confirmed_balance_date;
    }

    public void setLoyalty_point(String loyalty_point) {
        this.loyalty_point = loyalty_point;
    }

    public void setOpen_orders_value(String open_orders_value) {
        this.open_orders_value = open_orders_value;
    }

    public void setSoa_integration_enabled(int soa_integration_enabled) {
        this.soa_integration_enabled = soa_integration_enabled;
    }

    public void setStatus_updated_by(String status_updated_by) {
        this.status_updated_by = status_updated_by;
    }

    public void setVisit_target(int visit_target) {
        this.visit_target = visit_target;
    }
}
