/*
 * Handles a tap on the retailer name in a visit note. With a retailer id it opens
 * RetailersViewActivity, bringing an existing one to the front, unless the user role is "1";
 * without an id it shows a toast built with the retailer label.
 */
package com.gz.vitalwires;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

class ViewVisitNoteDetailClickListener implements View.OnClickListener {
  private final ViewVisitNoteDetailActivity activity;

  ViewVisitNoteDetailClickListener(ViewVisitNoteDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.retailer != null && !TextUtils.isEmpty(activity.retailer.getId())) {
      // For role "1" the tap opens nothing, and the name stops being clickable for later taps.
      if (AppController.getUserRole().equals("1")) {
        activity.retailerNameText.setClickable(false);
      } else {
        Intent intent = new Intent(activity, RetailersViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("retailer", activity.retailer);
        activity.startActivity(intent);
      }
    } else {
      Utils.getInstance()
          .showShortToast(activity, activity.getString(R.string.customer_information_not_available,
              AppController.getInstance().getRetailerLabel()));
    }
  }
}
