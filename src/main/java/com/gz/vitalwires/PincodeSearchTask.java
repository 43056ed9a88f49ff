package com.gz.vitalwires;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so the check is posted to the UI thread, where views can be touched.
 */
class PincodeSearchTask extends TimerTask {
    final RetailerPincodeWatcher watcher;
    final String pincode;

    PincodeSearchTask(RetailerPincodeWatcher watcher, String pincode) {
        this.watcher = watcher;
        this.pincode = pincode;
    }

    @Override
    public void run() {
        watcher.retailerEdit.runOnUiThread(new PincodeSearchRunnable(this));
    }
}
