package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The middle level of a rule: it holds InnerRuleConditionScheme entries and sits in
 * RuleScheme.condition. ComparisonValue and InnerRuleConditionScheme must also be Serializable for
 * Java serialization to succeed.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class RuleConditionScheme implements Serializable {

    @SerializedName("type")
    String type;

    @SerializedName("comparison_value")
    ComparisonValue comparison_value;

    @SerializedName("condition")
    ArrayList<InnerRuleConditionScheme> condition;

    @SerializedName("subselection_condition")
    String subselection_condition;

    @SerializedName("on")
    String on;

    /**
     * Has no wire-name annotation and starts false on each new instance. It is not transient, so
     * Java serialization keeps its value.
     */
    boolean isSatisfied = false;

    public ComparisonValue getComparison_value() {
        return comparison_value;
    }

    public ArrayList<InnerRuleConditionScheme> getCondition() {
        return condition;
    }

    public String getOn() {
        return on;
    }

    public String getSubselection_condition() {
        return subselection_condition;
    }

    public String getType() {
        return type;
    }

    public boolean isSatisfied() {
        return isSatisfied;
    }

    public void setComparison_value(ComparisonValue comparison_value) {
        this.comparison_value = comparison_value;
    }

    public void setCondition(ArrayList<InnerRuleConditionScheme> condition) {
        this.condition = condition;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public void setSatisfied(boolean satisfied) {
        isSatisfied = satisfied;
    }

    public void setSubselection_condition(String subselection_condition) {
        this.subselection_condition = subselection_condition;
    }

    public void setType(String type) {
        this.type = type;
    }
}
