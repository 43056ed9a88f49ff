package com.gz.vitalwires.recordCallActivity

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.CallLog
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.gz.vitalwires.PhoneReceiver.CallDetectService
import com.gz.vitalwires.dao.CallLogsData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.EventBroadcaster
import unnamed.PreferenceKeys

class PhoneStateReceiver : BroadcastReceiver() {
    private var retailer: Retailer? = null
    lateinit var intent: Intent

    fun normalizePhoneNumber(numberPh: String): String {
        var phoneNumber = numberPh

        // Only numbers with a "+" are reduced to a national number; anything else is returned
        // unchanged.
        if (phoneNumber.contains("+")) {
            val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
            val phoneNumberProto: Phonenumber.PhoneNumber
            try {
                // The result's national number replaces the input, so a country-code prefix is
                // dropped before the retailer lookup.
                phoneNumberProto = phoneUtil.parse(phoneNumber, null)
                phoneNumber = phoneNumberProto.nationalNumber.toString()
                if (phoneNumber == null) {
                    phoneNumber = numberPh
                }
            } catch (e: Exception) {
                // If parsing fails, the first three characters are cut instead, e.g.
                // "+919876543210" gives "9876543210". An input shorter than three characters
                // throws here.
                phoneNumber = numberPh.substring(3)
            }
        }
        return phoneNumber
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val tinyDB = DataStoreManager.getManager(context, "PreferencesBeatRoute")
        if (intent != null) {
            // Kept so the missed-call branch can reuse this broadcast after the delay; it must be
            // set before that post runs.
            this.intent = intent
        }
        Log.e("onReceive", "onReceive")
        //check setting enabled
        if (DBManager.isRetailer_call_log()) {
            // Nothing happens unless both the retailer call-log flag and the auto call-log
            // preference are on.
            if (tinyDB.getBoolean(PreferenceKeys.prefSettingAutocallogKey, false) as Boolean) {
                try {

                    val db = SQLiteDataSource.getInstance(MySQLiteHelper(context.applicationContext))
                    //ringing ---> when some one is calling--- ringing is called more then 1 time
                    //idle ----->when calling is over ---call idle is called more then one time
                    //offhook----->in between of calling

                    var state = intent?.getStringExtra(TelephonyManager.EXTRA_STATE)
                    var phoneNumber = intent?.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)

                    Log.e("phoneNumber", "$phoneNumber ")

                    // Broadcasts without an incoming number skip all work, including the IDLE
                    // save.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        phoneNumber = normalizePhoneNumber(phoneNumber!!)
                        // The lookup uses the normalized number, so stored retailer numbers must
                        // match that national form to be found.
                        retailer = db.fetchRetailerFromAllTables_mobileNumber(phoneNumber)
                        if (retailer != null) {
                            if (tinyDB.getBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, false) as Boolean) {
                                val serviceClass: Class<*> =
                                    CallDetectService::class.java
                                val manager =
                                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                var isMyServiceRunning = false
                                // Scanning running services keeps the service from being started
                                // twice; if it is already up, only the new state is forwarded to
                                // it.
                                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                                    if (serviceClass.name == service.service.className) {
                                        isMyServiceRunning = true
                                        break
                                    }
                                }
                                if (!isMyServiceRunning) {
                                    Log.e("checkpoint", "onReceiveMyServiceRunning is NOT running")
                                    val serviceIntent = Intent(context, CallDetectService::class.java)
                                    // potentially add data to the intent
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(
                                            serviceIntent.putExtra(
                                                "phoneNumber",
                                                phoneNumber
                                            )
                                                .putExtra("retailer", retailer)
                                        )
                                    } else {
                                        context.startService(
                                            serviceIntent.putExtra(
                                                "phoneNumber",
                                                phoneNumber
                                            )
                                                .putExtra("retailer", retailer)
                                        )
                                    }
                                } else {
                                    // The running service receives the call state through this
                                    // local "update_service" broadcast instead of a restart.
                                    var intent = Intent("update_service")
                                    intent.action = "update_service"
                                    intent.putExtra("status", state)
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                                        intent
                                    )
                                    Log.e("checkpoint", "onReceiveMyServiceRunning")
                                }
                            }

                            // RINGING and OFFHOOK are only logged; only IDLE leads to a save.
                            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING, ignoreCase = true)) {
                                Log.e("checkpoint", "ringing")

                            } else if (state.equals(
                                    TelephonyManager.EXTRA_STATE_OFFHOOK,
                                    ignoreCase = true
                                )
                            ) {
                                Log.e("checkpoint", "offhook")

                            } else if (state.equals(
                                    TelephonyManager.EXTRA_STATE_IDLE,
                                    ignoreCase = true
                                )
                            ) {
                                Log.e("checkpoint", "idle!!!!!!!!")
                                // The 3500 ms delay gives the call log time to hold the finished
                                // call before it is read. IDLE can arrive more than once, and each
                                // arrival schedules its own lookup.
                                Handler().postDelayed({
                                    getCallDetailsAndSaveActivity(context, this, phoneNumber)
                                }, 3500)
                            }
                        } else {
                            Log.e("checkpoint", "retailer is null")
                        }
                    }

                } catch (e: Exception) {
                    Log.e("PhoneStateReceiver", "onReceive failed", e)
                }
            }
        }
    }

    companion object {
        /**
         * Reads the newest call-log entry and saves it only when its number matches, the call was
         * incoming or outgoing, and it lasted at least 10 seconds.
         */
        fun getCallDetailsAndSaveActivity(
            context: Context,
            phoneStateReceiver: PhoneStateReceiver,
            phoneNumber: String?,
        ) {

            Log.e("checkpoint", "getCallDetailsAndSaveActivity")
            // Newest first, so position 0 is the call that just ended.
            val strOrder = CallLog.Calls.DATE + " DESC"
            val callUri = Uri.parse("content://call_log/calls")
            val cur: Cursor? = context.contentResolver?.query(callUri, null, null, null, strOrder)

            if (cur != null) cur.use {
                // An empty call log, or a null cursor, saves nothing.
                if (cur.moveToPosition(0)) {
                    var callerphone = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER))
                    var calltype = cur.getString(cur.getColumnIndex(CallLog.Calls.TYPE))

                    callerphone = phoneStateReceiver.normalizePhoneNumber(callerphone)

                    // 1 incoming, 2 outgoing, 3 missed, 5 rejected
                    var isCallatend = false
                    if (calltype.equals("1", ignoreCase = true) || calltype.equals(
                            "2",
                            ignoreCase = true
                        )
                    ) {
                        isCallatend = true


                    } else if (calltype.equals("3", ignoreCase = true)) {
                        // A missed call posts the receiver's own broadcast intent as an event,
                        // with the number and retailer added, and is not saved.
                        var intentPopup = phoneStateReceiver.intent
                        EventBroadcaster.getInstance().post(
                            intentPopup.putExtra("state", "Missed call")
                                .putExtra("phoneNumber", phoneNumber)
                                .putExtra("retailer", phoneStateReceiver.retailer)
                        )
                    } else if (calltype.equals("5", ignoreCase = true)) {
                        isCallatend = false
                    }
                    Log.e("checkpoint", "getCallDetailsAndSaveActivity isCallAnswered $isCallatend")
                    val duration: Long =
                        cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))
                    Log.e("checkpoint", "getCallDetailsAndSaveActivity duration $duration")
                    // Both sides are normalized, so a "+" prefix on either side does not block the
                    // match. If the newest entry belongs to another number, nothing is saved.
                    if (callerphone.equals(phoneNumber, ignoreCase = true)) {
                        // For example, a 9-second answered call is skipped and a 10-second one is
                        // saved; missed and rejected calls never pass.
                        if (duration >= 10 && isCallatend) {
                            var strcallDate =
                                cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE))
                            // Epoch milliseconds are formatted in the default time zone as
                            // "yyyy-MM-dd HH:mm:ss", with Locale.US keeping the digits ASCII.
                            var date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(strcallDate)

                            Log.e("checkpoint", " getCallDetailsAndSaveActivity calldate:$date")


                            var callLog = CallLogsData()
                            // The retailer was found before this lookup was scheduled, which is
                            // what the non-null assertions rely on.
                            callLog.retailer_name = phoneStateReceiver.retailer!!.name
                            callLog.retailer_id = phoneStateReceiver.retailer!!.id.toInt()
                            // Address parts are joined with single spaces; an empty part leaves a
                            // double space.
                            callLog.retailer_address =
                                phoneStateReceiver.retailer!!.street +
                                        " " + phoneStateReceiver.retailer!!.locality +
                                        " " + phoneStateReceiver.retailer!!.taluka +
                                        " " + phoneStateReceiver.retailer!!.city +
                                        " " +
                                        phoneStateReceiver.retailer!!.pincode
                            // Only "1" or "2" reach this point, so the conversion always gets a
                            // number.
                            callLog.call_type = calltype.toInt()


                            callLog.duration = duration.toInt()
                            callLog.timestamp = date
                            callLog.contact = callerphone
                            // 0 marks the entry as logged automatically rather than entered by
                            // hand.
                            callLog.is_manual = 0
                            val db = SQLiteDataSource.getInstance(MySQLiteHelper(context))
                            Utils.getInstance().logAnalyticsRole(context, "automatic_call_log")
                            var insertLastRow: Long =
                                db.createCallLogs(
                                    context,
                                    callLog
                                )
                            // The sync request is sent only after a positive row id comes back
                            // from the insert.
                            if (insertLastRow > 0) {
                                // Only the timestamp travels in the sync task, not the full call
                                // record.
                                var callLogsData = CallLogsData()
                                callLogsData.timestamp = callLog.timestamp
                                var databundle1 = Bundle()
                                var tinyDB = DataStoreManager.getManager(
                                    context,
                                    "PreferencesBeatRoute"
                                )
                                val intent = Intent("com.gz.vitalwires.ActivitySyncService")
                                databundle1.putString(
                                    "Username",
                                    tinyDB.getString(PreferenceKeys.profileNameKey, "")
                                )
                                databundle1.putString(
                                    "notificationID",
                                    tinyDB.getString(PreferenceKeys.loggedInUserIdKey, "")
                                )
                                databundle1.putInt(
                                    "task_type",
                                    22
                                )
                                databundle1.putString(
                                    "sync_type",
                                    "manual_sync"
                                )
                                databundle1.putString(
                                    "list_type",
                                    "single_activity"
                                )
                                databundle1.putSerializable(
                                    "task",
                                    callLogsData
                                )
                                intent.putExtras(databundle1)
                                Utils.getInstance().startSyncService(
                                    context,
                                    2,
                                    intent
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
