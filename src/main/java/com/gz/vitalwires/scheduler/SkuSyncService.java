package com.gz.vitalwires.scheduler;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.db.DBManagerKotlin;

/**
 * Runs the SKU sync as enqueued work. The work finishes with nothing done while the app reports a
 * first run.
 */
public class SkuSyncService extends FixedJobIntentService {
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.e("checkpoint", "Service Started onHandleWork sku");
        boolean isFirst_time_run = AppController.getInstance().isFirstRun;
        if (!isFirst_time_run) {
            DBManagerKotlin.Companion.syncSkus(this,null,null, null,true,0);
        }
    }
}
