package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.dao.HistoryFilterReq;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.ListUtils;

/**
 * Applies the activity-type filter and refetches the history from the first page.
 */
class RetailerHistoryFilterListener implements View.OnClickListener {
    final RetailerHistoryActivity activity;

    RetailerHistoryFilterListener(RetailerHistoryActivity retailerHistoryActivity) {
        this.activity = retailerHistoryActivity;
    }

    @Override
    public void onClick(View v) {
        // Paging resets to "1" and isLastPage is cleared before the fetch.
        this.activity.pageNo = "1";
        this.activity.historyFilterReq = new HistoryFilterReq();
        ArrayList<String> arrayList = new ArrayList<>();
        for (IdValue next : this.activity.activityTypes) {
            if (next.getSelected()) {
                arrayList.add(next.getId());
            }
        }
        this.activity.isLastPage = false;
        this.activity.historyFilterReq.setActivity_type_ids(arrayList);
        this.activity.fetchHistory(this.activity.pageNo, "", this.activity.historyFilterReq);
        // The indicator shows and pulses only when at least one type is selected. An empty list is
        // still sent.
        if (ListUtils.isNotEmpty(arrayList)) {
            this.activity.filterIndicator.setVisibility(View.VISIBLE);
            Utils.getInstance().startPulseAnimation(this.activity.filterIndicator);
        } else {
            this.activity.filterIndicator.setVisibility(View.GONE);
        }
        this.activity.filterDialog.dismiss();
    }
}
