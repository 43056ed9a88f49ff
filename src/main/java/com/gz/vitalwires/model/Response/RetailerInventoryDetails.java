package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Quantities are boxed Doubles, unlike the primitive amounts in the other response classes, so a
 * missing one stays null. Unboxing it, as in opening_qty + in_qty, throws NullPointerException.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerInventoryDetails implements Serializable {

    /**
     * All ids are strings, so compare them with equals rather than ==.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("retailer_inventory_id")
    private String retailer_inventory_id;

    @SerializedName("trans_id")
    private String trans_id;

    @SerializedName("trans_type")
    private String trans_type;

    /**
     * Null here means the quantity was absent, which is distinct from 0.0.
     */
    @SerializedName("opening_qty")
    private Double opening_qty;

    @SerializedName("closing_qty")
    private Double closing_qty;

    @SerializedName("in_qty")
    private Double in_qty;

    @SerializedName("out_qty")
    private Double out_qty;

    /**
     * The date is kept as text, so parse it before ordering or comparing rows by time.
     */
    @SerializedName("created_date")
    private String created_date;

    @SerializedName("created_by")
    private String created_by;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRetailer_inventory_id() {
        return retailer_inventory_id;
    }

    public void setRetailer_inventory_id(String retailer_inventory_id) {
        this.retailer_inventory_id = retailer_inventory_id;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public Double getOpening_qty() {
        return opening_qty;
    }

    public void setOpening_qty(Double opening_qty) {
        this.opening_qty = opening_qty;
    }

    public Double getClosing_qty() {
        return closing_qty;
    }

    public void setClosing_qty(Double closing_qty) {
        this.closing_qty = closing_qty;
    }

    public Double getIn_qty() {
        return in_qty;
    }

    public void setIn_qty(Double in_qty) {
        this.in_qty = in_qty;
    }

    public Double getOut_qty() {
        return out_qty;
    }

    public void setOut_qty(Double out_qty) {
        this.out_qty = out_qty;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }
}
