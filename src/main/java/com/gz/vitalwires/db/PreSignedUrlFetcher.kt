package com.gz.vitalwires.db

import retrofit2.Response
import com.gz.vitalwires.model.Response.MyResponse
import android.content.Context
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.ImageHolder

suspend fun DBManager.fetchPreSignedUrl(
    preSignedUrlServerType : String,
    id : String,
    fileName : String,
    action : String,
    context: Context,
    task: Task,
    holder: ImageHolder,
    imageType : String) {
    // Any exception becomes null, and deliverPreSignedUrl then passes an empty URL to the
    // callback.
    val preSignedURLData = try {
        ApiClient.fetchApiInterface(0, 0)?.getPreSignedURL(true, preSignedUrlServerType,id,fileName,action)
    } catch (e: Exception) {
        null
    }

    // Delivery stays on the IO dispatcher, so onPreSignedUrl runs off the main thread.
    withContext(Dispatchers.IO) {
        deliverPreSignedUrl(preSignedURLData as Response<MyResponse<String?>?>?,context,task,holder,imageType)
    }
}
