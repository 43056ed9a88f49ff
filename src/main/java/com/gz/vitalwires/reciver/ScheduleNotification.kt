package com.gz.vitalwires.reciver

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.gz.vitalwires.AppController
import com.gz.vitalwires.MyScheduleDetailActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.SplashScreen
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import unnamed.CallLogPopup
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.PreferenceKeys
import unnamed.TaskCallback

/**
 * Receives the scheduled reminder and posts a notification for the schedule in the "s_id" extra.
 * It also starts the image load through onTaskResult.
 */
class ScheduleNotification : BroadcastReceiver(), TaskCallback {

    private var largeIcon: Bitmap? = null
    private var retailer: com.gz.vitalwires.dao.Retailer? = null

    private lateinit var context: Context
    private lateinit var intent: Intent
    /**
     * context and intent are kept in fields because onTaskResult needs them after onReceive returns.
     * Calling onTaskResult before onReceive throws on the lateinit fields.
     */
    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        this.intent = intent
        val sId = intent.getStringExtra("s_id")
        intent.getStringExtra("s3-presigned")
        intent.getStringExtra("image_path")
        intent.getStringExtra("is_cloud")
        val scheduleData: ScheduleData = SQLiteDataSource.getInstance(MySQLiteHelper(context)).fetchScheduleListbyId(sId)
        // No stored schedule for this id means no notification is shown.
        if (TextUtils.isEmpty(scheduleData.schedule_id)) {
            return
        }
        // The schedule row is used as the Retailer that the call action sends as a serializable
        // extra.
        retailer = scheduleData
        val utils = Utils.getInstance()
        val drawable = context.getDrawable(R.drawable.beatroute_icon)
        // Render the app icon into a bitmap to use as the large notification icon
        val bitmap: Bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
            drawable.bitmap
        } else {
            // Drawables with no intrinsic size report a non-positive width or height, so a 1x1
            // bitmap is used instead.
            val canvasBitmap = if (drawable!!.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(canvasBitmap)
            // Without bounds the drawable paints nothing onto the canvas.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            canvasBitmap
        }
        largeIcon = bitmap
        postNotification(context, intent)
    }

    override fun onTaskResult(o: Any, task: Task, s3holder: ImageHolder, imageType: String) {
        // The cast sits outside the try, so a non-String path throws to the caller.
        val path = o as String
        try {
            val imageLoaderHelper = ImageLoaderHelper(context)
            imageLoaderHelper.setBitmapListener(
                ScheduleImageCallback(
                    this@ScheduleNotification,
                    context,
                    intent
                )
            )
            imageLoaderHelper.loadBitmap(path)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun postNotification(context: Context, intent: Intent) {
        val sId = intent.getStringExtra("s_id")
        val meetingType = intent.getStringExtra("meeting_type")
        val time = intent.getStringExtra("time")
        val mobile = intent.getStringExtra("r_mobile")
        Log.d("coming to service","Schedule Notification Receive")
        val actionIntent = Intent(context, NotificationActionReceiver::class.java)
        actionIntent.action = "action.detail"
        actionIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        actionIntent.putExtra("s_id", sId)

        // "s_id" must be a numeric string. A null value or a non-number throws here and in each
        // toInt below.
        val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // All three PendingIntents share the request code sId but have different actions, so they
        // do not replace one another. FLAG_UPDATE_CURRENT refreshes the extras of the one with the
        // same action.
        val pIntent = PendingIntent.getBroadcast(
            context,
            sId!!.toInt(),
            actionIntent,
            flag
        )

        val callIntent: PendingIntent?
        if (!TextUtils.isEmpty(mobile)) {
            val detailIntent = Intent(context, NotificationActionReceiver::class.java)
            detailIntent.action = "action.call"
            detailIntent.putExtra("r_mobile", intent.getStringExtra("r_mobile"))
            detailIntent.putExtra("s_id", sId)
            detailIntent.putExtra("retailer", retailer)
            detailIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            callIntent = PendingIntent.getBroadcast(
                context,
                sId.toInt(),
                detailIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            callIntent = null
        }
        val snoozeIntent = Intent(context, NotificationActionReceiver::class.java)
        snoozeIntent.action = "action.snooze"
        snoozeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        snoozeIntent.putExtra("s_id", sId)
        val snoozeIntentP = PendingIntent.getBroadcast(
            context,
            sId.toInt(),
            snoozeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "high" must match the id given to the builder below.
            val notificationChannel = NotificationChannel("high", "Schedule Reminders", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(context.applicationContext, "high")
            .setContentTitle(context.getString(R.string.notification_title, Utils.getInstance().toTitleCase(meetingType), time))
            .setContentText(
                context.getString(R.string.with_) + intent.getStringExtra("r_name") + ", " +
                        intent.getStringExtra("r_address")
            )
            .setContentIntent(pIntent)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(largeIcon)
            .setGroup(context.getString(R.string.reminder))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        context.getString(R.string.with_) + intent.getStringExtra("r_name") + ", " +
                                intent.getStringExtra("r_address")
                    )
            )
            .setSound(sound)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setVibrate(longArrayOf(500, 1000, 3000))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .addAction(R.drawable.beatroute_icon, context.getString(R.string.snooze), snoozeIntentP)
        if (callIntent != null) {
            builder.addAction(R.drawable.call_icon, context.getString(R.string.call), callIntent).setAutoCancel(true)
        }

        // The schedule id is the notification id, so a repeat reminder for the same schedule
        // replaces the shown one. The snooze and call handlers cancel it by this same id.
        notificationManager.notify(intent.getStringExtra("s_id")!!.toInt(), builder.build())
    }

    class NotificationActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val sId = intent.getStringExtra("s_id")
            val notificationManager =
                context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Actions are matched case-insensitively against the strings set in postNotification.
            if ("action.snooze".equals(intent.action, ignoreCase = true)) {
                val schId = intent.getStringExtra("s_id")
                val manager = DataStoreManager.getInstance(context, "PreferencesBeatRoute")
                if (schId != null) {
                    // The snoozed schedule id is saved before the reminder service is queued.
                    manager.putString(PreferenceKeys.snoozeIdKey, schId)
                }
                Utils.getInstance().enqueueReminderService(AppController.getInstance())
                Utils.getInstance().showShortToast(context, context.getString(R.string.remind_again_snooze))
                notificationManager.cancel(schId!!.toInt())
            } else if ("action.call".equals(intent.action, ignoreCase = true)) {
                val retailer = intent.getSerializableExtra("retailer") as com.gz.vitalwires.dao.Retailer
                CallLogPopup(intent.getStringExtra("r_mobile"), context, false)
                    .showMarkCallPopup(retailer)
                Utils.getInstance().dialPhone(context, intent.getStringExtra("r_mobile"))
                // Below Android 12 the shade is collapsed with a system broadcast. From 12 on that
                // broadcast is restricted, so the notification is cancelled instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    //collapse notification bar
                    context.applicationContext.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                } else {
                    notificationManager.cancel(sId!!.toInt())
                }
            } else if ("action.detail".equals(intent.action, ignoreCase = true)) {
                Utils.getInstance()
                val appProcessInfo = ActivityManager.RunningAppProcessInfo()
                // Fills in this process's importance, which decides where the tap goes.
                ActivityManager.getMyMemoryState(appProcessInfo)
                val detailIntent: Intent
                detailIntent = if (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    val dataStore = DataStoreManager.getInstance(
                        context,
                        "PreferencesBeatRoute"
                    )
                    if (sId != null) {
                        // The id is saved under scheduleIdKey before the app goes through
                        // SplashScreen, not straight to the detail screen.
                        dataStore.putString(PreferenceKeys.scheduleIdKey, sId)
                    }
                    Intent(context, SplashScreen::class.java)
                } else {
                    Intent(context, MyScheduleDetailActivity::class.java)
                }
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                detailIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                detailIntent.putExtra("s_id", sId)
                context.startActivity(detailIntent)
            }
        }
    }

    /**
     * Called by ScheduleImageCallback once the remote image has loaded.
     */
    fun setLargeIcon2(bitmap: Bitmap?) {
        largeIcon = bitmap
    }
    companion object {
        /**
         * Lets ScheduleImageCallback post the notification through the private postNotification.
         */
        fun showNotification(notification: ScheduleNotification, context: Context, intent: Intent) {
            notification.postNotification(context, intent)
        }
    }
}
