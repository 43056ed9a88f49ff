package com.gz.vitalwires;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.util.HashMap;
import java.util.List;

import unnamed.AppHelpers2;
import unnamed.SharedFunctions;

class RetailersViewRefreshRunnable implements Runnable {
    final RetailersViewActivity activity;

    RetailersViewRefreshRunnable(RetailersViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The banner shows only when the last network fetch failed.
        this.activity.binding.networkErrorView.setVisibility(DBManager.isExceptionOnNetworkFetching() ? 0 : 8);
        if (RetailersViewActivity.currentRetailer.getName() != null) {
            ((TextView) this.activity.findViewById(R.id.tvTitle)).setText(RetailersViewActivity.currentRetailer.getName());
        }
        // A null formatted address leaves the existing address text unchanged.
        if (Utils.getInstance().formatAddress(RetailersViewActivity.currentRetailer) != null) {
            this.activity.binding.addressText.setText(Utils.getInstance().formatAddress(RetailersViewActivity.currentRetailer));
        }
        // The flag text appears only when the flag value is exactly "1"; empty or any other value
        // hides it.
        if (!TextUtils.isEmpty(RetailersViewActivity.currentRetailer.getIsFlaggedCustomer()) && RetailersViewActivity.currentRetailer.getIsFlaggedCustomer().equals("1")) {
            HashMap<String, String> campaign = Utils.getInstance().getStatusLabels();
            HashMap<String, List> configurations = Utils.getInstance().getConfigMap();
            String flaggedRetailerType = configurations.get("activityTypeID") != null ? (String) configurations.get("activityTypeID").get(0) : "";
            List<String> list = (List<String>) configurations.get(campaign.get(flaggedRetailerType));
            Log.d("CampList", String.valueOf(list));
            // For type "17" the list acts as an allow-list: show on "enableAll" or when the
            // subtype is listed.
            if (flaggedRetailerType.equals("17")) {
                Log.d("Camp1", flaggedRetailerType);
                // The list prints as "[A1, B]" and is turned into ",A1,B,". Wrapping the subtype
                // as ",A," makes it match whole entries only, so "A" does not match "A1".
                if (list != null && (list.get(0).equals("enableAll") || String.valueOf(list).replaceAll("\\[|\\]", ",").replace(" ", "").trim().contains(AppHelpers2.newBuilderFrom(",").append(RetailersViewActivity.currentRetailer.getRetailer_subtype()).append(",").toString()))) {
                    Log.d("Camp2", flaggedRetailerType);
                    // The day count is the first entry of the "Days" setting.
                    this.activity.binding.flagActivityText.setText(this.activity.getString(R.string.flag_activity_name_days, campaign.get(flaggedRetailerType), (String) ((List) SharedFunctions.lookupSetting("Days")).get(0)));
                    this.activity.binding.flagActivityText.setVisibility(View.VISIBLE);
                } else {
                    Log.d("Camp3", flaggedRetailerType);
                    this.activity.binding.flagActivityText.setVisibility(View.GONE);
                }
            } else {
                Log.d("Camp4", flaggedRetailerType);
                // For other types the list acts as a deny-list: show on "enableAll", hide on
                // "disableAll", otherwise show unless the subtype is listed.
                if (list != null && (list.get(0).equals("enableAll") || (!list.get(0).equals("disableAll") && !String.valueOf(list).replaceAll("\\[|\\]", ",").replace(" ", "").trim().contains(AppHelpers2.newBuilderFrom(",").append(RetailersViewActivity.currentRetailer.getRetailer_subtype()).append(",").toString())))) {
                    this.activity.binding.flagActivityText.setText(this.activity.getString(R.string.flag_activity_name_days, campaign.get(flaggedRetailerType), (String) ((List) SharedFunctions.lookupSetting("Days")).get(0)));
                    this.activity.binding.flagActivityText.setVisibility(View.VISIBLE);
                } else {
                    this.activity.binding.flagActivityText.setVisibility(View.GONE);
                }
            }
        } else {
            this.activity.binding.flagActivityText.setVisibility(View.GONE);
        }
        // Updates the status view before the loading indicators are hidden.
        RetailersViewActivity.updateStatusView(this.activity);
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.loadingText.setVisibility(View.GONE);
        // Clears retailerUpdated once the view shows the current retailer.
        DBManager.retailerUpdated = false;
    }
}
