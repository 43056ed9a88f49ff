package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.Retailer_call_log;
import com.gz.vitalwires.model.Response.vm.CampainData;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Retailer history grouped by kind, with one list per annotation name. Each list is null until its
 * setter is called.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataHistory implements Serializable
{
    @SerializedName("visit_note")
    private ArrayList<VisitNoteHistory> visit_note;


    @SerializedName("learn")
    private ArrayList<LearnHistory> learn;

    /**
     * The explicit null is the same as the default the other lists get.
     */
    @SerializedName("retailer_call_log")
    private ArrayList<Retailer_call_log> retailer_call_log=null;



    @SerializedName("demo")
    private ArrayList<DemoHistory> demo;

    @SerializedName("feedback")
    private ArrayList<FeedbackHistory> feedback;

    @SerializedName("payment")
    private ArrayList<PaymentRetailerHistory> payment;

    /**
     * The name "salesLog" is camelCase while the other names use underscores, and the field name
     * follows it.
     */
    @SerializedName("salesLog")
    private ArrayList<SalesLogRetailerHistory>salesLog;

    @SerializedName("order")
    private ArrayList<OrderHistory> order;

    @SerializedName("primary_invoice")
    private ArrayList<DispatchRetailerHistory> primary_invoice;



    @SerializedName("vm")
    private ArrayList<VmRetailerHistory>vm;

    /**
     * vm_advance holds CampainData, a different element type from the vm list.
     */
    @SerializedName("vm_advance")
    private ArrayList<CampainData>vm_advance;

    @SerializedName("stock")
    private ArrayList<StockHistory> stock;

    /**
     * Getters return the stored list itself, not a copy, so changes made by callers show up in
     * this object.
     */
    public ArrayList<DemoHistory> getDemo() {
        return demo;
    }

    public ArrayList<FeedbackHistory> getFeedback() {
        return feedback;
    }

    public ArrayList<LearnHistory> getLearn() {
        return learn;
    }

    public ArrayList<OrderHistory> getOrder() {
        return order;
    }

    public ArrayList<PaymentRetailerHistory> getPayment() {
        return payment;
    }

    public ArrayList<DispatchRetailerHistory> getPrimary_invoice() {
        return primary_invoice;
    }

    public ArrayList<Retailer_call_log> getRetailer_call_log() {
        return retailer_call_log;
    }

    public ArrayList<SalesLogRetailerHistory> getSalesLog() {
        return salesLog;
    }

    public ArrayList<StockHistory> getStock() {
        return stock;
    }

    public ArrayList<VisitNoteHistory> getVisit_note() {
        return visit_note;
    }

    public ArrayList<VmRetailerHistory> getVm() {
        return vm;
    }

    public ArrayList<CampainData> getVm_advance() {
        return vm_advance;
    }

    public void setDemo(ArrayList<DemoHistory> demo) {
        this.demo = demo;
    }

    public void setFeedback(ArrayList<FeedbackHistory> feedback) {
        this.feedback = feedback;
    }

    public void setLearn(ArrayList<LearnHistory> learn) {
        this.learn = learn;
    }

    public void setOrder(ArrayList<OrderHistory> order) {
        this.order = order;
    }

    public void setPayment(ArrayList<PaymentRetailerHistory> payment) {
        this.payment = payment;
    }

    public void setPrimary_invoice(ArrayList<DispatchRetailerHistory> primary_invoice) {
        this.primary_invoice = primary_invoice;
    }

    public void setRetailer_call_log(ArrayList<Retailer_call_log> retailer_call_log) {
        this.retailer_call_log = retailer_call_log;
    }

    public void setSalesLog(ArrayList<SalesLogRetailerHistory> salesLog) {
        this.salesLog = salesLog;
    }

    public void setStock(ArrayList<StockHistory> stock) {
        this.stock = stock;
    }

    public void setVisit_note(ArrayList<VisitNoteHistory> visit_note) {
        this.visit_note = visit_note;
    }

    public void setVm(ArrayList<VmRetailerHistory> vm) {
        this.vm = vm;
    }

    public void setVm_advance(ArrayList<CampainData> vm_advance) {
        this.vm_advance = vm_advance;
    }
}
