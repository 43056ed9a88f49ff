package com.gz.vitalwires;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

/**
 * Fills the visit note header with the retailer name, address and subtype, and makes the name
 * clickable.
 */
class ViewVisitNoteDetailUpdater implements Runnable {
   final ViewVisitNoteDetailActivity activity;

   ViewVisitNoteDetailUpdater(ViewVisitNoteDetailActivity activity) {
      this.activity = activity;
   }

   public void run() {
      // Retailer details apply only when the retailer has a non-empty id; otherwise the note's own
      // name stays.
      if (this.activity.retailer != null && !TextUtils.isEmpty(this.activity.retailer.getId())) {
         this.activity.visitNote.setName(activity.retailer.getName());
         String address = Utils.getInstance().formatAddress(this.activity.retailer);
         // An empty formatted address leaves the address text unchanged.
         if (!TextUtils.isEmpty(address)) {
            this.activity.retailerAddressText.setText(address);
         }

         // The subtype label is looked up in AppController.paymentModes. If the key is missing,
         // the text is empty and the view keeps its current visibility.
         this.activity.subtypeText.setText((CharSequence)AppController.paymentModes.get(this.activity.retailer.getRetailer_subtype()));
         if (!this.activity.subtypeText.getText().toString().isEmpty()) {
            this.activity.subtypeText.setVisibility(View.VISIBLE);
         }
      }

      // When getBeatRouteThree() is "1", the name is greyed out because clicking it will not open
      // the retailer.
      if (AppController.getBeatRouteThree().equals("1") && this.activity.visitNote != null && this.activity.visitNote.getName() != null) {
         this.activity.retailerNameText.setTextColor(this.activity.getResources().getColor(R.color.light_gray));
      }

      // The name is only set and made clickable if the note has a name.
      if (activity.visitNote.getName() != null) {
         this.activity.retailerNameText.setText(this.activity.visitNote.getName());
         this.activity.retailerNameText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               if (activity.retailer != null && !TextUtils.isEmpty(activity.retailer.getId())) {
                  // In beat route three mode, a click only disables further clicks.
                  if (AppController.getBeatRouteThree().equals("1")) {
                     activity.retailerNameText.setClickable(false);
                  } else {
                     Intent intent = new Intent(activity, RetailersViewActivity.class);
                     // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                     // RetailersViewActivity forward instead of stacking a new one.
                     intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                     intent.putExtra("retailer", activity.retailer);
                     activity.startActivity(intent);
                  }
               } else {
                  // With no retailer id, a toast reports the information as unavailable, using the
                  // configured retailer label.
                  Utils utils = Utils.getInstance();
                  utils.showShortToast(activity, activity.getString(R.string.customer_information_not_available, AppController.getInstance().getRetailerLabel()));
               }

            }
         });
      }

      // The image load runs whether or not a retailer was found.
      ViewVisitNoteDetailActivity.loadRetailerImage(this.activity);
   }
}
