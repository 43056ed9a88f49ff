package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import com.gz.vitalwires.dao.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.ImageHolder

fun DBManager.launchPreSignedUrl(
    scope: CoroutineScope,
    preSignedUrlServerType : String,
    id : String,
    fileName : String,
    action : String,
    context: Context,
    task: Task,
    holder: ImageHolder,
    imageType : String
) {
    // Looper.prepare throws if the thread already has a looper, so it is only prepared when none
    // exists.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    // The request runs on the IO dispatcher so the calling thread is not blocked.
    scope.launch(Dispatchers.IO) {
        fetchPreSignedUrl(preSignedUrlServerType,id,fileName,action, context, task, holder, imageType)
    }
}
