package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The top level of a rule. condition holds RuleConditionScheme entries, while conditionY holds
 * InnerRuleConditionScheme entries directly and bypasses the middle level.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class RuleScheme implements Serializable {

    @SerializedName("type")
    String type;

    @SerializedName("comparison_value")
    ComparisonValue comparison_value;

    /**
     * Wire name "conditionY" is separate from "condition"; the two lists hold different element
     * types.
     */
    @SerializedName("conditionY")
    ArrayList<InnerRuleConditionScheme> conditionY;

    @SerializedName("condition")
    ArrayList<RuleConditionScheme> condition;

    @SerializedName("subselection_condition")
    String subselection_condition;

    public ComparisonValue getComparison_value() {
        return comparison_value;
    }

    /**
     * Returns the stored list itself, possibly null; no copy is made.
     */
    public ArrayList<RuleConditionScheme> getCondition() {
        return condition;
    }

    public ArrayList<InnerRuleConditionScheme> getConditionY() {
        return conditionY;
    }

    public String getSubselection_condition() {
        return subselection_condition;
    }

    public String getType() {
        return type;
    }

    public void setComparison_value(ComparisonValue comparison_value) {
        this.comparison_value = comparison_value;
    }

    public void setCondition(ArrayList<RuleConditionScheme> condition) {
        this.condition = condition;
    }

    public void setConditionY(ArrayList<InnerRuleConditionScheme> conditionY) {
        this.conditionY = conditionY;
    }

    public void setSubselection_condition(String subselection_condition) {
        this.subselection_condition = subselection_condition;
    }

    public void setType(String type) {
        this.type = type;
    }
}
