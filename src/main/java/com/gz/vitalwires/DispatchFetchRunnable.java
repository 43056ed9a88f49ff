package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

class DispatchFetchRunnable implements Runnable {
    final DispatchDetail detail;
    DispatchFetchRunnable(DispatchDetail detail) {
        this.detail = detail;
    }
    /**
     * Drops this thread to background priority before the server fetch so it competes less with
     * the UI thread.
     */
    @Override
    public void run() {  android.os.Process.setThreadPriority(android.os.
            Process.THREAD_PRIORITY_BACKGROUND); DBManager.getDispatchesFromServer(detail.activity, detail.dispatchId); }
}
