package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.sqlite.DataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Returns at once; loadUserFeatures runs on the IO dispatcher inside this scope, so cancelling the
 * scope cancels it.
 */
internal fun CoroutineScope.getUserFeatures(
    isCacheExist: Ref.BooleanRef,
    loginLiveData: MutableLiveData<in Bundle>,
    databaseTime: String,
    userId: String,
    calender: Calendar,
    username: String?,
    password: String?,
    ctx: Context,
    dataStore: Ref.ObjectRef<DataStoreManager?>,
) {
    // Looper.prepare() throws if the thread already has a Looper, so it is called only when none
    // exists.
    if ( Looper.myLooper() == null) {
        Looper.prepare()
    }
    launch(Dispatchers.IO) {
        loadUserFeatures(
            isCacheExist,
            loginLiveData,
            databaseTime,
            userId,
            calender,
            username,
            password,
            ctx,
            dataStore
        )
    }
}
