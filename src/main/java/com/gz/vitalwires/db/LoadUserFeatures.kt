package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.login.UserAttributeResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.BundleFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CancellationException
import unnamed.GsonHelper
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

suspend fun loadUserFeatures(
    featureCallRef: Ref.ObjectRef<Deferred<Response<MyResponse<ArrayList<Configuration>>>>>,
    userAttributesCall: Ref.ObjectRef<Deferred<Response<MyResponse<UserAttributeResponse>>>>,
    liveData: MutableLiveData<Bundle>,
    lastSyncTime: String?,
    uniqueId: String?,
    calendar: Calendar,
    username: String?,
    password: String?,
    context: Context,
    dataStoreManagerRef: Ref.ObjectRef<DataStoreManager>,
    cacheCheckRef: Ref.BooleanRef
) {
    try {
        // Both calls are awaited before anything is checked, so a failure in either one falls back
        // to the same error handling.
        val featureResponse = featureCallRef.element?.await()
        val userAttributesResponse = userAttributesCall.element?.await()

        // When the user-attributes call was never started (null element), only the feature
        // response decides success.
        if (featureResponse!!.isSuccessful && (userAttributesCall.element == null || userAttributesResponse!!.isSuccessful)) {
            if (featureResponse.body()!!.isSuccess && (userAttributesCall.element == null || userAttributesResponse?.body()!!.isSuccess)) {
                // A successful round trip clears any earlier timeout state.
                DBManager.hasTimeoutError = false
                val configurationList = featureResponse.body()!!.data

                liveData?.let { notNullLiveData ->
                    DBManager.dataSource.createConfiguration(configurationList)
                    configurationList.forEach { Utils.applyConfiguration(it, it.feature_id) }
                    // An empty lastSyncTime means no timestamp row exists yet, so one is created.
                    // Otherwise the existing row is updated.
                    if (TextUtils.isEmpty(lastSyncTime)) {
                        DBManager.dataSource.createTimeStamp(uniqueId, "Configuration", "" + calendar.timeInMillis)
                    } else {
                        DBManager.dataSource.updateByUsername(uniqueId, "Configuration", "" + calendar.timeInMillis)
                    }

                    val bundle = Bundle()
                    bundle.putSerializable("configurationList", configurationList)
                    // messagecode 1 means success, 2 means a server-reported or unexpected error,
                    // and 3 means a network failure.
                    bundle.putInt("messagecode", 1)
                    if (username != null && password != null) {
                        bundle.putString("username", username)
                        bundle.putString("password", password)
                    }
                    bundle.putBoolean("login", true)

                    // Role "1" skips all attribute filtering and gets only the configuration
                    // bundle.
                    if (AppController.getRoleId() != "1") {
                        val data = userAttributesResponse!!.body()!!.data!!

                        // Keep only the access control entries that match the current role
                        val statutoryFields = data.statutoryFields
                        statutoryFields?.let {
                            for (i in it.indices) {
                                // A non-empty list is narrowed to the entries whose role matches
                                // the current role id. Each match replaces the list, so with
                                // several matches only the last one is kept. With no match the
                                // list ends up empty. The loop keeps iterating the original list
                                // even after the property is reassigned.
                                if (it[i]?.accessControl?.size!! > 0) {
                                    var flag = false
                                    for (accessControl in it[i]?.accessControl!!) {
                                        if (accessControl?.role.toString() == AppController.getRoleId()) {
                                            it[i]?.accessControl = ArrayList()
                                            it[i]?.accessControl?.add(accessControl)
                                            flag = true
                                        }
                                    }
                                    if (!flag) it[i]?.accessControl = ArrayList()
                                } else {
                                    // An empty access list is read as "allowed for every role".
                                    statutoryFields[i]?.isAccessControlAllAllowed = true
                                }
                            }
                            DBManager.setStatutory_attributes(GsonHelper.getGson().toJson(it))
                        }

                        val customFields = data.customFields
                        customFields?.let {
                            for (i in it.indices) {
                                if (it[i]?.accessControl?.size!! > 0) {
                                    var flag = false
                                    for (accessControl in it[i]?.accessControl!!) {
                                        if (accessControl?.role.toString() == AppController.getRoleId()) {
                                            it[i]?.accessControl = ArrayList()
                                            it[i]?.accessControl?.add(accessControl)
                                            flag = true
                                        }
                                    }
                                    if (!flag) it[i]?.accessControl = ArrayList()
                                } else {
                                    customFields[i]?.isAccessControlAllAllowed = true
                                }
                            }
                            DBManager.setCustomFields(GsonHelper.getGson().toJson(it))
                        }

                        val dataStoreClient = DataStoreManager.getInstance(
                            context,
                            "PreferencesBeatRoute"
                        )
                        // These keys are cleared first so values from an earlier login are not
                        // kept when this login grants no image access.
                        dataStoreClient.putStringValue("ProfileImageVisible", "")
                        dataStoreClient.putStringValue("CoreAttributesItem", "")
                        // Visible image subtypes, each wrapped as *subtype*, or *All* when no subtypes are configured
                        var coreAttributesItem = ""

                        val coreAttributes = data.coreAttributes
                        coreAttributes?.let {
                            for (i in it.indices) {
                                if (it[i]?.accessControl?.size!! > 0) {
                                    var flag = false
                                    for (accessControl in it[i]?.accessControl!!) {
                                        if (accessControl?.role.toString() == AppController.getRoleId()) {
                                            it[i]?.accessControl = ArrayList()
                                            it[i]?.accessControl?.add(accessControl)
                                            flag = true

                                            // A role-matched image field with view rights only
                                            // adds subtypes to the item string. It does not set
                                            // ProfileImageVisible.
                                            if (it[i]!!.fieldName!!.startsWith("image") && accessControl?.view == true) {
                                                val subtypeConfig = it[i]?.subtype_config
                                                if (subtypeConfig != null && subtypeConfig.isNotEmpty()) {
                                                    for (subtype_config in subtypeConfig) {
                                                        // Subtype tokens are deduplicated. For example,
                                                        // ["a","b"] followed by ["b"] gives "*a**b*".
                                                        // "*All*" is appended without this check.
                                                        if (!coreAttributesItem.contains("*$subtype_config*")) {
                                                            coreAttributesItem += "*$subtype_config*"
                                                        }
                                                    }
                                                } else if (subtypeConfig == null || subtypeConfig.isEmpty()) {
                                                    coreAttributesItem += "*All*"
                                                }
                                            }
                                        }
                                    }
                                    if (!flag) it[i]?.accessControl = ArrayList()
                                } else {
                                    coreAttributes[i]?.isAccessControlAllAllowed = true
                                }

                                // Only image fields open to all roles mark the profile image as
                                // visible.
                                if (it[i]!!.fieldName!!.startsWith("image") && it[i]?.isAccessControlAllAllowed == true) {
                                    dataStoreClient.putStringValue("ProfileImageVisible", "true")
                                    val subtypeConfig = it[i]?.subtype_config
                                    if (subtypeConfig != null && subtypeConfig.isNotEmpty()) {
                                        for (subtype_config in subtypeConfig) {
                                            if (!coreAttributesItem.contains("*$subtype_config*")) {
                                                coreAttributesItem += "*$subtype_config*"
                                            }
                                        }
                                    } else {
                                        coreAttributesItem += "*All*"
                                    }
                                }

                                if (it[i]!!.fieldName!!.startsWith("image")) {
                                    // This is overwritten for every image field, so the last one
                                    // in the list is the one stored.
                                    DBManager.setCoreAttributsImage(GsonHelper.getGson().toJson(it[i]))
                                }
                            }
                            DBManager.setCoreAttributs(GsonHelper.getGson().toJson(it))
                        }
                        Log.d("onS3AdapterImageLoaded", coreAttributesItem)
                        dataStoreClient.putStringValue("CoreAttributesItem", coreAttributesItem)

                        // These store the serialized attributes written to DBManager above. That
                        // is why these lines must run after the three filtering blocks.
                        dataStoreManagerRef.element.putString(PreferenceKeys.statutoryAttributesKey, DBManager.getStatutory_attributes())
                        dataStoreManagerRef.element.putString(PreferenceKeys.customFieldsKey, DBManager.getCustomFields())
                        dataStoreManagerRef.element.putString(PreferenceKeys.coreFieldsKey, DBManager.getCoreAttributs())
                        dataStoreManagerRef.element.putString(PreferenceKeys.coreFieldsImageKey, DBManager.getCoreAttributsImage())

                        liveData.postValue(bundle)
                    } else {
                        liveData.postValue(bundle)
                    }
                }
            } else {
                // Cached configuration is returned on failure only when cacheCheckRef allows it.
                // Otherwise an empty list is returned.
                val existingConfiguration = if (cacheCheckRef.element) DBManager.dataSource.configurationList else ArrayList()
                val bundle = Bundle()
                bundle.putSerializable("configurationList", existingConfiguration)
                bundle.putInt("messagecode", 2)

                // The feature call's message takes precedence. The user-attributes message is used
                // only when the feature message is empty.
                val errorMessage = if (!TextUtils.isEmpty(featureResponse.body()!!.data_error.message)) {
                    featureResponse.body()!!.data_error.message
                } else {
                    userAttributesResponse?.body()?.data_error?.message
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    bundle.putString("errorMsg", errorMessage)
                }

                // The error routed is the one from the first call that reported failure, checking
                // the feature call first.
                val dataError = if (!featureResponse.body()!!.isSuccess) {
                    featureResponse.body()!!.data_error
                } else {
                    userAttributesResponse?.body()!!.data_error
                }

                ResponseRouter(context, dataError).handleError()

                liveData?.postValue(bundle)
            }
        } else {
            val existingConfiguration =
                if (cacheCheckRef.element) DBManager.dataSource.configurationList else ArrayList()
            val bundle = Bundle()
            bundle!!.putSerializable("configurationList", existingConfiguration)
            bundle.putInt("messagecode", 2)

            // Same rules as the success-false branch: the feature message comes first, then the
            // user-attributes message.
            val errorMessage = if (!TextUtils.isEmpty(featureResponse.body()?.data_error?.message)) {
                featureResponse.body()?.data_error?.message
            } else userAttributesResponse?.body()?.data_error?.message
            if (!TextUtils.isEmpty(errorMessage)) {
                bundle?.putString("errorMsg", errorMessage)
            }

            val dataError = if (featureResponse.body()?.isSuccess != true) {
                featureResponse.body()?.data_error
            } else userAttributesResponse?.body()?.data_error

            dataError?.let { ResponseRouter(context, it).handleError() }

            liveData?.postValue(bundle)
        }
    } catch (e: Exception) {
        Log.e("loadUserFeatures", "Loading user features failed", e)
        var bundle = BundleFactory.createBundle("configurationList", ArrayList<Configuration>())
        // Connection-level exceptions map to 3 so callers can tell offline from other failures.
        // Every other exception maps to 2, with an empty configuration list.
        val messageCode = if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) 3 else 2
        bundle.putInt("messagecode", messageCode)
        liveData.postValue(bundle)
        // Posted first: a failed sibling call also arrives here as a cancellation.
        if (e is CancellationException) throw e
    }
}
