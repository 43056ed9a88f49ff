package com.gz.vitalwires.model.Response.vm;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.dao.ParticipantRequest;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.ListUtils;

/**
 * One campaign entry, extending Task. Unknown JSON properties are ignored. Several getters and
 * setters replace null with a default, as noted at each one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CampainData extends Task {
    @SerializedName("activations")
    private List<ActivationList> activations = null;
    @SerializedName("allowed_roles")
    private String allowed_roles;
    @SerializedName("average_rating")
    private String average_rating;
    @SerializedName("campaign_id")
    private Integer campaign_id;
    @SerializedName("campaign_short_name")
    private String campaign_short_name;
    @SerializedName("company_id")
    private Integer company_id;
    @SerializedName("config")
    private ConfigData config;
    @SerializedName("created_by")
    private Integer created_by;
    @SerializedName("created_date")
    private String created_date;
    @SerializedName("description")
    private String description;
    @SerializedName("element")
    private List<ElementData> element = null;
    @SerializedName("enable_participation_tracking")
    private Integer enable_participation_tracking;
    @SerializedName("enable_status_track")
    private String enable_status_track;
    @SerializedName("end_date")
    private String end_date;
    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String image;
    @SerializedName("instruction")
    private String instruction;
    @SerializedName("is_available")
    private Integer is_available;
    @SerializedName("is_editable")
    private String is_editable;
    @SerializedName("is_promoted")
    private String is_promoted;
    @SerializedName("isActionAllowedDesignation")
    private String isActionAllowedDesignation;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("locationAccuracy")
    private String locationAccuracy;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("modified_by")
    private Integer modified_by;
    @SerializedName("modified_date")
    private String modified_date;
    @SerializedName("name")
    private String name;
    @SerializedName("rank")
    private String rank;
    @SerializedName("rating")
    private String rating;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("res_frequency")
    private Integer res_frequency;
    /**
     * Primitive int, so a missing value reads as 0 rather than null. The same holds for
     * response_team_participants.
     */
    @SerializedName("response_customer_participants")
    private int response_customer_participants;
    @SerializedName("response_id")
    private String response_id;
    @SerializedName("response_modified_by_name")
    String response_modified_by_name;
    @SerializedName("response_modified_date")
    String response_modified_date;
    @SerializedName("response_submitted_by_name")
    String response_submitted_by_name;
    @SerializedName("response_team_participants")
    private int response_team_participants;
    @SerializedName("retailer")
    private Retailer retailer;
    @SerializedName("retailer_id")
    private String retailer_id;
    @SerializedName("retailer_name")
    private String retailer_name;
    @SerializedName("retailer_subtype")
    private String retailer_subtype;
    @SerializedName("start_date")
    private String start_date;
    @SerializedName("status")
    private Integer status;
    @SerializedName("submission_date")
    private String submission_date;
    @SerializedName("submit_allow_roles")
    private String submit_allow_roles;
    @SerializedName("type")
    private Integer type;
    @SerializedName("view_allow_roles")
    private String view_allow_roles;

    @SerializedName("Customer_participants")
    private ParticipantRequest Customer_participants = null;

    @SerializedName("Team_participants")
    private ParticipantRequest Team_participants = null;

    /**
     * Starts as "" and setSubmit_once maps null to "", so this is never null.
     */
    @SerializedName("submit_once")
    private String submit_once = "";


    /**
     * errorMessage, isError and external_id carry no SerializedName, unlike the fields above.
     */
    private String errorMessage;
    boolean isError;

    private String external_id;

    /**
     * Equality is by id alone and every other field is ignored, so list lookups and removals match
     * any instance with the same id. A null or non-CampainData argument gives false. A null id
     * equals only another null id, as in hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CampainData)) {
            return false;
        }
        CampainData newListData = (CampainData) obj;
        return java.util.Objects.equals(newListData.getId(), getId());
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public List<ActivationList> getActivations() {
        // An empty result is a fresh list on each call, so additions to it are not stored. A
        // non-empty result is the stored list itself, so changes to it show up here.
        if (ListUtils.isEmpty(activations)) {
            return new ArrayList<>();
        } else {
            return activations;
        }
    }

    public String getAllowed_roles() {
        return allowed_roles;
    }

    public String getAverage_rating() {
        return average_rating;
    }

    public Integer getCampaign_id() {
        return campaign_id;
    }

    public String getCampaign_short_name() {
        return campaign_short_name;
    }

    public Integer getCompany_id() {
        return company_id;
    }

    public ConfigData getConfig() {
        return config;
    }

    public Integer getCreated_by() {
        return created_by;
    }

    public String getCreated_date() {
        // Null reads as ""; getModified_date does the same.
        return (created_date == null ? "" : created_date);
    }

    public ParticipantRequest getCustomer_participants() {
        return Customer_participants;
    }

    public String getDescription() {
        return description;
    }

    public List<ElementData> getElement() {
        return element;
    }

    public int getEnable_participation_tracking() {
        // Null reads as 0, which also avoids unboxing a null Integer into the int return.
        return enable_participation_tracking == null ? 0 : enable_participation_tracking;
    }

    public String getEnable_status_track() {
        return enable_status_track;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getExternal_id() {
        return external_id;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getIsActionAllowedDesignation() {
        // Null reads as "1"; an empty string is returned unchanged.
        return isActionAllowedDesignation != null ? isActionAllowedDesignation : "1";
    }

    public Integer getIs_available() {
        return is_available;
    }

    public String getIs_editable() {
        return is_editable;
    }

    public String getIs_promoted() {
        return is_promoted;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getModified_by() {
        return modified_by;
    }

    public String getModified_date() {
        return (modified_date == null ? "" : modified_date);
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getRating() {
        return rating;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getRes_frequency() {
        return res_frequency;
    }

    public int getResponse_customer_participants() {
        return response_customer_participants;
    }

    public String getResponse_id() {
        // TextUtils.isEmpty is true for both null and "". Either is replaced by "" and written
        // back, so after this call the field is no longer null.
        if (TextUtils.isEmpty(response_id)) {
            response_id = "";
        }
        return response_id;
    }

    public String getResponse_modified_by_name() {
        return response_modified_by_name;
    }

    public String getResponse_modified_date() {
        return response_modified_date;
    }

    public String getResponse_submitted_by_name() {
        return response_submitted_by_name;
    }

    public int getResponse_team_participants() {
        return response_team_participants;
    }

    public Retailer getRetailer() {
        return retailer;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public String getRetailer_subtype() {
        return retailer_subtype;
    }

    public String getStart_date() {
        return start_date;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSubmission_date() {
        return submission_date;
    }

    public String getSubmit_allow_roles() {
        return submit_allow_roles;
    }

    public String getSubmit_once() {
        return submit_once;
    }

    public ParticipantRequest getTeam_participants() {
        return Team_participants;
    }

    public Integer getType() {
        return type;
    }

    public String getView_allow_roles() {
        return view_allow_roles;
    }

    public boolean isError() {
        return isError;
    }

    public void setActivations(List<ActivationList> activations) {
        // Input that ListUtils reports empty is replaced by a new ArrayList owned by this object.
        // Otherwise the caller's list is kept as is, not copied.
        if (ListUtils.isEmpty(activations)) {
            this.activations = new ArrayList<>();
        } else {
            this.activations = activations;
        }
    }

    public void setAllowed_roles(String allowed_roles) {
        this.allowed_roles = allowed_roles;
    }

    public void setAverage_rating(String average_rating) {
        this.average_rating = average_rating;
    }

    public void setCampaign_id(Integer campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCampaign_short_name(String campaign_short_name) {
        this.campaign_short_name = campaign_short_name;
    }

    public void setCompany_id(Integer company_id) {
        this.company_id = company_id;
    }

    public void setConfig(ConfigData config) {
        this.config = config;
    }

    public void setCreated_by(Integer created_by) {
        this.created_by = created_by;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
        // Also forwards the value to setDate on Task. Assigning the field any other way skips that
        // call.
        super.setDate(created_date);
    }

    public void setCustomer_participants(ParticipantRequest customer_participants) {
        Customer_participants = customer_participants;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElement(List<ElementData> element) {
        this.element = element;
    }

    public void setEnable_participation_tracking(int enable_participation_tracking) {
        // Autoboxed into the Integer field, so once set this way the getter's 0 fallback no longer
        // applies.
        this.enable_participation_tracking = enable_participation_tracking;
    }

    public void setEnable_status_track(String enable_status_track) {
        this.enable_status_track = enable_status_track;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setExternal_id(String external_id) {
        this.external_id = external_id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setIsActionAllowedDesignation(String isActionAllowedDesignation) {
        this.isActionAllowedDesignation = isActionAllowedDesignation;
    }

    public void setIs_available(Integer is_available) {
        this.is_available = is_available;
    }

    public void setIs_editable(String is_editable) {
        this.is_editable = is_editable;
    }

    public void setIs_promoted(String is_promoted) {
        this.is_promoted = is_promoted;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRes_frequency(Integer res_frequency) {
        this.res_frequency = res_frequency;
    }

    public void setResponse_customer_participants(int response_customer_participants) {
        this.response_customer_participants = response_customer_participants;
    }

    public void setResponse_id(String response_id) {
        this.response_id = response_id;
    }

    public void setResponse_modified_by_name(String response_modified_by_name) {
        this.response_modified_by_name = response_modified_by_name;
    }

    public void setResponse_modified_date(String response_modified_date) {
        this.response_modified_date = response_modified_date;
    }

    public void setResponse_submitted_by_name(String response_submitted_by_name) {
        this.response_submitted_by_name = response_submitted_by_name;
    }

    public void setResponse_team_participants(int response_team_participants) {
        this.response_team_participants = response_team_participants;
    }

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public void setRetailer_subtype(String retailer_subtype) {
        // Null is stored as "", so after this setter the getter never returns null.
        if (retailer_subtype != null) {
            this.retailer_subtype = retailer_subtype;
        } else {
            this.retailer_subtype = "";
        }
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubmission_date(String submission_date) {
        this.submission_date = submission_date;
    }

    public void setSubmit_allow_roles(String submit_allow_roles) {
        this.submit_allow_roles = submit_allow_roles;
    }

    public void setSubmit_once(String submit_once) {
        // Null becomes "", which keeps submit_once non-null.
        if (submit_once != null) {
            this.submit_once = submit_once;
        } else {
            this.submit_once = "";
        }
    }

    public void setTeam_participants(ParticipantRequest team_participants) {
        Team_participants = team_participants;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setView_allow_roles(String view_allow_roles) {
        this.view_allow_roles = view_allow_roles;
    }
}
