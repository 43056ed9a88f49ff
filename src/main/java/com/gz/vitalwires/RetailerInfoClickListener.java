package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

import unnamed.DebouncedClickListener;

/**
 * Opens RetailerMoreInformation for the current retailer, passing the viewing activity's state.
 * The interval goes to DebouncedClickListener.
 */
class RetailerInfoClickListener extends unnamed.DebouncedClickListener {
   final RetailersViewActivity activity;
   RetailerInfoClickListener(RetailersViewActivity activity, long interval) {
       super(interval);
       this.activity = activity;
   }
   @Override
    public void onDebouncedClick(View v) {
      Intent intent = new Intent(activity, RetailerMoreInformation.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra("retailer", RetailersViewActivity.currentRetailer);
      // Several keys differ from the field they carry: isEditable, isImageViewRightsAvailable and
      // isMobileNumberShow. The receiver reads by key, so keep the strings as they are.
      intent.putExtra("isEditable", activity.editableOverride);

      intent.putExtra("ordertype", activity.orderType);
      intent.putExtra("contacts", activity.contactPersons);
      intent.putExtra("isLoyaltyAvailable", activity.hasLoyaltyPoints);
      intent.putExtra("isPrimaryContactPersonViewRightsAvailable", activity.isPrimaryContactViewRightsAvailable);
      intent.putExtra("configurationArrayList", activity.configurations);
      intent.putExtra("isImageViewRightsAvailable", activity.hasLocationPermission);
      intent.putExtra("ManagerRetailerListViewFlag", activity.fromManagerRetailerList);
      intent.putExtra("dealValue", activity.dealValue);
      intent.putExtra("LoyaltyAvailableSubtype", activity.isLoyaltyVisible);
      intent.putExtra("isRetailerCheckSkip", activity.isDataChanged);
      intent.putExtra("mobileValidationReq", activity.isMobileEdited);
      intent.putExtra("isCreditLimitAvailable", activity.isCreditLimitAvailable);
      intent.putExtra("isMobileNumberShow", activity.editMode);
      intent.putExtra("distributor_id", activity.distributorId);
      // onActivityResult must match request code 9123.
      activity.startActivityForResult(intent, 9123);
   }
}
