package com.gz.vitalwires;

class PincodeSearchRunnable implements Runnable {
    final PincodeSearchTask task;

    PincodeSearchRunnable(PincodeSearchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PincodeSearchTask task = this.task;
        // Checks the pincode captured when the task was scheduled, not the field's current text.
        Retailer_Edit.checkPincode(task.watcher.retailerEdit, task.pincode);
    }
}
