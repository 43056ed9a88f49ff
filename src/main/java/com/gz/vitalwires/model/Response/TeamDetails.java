package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One team member with their reports nested under child. This forms a tree of the same type, so
 * code walking it recurses once per level. Java serialization of this object also goes down every
 * level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamDetails implements Serializable {

    @SerializedName("avatar")
    private String avatar;
    /**
     * Null until set, so a member with no reports may give null rather than an empty list; walkers
     * check both.
     */
    @SerializedName("child")
    private ArrayList<TeamDetails> child;
    @SerializedName("company")
    private String company;
    /**
     * The counts and totals here (daysCount, feedbackCount, mtd, prodCalls, sales, stockCount,
     * totalCalls) are kept as strings. Arithmetic or sorting needs parsing, and a plain string
     * sort puts "10" before "9".
     */
    @SerializedName("daysCount")
    private String daysCount;
    @SerializedName("feedbackCount")
    private String feedbackCount;
    /**
     * Stored as a string, not a boolean, so its truth value depends on how callers read the text.
     */
    @SerializedName("hasPromoter")
    private String hasPromoter;
    @SerializedName("id")
    private String id;
    @SerializedName("manager_name")
    private String manager_name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("mtd")
    private String mtd;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("prodCalls")
    private String prodCalls;
    /**
     * A plain string; nothing here links it to a parent in the child tree.
     */
    @SerializedName("reportsTo")
    private String reportsTo;
    @SerializedName("role")
    private String role;
    @SerializedName("sales")
    private String sales;
    @SerializedName("salesLog")
    private String salesLog;
    @SerializedName("stockCount")
    private String stockCount;
    @SerializedName("team_participant_id")
    private String team_participant_id;
    @SerializedName("totalCalls")
    private String totalCalls;
    public String getAvatar() {
        return avatar;
    }

    public ArrayList<TeamDetails> getChild() {
        return child;
    }

    public String getCompany() {
        return company;
    }

    public String getDaysCount() {
        return daysCount;
    }

    public String getFeedbackCount() {
        return feedbackCount;
    }

    public String getHasPromoter() {
        return hasPromoter;
    }

    public String getId() {
        return id;
    }

    public String getManager_name() {
        return manager_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMtd() {
        return mtd;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProdCalls() {
        return prodCalls;
    }

    public String getReportsTo() {
        return reportsTo;
    }

    public String getRole() {
        return role;
    }

    public String getSales() {
        return sales;
    }

    public String getSalesLog() {
        return salesLog;
    }

    public String getStockCount() {
        return stockCount;
    }

    public String getTeam_participant_id() {
        return team_participant_id;
    }

    public String getTotalCalls() {
        return totalCalls;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores the given list by reference, so later changes to that list change this member's
     * reports.
     */
    public void setChild(ArrayList<TeamDetails> child) {
        this.child = child;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDaysCount(String daysCount) {
        this.daysCount = daysCount;
    }

    public void setFeedbackCount(String feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public void setHasPromoter(String hasPromoter) {
        this.hasPromoter = hasPromoter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMtd(String mtd) {
        this.mtd = mtd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProdCalls(String prodCalls) {
        this.prodCalls = prodCalls;
    }

    public void setReportsTo(String reportsTo) {
        this.reportsTo = reportsTo;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setSalesLog(String salesLog) {
        this.salesLog = salesLog;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public void setTeam_participant_id(String team_participant_id) {
        this.team_participant_id = team_participant_id;
    }

    public void setTotalCalls(String totalCalls) {
        this.totalCalls = totalCalls;
    }


}
