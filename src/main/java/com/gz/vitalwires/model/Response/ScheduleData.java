package com.gz.vitalwires.model.Response;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.utils.Utils;

import com.google.gson.annotations.SerializedName;
import unnamed.AppHelpers;
import unnamed.AppUtils;

/**
 * Schedule entry layered on a Retailer. Unknown JSON keys are dropped. Raw date and time fields
 * sit beside display copies, and the getters for those copies recompute them from the raw fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduleData extends Retailer {

    @SerializedName("show_call_log_view")
    private Boolean show_call_log_view = false;

    @SerializedName("schedule_id")
    private String schedule_id = "";

    @SerializedName("schedule_primary_id")
    private String schedule_primary_id = "";

    @SerializedName("meeting_type")
    private String meeting_type = "";

    @SerializedName("created_by")
    private String created_by = "";

    @SerializedName("created_by_id")
    private String created_by_id = "";

    @SerializedName("assignedTo")
    private String assignedTo = "";

    @SerializedName("schedule_created_date")
    private String schedule_created_date = "";

    @SerializedName("entity_id")
    private String entity_id = "";

    @SerializedName("remarks")
    private String remarks = "";

    @SerializedName("scheduled_date")
    private String scheduled_date = "";

    /**
     * Carries no alternate name, unlike its neighbours; it is filled through setActivityId_list.
     */
    private String activity_id_list = "";

    @SerializedName(value = "schedule_end_date ", alternate = {"schedule_end_date"})
    private String schedule_end_date = "";

    /**
     * Mapped by both annotations, so the same "start_time" key feeds it either way.
     */
    @JsonProperty("start_time")
    @SerializedName("start_time")
    private String start_time = "";

    @SerializedName("end_time")
    @JsonProperty("end_time")
    private String end_time = "";

    @SerializedName("beatplan")
    private String beatplan = "";

    @SerializedName("route_order")
    private String route_order = "";

    /**
     * Display caches plus route dates; none of these has an alternate name, so only the setters
     * fill them.
     */
    private String formattedScheduleDate = "", formattedScheduleEndDate = "";

    private String route_schedule_start_date = "", route_schedule_end_date = "";

    private String formattedCreateDate = "";

    private String formatted12hrStartTime = "", formatted12hrEndTime = "";

    private boolean isTitleVisible = false;

    public String getActivityId_list() {
        return activity_id_list;
    }

    private boolean isClickable = true;

    /**
     * Reads every part from the argument, not from this object. A part counts only when it is
     * non-null, not the text "null" in any case, and not blank. Returns null when no part counts.
     * Street, locality and taluka join with ", ". City and country join with ", \n", so they start
     * a new line. The pincode joins with a single space.
     */
    public String getAddress(ScheduleData data) {
        String address = null;
        if (data.getStreet() != null && !data.getStreet().equalsIgnoreCase("null") && data.getStreet().trim().length() != 0)
            address = data.getStreet();
        if (data.getLocality() != null && !data.getLocality().equalsIgnoreCase("null") && data.getLocality().trim().length() != 0) {
            address = AppHelpers.joinToNewBuilder(address, ", ").append(data.getLocality()).toString();
        }
        if (data.getTaluka() != null && !data.getTaluka().equalsIgnoreCase("null") && data.getTaluka().trim().length() != 0) {
            address = AppHelpers.joinToNewBuilder(address, ", ").append(data.getTaluka()).toString();
        }
        if (data.getCity() != null && !data.getCity().equalsIgnoreCase("null") && data.getCity().trim().length() != 0) {
            address = AppHelpers.joinToNewBuilder(address, ", \n").append(data.getCity()).toString();
        }
        if (data.getCountry() != null && !data.getCountry().equalsIgnoreCase("null") && data.getCountry().trim().length() != 0) {
            address = AppHelpers.joinToNewBuilder(address, ", \n").append(data.getCountry()).toString();
        }
        if (data.getPincode() != null && !data.getPincode().equalsIgnoreCase("null") && data.getPincode().trim().length() != 0) {
            address = AppHelpers.joinToNewBuilder(address, " ").append(data.getPincode()).toString();
        }

        return address;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getBeatplan() {
        return beatplan;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_by_id() {
        // Never returns null, so callers can compare ids without a null check.
        return created_by_id == null ? "" : created_by_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEntity_id() {
        return entity_id;
    }

    /**
     * Whenever raw end_time is non-empty, the display text is rebuilt on each call and the cached
     * copy is bypassed. The raw value is epoch seconds, for example "3600" becomes 3,600,000 ms.
     * Text that is not a number makes Long.parseLong throw.
     */
    public String getFormatted12hrEndTime() {
        if (end_time != null && !TextUtils.isEmpty(end_time)) {
            return Utils.getInstance().formatTimeFromMillis(getScheduled_date(), (Long.parseLong(end_time) * 1000));
        }
        return formatted12hrEndTime;
    }

    /**
     * Same rule as the end time: a non-empty raw start_time is reparsed as seconds on every call,
     * and only an empty one falls back to the cache.
     */
    public String getFormatted12hrStartTime() {
        if (start_time != null && !TextUtils.isEmpty(start_time)) {
            return Utils.getInstance().formatTimeFromMillis(getScheduled_date(), (Long.parseLong(start_time) * 1000));
        }
        return formatted12hrStartTime;
    }

    public String getFormattedCreateDate() {
        return formattedCreateDate;
    }

    public String getFormattedScheduleDate() {

        // Rewrites the field itself. An all-digit value is taken as epoch seconds and replaced by
        // "yyyy-MM-dd". The result contains dashes, so later calls skip the conversion. After this
        // runs, getScheduled_date returns the date text, not the digits.
        if (!TextUtils.isEmpty(scheduled_date) && scheduled_date.matches("[0-9]+")) {
            scheduled_date = AppUtils.formatDate(Long.parseLong(scheduled_date) * 1000L, "yyyy-MM-dd");
        } else {
            scheduled_date = scheduled_date;
        }
        // Display form is two-digit day, short month name and four-digit year. The cache is
        // overwritten on every call.
        formattedScheduleDate = Utils.getInstance().reformatDate(scheduled_date, "yyyy-MM-dd", "dd MMM yyyy");
        return formattedScheduleDate;
    }

    public String getFormattedScheduleEndDate() {
        // Same in-place rewrite as the schedule date: all-digit epoch seconds become "yyyy-MM-dd"
        // in schedule_end_date.
        if (!TextUtils.isEmpty(schedule_end_date) && schedule_end_date.matches("[0-9]+")) {
            schedule_end_date = AppUtils.formatDate(Long.parseLong(schedule_end_date) * 1000L, "yyyy-MM-dd");
        } else {
            schedule_end_date = schedule_end_date;
        }
        formattedScheduleEndDate = Utils.getInstance().reformatDate(schedule_end_date, "yyyy-MM-dd", "dd MMM yyyy");
        return formattedScheduleEndDate;
    }

    public String getMeeting_type() {
        return meeting_type;
    }

    /**
     * Overrides the Retailer remarks with this schedule's own field.
     */
    @Override
    public String getRemarks() {
        return remarks;
    }

    public String getRoute_order() {
        return route_order;
    }

    public String getRoute_schedule_end_date() {
        return route_schedule_end_date;
    }

    public String getRoute_schedule_start_date() {
        return route_schedule_start_date;
    }

    public String getSchedule_created_date() {
        return schedule_created_date;
    }

    public String getSchedule_end_date() {
        return schedule_end_date;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public String getSchedule_primary_id() {
        return schedule_primary_id;
    }

    public String getScheduled_date() {
        return scheduled_date;
    }

    public Boolean getShow_call_log_view() {
        return show_call_log_view;
    }

    public String getStart_time() {
        return start_time;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isTitleVisible() {
        return isTitleVisible;
    }

    public void setActivityId_list(String idList) {
        this.activity_id_list = idList;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setBeatplan(String beatplan) {
        this.beatplan = beatplan;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_by_id(String created_by_id) {
        this.created_by_id = created_by_id;
    }

    /**
     * A null argument is ignored entirely. A non-empty value is parsed at once, so non-numeric
     * text throws here. The 12-hour text uses the current scheduled date, so set that first.
     */
    public void setEnd_time(String end_time) {
        if (end_time != null) {
            this.end_time = end_time;
            if (!TextUtils.isEmpty(end_time))
                setFormatted12hrEndTime(Utils.getInstance().formatTimeFromMillis(getScheduled_date(), (Long.parseLong(end_time) * 1000)));
        }
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public void setFormatted12hrEndTime(String formatted12hrEndTime) {
        this.formatted12hrEndTime = formatted12hrEndTime;
    }

    public void setFormatted12hrStartTime(String formatted12hrStartTime) {
        this.formatted12hrStartTime = formatted12hrStartTime;
    }

    public void setFormattedCreateDate(String formattedCreateDate) {
        if (formattedCreateDate != null)
            this.formattedCreateDate = formattedCreateDate;
    }

    /**
     * Null is ignored and the old value kept. getFormattedScheduleDate overwrites this cache
     * regardless.
     */
    public void setFormattedScheduleDate(String formattedScheduleDate) {
        if (formattedScheduleDate != null)
            this.formattedScheduleDate = formattedScheduleDate;
    }

    public void setFormattedScheduleEndDate(String formattedScheduleEndDate) {
        if (formattedScheduleEndDate != null)
            this.formattedScheduleEndDate = formattedScheduleEndDate;
    }

    public void setMeeting_type(String meeting_type) {
        this.meeting_type = meeting_type;
    }

    /**
     * Null is ignored, so remarks stays "" or keeps its last value.
     */
    @Override
    public void setRemarks(String remarks) {
        if (remarks != null)
            this.remarks = remarks;
    }

    /**
     * A null retailer leaves every inherited field unchanged.
     */
    public void setRetailer(Retailer retailer) {
        if (retailer != null) {
            setRetailerDetail(retailer);
        }
    }

    /**
     * Copies the retailer's values one setter at a time. Any inherited field not listed here keeps
     * this object's own value.
     */
    private void setRetailerDetail(Retailer retailer) {
        setVisit_status(retailer.getVisit_status());
        setDistId(retailer.getDistId());
        setPromoterName(retailer.getPromoterName());
        setProfile_per(retailer.getProfile_per());
        setIslongPressed(retailer.islongPressed);
        setId(retailer.getId());
        setCol_id(retailer.getCol_id());
        setName(retailer.getName());
        setSap(retailer.getSap());
        setLocality(retailer.getLocality());
        setStreet(retailer.getStreet());
        setTaluka(retailer.getTaluka());
        setCity(retailer.getCity());
        setContactNo(retailer.getContactNo());
        setDistributor(retailer.getDistributor());
        setDistributor_id(retailer.getDistributor_id());
        setBeatplanid(retailer.getBeatplanid());
        setRoute(retailer.getRoute());
        setRoute_id(retailer.getRoute_id());
        setImagepath(retailer.getImagepath());
        setImage(retailer.getImage());
        setRetailer_type(retailer.getRetailer_type());
        setRetailer_subtype(retailer.getRetailer_subtype());
        setCountry(retailer.getCountry());
        setPincode(retailer.getPincode());
        setLandline(retailer.getLandline());
        setMobile(retailer.getMobile());
        setFax(retailer.getFax());
        setEmail(retailer.getEmail());
        setContact_person(retailer.getContact_person());
        setContact_person_pic(retailer.getContact_person_pic());
        setContact_person_pic_path(retailer.getContact_person_pic_path());
        setSales_rep_name(retailer.getSales_rep_name());
        setTsm(retailer.getTsm());
        setLocation_accuracy(retailer.getLocation_accuracy());
        setTsm_name(retailer.getTsm_name());
        setLatitude(retailer.getLatitude());
        setLongitude(retailer.getLongitude());
        setStatus(retailer.getStatus());
        setChain_id(retailer.getChain_id());
        setIs_location_locked(retailer.getIs_location_locked());
        setLocation_lock_reason(retailer.getLocation_lock_reason());
        setStage(retailer.getStage());
        setCreated_date(retailer.getCreated_date());
        setTotal_count(retailer.getTotal_count());
        setCustomFields(retailer.getCustomFields(false));
        setStatutoryFields(retailer.getStatutoryFields());
        setSales_rep_mobile(retailer.getSales_rep_mobile());
        setTsm_mobile(retailer.getTsm_mobile());
        setDistributor_name(retailer.getDistributor_name());
        setGroup(retailer.getGroup());
        setDistance(retailer.getDistance());
        setState(retailer.getState());
        setDistrict(retailer.getDistrict());
        setErrorMessage(retailer.getErrorMessage());
        setLocationAccuracy(retailer.getLocation_accuracy());
        setIs_cloud_image(retailer.getIs_cloud_image());
        setMobile_validated(retailer.getMobile_validated());
        setPreSignedS3URL(retailer.getPreSignedS3URL());
        setPreSignedS3URLforContactPerson(retailer.getPreSignedS3URLforContactPerson());
        setPersistence(retailer.getPersistence());
        setDistance(retailer.getDistance());
        setImagepath(retailer.getImagepath());
        setGroup(retailer.getGroup());
        setDeal_value(retailer.getDeal_value());
    }

    public void setRoute_order(String route_order) {
        this.route_order = route_order;
    }

    public void setRoute_schedule_end_date(String route_schedule_end_date) {
        this.route_schedule_end_date = route_schedule_end_date;
    }

    public void setRoute_schedule_start_date(String route_schedule_start_date) {
        this.route_schedule_start_date = route_schedule_start_date;
    }

    public void setSchedule_created_date(String schedule_created_date) {
        this.schedule_created_date = schedule_created_date;
    }

    /**
     * An all-digit argument is taken as epoch seconds and stored as "yyyy-MM-dd"; any other text
     * is stored as given. The display cache is computed from the argument as passed.
     */
    public void setSchedule_end_date(String schedule_end_date) {
        if (!TextUtils.isEmpty(schedule_end_date) && schedule_end_date.matches("[0-9]+")) {
            this.schedule_end_date = AppUtils.formatDate(Long.parseLong(schedule_end_date) * 1000L, "yyyy-MM-dd");
        } else {
            this.schedule_end_date = schedule_end_date;
        }
        setFormattedScheduleEndDate(Utils.getInstance().reformatDate(schedule_end_date, "yyyy-MM-dd", "dd MMM yyyy"));
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public void setSchedule_primary_id(String schedule_primary_id) {
        this.schedule_primary_id = schedule_primary_id;
    }

    /**
     * Same conversion as the end date. Start and end times read the stored value, so call this
     * before setStart_time and setEnd_time.
     */
    public void setScheduled_date(String scheduled_date) {
        if (!TextUtils.isEmpty(scheduled_date) && scheduled_date.matches("[0-9]+")) {
            this.scheduled_date = AppUtils.formatDate(Long.parseLong(scheduled_date) * 1000L, "yyyy-MM-dd");
        } else {
            this.scheduled_date = scheduled_date;
        }
        setFormattedScheduleDate(Utils.getInstance().reformatDate(scheduled_date, "yyyy-MM-dd", "dd MMM yyyy"));
    }

    public void setShow_call_log_view(Boolean show_call_log_view) {
        this.show_call_log_view = show_call_log_view;
    }

    /**
     * A null argument is ignored. A non-empty value is parsed immediately as seconds and formatted
     * against the current scheduled date.
     */
    public void setStart_time(String start_time) {
        if (start_time != null) {
            this.start_time = start_time;
            if (!TextUtils.isEmpty(start_time)) {
                setFormatted12hrStartTime(Utils.getInstance().formatTimeFromMillis(getScheduled_date(), (Long.parseLong(start_time) * 1000)));
                Log.e("Formatted12hrStartTime", getFormatted12hrStartTime() + "!!");
            }
        }
    }

    public void setTitleVisible(boolean titleVisible) {
        isTitleVisible = titleVisible;
    }
}
