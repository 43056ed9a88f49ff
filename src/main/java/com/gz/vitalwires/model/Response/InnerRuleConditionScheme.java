/*
 * Holds one rule condition read from JSON: a type, a SKU, a category and a discount, all kept as
 * strings. Gson maps each field to its JSON key through SerializedName, and Jackson ignores any
 * undeclared keys. The satisfied flag is runtime state set by the app, not part of the JSON.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InnerRuleConditionScheme implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("sku")
    private String sku;
    @SerializedName("category")
    private String category;
    @SerializedName("discount")
    private String discount;
    /**
     * Because it is transient, Gson and Java serialization both skip it, so it reads back as false
     * until setSatisfied is called.
     */
    private transient boolean satisfied;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * discount has a getter but no setter, so only deserialization fills it.
     */
    public String getDiscount() {
        return discount;
    }

    public boolean isSatisfied() {
        return satisfied;
    }

    public void setSatisfied(boolean satisfied) {
        this.satisfied = satisfied;
    }
}
