package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.ArrayList

internal suspend fun fetchCategoryList(ctx: Context) {
    var error: java.lang.Exception? = null
    lateinit var response: Response<MyResponse<ArrayList<IdValue>>>
    try {
        // `!!` turns a missing client or null response into an exception, which is recorded so
        // saving is skipped.
        response =
            ApiClient.getInstance()?.getCat(
                true, "fdbak"
            )!!
    } catch (e: Exception) {
        error = e
    }
    withContext(Dispatchers.Main) {
        // `response` is only assigned when no exception occurred, so it is read only on this path.
        if (error == null)
            saveCategoryList(ctx, response)
    }
}
