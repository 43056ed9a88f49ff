package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.response.BaseApiResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.PreferenceKeys;

/**
 * Outcomes are recorded in the "PreferencesBeatRoute" store. A failed call only sets a flag there,
 * and a response is handed to its own thread.
 */
class BeatRouteCallback implements Callback<MyResponse<BaseApiResponse>> {

    DataStoreManager preferences;

    BeatRouteCallback(Context context) {
        preferences = DataStoreManager.Companion.get(context, "PreferencesBeatRoute");
    }

    @Override
    public void onFailure(Call<MyResponse<BaseApiResponse>> call, Throwable t) {
        preferences.putBoolean(PreferenceKeys.isFreshChatStoredKey, true);
    }

    @Override
    public void onResponse(Call<MyResponse<BaseApiResponse>> call, Response<MyResponse<BaseApiResponse>> response) {
        // Response processing runs on a new thread, so the work it does stays off the callback
        // thread.
        new SyncStatusResponseThread(this, response).start();
    }
}
