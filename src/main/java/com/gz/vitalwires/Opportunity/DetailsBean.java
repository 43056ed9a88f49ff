package com.gz.vitalwires.Opportunity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One answer within an opportunity, tied to its question by question_id. The fields are public, so
 * code can bypass the accessors. When "question_id" is absent, the int keeps its default of 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetailsBean implements Serializable {

    @SerializedName("image_spot")
    public String image_spot;

    @SerializedName("question_id")
    public int question_id;

    @SerializedName("ref_id")
    public String ref_id;

    @SerializedName("value")
    public String value;

    public String getImage_spot() {
        return image_spot;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getValue() {
        return value;
    }

    public void setImage_spot(String image_spot) {
        this.image_spot = image_spot;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
