package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler

/**
 * Reads the cached scheme list on its own thread and posts it with what = 1, as a fresh fetch
 * does.
 */
internal class SchemeOfflineThread(
    private val ctx: Context,
    private val handler: Handler,
) : Thread() {


    override fun run() {

        val schemeList = DBManager.getSchemeListOffline(
            ctx
        )

        //Sending the Scheme list to the handler
        val message = handler.obtainMessage()
        val bundle = Bundle()
        bundle.putSerializable("schemeList", schemeList)
        message.what = 1
        message.data = bundle
        handler.sendMessage(message)
    }

}
