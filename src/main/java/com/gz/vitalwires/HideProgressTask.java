package com.gz.vitalwires;

/**
 * Wraps hideProgressDialog so it can be passed wherever a Runnable is expected.
 */
class HideProgressTask implements Runnable {

    final DispatchDetail detail;

    HideProgressTask(DispatchDetail detail) {
        this.detail=detail;
    }

    @Override
    public void run() {
        detail.hideProgressDialog();

    }
}
