package com.gz.vitalwires;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.util.Locale;

/**
 * Fills the call log detail screen; nothing is shown or changed while callLogData is null.
 */
class CallLogDetailUpdater implements Runnable
    {
        final CallLogDetailActivity activity;
        CallLogDetailUpdater(CallLogDetailActivity activity)
        {
            this.activity=activity;
        }

        @Override
        public void run() {
            if (activity.callLogData != null) {
                // show the main layout
                activity.mainLayout.setVisibility(View.VISIBLE);
                // When getBeatRouteThree() is "1", a non-null retailer name is drawn in light gray
                // and tapping it disables clicks instead of opening the retailer.
                if(AppController.getBeatRouteThree().equals("1")) {
                    if (activity.callLogData != null && activity.callLogData.getRetailer_name() != null) {
                        activity.retailerName.setTextColor(activity.getResources().getColor(R.color.light_gray));
                    }
                }
                // populate data into our views

                activity.retailerName.setText(activity.callLogData.getRetailer_name());
                activity.retailerAddress.setText(activity.callLogData.getRetailer_address());

                Integer duration = activity.callLogData.getDuration();
                // A null duration leaves the duration view untouched, and 0 hides it.
                if (duration != null) {
                    if(duration== 0){
                        activity.callDuration.setVisibility(View.GONE);
                    }else {
                        // Total seconds are shown as minutes:seconds, with hours folded into
                        // minutes, so 3725 s gives 62:05.
                        String durationStr = String.format(Locale.US, "%02d:%02d", ((((duration / 3600) * 60)) + ((duration % 3600) / 60)), (duration % 60));
                        activity.callDuration.setText(activity.getString(R.string.call_duration) + durationStr);
                    }
                }
                // The timestamp is reformatted only when present, from "yyyy-MM-dd HH:mm:ss" to
                // "hh:mm a, dd MMM yyyy".
                if (!TextUtils.isEmpty(activity.callLogData.getTimestamp())) {
                    activity.createdDateTime.setText(Utils.getInstance().reformatDate(activity.callLogData.getTimestamp(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
                }
                activity.createdName.setText(activity.callLogData.getUser_name());
                activity.createdName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String userId = activity.callLogData.getUser_id();
                        Intent intent = new Intent(activity, CustomWebViewActivity.class);
                        // REORDER_TO_FRONT brings an existing instance of the target screen
                        // forward instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra(activity.getResources().getString(R.string.from_option), "CUES");
                        // The URL is the profile base, the session token, and "&id=" with the user
                        // id, joined in that order.
                        intent.putExtra("url", DBManager.getUserProfileUrl() + DBManager.getSessionTocken(activity) + "&id=" + userId);
                        // the session token is left out of the log
                        Log.e("checkpoint", DBManager.getUserProfileUrl() + "&id=" + userId);
                        activity.startActivity(intent);
                    }
                });
                CallLogDetailActivity.loadRetailerImage(activity);



                activity.retailerName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.retailer != null) {
                            if(AppController.getBeatRouteThree().equals("1")){
                                activity.retailerName.setClickable(false);
                            }else {
                                Intent custIntent = new Intent(activity, RetailersViewActivity.class);
                                custIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                custIntent.putExtra("retailer", activity.retailer);
                                // The title is the customer label placed into view_customer, in
                                // upper case.
                                custIntent.putExtra("title",activity.getString(R.string.view_customer, AppController.getInstance().getRetailerLabel()).toUpperCase());
                                activity.startActivity(custIntent);
                            }
                        }
                    }
                });
            }
        }
    }
