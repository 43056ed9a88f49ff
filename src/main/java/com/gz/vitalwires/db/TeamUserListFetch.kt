package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.dao.UserFilterRequest
import com.gz.vitalwires.dao.UserRequestBody
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import unnamed.DataPasser
import unnamed.ResponseRouter
import unnamed.SharedAdapters

internal suspend fun fetchTeamUserList(
    page: Int?,
    userId: Int?,
    searchText: String?,
    userFilterRequest: UserFilterRequest,
    limit: Int?,
    ctx: Context,
    passer: DataPasser<TeamUserData>
) {
    // Looper.prepare() throws if this thread already has a looper, so it is only called when none
    // exists.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    try {
        val isCacheExist: Ref.BooleanRef = Ref.BooleanRef()
        val list = ArrayList<TeamUserData>()

        // A null page starts the fetch at page 1.
        var admin_page_number = page ?: 1
        // Null userId or searchText throws here; the catch below then routes an empty list.
        val body = UserRequestBody(userId!!, searchText!!, userFilterRequest, true)
        var userListResponse = ApiClient.getApiInterface()
            ?.getUserList(body, limit, admin_page_number)
        withContext(Dispatchers.IO) {
            isCacheExist.element = handleTeamUserResponse(userListResponse, isCacheExist.element, ctx, passer, list)
        }
        var isCompleted = false
        // Request the following pages until the last page has been loaded
        while (!isCacheExist.element) {
            // Integer.parseInt throws on missing pagination, ending in the catch. With current
            // page "2" and page count "5", the next request is page 3.
            val pageNumber =
                Integer.parseInt(userListResponse?.body()?.getPagination()?.getCurrentPage()) + 1
            val totalPages =
                Integer.parseInt(userListResponse?.body()?.getPagination()?.getPageCount())
            if (pageNumber <= totalPages) {
                admin_page_number = pageNumber
            } else {
                isCompleted = true
            }
            if (!isCompleted) {
                val body1 = UserRequestBody(userId!!, searchText!!, userFilterRequest, true)
                userListResponse = ApiClient.getApiInterface()
                    ?.getUserList(body1, limit, admin_page_number)
                withContext(Dispatchers.IO) {
                    isCacheExist.element = handleTeamUserResponse(userListResponse, isCacheExist.element, ctx, passer, list)
                }
            } else {
                break
            }
        }
        // The list is sent only after paging past the last page; leaving the loop because
        // isCacheExist became true sends nothing here.
        if (isCompleted) {
            withContext(Dispatchers.Main) {
                notifyTeamUserPasser(passer, list)
            }
        }
    } catch (e: Exception) {
        // Any failure, including parse errors, reports the empty list with code 0.
        val notNullList = SharedAdapters.printAndEmptyList<TeamUserData>(e)
        ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer, notNullList, 0).notifyResult()
    }
}
