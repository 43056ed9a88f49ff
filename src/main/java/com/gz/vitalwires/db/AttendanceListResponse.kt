package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyActivityResponse
import com.gz.vitalwires.model.Response.MyResponse
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.ObjectReceiver
import unnamed.ResponseRouter

/**
 * A null response or body delivers nothing. Exceptions from the receiver or router go to
 * reportAttendanceListError.
 */
fun deliverAttendanceResponse(response: Ref.ObjectRef<Response<MyResponse<MyActivityResponse>>>, ctx: Context) {
    try {
        response.element?.let {
            it.body()?.let { wrapperCategoryList ->
                if (wrapperCategoryList.isSuccess) {
                    (ctx as ObjectReceiver).setChartData(wrapperCategoryList.data)
                } else
                    ResponseRouter(ctx, wrapperCategoryList.data_error).handleError()
            }
        }
    } catch (e: Exception) {
        // This also catches the failed cast when ctx is not an ObjectReceiver, and in that case
        // nothing gets reported.
        reportAttendanceListError(e, ctx)
    }
}
