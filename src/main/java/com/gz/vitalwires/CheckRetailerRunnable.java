package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import unnamed.ActivityCallbacks;

class CheckRetailerRunnable implements Runnable {
   final Top_Fragment fragment;
   final CheckRetailer retailer;

   CheckRetailerRunnable(Top_Fragment fragment, CheckRetailer retailer) {
      this.fragment = fragment;
      this.retailer = retailer;
   }

   /**
    * Uses the fragment's appContext and passes null as the third argument.
    */
   public void run() {
      DBManager.checkRetailer(fragment.appContext, this.retailer, (ActivityCallbacks)null);
   }
}
