package com.gz.vitalwires.reciver

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import unnamed.ImageLoaderHelper

class ScheduleImageCallback internal constructor(
    private val notification: ScheduleNotification,
    private val context: Context,
    private val intent: Intent
) : ImageLoaderHelper.BitmapListener {

    /**
     * The notification is posted whether or not loading worked. On a null bitmap the large icon
     * that was already set is kept.
     */
    override fun onBitmapLoaded(switch: Boolean, bitmap: Bitmap?) {
        if (bitmap != null) {
            notification.setLargeIcon2(bitmap)
        }
        ScheduleNotification.showNotification(notification, context, intent)
    }
}
