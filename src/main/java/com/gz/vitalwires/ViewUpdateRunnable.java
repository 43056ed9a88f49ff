package com.gz.vitalwires;

import android.view.View;

/**
 * action picks the branch, and target must be the matching type or the cast throws. 8 is
 * View.GONE.
 */
public final class ViewUpdateRunnable implements Runnable {
   public final int action;
   public final Object target;

   public ViewUpdateRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 1:
         ((MyActivity)this.target).imageUploadLayout.setVisibility(View.GONE);
         break;
      case 2:
         ProductListView.loadProductsWithLocation$lambda$0((ProductListView)this.target);
         break;
      // Any action above 2 lands here and shows the duplicate-check error toast.
      default:
         ((RetailerCreateKt)this.target).showDuplicacyError();
         break;
      }

   }
}
