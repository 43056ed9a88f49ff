package com.gz.vitalwires.Opportunity;

import java.util.ArrayList;

/**
 * A filter group with a label and question id that holds its options. expandFilterBeans stays null
 * until it is set, so callers must check before iterating. isSelected starts as false.
 */
public class OpportunityFilterBean {
    public ArrayList<OpportunityExpandFilterBean> expandFilterBeans;

    public int question_id;
    public String label;
    public Boolean isSelected = false;

    public ArrayList<OpportunityExpandFilterBean> getExpandFilterBeans() {
        return expandFilterBeans;
    }

    public String getLabel() {
        return label;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setExpandFilterBeans(ArrayList<OpportunityExpandFilterBean> expandFilterBeans) {
        this.expandFilterBeans = expandFilterBeans;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
