package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Scheme whose rule parses as a RuleScheme; the remaining fields come from SchemeBase.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SchemeApplication extends SchemeBase {

    @SerializedName("rule")
    private RuleScheme rule;

    public RuleScheme getRule() {
        return rule;
    }

    public void setRule(RuleScheme rule) {
        this.rule = rule;
    }
}
