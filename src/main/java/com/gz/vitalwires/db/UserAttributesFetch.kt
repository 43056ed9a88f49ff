package com.gz.vitalwires.db

import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.login.UserAttributeResponse
import com.gz.vitalwires.rest.ApiClient
import retrofit2.Response

/**
 * Yields null without a request when getApiInterface() returns null.
 */
internal suspend fun fetchUserAttributes(): Response<MyResponse<UserAttributeResponse>>? {
    return ApiClient.getApiInterface()?.getUserAttributes(true)
}
