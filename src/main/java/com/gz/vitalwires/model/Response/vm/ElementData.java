package com.gz.vitalwires.model.Response.vm;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.OptionsVmBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One node of a nested structure. The element field holds child ElementData of the same type, so a
 * tree of any depth can be built. Jackson skips unknown JSON keys rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ElementData implements Serializable {


    @SerializedName("allowed_roles")
    private String allowed_roles;
    @SerializedName("campaign_id")
    private Integer campaign_id;
    @SerializedName("created_by")
    private Integer created_by;
    @SerializedName("created_date")
    private String created_date;
    /**
     * This is a primitive int, so a missing value reads as 0, not null, and looks the same as an
     * explicit 0.
     */
    @SerializedName("dependent_option_id")
    private int dependent_option_id;
    @SerializedName("dependent_question_id")
    private Integer dependent_question_id;
    @SerializedName("description")
    private String description;
    /**
     * Child elements. This is null, not empty, when there are none.
     */
    @SerializedName("element")
    private List<ElementData> element = null;
    @SerializedName("has_dependent")
    private Integer has_dependent;
    @SerializedName("id")
    private Integer id;
    @SerializedName("is_available")
    private Integer is_available;
    /**
     * Primitive fields default to 0 when never set, the same as dependent_option_id.
     */
    @SerializedName("is_disabled_gallery_upload")
    private int is_disabled_gallery_upload;
    @SerializedName("is_editable")
    private int is_editable;
    @SerializedName("is_required")
    private Integer is_required;
    @SerializedName("level")
    private Integer level;
    @SerializedName("modified_by")
    private Integer modified_by;
    @SerializedName("modified_date")
    private String modified_date;
    @SerializedName("name")
    private String name;
    @SerializedName("params")
    private List<OptionsVmBean> params;
    @SerializedName("parent_id")
    private Integer parent_id;
    @SerializedName("position")
    private Integer position;
    @SerializedName("product_id")
    private Integer product_id;
    @SerializedName("question_input_type")
    private Integer question_input_type;
    /**
     * Has no SerializedName annotation, like tempId below.
     */
    private String ref_id;
    @SerializedName("response")
    private String response;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList.
     */
    @SerializedName("response_selected_option_ids")
    private ArrayList<Integer> response_selected_option_ids;
    @SerializedName("sample_image")
    private String sample_image;
    @SerializedName("sectionQuestionEditAllowed")
    private Boolean sectionQuestionEditAllowed;
    @SerializedName("sectionQuestionSubmitAllowed")
    private Boolean sectionQuestionSubmitAllowed;
    @SerializedName("sectionQuestionViewAllowed")
    private Boolean sectionQuestionViewAllowed;
    @SerializedName("source_criteria")
    private String source_criteria;
    @SerializedName("source_type")
    private Integer source_type;
    @SerializedName("spot_value")
    private String spot_value;
    @SerializedName("submit_allow_roles")
    private String submit_allow_roles;
    private String tempId;
    @SerializedName("type")
    private Integer type;
    @SerializedName("validation_pattern")
    private String validation_pattern;
    @SerializedName("validation_type")
    private String validation_type;
    /**
     * Jackson skips this field both when reading and writing, so it holds only what setValue puts
     * in.
     */
    @JsonIgnore
    private String value;
    @SerializedName("view_allow_roles")
    private String view_allow_roles;
    /**
     * Package-private plain boolean that starts false.
     */
    boolean typeNumber = false;
    /**
     * Every new instance starts at 2 unless setElementType changes it.
     */
    private int elementType = 2;

    public String getAllowed_roles() {
        return allowed_roles;
    }

    public Integer getCampaign_id() {
        return campaign_id;
    }

    public Integer getCreated_by() {
        return created_by;
    }

    public String getCreated_date() {
        return created_date;
    }

    public int getDependent_option_id() {
        return dependent_option_id;
    }

    public Integer getDependent_question_id() {
        return dependent_question_id;
    }

    public String getDescription() {
        return description;
    }

    public List<ElementData> getElement() {
        return element;
    }

    public int getElementType() {
        return elementType;
    }

    public Integer getHas_dependent() {
        return has_dependent;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIs_available() {
        return is_available;
    }

    public int getIs_disabled_gallery_upload() {
        return is_disabled_gallery_upload;
    }

    public int getIs_editable() {
        return is_editable;
    }

    public Integer getIs_required() {
        return is_required;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getModified_by() {
        return modified_by;
    }

    public String getModified_date() {
        return modified_date;
    }

    public String getName() {
        return name;
    }

    public List<OptionsVmBean> getParams() {
        return params;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public Integer getQuestion_input_type() {
        return question_input_type;
    }

    public String getRef_id() {
        return ref_id;
    }

    /**
     * Turns both null and "" into "" and writes that back into the field. This getter never
     * returns null, and after the first call the field itself no longer holds null either.
     */
    public String getResponse() {
        if (TextUtils.isEmpty(response))
            response = "";
        return response;
    }

    public ArrayList<Integer> getResponse_selected_option_ids() {
        return response_selected_option_ids;
    }

    public String getSample_image() {
        return sample_image;
    }

    public Boolean getSectionQuestionEditAllowed() {
        return sectionQuestionEditAllowed;
    }

    public Boolean getSectionQuestionSubmitAllowed() {
        return sectionQuestionSubmitAllowed;
    }

    public Boolean getSectionQuestionViewAllowed() {
        return sectionQuestionViewAllowed;
    }

    public String getSource_criteria() {
        return source_criteria;
    }

    public Integer getSource_type() {
        return source_type;
    }

    public String getSpot_value() {
        return spot_value;
    }

    public String getSubmit_allow_roles() {
        return submit_allow_roles;
    }

    public String getTempId() {
        return tempId;
    }

    public Integer getType() {
        return type;
    }

    public String getValidation_pattern() {
        return validation_pattern;
    }

    public String getValidation_type() {
        return validation_type;
    }

    /**
     * Returns the field that Jackson ignores. It is null until setValue is called.
     */
    public String getValue() {
        return value;
    }

    public String getView_allow_roles() {
        return view_allow_roles;
    }

    public boolean isTypeNumber() {
        return typeNumber;
    }

    public void setAllowed_roles(String allowed_roles) {
        this.allowed_roles = allowed_roles;
    }

    public void setCampaign_id(Integer campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCreated_by(Integer created_by) {
        this.created_by = created_by;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setDependent_option_id(int dependent_option_id) {
        this.dependent_option_id = dependent_option_id;
    }

    public void setDependent_question_id(Integer dependent_question_id) {
        this.dependent_question_id = dependent_question_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElement(List<ElementData> element) {
        this.element = element;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public void setHas_dependent(Integer has_dependent) {
        this.has_dependent = has_dependent;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_available(Integer is_available) {
        this.is_available = is_available;
    }

    public void setIs_disabled_gallery_upload(int is_disabled_gallery_upload) {
        this.is_disabled_gallery_upload = is_disabled_gallery_upload;
    }

    public void setIs_editable(int is_editable) {
        this.is_editable = is_editable;
    }

    public void setIs_required(Integer is_required) {
        this.is_required = is_required;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setModified_by(Integer modified_by) {
        this.modified_by = modified_by;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(List<OptionsVmBean> params) {
        this.params = params;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public void setQuestion_input_type(Integer question_input_type) {
        this.question_input_type = question_input_type;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponse_selected_option_ids(ArrayList<Integer> response_selected_option_ids) {
        this.response_selected_option_ids = response_selected_option_ids;
    }

    public void setSample_image(String sample_image) {
        this.sample_image = sample_image;
    }

    public void setSectionQuestionEditAllowed(Boolean sectionQuestionEditAllowed) {
        this.sectionQuestionEditAllowed = sectionQuestionEditAllowed;
    }

    public void setSectionQuestionSubmitAllowed(Boolean sectionQuestionSubmitAllowed) {
        this.sectionQuestionSubmitAllowed = sectionQuestionSubmitAllowed;
    }

    public void setSectionQuestionViewAllowed(Boolean sectionQuestionViewAllowed) {
        this.sectionQuestionViewAllowed = sectionQuestionViewAllowed;
    }

    public void setSource_criteria(String source_criteria) {
        this.source_criteria = source_criteria;
    }

    public void setSource_type(Integer source_type) {
        this.source_type = source_type;
    }

    public void setSpot_value(String spot_value) {
        this.spot_value = spot_value;
    }

    public void setSubmit_allow_roles(String submit_allow_roles) {
        this.submit_allow_roles = submit_allow_roles;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeNumber(boolean typeNumber) {
        this.typeNumber = typeNumber;
    }

    public void setValidation_pattern(String validation_pattern) {
        this.validation_pattern = validation_pattern;
    }

    public void setValidation_type(String validation_type) {
        this.validation_type = validation_type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setView_allow_roles(String view_allow_roles) {
        this.view_allow_roles = view_allow_roles;
    }
}
