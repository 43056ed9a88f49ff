package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.gz.vitalwires.dao.Contents
import com.gz.vitalwires.dao.TopicData
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.PreferenceKeys
import unnamed.ResponseRouter
import java.util.Calendar

fun CoroutineScope.getAllLearnDemoContent(ctx:Context, handler:Handler) =
    launch {

    // Prepare a Looper only when this thread has none; calling Looper.prepare() twice on one
    // thread throws.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }

    val cal = Calendar.getInstance()
    val articles = ArrayList<TopicData>()

    val sharedPreferences = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
    val sqLiteDataSource =
        SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
    val articleList: ArrayList<TopicData> = sqLiteDataSource.allLearnDemoContent
    val lastCalled = sqLiteDataSource.getUserTimestamp(
        sharedPreferences.getString(PreferenceKeys.emailIdKey,"").toString(),
        "Topic"
    )
    var date = 0L
    // An empty timestamp means nothing has been recorded for this user, so date stays 0.
    if (lastCalled != "") {
        date = lastCalled?.toLong()!!
    }
    val isFilled = !articleList.isEmpty()

    // Fetch from the server on a new day or when nothing is stored locally yet
    val isNewDay = DBManager.isAfter1SameDay(cal.timeInMillis) && !DBManager.isSameDay(date)
    // Serve the stored list only when it is not a new day and the local table already has rows;
    // otherwise fetch.
    if ((!isNewDay) && isFilled) {

        // The stored list is read on a separate thread and delivered through the handler, not
        // returned.
        object : Thread() {
            override fun run() {
                val articleList = DBManager.getArticleListOffline(ctx)
                val bundle = Bundle()
                val message = handler.obtainMessage()

                bundle.putSerializable("articlelist", articleList)
                // what = 1 with key "articlelist" is the same message the network success path
                // sends.
                message.what = 1
                message.data = bundle
                handler.sendMessage(message)
            }
        }.start()

    } else {


            // The request runs on IO; results are handled on Main below.
            launch (
                context = Dispatchers.IO
            ){
                var response : Response<MyResponse<ArrayList<TopicData>>>? = null

                try {
                    val apiInterface = ApiClient.getInstance(0, 0)
                    response = apiInterface?.getAllLearnDemoContent(true)

                }catch (ex:Exception){
                    ex.printStackTrace()
                    withContext(Dispatchers.Main){
                        reportLearnDemoError(ex,ctx,handler)
                    }
                }
                withContext(Dispatchers.Main){
                    try {
                        response?.run {


                                val responseObj = body()

                                responseObj?.run {

                                    // Topics are stored first, then each topic's contents; null
                                    // contents are passed through as they are.
                                    if (isSuccess())  {
                                        val articleList = data
                                        articleList?.run {
                                            sqLiteDataSource.insertTopicData(this)
                                            for (i in 0 until size) {
                                                val contentList: ArrayList<Contents>? =
                                                    get(i)?.contents

                                                sqLiteDataSource.insertContentData(contentList)
                                            }
                                            val bundle = Bundle()
                                            val message = handler.obtainMessage()

                                            bundle.putSerializable("articlelist", articleList)
                                            message.what = 1
                                            message.data = bundle
                                            handler.sendMessage(message)
                                        }
                                    }
                                    else{
                                            // When the server reports a failure, the stored list
                                            // is still attached so the receiver can show it with
                                            // the error.
                                            val articleList = DBManager.getArticleListOffline(ctx)
                                            val bundle = Bundle()
                                            bundle.putSerializable("articlelist", articleList)
                                            ResponseRouter(
                                                ctx,
                                                data_error,
                                                handler,
                                                bundle,
                                                2

                                            ).handleError()


                                    }
                                }
                            }



                    }catch (e:Exception){
                        // Any exception while handling the body is reported with an empty bundle
                        // and code 2.
                        e.printStackTrace()
                        val bundle = Bundle()
                        ResponseRouter(ctx,null,handler,bundle,2)
                            .notifyResult()
                    }
                }
            }




    }
}
