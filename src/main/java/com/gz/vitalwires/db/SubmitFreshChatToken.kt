package com.gz.vitalwires.db

import com.gz.vitalwires.dao.Profile
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.response.BaseApiResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys

/**
 * Posts restoreId as the profile's freshchat_token. isFreshChatStoredKey becomes true only on a
 * successful body. An exception, a missing body or an unsuccessful result sets it to false.
 */
suspend fun submitFreshChatToken(
    restoreId: String,
    dataStoreManager: Ref.ObjectRef<DataStoreManager>
) {
    val profile = Profile().apply { freshchat_token = restoreId }
    var response: Response<MyResponse<BaseApiResponse>>? = null
    try {
        // A null interface leaves response null, so the stored flag keeps its previous value.
        response = ApiClient.getApiInterface(0, 0)?.submitFreshChatToken(true, profile)
    } catch (e: Exception) {
        withContext(Dispatchers.IO) {
            dataStoreManager.element.putBoolean(PreferenceKeys.isFreshChatStoredKey, false)
        }
    }
    withContext(Dispatchers.IO) {
        try {
            response?.let { result ->
                val responseBody = result.body()
                responseBody?.let {
                    if (it.isSuccess) {
                        // The flag is written before data is read, so a success with null data
                        // still counts as stored.
                        dataStoreManager.element.putBoolean(PreferenceKeys.isFreshChatStoredKey, true)
                        val data = it.data
                        data?.let { apiResponse ->
                            val message = apiResponse.message
                        }
                    } else {
                        dataStoreManager.element.putBoolean(PreferenceKeys.isFreshChatStoredKey, false)
                    }
                } ?: run {
                    dataStoreManager.element.putBoolean(PreferenceKeys.isFreshChatStoredKey, false)
                }
            }
        } catch (e: Exception) {
            dataStoreManager.element.putBoolean(PreferenceKeys.isFreshChatStoredKey, false)
        }
    }
}
