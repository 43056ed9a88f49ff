package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.gson.annotations.SerializedName;

/**
 * Same base as SchemeApplication, but its rule parses as RuleSchemeBuyXGetY.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SchemeApplicationBuyXGetY extends SchemeBase {

    @SerializedName("rule")
    private RuleSchemeBuyXGetY rule;

    public RuleSchemeBuyXGetY getRule() {
        return rule;
    }

    public void setRule(RuleSchemeBuyXGetY rule) {
        this.rule = rule;
    }
}
