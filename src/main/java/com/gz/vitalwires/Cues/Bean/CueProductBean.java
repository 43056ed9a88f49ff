package com.gz.vitalwires.Cues.Bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.OverduePayment;
import com.gz.vitalwires.dao.Task;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Product entry inside a cue's extra data. Through Task it also carries Task's fields. Unknown
 * JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CueProductBean extends Task {
    /**
     * This field has no default, so it is null until the payload or a setter fills it.
     */
    @SerializedName("extra_fields")
    ArrayList<CueLabelValueBean> extra_fields;
    @SerializedName("id")
    String id;
    @SerializedName("image")
    String image;
    @SerializedName("images3Url")
    String images3Url;
    @SerializedName("is_cloud_image")
    String is_cloud_image;
    /**
     * Jackson skips this field. It starts as an empty list, so callers get an empty list unless a
     * setter passes null.
     */
    @JsonIgnore
    ArrayList<OverduePayment> overdue_invoices = new ArrayList<>();
    @SerializedName("title")
    String title;

    public ArrayList<CueLabelValueBean> getExtra_fields() {
        return this.extra_fields;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getImages3Url() {
        return this.images3Url;
    }

    public String getIs_cloud_image() {
        return this.is_cloud_image;
    }

    public ArrayList<OverduePayment> getOverdue_invoices() {
        return this.overdue_invoices;
    }

    public String getTitle() {
        return this.title;
    }

    public void setExtra_fields(ArrayList<CueLabelValueBean> arrayList) {
        this.extra_fields = arrayList;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setImages3Url(String str) {
        this.images3Url = str;
    }

    public void setIs_cloud_image(String str) {
        this.is_cloud_image = str;
    }

    public void setOverdue_invoices(ArrayList<OverduePayment> arrayList) {
        this.overdue_invoices = arrayList;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
