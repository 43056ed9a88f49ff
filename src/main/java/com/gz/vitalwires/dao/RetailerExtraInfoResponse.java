package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import unnamed.AppHelpers2;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerExtraInfoResponse implements Serializable {

    public String retSubtype;

    public String activityName;

    public String days;

    @SerializedName("isFlaggedCustomer")
    private int isFlaggedCustomer;


    public String getActivityName() {
        return activityName;
    }

    public String getDays() {
        return days;
    }


    /**
     * Not a plain getter. When the flag is 1 it checks config and either clears the flag or fills
     * activityName and days. Once cleared, later calls skip all of this.
     */
    public int getIsFlaggedCustomer() {
        if(isFlaggedCustomer == 1){
            // Stays "" when config has no activityTypeID entry, and is then used as a statusMap
            // key.
            String activity_type_id = "";
            HashMap<String, String> statusMap = Utils.getInstance().getStatusLabels();
            HashMap<String, List<String>> configAllStatus = (HashMap) Utils.getInstance().getConfigMap();
            if(configAllStatus.get("activityTypeID") != null){
                activity_type_id = configAllStatus.get("activityTypeID").get(0);
            }

            List<String> subTypeName = configAllStatus.get(statusMap.get(activity_type_id));

            // Subtype match: the list text, for example "[A, B]", becomes ",A,B," and is searched
            // for ",<retSubtype>,". For type "17", a listed subtype clears the flag, and a missing
            // list throws NullPointerException.
            if (activity_type_id.equals("17")) {
                if (Objects.requireNonNull(subTypeName).get(0).equals("enableAll") || !String.valueOf(subTypeName).replaceAll("\\[|\\]", ",").replace(" ", "").trim().contains(AppHelpers2.newBuilder(",").append(getRetSubtype()).append(",").toString())) {

                    setActivityName(statusMap.get(activity_type_id));
                    setDays(configAllStatus.get("Days").get(0));
                } else {
                    setIsFlaggedCustomer(0);
                }
            } else if (subTypeName == null
                    || subTypeName.get(0) == null
                    || !subTypeName.get(0).equals("enableAll")
                    && (subTypeName.get(0).equals("disableAll")
                    || String.valueOf(subTypeName).replaceAll("\\[|\\]", ",").replace(" ", "").trim().contains(AppHelpers2.newBuilder(",").append(getRetSubtype()).append(",").toString()))) {
                // && binds tighter than ||. The flag is cleared when the list or its first entry
                // is null, or when the first entry is not "enableAll" and is either "disableAll"
                // or the subtype is listed.
                setIsFlaggedCustomer(0);
            } else {
                setActivityName(statusMap.get(activity_type_id));
                setDays(configAllStatus.get("Days").get(0));
            }

        }

        return isFlaggedCustomer;
    }

    public String getRetSubtype() {
        return retSubtype;
    }


    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setIsFlaggedCustomer(int isFlaggedCustomer) {
        this.isFlaggedCustomer = isFlaggedCustomer;
    }


    public void setRetSubtype(String retSubtype) {
        this.retSubtype = retSubtype;
    }

}
