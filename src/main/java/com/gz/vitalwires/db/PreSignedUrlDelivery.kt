package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import unnamed.ImageHolder
import unnamed.TaskCallback

fun DBManager.deliverPreSignedUrl(
    preSignedURLData: Response<MyResponse<String?>?>?,
    context: Context,
    task: Task,
    holder: ImageHolder,
    imageType : String
) {
    try {
        // A null response (the request threw) or body is a failure too.
        val responseObj = preSignedURLData?.body()
        // The context must implement TaskCallback; failures and exceptions pass an empty URL
        // instead.
        if (responseObj != null && responseObj.isSuccess) {
            val urlToUpload = responseObj.data
            (context as TaskCallback).onTaskResult(urlToUpload,task,holder,imageType)
        }else{
            (context as TaskCallback).onTaskResult("",task,holder,imageType)
        }

    } catch (e: Exception) {
        (context as TaskCallback).onTaskResult("",task,holder,imageType)
    }
}
