package com.gz.vitalwires.db;

import android.util.Log;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.response.BaseApiResponse;

import retrofit2.Response;

import unnamed.PreferenceKeys;

/**
 * Records whether the sync status call succeeded, as a stored boolean preference.
 */
class SyncStatusResponseThread extends Thread {

    final Response response;
    final BeatRouteCallback outer;
    SyncStatusResponseThread(BeatRouteCallback outer, Response response) {
        this.outer = outer;
        this.response = response;
    }

    public void run() {
        try {
            // The preference is true only for a non-null body that reports success. A null body,
            // an error response, or any exception stores false.
            if (response.body() != null) {
                if (((MyResponse<BaseApiResponse>) response.body()).isSuccess()) {


                    outer.preferences.putBoolean(PreferenceKeys.isFreshChatStoredKey, true);

                    BaseApiResponse data = ((MyResponse<BaseApiResponse>) response
                            .body()).getData();
                    if (data != null) {
                        data.getMessage();
                    }
                } else {
                    outer.preferences.putBoolean(PreferenceKeys.isFreshChatStoredKey, false);
                }
            } else {
                Log.v("ActivitySyncService", "Responce is null");
                outer.preferences.putBoolean(PreferenceKeys.isFreshChatStoredKey, false);
            }
        } catch (Exception e) {
            outer.preferences.putBoolean(PreferenceKeys.isFreshChatStoredKey, false);
        }
    }
}
