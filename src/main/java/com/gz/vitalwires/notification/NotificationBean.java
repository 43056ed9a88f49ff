package com.gz.vitalwires.notification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.utils.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

/**
 * JSON keys with no matching property are ignored instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationBean implements Comparable<NotificationBean>,Serializable {

    /**
     * Pattern used by setCreationDatae(String), parsed with Locale.US.
     */
    String FORMAT="yyyy-MM-dd HH:mm:ss";
    String FORMAT1="dd-MMM-yyyy hh:mm:ss";
    @SerializedName("activity_dateTime")
    private String activity_dateTime;
    @SerializedName("id")
    private String Id;
    @SerializedName("campaign_id")
    private String campaign_id;
    @SerializedName("campaign_name")
    private String campaign_name;

    /**
     * Sort key for compareTo. It stays null until a setter runs.
     */
    @SerializedName("creationDatae")
    private  Date creationDatae;


    @SerializedName("cue_id")
    private String cue_id="";
    @SerializedName("dateTime")
    private String dateTime;


    @SerializedName("date_time")
    private String date_time;
    @SerializedName("description")
    private String description;
    @SerializedName("dispatch_id")
    private String dispatch_id;
    @SerializedName("feedBackId")
    private String feedBackId;
    @SerializedName("isRead")
    private boolean isRead;
    @SerializedName("isSeen")
    private boolean isSeen;
    @SerializedName("isSyn")
    private boolean isSyn;
    @SerializedName("label")
    private String label;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("params")
    private String params;
    @SerializedName("params_decode")
    private NotificationBeanParams params_decode;
    @SerializedName("redirectUrl")
    private String redirectUrl;
    @SerializedName("sender_avatar")
    private String sender_avatar;
    @SerializedName("sender_name")
    private String sender_name;

    @SerializedName("startDate")
    private String startDate="";
    @SerializedName("target_updated_for")
    private String target_updated_for;
    @SerializedName("target_updated_for_name")
    private String target_updated_for_name;
    @SerializedName("title")
    private String title;
    @SerializedName("to_date")
    private String to_date;
    @SerializedName("type")
    private String type;
    @SerializedName("typeValue")
    private String typeValue;
    @SerializedName("user_id")
    private String user_id;

    public String getActivity_dateTime() {
        return activity_dateTime;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getCampaign_name() {
        return campaign_name;
    }

    public Date getCreationDatae() {
        return creationDatae;
    }

    public String getCue_id() {
        return cue_id;
    }

    /**
     * Converts dateTime from "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy". Returns "00.00" if the
     * conversion throws, e.g. for a null or differently shaped dateTime.
     */
    public String getDate() {
        String date="00.00";
        try {
            date = Utils.getInstance().reformatDate(  dateTime,"yyyy-MM-dd HH:mm:ss","dd MMM yyyy");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }
    public String getDateTime() {
        return dateTime;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getDescription() {
        return description;
    }

    public String getDispatch_id() {
        return dispatch_id;
    }

    public String getFeedBackId() {
        return feedBackId;
    }

    public String getId() {
        return Id;
    }

    public String getLabel() {
        return label;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getParams() {
        return params;
    }

    public NotificationBeanParams getParams_decode() {
        return params_decode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSender_avatar() {
        return sender_avatar;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTarget_updated_for() {
        return target_updated_for;
    }

    public String getTarget_updated_for_name() {
        return target_updated_for_name;
    }

    /**
     * Converts dateTime to a 12-hour time with an AM/PM marker. Returns "00.00" if the conversion
     * throws.
     */
    public String getTime() {
        String time="00.00";
        try {
            time = Utils.getInstance().reformatDate(dateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;

    }

    public String getTitle() {
        return title;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getType() {
        return type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public boolean isSyn() {
        return isSyn;
    }

    public void setActivity_dateTime(String activity_dateTime) {
        this.activity_dateTime = activity_dateTime;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCampaign_name(String campaign_name) {
        this.campaign_name = campaign_name;
    }

    /**
     * The argument must be non-null, because length() is called on it. An empty or unparsable
     * string sets the current time, so creationDatae is never left null here.
     */
    public void setCreationDatae(String date) {

        if(date.length()>0){
            SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
            try {
                Date date1 = format.parse(date);
                this.creationDatae = date1;
            } catch (ParseException e) {
                this.creationDatae = new Date();
            }
        }else
            this.creationDatae = new Date();

    }

    public void setCue_id(String cue_id) {
        this.cue_id = cue_id;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDate_time(String date_time) {
        // Parses first, so a null argument throws here before any field changes. Afterwards
        // creationDatae, dateTime and date_time all come from the same string.
        setCreationDatae(date_time);
        setDateTime(""+date_time);
        this.date_time = date_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDispatch_id(String dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    public void setFeedBackId(String feedBackId) {
        this.feedBackId = feedBackId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setIsSeen(boolean isSeen) {
        this.isSeen = isSeen;
    }

    public void setIsSyn(boolean isSyn) {
        this.isSyn = isSyn;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParams_decode(NotificationBeanParams params_decode) {
        this.params_decode = params_decode;
    }

    /**
     * Writes the same field as setIsRead.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSender_avatar(String sender_avatar) {
        this.sender_avatar = sender_avatar;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    /**
     * A null argument becomes "". Together with the "" default, getStartDate never returns null.
     */
    public void setStartDate(String startDate) {
        if (startDate != null) {
            this.startDate = startDate;
        } else this.startDate = "";
    }

    public void setTarget_updated_for(String target_updated_for) {
        this.target_updated_for = target_updated_for;
    }

    public void setTarget_updated_for_name(String target_updated_for_name) {
        this.target_updated_for_name = target_updated_for_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Negated so that newer dates sort first. Both beans need a non-null creationDatae, or this
     * throws.
     */
    @Override
    public int compareTo(NotificationBean noticeListBean) {
        return this.creationDatae.compareTo(noticeListBean.getCreationDatae()) * -1;
    }

    /**
     * Stores the Date as is, without parsing. null is accepted but breaks compareTo.
     */
    public void setCreationDatae(Date creationDatae) {
        this.creationDatae = creationDatae;
    }
}
