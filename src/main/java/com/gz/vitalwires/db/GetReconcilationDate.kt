package com.gz.vitalwires.db

import android.os.Looper
import com.gz.vitalwires.dao.ReconcilationDetailResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.utils.UtilsKotlin
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun getReconcilationDate(onError: Function1<String, Unit>,
                                 parser:Function1<ReconcilationDetailResponse, Unit>)
{
    try
    {
        // Looper.prepare throws if the thread already has a looper, so it is only prepared when
        // none exists.
        if (Looper.myLooper() == null)
        {
            Looper.prepare()
        }
        val api = ApiClient.provideApiInterface(0, 0)
        val apiCalling = api?.getReconciliationDate()
        // Both callbacks run on the main thread.
        withContext(Dispatchers.Main)
        {
            if (apiCalling != null && apiCalling.isSuccessful)
            {
                parser.invoke(apiCalling.body()?.data!!)
            }
            else if (apiCalling != null)
            {
                apiCalling.errorBody()?.string()?.let {
                    val errResponse = UtilsKotlin.parseErrorResponse(it)

                    onError.invoke(errResponse?.message!!)
                }
            }
        }
    }
    catch (e:Exception)
    {
        // Any failure reaches onError, including one thrown inside the callbacks. A null message
        // arrives as the text "null".
        onError.invoke(e.message.toString())
    }

}
