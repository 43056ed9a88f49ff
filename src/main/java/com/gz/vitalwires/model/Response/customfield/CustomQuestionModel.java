package com.gz.vitalwires.model.Response.customfield;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.ParamsCustomFieldsDao;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Task;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomQuestionModel extends Task {
    @SerializedName("id")
    private Integer id;

    @SerializedName("type")
    private String type;

    @SerializedName("field_type")
    private String field_type;

    @SerializedName("options")
   private String options;

    @SerializedName("field_name")
    private String field_name;

    /**
     * This is an Integer, so it stays null unless set. Check for null before unboxing or comparing
     * it with a primitive.
     */
    @SerializedName("is_required")
    private Integer is_required;

    /**
     * value and default_value start as empty strings, so a freshly built instance reads as blank.
     * Both copy paths overwrite them with the source's values, which may be null.
     */
    @SerializedName("value")
    private String value="";

    @SerializedName("subtype_config")
    private String subtype_config;
    @SerializedName("class_config")

    private String class_config;
    @SerializedName("chain_config")
    private String chain_config;
    @SerializedName("stage_config")

    private String stage_config;
    private String path;
    boolean typeNumber=false;
    @SerializedName("default_value")
    private String default_value="";

    @SerializedName("apply_on")
    private String apply_on;

    @JsonIgnore
    private ProductLineItem skuItem;

    public CustomQuestionModel() {
    }

    @JsonIgnore
      private boolean validation;

    /**
     * These stay null unless set. The copy constructor keeps a null list as null, while from()
     * replaces it with an empty one.
     */
    @SerializedName("parent_field_id")
     private Integer parent_field_id;
    @SerializedName("parent_field_value")
    private ArrayList<String> parent_field_value;

    @SerializedName("params")
    private ParamsCustomFieldsDao params;


    /**
     * This is a shallow copy: skuItem, params and the parent_field_value list are shared with the
     * source, so editing that list through one object changes the other. validation is not copied
     * and starts as false. Inherited Task state is whatever Task's no-arg constructor gives.
     */
    public CustomQuestionModel(CustomQuestionModel customQuestionModel) {
        this.id = customQuestionModel.id;
        this.type = customQuestionModel.type;
        this.field_type = customQuestionModel.field_type;
        this.options = customQuestionModel.options;
        this.field_name = customQuestionModel.field_name;
        this.is_required = customQuestionModel.is_required;
        this.value = customQuestionModel.value;
        this.subtype_config = customQuestionModel.subtype_config;
        this.class_config = customQuestionModel.class_config;
        this.chain_config = customQuestionModel.chain_config;
        this.stage_config = customQuestionModel.stage_config;
        this.path = customQuestionModel.path;
        this.typeNumber = customQuestionModel.typeNumber;
        this.apply_on = customQuestionModel.apply_on;
        this.skuItem = customQuestionModel.skuItem;
        this.parent_field_id = customQuestionModel.parent_field_id;
        this.parent_field_value = customQuestionModel.parent_field_value;
        this.default_value = customQuestionModel.default_value;
        this.params = customQuestionModel.params;
    }

    public String getApply_on() {
        return apply_on;
    }

    public String getChain_config() {
        return chain_config;
    }

    public String getClass_config() {
        return class_config;
    }

    public String getDefault_value() {
        return default_value;
    }

    public String getField_name() {
        return field_name;
    }

    public String getField_type() {
        return field_type;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIs_required() {
        return is_required;
    }

    public String getOptions() {
        return options;
    }

    public ParamsCustomFieldsDao getParams() {
        return params;
    }

    public Integer getParent_field_id() {
        return parent_field_id;
    }

    public ArrayList<String> getParent_field_value() {
        return parent_field_value;
    }

    public String getPath() {
        return path;
    }

    public ProductLineItem getSkuItem() {
        return skuItem;
    }

    public String getStage_config() {
        return stage_config;
    }

    public String getSubtype_config() {
        return subtype_config;
    }

    public String getType() {
        return type;
    }

    public boolean getValidation() {
        return validation;
    }

    public String getValue() {
        return value;
    }

    public boolean isTypeNumber() {
        return typeNumber;
    }

    public void setApply_on(String apply_on) {
        this.apply_on = apply_on;
    }

    public void setChain_config(String chain_config) {
        this.chain_config = chain_config;
    }

    public void setClass_config(String class_config) {
        this.class_config = class_config;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_required(Integer is_required) {
        this.is_required = is_required;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setParams(ParamsCustomFieldsDao params) {
        this.params = params;
    }

    public void setParent_field_id(Integer parent_field_id) {
        this.parent_field_id = parent_field_id;
    }

    public void setParent_field_value(ArrayList<String> parent_field_value) {
        this.parent_field_value = parent_field_value;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSkuItem(ProductLineItem skuItem) {
        this.skuItem = skuItem;
    }

    public void setStage_config(String stage_config) {
        this.stage_config = stage_config;
    }

    public void setSubtype_config(String subtype_config) {
        this.subtype_config = subtype_config;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeNumber(boolean typeNumber) {
        this.typeNumber = typeNumber;
    }

    public void setValidation(boolean validation) {
        this.validation = validation;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Copies the same fields as the copy constructor, except that parent_field_value becomes a new
     * list. That list is empty when the source's is null, so the copy's list is never null.
     * skuItem and params are still shared, and validation is not copied.
     */
    public static CustomQuestionModel from(CustomQuestionModel customQuestionModel,boolean status){
        CustomQuestionModel c=new CustomQuestionModel();
        c.id=customQuestionModel.id;
        c.type=customQuestionModel.type;
        c.field_type=customQuestionModel.field_type;
        c.options=customQuestionModel.options;
        c.field_name=customQuestionModel.field_name;
        c.is_required=customQuestionModel.is_required;
        if (status){
            c.value=customQuestionModel.value;
        }else{
            c.value= customQuestionModel.value;
        }

        c.subtype_config=customQuestionModel.subtype_config;
        c.class_config=customQuestionModel.class_config;
        c.chain_config=customQuestionModel.chain_config;
        c.stage_config=customQuestionModel.stage_config;
        c.path=customQuestionModel.path;
        c.typeNumber=customQuestionModel.typeNumber;
        c.apply_on=customQuestionModel.apply_on;
        c.skuItem=customQuestionModel.skuItem;
        c.parent_field_id=customQuestionModel.parent_field_id;
        // Copying the list keeps edits to the copy's parent values from reaching the source. The
        // String elements themselves are shared, but they are immutable.
        if (customQuestionModel.parent_field_value != null) {
            c.parent_field_value=new ArrayList<>(customQuestionModel.parent_field_value);
        }else {
            c.parent_field_value=new ArrayList<>();
        }
        c.default_value=customQuestionModel.default_value;
        c.params=customQuestionModel.params;
        return c;
    }
}
