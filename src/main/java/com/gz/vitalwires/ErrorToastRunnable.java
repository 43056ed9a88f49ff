package com.gz.vitalwires;

import android.util.Log;

import com.gz.vitalwires.utils.Utils;

class ErrorToastRunnable implements Runnable {
   final ScheduleMeetingTask owner;
   final Exception error;

   ErrorToastRunnable(ScheduleMeetingTask owner, Exception error) {
      this.owner = owner;
      this.error = error;
   }

   public void run() {
      // A null error does nothing. Otherwise it is logged, and a toast shows only if the message
      // is non-null.
      if (this.error != null) {
         Log.v("errorMsgString", this.error.toString());
         if (this.error.getMessage() != null) {
            Utils.getInstance().showShortToast(this.owner.activity, this.error.getMessage());
         }
      }

   }
}
