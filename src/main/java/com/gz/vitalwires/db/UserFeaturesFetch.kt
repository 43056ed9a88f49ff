package com.gz.vitalwires.db

import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import retrofit2.Response

/**
 * Yields null without a request when getApiInterface() returns null.
 */
internal suspend fun fetchUserFeatures(): Response<MyResponse<ArrayList<Configuration>>>? {
    return ApiClient.getApiInterface()?.getUserFeatures(true)
}
