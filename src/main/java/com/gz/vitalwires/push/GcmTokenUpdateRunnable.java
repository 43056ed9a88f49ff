package com.gz.vitalwires.push;

import android.content.Context;

import com.gz.vitalwires.db.DBManager;

/**
 * Runs the server token update off the calling thread. Only the context is kept; the service
 * argument is not stored.
 */
class GcmTokenUpdateRunnable implements Runnable {
    final Context context;

    GcmTokenUpdateRunnable(GcmRegisterService service, Context context){
        this.context = context;
    }

    @Override
    public void run() {
        DBManager.updateGCMTokenToServer(context);
    }
}
