package com.gz.vitalwires;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

class ScheduleConfigObserver implements Observer {

    final MyScheduleDetailActivity activity;

    ScheduleConfigObserver(MyScheduleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(Object retailerData) {

        // Expects a Bundle with "configurationList" and "messagecode"; any other type throws
        // ClassCastException.
        Bundle bundle = (Bundle) retailerData;
        ArrayList list = (ArrayList) bundle.getSerializable("configurationList");
        // The check-in flag is recomputed on every change, before the message code is looked at.
        activity.checkedInFlag = Utils.getInstance().isRetailerAuthenticationRequired(
                activity, list, activity.scheduleData.getRetailer_subtype());

        int messageCode = bundle.getInt("messagecode");
        // Code 1 applies the configuration even when the list is empty. Codes 2 and 3 apply it
        // only when the list is non-empty, and other codes apply nothing.
        if (messageCode == 1) {
            MyScheduleDetailActivity.applyCheckInConfiguration(activity, list);
        } else if (messageCode == 2) {

            if (list.size() != 0) {
                MyScheduleDetailActivity.applyCheckInConfiguration(activity, list);
            }
        } else if (messageCode == 3) {

            if (list.size() != 0) {
                MyScheduleDetailActivity.applyCheckInConfiguration(activity, list);
            }
        }

    }

}
