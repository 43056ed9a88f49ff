package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by several screens. action picks the handler, and target must be the
 * type that case casts to, or a ClassCastException is thrown.
 */
public final class SwitchClickListener implements View.OnClickListener {
   public final int action;
   public final Object target;

   public SwitchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         ((AlertDialog)this.target).dismiss();
         break;
      case 1:
         BaseDrawerActivity.closeDrawerOnClick((BaseDrawerActivity)this.target, view);
         break;
      case 2:
         ((DraftOrderListActivity)this.target).binding.relBottom.performClick();
         break;
      case 3:
         PointsEarnedRedeem activity = (PointsEarnedRedeem)this.target;
         int defaultValue = PointsEarnedRedeem.DEFAULT_VALUE;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         activity.getRetailer();
         // The retailer view opens only for a retailer with an id. Otherwise a toast is shown with
         // the retailer label.
         if (!TextUtils.isEmpty(activity.getRetailer().getId())) {
            Intent intent = new Intent(activity, RetailersViewActivity.class);
            // With Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, an existing
            // RetailersViewActivity is brought forward instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("retailer", activity.getRetailer());
            activity.startActivity(intent);
         } else {
            Utils utils = Utils.getInstance();
            utils.showShortToast(activity, activity.getString(R.string.customer_information_not_available, new Object[]{AppController.getInstance().getRetailerLabel()}));
         }
         break;
      case 4:
         ProcessReturnActivity.showDistributorDialog((ProcessReturnActivity)this.target, view);
         break;
      case 5:
         ((RetailerCreateKt3)this.target).openAssociateCustomer(view);
         break;
      // Any action outside 0 to 5 lands here.
      default:
         TeamUserProfileActivity.onCallClick((TeamUserProfileActivity)this.target, view);
      }

   }
}
