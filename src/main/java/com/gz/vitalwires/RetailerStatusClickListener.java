package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import unnamed.AppStrategies;
import unnamed.DebouncedClickListener;

/**
 * Acts on the current retailer's status. "0" opens RetailerMoreInformation, "3" and "2" show a
 * status dialog, and any other value does nothing. The status must be non-null.
 */
class RetailerStatusClickListener extends unnamed.DebouncedClickListener{

    final RetailersViewActivity activity;

    RetailerStatusClickListener(RetailersViewActivity activity, long interval) {
        super(interval);
        this.activity =  activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (RetailersViewActivity.currentRetailer.getStatus().equalsIgnoreCase("0")) {
            Intent intent = new Intent(activity, RetailerMoreInformation.class);
            // Sends fewer extras than RetailerInfoClickListener: no isEditable, ordertype or
            // ManagerRetailerListViewFlag. startActivity is used, so no result comes back.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK );
            intent.putExtra("retailer", RetailersViewActivity.currentRetailer);
            intent.putExtra("contacts", activity.contactPersons);
            intent.putExtra("isLoyaltyAvailable", activity.hasLoyaltyPoints);
            intent.putExtra("configurationArrayList", activity.configurations);
            intent.putExtra("isImageViewRightsAvailable", activity.hasLocationPermission);
            intent.putExtra("isPrimaryContactPersonViewRightsAvailable", activity.isPrimaryContactViewRightsAvailable);
            intent.putExtra("dealValue", activity.dealValue);
            intent.putExtra("LoyaltyAvailableSubtype", activity.isLoyaltyVisible);
            intent.putExtra("isRetailerCheckSkip", activity.isDataChanged);
            intent.putExtra("mobileValidationReq", activity.isMobileEdited);
            intent.putExtra("isCreditLimitAvailable", activity.isCreditLimitAvailable);
            intent.putExtra("isMobileNumberShow", activity.editMode);
            intent.putExtra("distributor_id", activity.distributorId);
            activity.startActivity(intent);
        }
        else if (RetailersViewActivity.currentRetailer.getStatus().equalsIgnoreCase("3")){

            final Dialog dialog = new Dialog(activity);
            // The window animation is set before the content and size. Views are looked up only
            // after setContentView, so findViewById can find them.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.setContentView(R.layout.dialog_customer_status);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            final TextView et_reason = dialog.findViewById(R.id.tvReason);
            final TextView by = dialog.findViewById(R.id.tvBy);
            by.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the updater's name opens a web view of their profile. The URL is the
                    // profile base, then the session token, then "&id=" and lastSearch.
                    Intent newActivity = new Intent(activity, CustomWebViewActivity.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
                    newActivity.putExtra(activity.getString(R.string.from_option), "CUES");
                    StringBuilder url = new StringBuilder();
                    AppStrategies.appendProfileUrl(url, "");
                    newActivity.putExtra("url",url.append(DBManager.getSessionTocken(activity)).append("&id=").append(activity.lastSearch).toString());
                    StringBuilder logUrl = new StringBuilder();
                    AppStrategies.appendProfileUrl(logUrl, "");
                    // The logged URL is built the same way but without the session token.
                    Log.e("checkpoint",  logUrl.append("&id=").append(activity.lastSearch).append("").toString());
                            activity.startActivity(newActivity);

                }
            });
            final TextView tv_status = dialog.findViewById(R.id.tvStatus);
            final TextView tv_date = dialog.findViewById(R.id.tvDateTime);
            final TextView tv_byHeading = dialog.findViewById(R.id.tvByHeading);
            TextView head = dialog.findViewById(R.id.tvHeading);
            String heading = activity.getResources().getString(R.string.customerStatus, AppController.getInstance().getRetailerLabel());
            head.setText(heading);

            tv_status.setText(RetailersViewActivity.getStatusLabel(activity, RetailersViewActivity.currentRetailer.getStatus()));
            et_reason.setText(RetailersViewActivity.currentRetailer.getStatus_reason());
            // The updater's name and its heading appear only when status_updated_by and lastSearch
            // are both non-empty. lastSearch is the id in the profile link and must be non-null.
            if (!TextUtils.isEmpty(RetailersViewActivity.currentRetailer.getStatus_updated_by()) && !activity.lastSearch.isEmpty()){
                tv_byHeading.setVisibility(View.VISIBLE);
                by.setVisibility(View.VISIBLE);
                by.setText(RetailersViewActivity.currentRetailer.getStatus_updated_by() + ", ");
            }
            // The stored time must be in "yyyy-MM-dd HH:mm:ss". It is shown as "hh:mm a, dd MMM
            // yyyy".
            tv_date.setText(Utils.getInstance().reformatDate(RetailersViewActivity.currentRetailer.getStatus_updated_at(),"yyyy-MM-dd HH:mm:ss","hh:mm a, dd MMM yyyy"));

        }
        else if (RetailersViewActivity.currentRetailer.getStatus().equalsIgnoreCase("2")) {
            // Status "2" builds the same dialog as "3". The only difference is orange status text
            // with a block icon at its start.
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.setContentView(R.layout.dialog_customer_status);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            final TextView et_reason = dialog.findViewById(R.id.tvReason);
            final TextView by = dialog.findViewById(R.id.tvBy);
            by.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent newActivity = new Intent(activity, CustomWebViewActivity.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
                    newActivity.putExtra(activity.getString(R.string.from_option), "CUES");
                    StringBuilder url = new StringBuilder();
                    AppStrategies.appendProfileUrl(url, "");
                    newActivity.putExtra("url",url.append(DBManager.getSessionTocken(activity)).append("&id=").append(activity.lastSearch).toString());
                    StringBuilder logUrl = new StringBuilder();
                    AppStrategies.appendProfileUrl(logUrl, "");
                    Log.e(  "checkpoint",  logUrl.append("&id=").append(activity.lastSearch).append("").toString() );
                    activity.startActivity(newActivity);
                }
            });
            final TextView tv_status = dialog.findViewById(R.id.tvStatus);
            tv_status.setTextColor(activity.getResourceColor(R.color.color_primary_orange));
            final TextView tv_date = dialog.findViewById(R.id.tvDateTime);
            tv_status.setText(RetailersViewActivity.getStatusLabel(activity, RetailersViewActivity.currentRetailer.getStatus()));
            final TextView tv_byHeading = dialog.findViewById(R.id.tvByHeading);
            TextView head = dialog.findViewById(R.id.tvHeading);
            tv_status.setCompoundDrawablesWithIntrinsicBounds(tv_status.getContext().getResources().getDrawable(R.drawable.ic_block_black_24dp), null, null, null);
            String heading = activity.getResources().getString(R.string.customerStatus, AppController.getInstance().getRetailerLabel());

            head.setText(heading);
            et_reason.setText(RetailersViewActivity.currentRetailer.getStatus_reason());
            if (!TextUtils.isEmpty(RetailersViewActivity.currentRetailer.getStatus_updated_by()) && !activity.lastSearch.isEmpty()){
                tv_byHeading.setVisibility(View.VISIBLE);
                by.setVisibility(View.VISIBLE);
                by.setText(RetailersViewActivity.currentRetailer.getStatus_updated_by() + ", ");
            }
            tv_date.setText(Utils.getInstance().reformatDate(RetailersViewActivity.currentRetailer.getStatus_updated_at(),"yyyy-MM-dd HH:mm:ss","hh:mm a, dd MMM yyyy"));

        }

    }
}
