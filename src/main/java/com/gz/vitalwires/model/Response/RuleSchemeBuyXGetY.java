package com.gz.vitalwires.model.Response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A copy made through Object.clone is shallow: it shares the same x and y objects.
 */
public class RuleSchemeBuyXGetY implements Serializable, Cloneable {

    @SerializedName("x")
    RuleScheme x;

    @SerializedName("y")
    RuleScheme y;

    public RuleScheme getX() {
        return x;
    }

    public RuleScheme getY() {
        return y;
    }

    public void setX(RuleScheme x) {
        this.x = x;
    }

    public void setY(RuleScheme y) {
        this.y = y;
    }
}
