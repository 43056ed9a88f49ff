package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.DayInModel;
import com.gz.vitalwires.dao.DayOutModel;
import com.gz.vitalwires.dao.Retailer_call_log;
import com.gz.vitalwires.model.Response.vm.VmAdvance;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Each list holds one kind of activity. A kind missing from the payload leaves its list null
 * rather than empty, so check for null before iterating. Jackson skips payload keys that have no
 * matching property instead of failing. Java serialization of this object also writes every list
 * element, so each element type must be Serializable or writing throws NotSerializableException.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyActivityResponse implements Serializable {

    @SerializedName("start_day")
    private ArrayList<DayInModel> start_day;
    @SerializedName("end_day")
    private ArrayList<DayOutModel> end_day;
    @SerializedName("demo")
    private ArrayList<DemoActivity> demo;
    @SerializedName("feedback")
    private ArrayList<RetailerFeedbackActivity> feedback;
    @SerializedName("order")
    private ArrayList<OrderActivity> order;
    @SerializedName("order_return")
    private ArrayList<OrderActivity> order_return;
    @SerializedName("payment")
    private ArrayList<OrderActivity> payment;
    @SerializedName("primary_order_intent")
    private ArrayList<PrimaryOrderActivity> primary_order_intent;
    /**
     * retailer_creation and retailer_updation share RetailerActivity, so changing that class
     * changes both.
     */
    @SerializedName("retailer_creation")
    private ArrayList<RetailerActivity> retailer_creation;
    @SerializedName("retailer_updation")
    private ArrayList<RetailerActivity> retailer_updation;
    /**
     * attendance, checkout and checkin share AttendenceActivity, so changing that class affects
     * all three.
     */
    @SerializedName("attendance")
    private ArrayList<AttendenceActivity> attendance;
    @SerializedName("checkout")
    private ArrayList<AttendenceActivity> checkout;
    @SerializedName("checkin")
    private ArrayList<AttendenceActivity> checkin;
    @SerializedName("learn")
    private ArrayList<LearnAndDemoActivity> learn;

    @SerializedName("saleslog")
    private ArrayList<SalesLogActivity> saleslog;

    @SerializedName("distributor_feedback")
    private ArrayList<DistributorFeedbackActivity> distributor_feedback;

    @SerializedName("distributor_stock")
    private ArrayList<DistributorStockActivity> distributor_stock;

   @SerializedName("retailer_stock")
    private ArrayList<RetailerStockActivity> retailer_stock;

    @SerializedName("visit_note")
    private ArrayList<VisitNoteActivity> visit_note;
    @SerializedName("dispatched_order")
    private ArrayList<DispatchActivity> dispatched_order;

    /**
     * This list uses PrimaryOrderActivity, the same element type as primary_order_intent.
     */
    @SerializedName("distributor_payment")
    private ArrayList<PrimaryOrderActivity> distributor_payment;
    /**
     * The explicit null is the same default every other list gets. Nothing in this class ever
     * creates an empty list.
     */
    @SerializedName("retailer_call_log")
    private ArrayList<Retailer_call_log> retailer_call_log = null;

    @SerializedName("tourvisit")
    private ArrayList<TourVisitResponse> tourvisit;

    @SerializedName("vm_advance")
    private ArrayList<VmAdvance> vm_advance;




    /**
     * Getters return the stored list itself, so a caller's changes to it show up in this object.
     * Setters keep the caller's list rather than a copy.
     */
    public ArrayList<Retailer_call_log> getRetailer_call_log() {
        return retailer_call_log;
    }

    public void setRetailer_call_log(ArrayList<Retailer_call_log> retailer_call_log) {
        this.retailer_call_log = retailer_call_log;
    }
    public ArrayList<DemoActivity> getDemo() {
        return demo;
    }

    public void setDemo(ArrayList<DemoActivity> demo) {
        this.demo = demo;
    }

    public ArrayList<RetailerFeedbackActivity> getFeedback() {
        return feedback;
    }

    public void setFeedback(ArrayList<RetailerFeedbackActivity> feedback) {
        this.feedback = feedback;
    }

    public ArrayList<OrderActivity> getOrder() {
        return order;
    }

    public void setOrder(ArrayList<OrderActivity> order) {
        this.order = order;
    }

    public ArrayList<OrderActivity> getOrder_return() {
        return order_return;
    }

    public void setOrder_return(ArrayList<OrderActivity> order_return) {
        this.order_return = order_return;
    }

    public ArrayList<OrderActivity> getPayment() {
        return payment;
    }

    public void setPayment(ArrayList<OrderActivity> payment) {
        this.payment = payment;
    }

    public ArrayList<PrimaryOrderActivity> getPrimary_order_intent() {
        return primary_order_intent;
    }

    public void setPrimary_order_intent(ArrayList<PrimaryOrderActivity> primary_order_intent) {
        this.primary_order_intent = primary_order_intent;
    }

    public ArrayList<RetailerActivity> getRetailer_creation() {
        return retailer_creation;
    }

    public void setRetailer_creation(ArrayList<RetailerActivity> retailer_creation) {
        this.retailer_creation = retailer_creation;
    }

    public ArrayList<RetailerActivity> getRetailer_updation() {
        return retailer_updation;
    }

    public void setRetailer_updation(ArrayList<RetailerActivity> retailer_updation) {
        this.retailer_updation = retailer_updation;
    }

    public ArrayList<DayInModel> getStart_day() {
        return start_day;
    }

    public void setStart_day(ArrayList<DayInModel> start_day) {
        this.start_day = start_day;
    }

    public ArrayList<DayOutModel> getEnd_day() {
        return end_day;
    }

    public void setEnd_day(ArrayList<DayOutModel> end_day) {
        this.end_day = end_day;
    }

    public ArrayList<AttendenceActivity> getAttendance() {
        return attendance;
    }

    public void setAttendance(ArrayList<AttendenceActivity> attendance) {
        this.attendance = attendance;
    }

    public ArrayList<AttendenceActivity> getCheckout() {
        return checkout;
    }

    public void setCheckout(ArrayList<AttendenceActivity> checkout) {
        this.checkout = checkout;
    }

    public ArrayList<AttendenceActivity> getCheckin() {
        return checkin;
    }

    public void setCheckin(ArrayList<AttendenceActivity> checkin) {
        this.checkin = checkin;
    }

    public ArrayList<LearnAndDemoActivity> getLearn() {
        return learn;
    }

    public void setLearn(ArrayList<LearnAndDemoActivity> learn) {
        this.learn = learn;
    }

    public ArrayList<SalesLogActivity> getSaleslog() {
        return saleslog;
    }

    public void setSaleslog(ArrayList<SalesLogActivity> saleslog) {
        this.saleslog = saleslog;
    }

    public ArrayList<DistributorFeedbackActivity> getDistributor_feedback() {
        return distributor_feedback;
    }

    public void setDistributor_feedback(ArrayList<DistributorFeedbackActivity> distributor_feedback) {
        this.distributor_feedback = distributor_feedback;
    }

    public ArrayList<DistributorStockActivity> getDistributor_stock() {
        return distributor_stock;
    }

    public void setDistributor_stock(ArrayList<DistributorStockActivity> distributor_stock) {
        this.distributor_stock = distributor_stock;
    }

    public ArrayList<RetailerStockActivity> getRetailer_stock() {
        return retailer_stock;
    }

    public void setRetailer_stock(ArrayList<RetailerStockActivity> retailer_stock) {
        this.retailer_stock = retailer_stock;
    }

    public ArrayList<VisitNoteActivity> getVisit_note() {
        return visit_note;
    }

    public void setVisit_note(ArrayList<VisitNoteActivity> visit_note) {
        this.visit_note = visit_note;
    }

    public ArrayList<DispatchActivity> getDispatched_order() {
        return dispatched_order;
    }

    public void setDispatched_order(ArrayList<DispatchActivity> dispatched_order) {
        this.dispatched_order = dispatched_order;
    }

    public ArrayList<PrimaryOrderActivity> getDistributor_payment() {
        return distributor_payment;
    }

    public void setDistributor_payment(ArrayList<PrimaryOrderActivity> distributor_payment) {
        this.distributor_payment = distributor_payment;
    }

    public ArrayList<TourVisitResponse> getTourvisit() {
        return tourvisit;
    }

    public void setTourvisit(ArrayList<TourVisitResponse> tourvisit) {
        this.tourvisit = tourvisit;
    }

    public ArrayList<VmAdvance> getVm_advance() {
        return vm_advance;
    }

    public void setVm_advance(ArrayList<VmAdvance> vm_advance) {
        this.vm_advance = vm_advance;
    }
}
