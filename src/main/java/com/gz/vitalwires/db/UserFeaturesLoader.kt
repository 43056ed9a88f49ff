package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.login.UserAttributeResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun loadUserFeatures(
    isCacheExist: Ref.BooleanRef,
    loginLiveData: MutableLiveData<in Bundle>,
    databaseTime: String?,
    userId: String?,
    calender: Calendar,
    username: String?,
    password: String?,
    ctx: Context,
    dataStore: Ref.ObjectRef<DataStoreManager?>
) {
    coroutineScope {
        var configurationData: Deferred<Response<MyResponse<ArrayList<Configuration>>>?>? = null
        var userAttributes: Deferred<Response<MyResponse<UserAttributeResponse>>?>? = null
        try {
            // Both requests run concurrently. A failure inside an async body surfaces through
            // coroutineScope, not through this try, which only covers starting them.
            configurationData = async { fetchUserFeatures() }

            // When the last error is "1", attributes are not requested and loadUserFeatures
            // receives null.
            if (AppController.getLastError() != "1") {
                userAttributes = async { fetchUserAttributes() }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Default) {
                sendUserFeaturesError(Unit, e, isCacheExist)
            }
        }
        // Runs after the catch too, with any deferred that was never created still null.
        withContext(Dispatchers.Default) {
            loadUserFeatures(
                Ref.ObjectRef<Deferred<Response<MyResponse<ArrayList<Configuration>>>>>().apply { element = configurationData as Deferred<Response<MyResponse<ArrayList<Configuration>>>>? },
                Ref.ObjectRef<Deferred<Response<MyResponse<UserAttributeResponse>>>>().apply { element = userAttributes as Deferred<Response<MyResponse<UserAttributeResponse>>>? },
                loginLiveData as MutableLiveData<Bundle>,
                databaseTime,
                userId,
                calender,
                username,
                password,
                ctx,
                dataStore as Ref.ObjectRef<DataStoreManager>,
                isCacheExist
            )
        }
    }
}
