package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.model.login.AccessControl;
import com.gz.vitalwires.utils.StatuoryField_Retailer_Params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Per-field settings and the field's current value. Most String setters turn null into "" so those
 * getters stay non-null, but is_required, unSavedValue, file_uri and temp_folder keep whatever
 * they are given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatutoryFields implements Serializable {
    /**
     * Null until set; no list is created by default.
     */
    @SerializedName("accessControl")
    private ArrayList<AccessControl> accessControl;

    /**
     * No annotation and not copied by the copy constructor, so a copy starts with null here.
     */
    private String file_uri;
    @SerializedName("isAccessControlAllAllowed")
    private boolean isAccessControlAllAllowed;
    @SerializedName("params")
    private StatuoryField_Retailer_Params params;

    @SerializedName("subtype_config")
    private List<String> subtype_config;

    /**
     * Like file_uri, this is left out of the copy constructor and is null in a copy.
     */
    private String temp_folder;
    @SerializedName("id")
    private String id = "";
    @SerializedName("code_name")
    private String code_name = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("allow_document_upload")
    private String allow_document_upload = "";
    @SerializedName("check_duplicates")
    private String check_duplicates = "";
    @SerializedName("position")
    private String position = "";
    @SerializedName("is_enabled")
    private String is_enabled = "";
    /**
     * Defaults to "0", but setMandatory(null) stores "", so code reading this field can see either
     * for the same meaning.
     */
    @SerializedName("mandatory")
    private String mandatory = "0";
    @SerializedName("value")
    private String value = "";
    /**
     * Kept apart from value; the setter does not replace null, so a null here survives set and
     * copy.
     */
    @SerializedName("unSavedValue")
    private String unSavedValue = "";
    @SerializedName("isMasked")
    private boolean isMasked = false;
    /**
     * Unlike its neighbours, the setter stores null as given, so this getter can return null.
     */
    @SerializedName("is_required")
    private String is_required = "";
    @SerializedName("filename")
    private String filename = "";
    @SerializedName("local_filename")
    private String local_filename = "";
    @SerializedName("status")
    private String status = "";
    @SerializedName("document_id")
    private String document_id = "";

    /**
     * Used when fields are filled in one by one; the String defaults above apply until each setter
     * runs.
     */
    public StatutoryFields() {}

    public ArrayList<AccessControl> getAccessControl() {
        return accessControl;
    }

    public String getAllow_document_upload() {
        return allow_document_upload;
    }

    public String getCheck_duplicates() {
        return check_duplicates;
    }

    public String getCode_name() {
        return code_name;
    }

    public String getDocument_id() {
        return document_id;
    }

    public String getFile_uri() {
        return file_uri;
    }

    public String getFilename() {
        return filename;
    }

    public String getId() {
        return id;
    }

    public String getIs_enabled() {
        return is_enabled;
    }

    public String getIs_required() {
        return is_required;
    }

    public String getLocal_filename() {
        return local_filename;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getName() {
        return name;
    }

    public StatuoryField_Retailer_Params getParams() {
        return params;
    }

    public String getPosition() {
        return position;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getSubtype_config() {
        return subtype_config;
    }

    public String getTemp_folder() {
        return temp_folder;
    }

    public String getUnSavedValue() {
        return unSavedValue;
    }

    public String getValue() {
        return value;
    }

    public boolean isAccessControlAllAllowed() {
        return isAccessControlAllAllowed;
    }

    public boolean isMasked() {
        return isMasked;
    }

    public void setAccessControl(ArrayList<AccessControl> accessControl) {
        this.accessControl = accessControl;
    }

    public void setAccessControlAllAllowed(boolean accessControlAllAllowed) {
        isAccessControlAllAllowed = accessControlAllAllowed;
    }

    public void setAllow_document_upload(String allow_document_upload) {
        // Null becomes "" so callers can compare the value without a null check.
        if (allow_document_upload != null) {
            this.allow_document_upload = allow_document_upload;
        } else {
            this.allow_document_upload = "";
        }
    }

    public void setCheck_duplicates(String check_duplicates) {
        if (check_duplicates != null) {
            this.check_duplicates = check_duplicates;
        } else {
            this.check_duplicates = "";
        }
    }

    public void setCode_name(String code_name) {
        if (code_name != null) {
            this.code_name = code_name;
        } else {
            this.code_name = "";
        }
    }

    public void setDocument_id(String document_id) {
        if (document_id != null) {
            this.document_id = document_id;
        } else {
            this.document_id = "";
        }
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }

    public void setFilename(String filename) {
        if (filename != null) {
            this.filename = filename;
        } else {
            this.filename = "";
        }
    }

    public void setId(String id) {
        if (id != null) {
            this.id = id;
        } else {
            this.id = "";
        }
    }

    public void setIs_enabled(String is_enabled) {
        if (is_enabled != null) {
            this.is_enabled = is_enabled;
        } else {
            this.is_enabled = "";
        }
    }

    /**
     * No null guard, unlike most setters here.
     */
    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public void setLocal_filename(String local_filename) {
        if (local_filename != null) {
            this.local_filename = local_filename;
        } else {
            this.local_filename = "";
        }
    }

    /**
     * Null becomes "", not the "0" default.
     */
    public void setMandatory(String mandatory) {
        if (mandatory != null) {
            this.mandatory = mandatory;
        } else {
            this.mandatory = "";
        }
    }

    public void setMasked(boolean masked) {
        isMasked = masked;
    }

    public void setName(String name) {
        if (name != null) {
            this.name = name;
        } else {
            this.name = "";
        }
    }

    public void setParams(StatuoryField_Retailer_Params params) {
        this.params = params;
    }

    public void setPosition(String position) {
        if (position != null) {
            this.position = position;
        } else {
            this.position = "";
        }
    }

    public void setStatus(String status) {
        if (status != null) {
            this.status = status;
        } else {
            this.status = "";
        }
    }

    /**
     * A raw List is accepted and stored without checking element types, so non-String elements
     * only show up when read.
     */
    public void setSubtype_config(List subtype_config) {
        this.subtype_config = subtype_config;
    }

    public void setTemp_folder(String temp_folder) {
        this.temp_folder = temp_folder;
    }

    public void setUnSavedValue(String unSavedValue) {
        this.unSavedValue = unSavedValue;
    }

    public void setValue(String value) {
        if (value != null) {
            this.value = value;
        } else {
            this.value = "";
        }
    }

    /**
     * Copies through the setters, so null Strings become "" wherever those setters guard against
     * null. params, subtype_config and accessControl are shared references, not copies, so changes
     * to those lists or that object show in both instances. A null copyData throws
     * NullPointerException.
     */
    public StatutoryFields(StatutoryFields copyData) {

        setAllow_document_upload(copyData.getAllow_document_upload());
        setCheck_duplicates(copyData.getCheck_duplicates());
        setCode_name(copyData.getCode_name());
        setDocument_id(copyData.getDocument_id());
        setFilename(copyData.getFilename());
        setId(copyData.getId());
        setIs_enabled(copyData.getIs_enabled());
        setLocal_filename(copyData.getLocal_filename());
        // The copy is never null: a null source value becomes "" here.
        setMandatory(copyData.getMandatory());
        setIs_required(copyData.getIs_required());
        setName(copyData.getName());
        setParams(copyData.getParams());
        setPosition(copyData.getPosition());
        setStatus(copyData.getStatus());
        setValue(copyData.getValue());
        setUnSavedValue(copyData.getUnSavedValue());
        setMasked(copyData.isMasked());
        setSubtype_config(copyData.getSubtype_config());
        setAccessControl(copyData.getAccessControl());
        setAccessControlAllAllowed(copyData.isAccessControlAllAllowed());
    }


}
