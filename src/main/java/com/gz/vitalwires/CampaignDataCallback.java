package com.gz.vitalwires;

import android.util.Log;

import com.gz.vitalwires.dao.RetailerActionDao;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import unnamed.DataPasser;

/**
 * Receives the campaign list for the current retailer, keeps the running campaigns
 * the user may view and submit, and turns them into retailer actions.
 */
class CampaignDataCallback implements DataPasser<CampainData> {

    final RetailersViewActivity activity;
    final int campaignId;
    final long requestTime;

    CampaignDataCallback(RetailersViewActivity activity, int campaignId, long requestTime) {
        this.activity = activity;
        this.campaignId = campaignId;
        this.requestTime = requestTime;
    }

    /**
     * An empty list changes nothing. A non-empty list always replaces actionList, even when no
     * campaign passes the filters.
     */
    @Override
    public void notifyDataPasser(ArrayList<CampainData> arrayList) {
        if (arrayList.size() > 0) {
            Log.d("getCampaignData", "notifyDataPasser:  Load camping success :- " + arrayList.size());
            ArrayList campList = new ArrayList();
            ArrayList<CampainData> filteredList = new ArrayList<>();
            Iterator campIt = arrayList.iterator();
            while (campIt.hasNext()) {
                CampainData campdata = (CampainData) campIt.next();
                // filteredList is filled only through Utils.filterCampaigns for the current
                // retailer.
                Utils.getInstance().filterCampaigns(RetailersViewActivity.currentRetailer, campdata, filteredList);
            }
            Iterator runningcampIt = filteredList.iterator();
            while (runningcampIt.hasNext()) {
                CampainData campaignData = (CampainData) runningcampIt.next();
                // Skipped only when submit_once is "1" (any case) and the campaign is already
                // submitted for this retailer; a null submit_once never skips.
                if (!(campaignData.getSubmit_once() == null || !campaignData.getSubmit_once().equalsIgnoreCase("1") || !activity.dataSource.isCampaignSubmitted("" + campaignData.getId(), RetailersViewActivity.currentRetailer.getId()))) {
                    // submit_once campaign already submitted — skip
                } else if (!Utils.getInstance().isRoleMatch(campaignData.getView_allow_roles()) | !Utils.getInstance().isRoleMatch(campaignData.getSubmit_allow_roles())) {
                    // role mismatch — skip (both role checks are always evaluated)
                } else {
                    String startDateStr = campaignData.getStart_date();
                    String endDateStr = campaignData.getEnd_date();
                    // "yyyy-MM-dd" parses to local midnight, which matches the start-of-day value
                    // of today.
                    java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Date StartDate = null;
                    Date endDate = null;
                    try {
                        StartDate = dateFormat.parse(startDateStr);
                        endDate = dateFormat.parse(endDateStr);
                        System.out.println(StartDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Because today is midnight, a dated campaign is listed from its start date
                    // through its end date, both inclusive.
                    Date today = Utils.getInstance().getStartOfDay(new Date());
                    // A null status or status 3 or 4 is never listed.
                    if (campaignData.getStatus() != null && campaignData.getStatus().intValue() != 3 && campaignData.getStatus().intValue() != 4) {
                        Log.e("running_response", campaignData.getName());
                        // Type 2 campaigns are listed whatever their dates.
                        if (campaignData.getType().intValue() == 2) {
                            campList.add(campaignData);
                        } else if (StartDate != null && endDate != null && (StartDate.before(today) || StartDate.equals(today)) && (endDate.after(today) || endDate.equals(today))) {
                            campList.add(campaignData);
                        }
                    }
                }
            }

            // A fresh list is assigned, so actions from an earlier load are dropped.
            activity.actionList = new ArrayList<>();
            if (campList.size() > 0) {
                try {
                    // A failed sort is only logged; campList keeps its filtered order.
                    Collections.sort(campList, (a, b) -> Utils.getInstance().compareByRank((CampainData) a, (CampainData) b));
                } catch (Exception e5) {
                    e5.printStackTrace();
                    Log.d("getCampaignData", e5.getMessage());
                }
                for (int i = 0; i < campList.size(); i++) {
                    // The campaign whose id equals campaignId is left out. If either id is 0,
                    // nothing is excluded: campaignId 12 drops campaign 12 but keeps 7 and 30.
                    if (((CampainData) campList.get(i)).getId().intValue() == 0 || campaignId == 0 || ((CampainData) campList.get(i)).getId().intValue() != campaignId) {
                        Log.d("getCampaignData", ((CampainData) campList.get(i)).getCampaign_short_name() + "  :notifyDataPasser: " + ((CampainData) campList.get(i)).getCampaign_short_name() + "__" + ((CampainData) campList.get(i)).getSubmit_once());
                        activity.actionList.add(new RetailerActionDao(((CampainData) campList.get(i)).getCampaign_short_name(), R.drawable.promoted_campaign_for_customer_action_white, activity.isAddressLoaded, ((CampainData) campList.get(i)).getId().intValue(), ((CampainData) campList.get(i)).getSubmit_once()));
                    }
                }
                Log.d("PromtedMandatry2", "5: " + activity.isAddressLoaded);
                // With no adapter, actionList is still set but no UI refresh is posted.
                if (activity.listAdapter != null) {
                    Log.d("getCampaignData", "notifyDataSetChanged");
                    activity.runOnUiThread(new CampaignDataTask(this, requestTime));
                }
            }
        }
    }

    /**
     * Failures only log; actionList stays as it was.
     */
    @Override
    public void notifyFailurePasser(ArrayList<CampainData> arrayList) {
        Log.d("Campingnotify", "notifyFailurePasser: Load camping error");
    }

    /**
     * Same as failure: log only, actionList untouched.
     */
    @Override
    public void notifyLowNetworkPasser(ArrayList<CampainData> arrayList) {
        Log.d("Campingnotify", "notifyLowNetworkPasser: Load camping error");
    }
}
