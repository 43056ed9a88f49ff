package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.login.AccessControl;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * @Code Custom field
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomFields implements Serializable {

    /**
     * getSerialVersionUID returns the literal 1L rather than reading this field, so both must
     * change together.
     */
    @SerializedName("serialVersionUID")
    public static final long serialVersionUID = 1L;

    @SerializedName("accessControl")
    private ArrayList<AccessControl> accessControl;
    @SerializedName("default_value")
    private String default_value;
    @SerializedName("field_type")
    private String field_type;
    @SerializedName("isAccessControlAllAllowed")
    private boolean isAccessControlAllAllowed;
    @SerializedName("is_mandatory")
    private boolean is_mandatory;
    @SerializedName("is_parent")
    private boolean is_parent;
    @SerializedName("labelID")
    private String labelID;
    @SerializedName("labelName")
    private String labelName;
    @SerializedName("local_value")
    private String local_value;
    @SerializedName("params")
    private CustomField_Retailer_Params params;
    @SerializedName("status")
    private String status;
    @SerializedName("subtype_config")
    private String[] subtype_config;
    @SerializedName("value")
    private String value;

    // Local Data
    private String temp_folder;

    // Extra Attributes
    @SerializedName("mandatoryField")
    private String mandatoryField = "0";
    @SerializedName("max_length")
    private String max_length = "";
    /**
     * Starts as "0"; setEnableFilter and setMax_length store null as given, unlike the other
     * String setters.
     */
    @SerializedName("enableFilter")
    private String enableFilter = "0";

    public CustomFields() {
    }

    public ArrayList<AccessControl> getAccessControl() {
        return accessControl;
    }

    public String getDefault_value() {
        return default_value;
    }

    public String getEnableFilter() {
        return enableFilter;
    }

    public String getField_type() {
        return field_type;
    }

    /**
     * Replaces a null labelID with "" and stores it, so the first read changes the object and
     * callers never get null here.
     */
    public String getLabelID() {
        if (labelID == null) {
            this.labelID = "";
        }
        return labelID;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLocal_value() {
        return local_value;
    }

    public String getMandatoryField() {
        return mandatoryField;
    }

    public String getMax_length() {
        return max_length;
    }

    public CustomField_Retailer_Params getParams() {
        return params;
    }

    public String getStatus() {
        return status;
    }

    public String[] getSubtype_config() {
        return subtype_config;
    }

    public String getTemp_folder() {
        return temp_folder;
    }

    public String getValue() {
        return value;
    }

    /**
     * Jackson names this property accessControlAllAllowed, without the is prefix of the field.
     */
    public boolean isAccessControlAllAllowed() {
        return isAccessControlAllAllowed;
    }

    /**
     * With Jackson's naming, isIs_mandatory and isIs_parent give the properties is_mandatory and
     * is_parent, matching the fields.
     */
    public boolean isIs_mandatory() {
        return is_mandatory;
    }

    public boolean isIs_parent() {
        return is_parent;
    }

    public void setAccessControl(ArrayList<AccessControl> accessControl) {
        this.accessControl = accessControl;
    }

    public void setAccessControlAllAllowed(boolean isAccessControlAllAllowed) {
        this.isAccessControlAllAllowed = isAccessControlAllAllowed;
    }

    /**
     * Null is stored as "", so this getter returns non-null after any set call; a field never set
     * stays null.
     */
    public void setDefault_value(String default_value) {
        if (default_value != null) {
            this.default_value = default_value;
        } else {
            this.default_value = "";
        }
    }

    public void setEnableFilter(String enableFilter) {
        this.enableFilter = enableFilter;
    }

    public void setField_type(String field_type) {
        if (field_type != null) {
            this.field_type = field_type;
        } else {
            this.field_type = "";
        }
    }

    public void setIs_mandatory(boolean is_mandatory) {
        this.is_mandatory = is_mandatory;
    }

    public void setIs_parent(boolean is_parent) {
        this.is_parent = is_parent;
    }

    public void setLabelID(String labelID) {
        if (labelID != null) {
            this.labelID = labelID;
        } else {
            this.labelID = "";
        }
    }

    public void setLabelName(String labelName) {
        if (labelName != null) {
            this.labelName = labelName;
        } else {
            this.labelName = "";
        }
    }

    public void setLocal_value(String local_value) {
        if (local_value != null) {
            this.local_value = local_value;
        } else {
            this.local_value = "";
        }
    }

    /**
     * Starts as "0", but a null argument sets "" rather than restoring "0".
     */
    public void setMandatoryField(String mandatoryField) {
        if (mandatoryField != null) {
            this.mandatoryField = mandatoryField;
        } else {
            this.mandatoryField = "";
        }
    }

    public void setMax_length(String max_length) {
        this.max_length = max_length;
    }

    public void setParams(CustomField_Retailer_Params params) {
        this.params = params;
    }

    public void setStatus(String status) {
        if (status != null) {
            this.status = status;
        } else {
            this.status = "";
        }
    }

    public void setSubtype_config(String[] subtype_config) {
        this.subtype_config = subtype_config;
    }

    public void setTemp_folder(String temp_folder) {
        this.temp_folder = temp_folder;
    }

    public void setValue(String value) {
        if (value != null) {
            this.value = value;
        } else {
            this.value = "";
        }
    }

    /**
     * Copies through the setters, so null strings become "" except max_length. Reading getLabelID
     * also fills a null labelID in the source. accessControl, isAccessControlAllAllowed,
     * is_mandatory, enableFilter and temp_folder are not copied and keep their defaults. params
     * and subtype_config are shared with the source.
     */
    public CustomFields(CustomFields object) {
        this.setValue(object.getValue());
        this.setMandatoryField(object.getMandatoryField());
        this.setIs_parent(object.isIs_parent());
        this.setDefault_value(object.getDefault_value());
        this.setField_type(object.getField_type());
        this.setLabelID(object.getLabelID());
        this.setLabelName(object.getLabelName());
        this.setLocal_value(object.getLocal_value());
        this.setMax_length(object.getMax_length());
        this.setParams(object.getParams());
        this.setStatus(object.getStatus());
        this.setSubtype_config(object.getSubtype_config());
    }

    public static long getSerialVersionUID() {
        return 1L;
    }
}
