package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

class OpenRetailerInfoListener implements View.OnClickListener {
    final RetailersViewActivity activity;

    OpenRetailerInfoListener(RetailersViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens details for the static RetailersViewActivity.currentRetailer. The result returns under
     * request code 9123, which must match the code handled in the result callback.
     */
    @Override
    public void onClick(View v) {
        // Launch the RetailerMoreInformation activity
        Intent intent = new Intent(activity, RetailerMoreInformation.class);
        // setFlags replaces any flags already set on this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Pass along all necessary retailer and order data
        intent.putExtra("retailer", RetailersViewActivity.currentRetailer);
        intent.putExtra("isEditable", activity.editableOverride);
        intent.putExtra("ordertype", activity.orderType);
        intent.putExtra("contacts", activity.contactPersons);
        intent.putExtra("isLoyaltyAvailable", activity.hasLoyaltyPoints);
        intent.putExtra("isPrimaryContactPersonViewRightsAvailable", activity.isItemClicked);
        intent.putExtra("configurationArrayList", activity.configurations);
        intent.putExtra("isImageViewRightsAvailable", activity.hasLocationPermission);
        intent.putExtra("ManagerRetailerListViewFlag", activity.fromManagerRetailerList);
        intent.putExtra("dealValue", activity.dealValue);
        intent.putExtra("LoyaltyAvailableSubtype", activity.isLoyaltyVisible);
        intent.putExtra("isRetailerCheckSkip", activity.isDataChanged);
        intent.putExtra("mobileValidationReq", activity.isMobileEdited);
        intent.putExtra("isCreditLimitAvailable", activity.isDialogShown);
        intent.putExtra("isMobileNumberShow", activity.editMode);
        intent.putExtra("tab_count", 2);
        intent.putExtra("distributor_id", activity.distributorId);

        // Start the activity for result
        activity.startActivityForResult(intent, 9123);
    }
}
