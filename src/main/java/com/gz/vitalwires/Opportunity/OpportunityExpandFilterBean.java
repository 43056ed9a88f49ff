package com.gz.vitalwires.Opportunity;

/**
 * One selectable option inside a filter group. The only constructor sets every field, so the
 * defaults below are always overwritten by the caller's values. ischecked may still end up null if
 * the caller passes null.
 */
public class OpportunityExpandFilterBean {

    String value;
    String id_param;
    int type;
    int question_id = 0;
    Boolean ischecked = false;

    public OpportunityExpandFilterBean(int type, String value, String id_param, int question_id, Boolean ischecked) {
        this.type = type;
        this.value = value;
        this.id_param = id_param;
        this.question_id = question_id;
        this.ischecked = ischecked;
    }

    public String getId_param() {
        return id_param;
    }

    public Boolean getIschecked() {
        return ischecked;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setId_param(String id_param) {
        this.id_param = id_param;
    }

    public void setIschecked(Boolean ischecked) {
        this.ischecked = ischecked;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
