package com.gz.vitalwires.model.Response.vm;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one entry of CampainResponse.response_details. Unlike ElementData, it declares no rule for
 * unknown JSON keys.
 */
public class ResponseDetail {

    @SerializedName("answer")
    private String answer;
    @SerializedName("path")
    private String path;
    @SerializedName("question_id")
    private Integer question_id;
    /**
     * question_input_type, ref_id and spot_value share their names with fields of ElementData.
     */
    @SerializedName("question_input_type")
    private Integer question_input_type;
    @SerializedName("ref_id")
    private String ref_id;
    @SerializedName("spot_value")
    private String spot_value;


    public String getAnswer() {
        return answer;
    }

    public String getPath() {
        return path;
    }

    public Integer getQuestion_id() {
        return question_id;
    }

    public Integer getQuestion_input_type() {
        return question_input_type;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getSpot_value() {
        return spot_value;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setQuestion_id(Integer question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_input_type(Integer question_input_type) {
        this.question_input_type = question_input_type;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setSpot_value(String spot_value) {
        this.spot_value = spot_value;
    }
}
