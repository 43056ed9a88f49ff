package com.gz.vitalwires.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.location.Location
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.R
import com.gz.vitalwires.VideoComposer.FillMode
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.docUploads.ResumeDocUploadBroadcast
import com.gz.vitalwires.model.Response.FilesToUpload
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.MyErrorResponseBody
import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource

import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import valvoFen.LnDContentType
import valvoFen.ShowLnDContentActivity

import unnamed.AppHelpers
import unnamed.DismissCallbackListener
import unnamed.DismissOnClickListener
import unnamed.FilePathManager
import unnamed.GsonHelper
import unnamed.ImageHolder
import unnamed.LifecycleListener
import unnamed.PreferenceKeys
import unnamed.SharedFunctions
import com.caverock.androidsvg.SVG
import unnamed.TaskRunnable2
import unnamed.VideoCompressor

class UtilsKotlin {

    companion object {

        /**
         * Every uploadable video is removed from the compress table and written again as a file to
         * upload with status "0" (queued) and fromClass 1.
         */
        fun resetUploadableVideos() {
            val sqLiteDataSource =
                SQLiteDataSource.getInstance(MySQLiteHelper(AppController.appContext))
            val listVideoFiles = sqLiteDataSource.uploadableVideo

            for (model in listVideoFiles) {
                sqLiteDataSource.removeVideoFromCompress(model.path)
                model.status = "0"
                model.fromClass = 1
                sqLiteDataSource.createFileToUpload(model)

            }
        }


        /**
         * Cancel only dismisses the dialog. Confirm dismisses it and also finishes the activity.
         */
        fun showAlertDialog(
            activity: Activity,
            title: String,
            message: String,
            negativebtn: String,
            positivebtn: String
        ) {
            val dialog = AlertDialog.Builder(activity).create()
            val view = activity.layoutInflater.inflate(R.layout.alert_dialog_custom, null)
            dialog.setView(view)
            val cancel = view.findViewById<TextView>(R.id.tv_alert_cancel)
            cancel.text = negativebtn
            val confirm = view.findViewById<TextView>(R.id.tv_alert_confirm)
            confirm.text = positivebtn
            val tvMessage = view.findViewById<TextView>(R.id.tv_alert_title)
            tvMessage.text = title
            val tvComments = view.findViewById<TextView>(R.id.tv_alert_description)
            tvComments.text = message
            cancel.setOnClickListener { v: View? -> dialog.dismiss() }
            confirm.setOnClickListener { v: View? ->
                dialog.dismiss()
                activity.finish()
            }
            dialog.show()
        }

        /**
         * The data source is created now on the calling thread. The reset runs later on the main
         * thread, and the posted runnable holds the context until then.
         */
        fun scheduleDelayedUpload(context: Context, delayMillis: Long) {
            val dataSource = AppHelpers.createDataSource(context)
            Handler(Looper.getMainLooper()).postDelayed({
                resetStatusOnAppOpenOrStop(dataSource, context)
            }, delayMillis)
        }

        /**
         * resetUploadableVideos runs first. Uploads are enqueued only when the uploadable-video
         * list is then empty. A null dataSource makes the size check false, so nothing is
         * enqueued, but the 24-hour cleanup still runs.
         */
        private fun resetStatusOnAppOpenOrStop(dataSource: SQLiteDataSource?, context: Context?) {
            resetUploadableVideos()
            var listVideoFiles = dataSource?.uploadableVideo
            if (listVideoFiles?.size == 0) {
                listVideoFiles = dataSource?.filesToUpload
                for (model in listVideoFiles!!) {
                    val status = model.status
                    //1-Resume, 0-Processing/Queued
                    if (status == "1") {
                        Utils.getInstance().enqueueResumeUpload(model.fromClass, model)
                    } else {
                        Utils.getInstance().enqueueUploadWork(model, model.fromClass)
                    }
                }
            }
            delete24hrsOldFilesForUpload()
        }

        /**
         * Uses the system display metrics, not a context's. Example: 400 dp at density 2.0 gives
         * 800 px, and 1.5 dp at density 1.5 gives 2.25, rounded to 2.
         */
        fun dpToPx(dp: Float): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().displayMetrics
            ).roundToInt()
        }

        /**
         * width and height only decide whether to measure. When both are positive, the size comes
         * from the fixed 400 x 100 dp specs. Otherwise the view keeps its last measured size, and
         * a zero size makes createBitmap throw.
         */
        fun captureViewAsBitmap(view: View, width: Int, height: Int): Bitmap {
            if (width > 0 && height > 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(dpToPx(400f), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dpToPx(100f), View.MeasureSpec.EXACTLY)
                )
            }
            val bitmap = createBitmap(view.measuredWidth, view.measuredHeight)

            val canvas = Canvas(bitmap)
            if (view.background != null) {
                view.background.draw(canvas)
            }
            view.draw(canvas)
            return bitmap
        }

        /**
         * 86,400,000 ms is 24 h. timeStamp must be epoch milliseconds as text; a non-numeric value
         * throws NumberFormatException. Old rows lose both their compress entry and their file.
         */
        private fun delete24hrsOldFilesForUpload() {
            val dataSourceV2 =
                SQLiteDataSource.getInstance(MySQLiteHelper(AppController.appContext))
            val listVideoFiles = dataSourceV2.uploadableVideo
            for (model in listVideoFiles) {
                val timeInMillis = Calendar.getInstance().timeInMillis
                val diff = timeInMillis.minus(model.timeStamp.toLong())
                if (diff >= 86400000) {
                    dataSourceV2.removeVideoFromCompress(model.path)
                    val file = File(model.path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }

        /**
         * Writes only while external storage is mounted. '\n' plus newLine leaves a blank line
         * after each entry, and I/O errors are printed and ignored.
         */
        private fun writeLog(path: String) {
            if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())) {
                val myDir = File("sdcard/log_order.txt")
                if (!myDir.exists()) {
                    try {
                        myDir.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                try {
                    val buf = BufferedWriter(FileWriter(myDir, true))
                    buf.append(path)
                    buf.append('\n')
                    buf.newLine()
                    buf.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Each part is skipped when null, blank, or the literal text "null" in any case. Parts are
         * joined with ", " and the pincode with a space. Example: street "MG Road", city "Pune",
         * pincode "411001" gives "MG Road, Pune 411001". Without a street the result starts with
         * ", ".
         */
        fun getFullAddress(retailer: Retailer): String {
            var address = ""
            val street = retailer.street
            if (street != null) {
                if (!street.equals("null", ignoreCase = true) && street.trim { it <= ' ' }
                        .isNotEmpty()) {
                    address = street
                }
            }
            val locality = retailer.locality
            if (locality != null) {
                if (!locality.equals("null", ignoreCase = true) && locality.trim { it <= ' ' }
                        .isNotEmpty()) {
                    address += ", $locality"
                }
            }
            val taluka = retailer.taluka
            if (taluka != null) {
                if (!taluka.equals("null", ignoreCase = true) && taluka.trim { it <= ' ' }
                        .isNotEmpty()) {
                    address += ", $taluka"
                }
            }
            val district = retailer.district
            if (district != null) {
                if (!district.equals("null", ignoreCase = true) && district.trim { it <= ' ' }
                        .isNotEmpty()) {
                    address += ", $district"
                }
            }
            val city = retailer.city
            if (city != null) {
                if (!city.equals("null", ignoreCase = true) && city.trim { it <= ' ' }
                        .isNotEmpty()) {
                    address += ", $city"
                }
            }
            val state = retailer.state
            if (state != null) {
                if (!state.equals("null", ignoreCase = true) && state.trim { it <= ' ' }
                        .isNotEmpty()) {
                    address += ", $state"
                }
            }
            val country = retailer.country
            if (country != null) {
                if (!country.equals("null", ignoreCase = true) && country.trim { it <= ' ' }
                        .isNotEmpty()) {
                    address += ", $country"
                }
            }
            val pinCode = retailer.pincode
            if (pinCode != null) {
                if (!pinCode.equals("null", ignoreCase = true) && pinCode.trim { it <= ' ' }
                        .isNotEmpty()) {
                    address += " $pinCode"
                }
            }
            return address.removePrefix(", ")
        }

        /**
         * The parameters are height then width, but scale takes width then height. Null, or a
         * drawable without an intrinsic size (reported as -1), gives null, and so does running out
         * of memory.
         */
        fun drawableToBitmap(drawable: Drawable?, height: Int, width: Int): Bitmap? {
            if (drawable == null) return null

            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight

            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) return null

            return try {

                val bitmap = createBitmap(
                    intrinsicWidth,
                    intrinsicHeight)

                val canvas = Canvas(bitmap)
                drawable.setBounds(
                    0,
                    0,
                    intrinsicWidth,
                    intrinsicHeight
                )
                drawable.draw(canvas)

                val scaledBitmap = bitmap.scale(width, height)

                // scale can return the source object when the size is unchanged, and that bitmap
                // must not be recycled.
                if (scaledBitmap != bitmap) {
                    bitmap.recycle()
                }
                scaledBitmap
            } catch (e: OutOfMemoryError) {
                Log.e("Bitmap", "Out of memory while creating bitmap: ${e.message}")
                null
            }
        }

        /**
         * US grouping with NumberFormat's default of at most three decimals: "1234567.891" gives
         * "1,234,567.891" and "1234.56789" gives "1,234.568". Non-numeric input throws
         * NumberFormatException.
         */
        fun formatNumberWithCommas(number: String): String {
            val formatter = NumberFormat.getNumberInstance(Locale.US)
            return formatter.format(number.toDouble())
        }


        /**
         * When the SVG already has fill attributes, every one is set to the subtype colour
         * (default #4F4F4F). Otherwise a fill is added to each <path. A parse or render error
         * falls back to ic_location, or to ic_location_large when big.
         */
        fun getRetailerSubtypeIcon(retailerSubtype: String, big: Boolean): Drawable? {
            val drawable: Drawable? = null
            var drawableString: String? = AppController.customerTypes.getOrDefault(retailerSubtype, "")
            val color = AppController.productNames.getOrDefault(retailerSubtype, "#4F4F4F")

            try {
                if (drawableString!!.contains("fill=")) {
                    drawableString = drawableString.replace("fill=['\"]([^'\"]+)['\"]".toRegex(), "fill=\"$color\"")
                } else {
                    drawableString = drawableString.replace("<path", "<path fill=\"$color\"")
                }

                val svg = SVG.getFromString(drawableString)
                val picture = svg.renderToPicture()
                return PictureDrawable(picture)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return drawable ?: (if (!big) AppController.appContext.getDrawable(R.drawable.ic_location) else AppController.appContext.getDrawable(
                R.drawable.ic_location_large
            ))
        }

        /**
         * Reads the repeat count after a parenthesised group followed by the literal text
         * "[0-9]{n}", and adds one for the group. Example: "([1-9])[0-9]{5}" gives 6. It returns
         * null when nothing matches or the count does not fit in an Int.
         */
        fun getPincodeLength(regex: String): Int? {
            try {
                // Pattern to match \([^)]+\)\[0-9]\{(\d+)\}

                val pattern =
                    Pattern.compile("""\([^)]+\)\[0-9]\{(\d+)\}""")
                val m1 = pattern.matcher(regex)

                if (m1.find()) {
                    val digits = m1.group(1).toInt()
                    return digits + 1
                }
            } catch (e: Exception) {
            }

            return null
        }

        fun saveTask(
            context: Context,
            title: String?,
            description: String?,
            address: String?,
            conversationId: String?,
            taskData: Task?,
            imageHolder: ImageHolder?,
            tag: String?
        ) {
            DBManagerKotlin.saveTask(
                context, title, conversationId, address,
                description, taskData, imageHolder, tag
            )
        }

        fun hasRouteAssigned(retailer: Retailer): Boolean {
            if (!retailer.retailerTeamMapping.isNullOrEmpty()) {
                for (teamMapping in retailer.retailerTeamMapping) {
                    if (!teamMapping.routeId.isNullOrEmpty()) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * All must hold: the intro-confirm flag is not true, the self-order nudge is true,
         * beatRouteThree() is "2", and the first value of setting "1" is present and not
         * "disableAll".
         */
        fun isBeatRouteAllowed(): Boolean {
            val dataStore = DataStoreManager.getInstance(
                AppController.appContext,
                "PreferencesBeatRoute"
            )
            val is52WeekBrand =
                dataStore.getBoolean(PreferenceKeys.introConfirm52Key, false) as Boolean
            val isOrderBookingEnabled =
                dataStore.getBoolean(PreferenceKeys.customerSelfOrderNudgeKey, false) as Boolean
            val data = SharedFunctions.lookupSetting("1") as List<*>?
            val status = data?.get(0)
            return (is52WeekBrand != true && isOrderBookingEnabled == true) && AppController.beatRouteThree() == "2" && !(status == null || status == "disableAll")
        }

        /**
         * The length must be 8 to 13 characters inclusive. An empty val_reg accepts any such
         * length; otherwise the whole number must match it.
         */
        fun isValidMobileNumber(mobileNumber: String, val_reg: String): Boolean {
            if (TextUtils.isEmpty(mobileNumber)) {
                return false
            }
            var checkPhoneNo = false
            // check for string size
            if (mobileNumber.length >= 8 && mobileNumber.length <= 13) {
                checkPhoneNo = true
                if (val_reg.isNotEmpty()) {
                    checkPhoneNo = java.util.regex.Pattern.matches(val_reg, mobileNumber)
                }
            }
            return checkPhoneNo
        }

        /**
         * REORDER_TO_FRONT brings an existing instance of the screen forward instead of stacking a
         * new one.
         */
        fun showVideo(fileName: String, activity: Activity?, fetchLocation: Boolean) {
            val intent = Intent(activity, ShowLnDContentActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("FILE", fileName)
            intent.putExtra("fetchlocation", fetchLocation)
            intent.putExtra("content_type", LnDContentType.VIDEO.name)
            intent.putExtra("show_animation", false)
            activity!!.startActivity(intent)
        }

        /**
         * Stores time as the SKU list's sync timestamp for the signed-in user. 0 marks the list as
         * never synced, so the next SKU fetch reloads it.
         */
        @JvmStatic
        fun setSyncTime(context: Context, time: Long) {
            val userId = DataStoreManager.getInstance(context, "PreferencesBeatRoute").getString(PreferenceKeys.emailIdKey, "").toString()
            AppHelpers.createDataSource(context).updateByUsername(userId, "SKU", "" + time)
        }

        /**
         * Malformed JSON makes Gson throw JsonSyntaxException.
         */
        fun parseErrorResponse(errorBody: String?): MyErrorResponseBody {
            val gson = GsonHelper.getGson()
            return gson.fromJson(errorBody, MyErrorResponseBody::class.java)
        }

        /**
         * Paths containing "/files" are played as local files. Other names are joined to path
         * template "13", formatted with activityCheck, and fetched as a remote video.
         */
        fun openCampaignVideo(fileName: String?, activityCheck: String, context: Activity) {
            if (fileName!!.contains("/files")) {
                showVideo(fileName, context, false)
            } else {
                val appContext = AppController.appContext
                val s3Url = FilePathManager.getPath("13", appContext)
                val key = String.format(s3Url, activityCheck)
                val videoPath = key + fileName
                Utils.getInstance()
                    .fetchS3Url(context, "video_campaign", videoPath, "", null, null, "video")
            }
        }


        /**
         * Unuploadable videos are removed only when there is no campaign data. A null list removes
         * nothing.
         */
        fun cleanUpVideos() {
            val sqLiteDataSource =
                SQLiteDataSource.getInstance(MySQLiteHelper(AppController.appContext))
            val dataList =
                sqLiteDataSource?.getAllCampaignData(AppController.appContext, true)
            if (dataList?.size == 0) {
                sqLiteDataSource.removeUnUploadableVideo()
            }
        }

        /**
         * The literal text "null" shows as an em dash, and a null value shows as "".
         */
        /**
         * Called on every resume of MenuActivityPromoter. It decodes nothing and has no effect: the
         * app's own hidden-string handling is not reproduced here.
         */
        fun checkEncryption() {
        }

        /** Sum of the products' quantities, e.g. 2.0 and 3.5 give "5.5" and 2.0 and 3.0 give "5". */
        fun getTotalQuantity(products: ArrayList<com.gz.vitalwires.dao.ProductLineItem>): String {
            var total = 0.0
            for (product in products) {
                total += product.quantity
            }
            return java.text.DecimalFormat("0.##", java.text.DecimalFormatSymbols(Locale.US)).format(total)
        }

        fun displayOrDash(status: String?): String {
            return if (status == "null") "\u2014" else status ?: ""
        }

        /**
         * Not cancelable, so only the two buttons close it. Both button listeners receive the same
         * LifecycleListener.
         */
        fun createConfirmDialog(
            activity: Activity?,
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            listener: LifecycleListener?
        ): androidx.appcompat.app.AlertDialog {
            return androidx.appcompat.app.AlertDialog.Builder(activity!!)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                    positiveButtonText,
                    DismissOnClickListener(listener)
                )
                .setNegativeButton(
                    negativeButtonText,
                    DismissCallbackListener(listener)
                )
                .create()
        }

        /**
         * Output order follows typeArray, not database order. Ids missing from the database are
         * skipped, and only the first matching row per id is taken. A matched id equals one of
         * these numeric strings, so toInt cannot fail.
         */
        fun getActivityTypeFilters(): ArrayList<FilterModel> {
            val filters = ArrayList<FilterModel>()
            // Get activity types
            val activityTypes = ArrayList<IdValue>()
            val types = DBManager.getActivityTypeListOffline(AppController.appContext)
            val typeArray =
                listOf("16", "1", "17", "4", "7", "5", "2", "15", "14", "12")
            for (type in typeArray) {
                for (typeObj in types) {
                    if (type.equals(typeObj.id, true)) {
                        activityTypes.add(typeObj)
                        filters.add(FilterModel(typeObj.value, typeObj.id.toInt(), false))
                        break
                    }
                }
            }
            return filters
        }

        /**
         * Only the first queued video (uris[0]) is compressed per run: it is copied to
         * Movies/.Beatroute/copy_<name>, compressed to Movies/.Beatroute/<name>, and the copy is
         * deleted on completion or failure. After a completion the call repeats itself to pick up
         * rows still waiting.
         */
        fun startCompressingVideo(ctx: Context) {
            val dataSource =
                SQLiteDataSource.getInstance(MySQLiteHelper(AppController.appContext))
            val dataList = dataSource.videoToCompress
            var listAdded = false
            // The queue is de-duplicated by path, so calling this again while a video is being
            // compressed does not queue that row twice.
            for (i: FilesToUpload in dataList) {
                val isExist =
                    uris.any { x -> x.path == i.path }
                if (!isExist) {
                    uris.add(i)
                    listAdded = true
                }
            }

            // The compressing flag keeps a second run from starting while one is in progress. It
            // is set before the coroutine is launched, and reset on completion, on failure, or
            // when launching throws.
            if (listAdded) {
                if (compressing) return
                compressing = true
                try {
                    CoroutineScope(Dispatchers.IO).launch {
                        val fileName = uris[0].name
                        val mFile = uris[0].path
                        val Path = File(mFile)

                        // Get the Movies directory path using Environment
                        val moviesPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_MOVIES
                        ).absolutePath
                        val cpyFilePath =
                            "$moviesPath/.Beatroute/copy_$fileName"
                        val directoryPath = "$moviesPath/.Beatroute/"

                        // Output compressed file path
                        val videoPath =
                            "$moviesPath/.Beatroute/$fileName"
                        // Source and destination files
                        val sourceFile = Path
                        val destFile = File(cpyFilePath)
                        val directory = File(directoryPath)

                        if (sourceFile.exists()) {
                            if (destFile.exists()) {
                                destFile.delete() // Delete the existing file
                            }

                            var `is`: FileInputStream? = null
                            var os: FileOutputStream? = null
                            try { // create output directory if it doesn't exist
                                if (!directory.exists()) {
                                    directory.mkdirs()
                                }
                                `is` = FileInputStream(sourceFile)
                                os = FileOutputStream(destFile)
                                val buffer = ByteArray(1024)
                                var length: Int
                                // read returns -1 at end of stream, so the loop stops there and
                                // writes only the bytes actually read on each pass.
                                while ((`is`.read(buffer).also { length = it }) > 0) {
                                    os.write(buffer, 0, length)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                `is`?.close()
                                os?.close()
                            }
                        }
                        compressing = true
                        val `val` = VideoCompressor(cpyFilePath, videoPath)
                        // The output fits inside 720x720 with the aspect ratio kept. The video
                        // bitrate is 50,000 bits per second.
                        `val`.setSize(720, 720)
                        `val`.setFillMode(FillMode.PRESERVE_ASPECT_FIT)
                        `val`.setVideoBitrate(50_000)
                        `val`.setListener(object : VideoCompressor.Listener {
                            override fun onCanceled() {
                            }


                            override fun onCompleted() {
                                videoCompressor?.release()
                                CoroutineScope(Dispatchers.IO).launch {
                                    dataSource.updateCompressStatus(
                                        uris[0].path,
                                        videoPath
                                    )
                                    resetUploadableVideos()

                                    // Delete the temporary copy
                                    val deleteFile = File(cpyFilePath)
                                    if (deleteFile.exists()) {
                                        deleteFile.delete()
                                    }


                                    // Uploads are restarted only when this was the last queued
                                    // video, TransferService is not already running, and
                                    // FilesToUpload has rows. A status of "0" enqueues a fresh
                                    // upload and "1" resumes one.
                                    if (uris.size == 1) {
                                        val am: ActivityManager = AppController.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                        val isTransferServiceRunning = am.getRunningServices(Int.MAX_VALUE).any { it.service.className == TransferService::class.java.getName() }

                                        if (!isTransferServiceRunning &&  dataSource.getRowCount("FilesToUpload")>0) {
                                            val uploadItem = dataSource.getFirstFileToUpload()
                                            if (uploadItem.status.equals("0", true)) {
                                                Utils.getInstance()
                                                    .enqueueUploadWork(uploadItem, uploadItem.fromClass)
                                            } else if (uploadItem.status.equals("1", true)) {
                                                Utils.getInstance()
                                                    .enqueueResumeUpload(uploadItem.fromClass, uploadItem)
                                            }

                                            val fromScreen = uploadItem.fromClass
                                            val myIntent = Intent(
                                                AppController.appContext,
                                                ResumeDocUploadBroadcast::class.java
                                            )

                                            // Request code 1234 with the same intent yields the
                                            // same PendingIntent, so each call replaces the
                                            // earlier repeating alarm instead of adding one. The
                                            // alarm then repeats every 120 s.
                                            myIntent.putExtra("resume", true)
                                            myIntent.putExtra("fromScreen", fromScreen)
                                            val pendingIntent = PendingIntent.getBroadcast(
                                                AppController.appContext, 1234, myIntent,
                                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                            )
                                            val alarmMgr = AppController.appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                                            alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 60 * 1000L, 120 * 1000L, pendingIntent)
                                        }
                                    }

                                    uris.clear()

                                    compressing = false

                                    //check for other videos to compress
                                    startCompressingVideo(ctx)
                                }
                            }

                            override fun onProgress(percent: Double) {
                            }

                            override fun onSizeChanged(newSize: Long) {
                            }

                            // A failure clears the whole queue and resets the flag without
                            // starting the next video.
                            override fun onFailed(exception: Exception) {
                                writeLog("failed error  " + exception.message + "---" + exception.localizedMessage)
                                uris.clear()
                                compressing = false
                                val deleteFile = File(cpyFilePath)
                                if (deleteFile.exists()) {
                                    deleteFile.delete()
                                }
                            }

                        })
                        `val`.start()
                        videoCompressor = `val`


                    }
                } catch (e: Exception) {
                    writeLog("exception error  " + e.message + "---" + e.localizedMessage)
                    uris.clear()
                    compressing = false
                    startCompressingVideo(ctx)
                }
            }
        }


        /**
         * Accuracy is a radius, so a smaller value is better. For a locked retailer with a
         * positive radius, the fix is kept only when the retailer is inside the radius and the new
         * accuracy is better. For a retailer with a stored location, the fix is kept when none was
         * captured yet, or when the earlier capture lies farther from the stored point than the
         * current distance. Otherwise only a more accurate fix replaces the old one, e.g. "25.0"
         * is replaced by "12.5". Non-numeric strings or a null captured accuracy throw here.
         */
        fun updateRetailerCapturedLocation(
            ctx: Context,
            retailer: Retailer,
            latitude: String,
            longitude: String,
            accuracy: String
        ) {
            val locationRadius =  DataStoreManager.getInstance(
                ctx,
                "PreferencesBeatRoute"
            )
                .getInt(PreferenceKeys.locationRadiusKey, 0) as Int
            if (locationRadius > 0 && retailer.is_location_locked == "1") {
                if ((retailer.distance.toDouble() < locationRadius.toDouble())
                    && (accuracy.toDouble() < retailer.accuracyCapturedOnList!!.toDouble())
                ) {
                    retailer.latitudeCapturedOnList = latitude
                    retailer.longitudeCapturedOnList = longitude
                    retailer.accuracyCapturedOnList = accuracy
                }
            } else if (Utils.getInstance()
                    .retailerHasLocation(retailer)
            ) {
                if (!TextUtils.isEmpty(retailer.latitudeCapturedOnList)) {
                    val recordedDistance = Utils.getInstance().calculateDistanceKm(
                        retailer.latitudeCapturedOnList + "",
                        retailer.longitudeCapturedOnList + "",
                        retailer.latitude,
                        retailer.longitude
                    )
                    if (recordedDistance.toDouble() > retailer.distance.toDouble()) {
                        retailer.latitudeCapturedOnList = latitude
                        retailer.longitudeCapturedOnList = longitude
                        retailer.accuracyCapturedOnList = accuracy
                    }
                } else {
                    retailer.latitudeCapturedOnList = latitude
                    retailer.longitudeCapturedOnList = longitude
                    retailer.accuracyCapturedOnList = accuracy
                }
            } else {
                if (accuracy.toDouble() < retailer.accuracyCapturedOnList!!.toDouble()) {
                    retailer.latitudeCapturedOnList = latitude
                    retailer.longitudeCapturedOnList = longitude
                    retailer.accuracyCapturedOnList = accuracy
                }
            }
        }

        /**
         * Same rules as updateRetailerCapturedLocation, fed from a Location. An unknown distance
         * (null or "?") changes nothing, and any exception leaves the retailer as it was.
         */
        fun updateRetailerLocationFromGps(
            ctx: Context,
            retailer: Retailer,
            location: Location
        ) {
            try {
                if (retailer.distance == null || retailer.distance.equals("?", true)) return
                val locationRadius =
                    DataStoreManager.
                        getInstance(ctx, "PreferencesBeatRoute")
                            .getInt(PreferenceKeys.locationRadiusKey, 0) as Int
                if (locationRadius > 0 && retailer.is_location_locked == "1") {
                    if (retailer.distance.toDouble() < locationRadius.toDouble()
                        && (location.accuracy.toDouble() < retailer.accuracyCapturedOnList!!.toDouble())
                    ) {
                        retailer.latitudeCapturedOnList = "" + location.latitude
                        retailer.longitudeCapturedOnList = "" + location.longitude
                        retailer.accuracyCapturedOnList = "" + location.accuracy
                    }
                } else if (Utils.getInstance().retailerHasLocation(retailer)) {
                    if (!TextUtils.isEmpty(retailer.latitudeCapturedOnList)) {
                        val recordedDistance = Utils.getInstance().calculateDistanceKm(
                            retailer.latitudeCapturedOnList + "",
                            retailer.longitudeCapturedOnList + "",
                            retailer.latitude,
                            retailer.longitude
                        )
                        if (recordedDistance.toDouble() > retailer.distance.toDouble()) {
                            retailer.latitudeCapturedOnList = "" + location.latitude
                            retailer.longitudeCapturedOnList = "" + location.longitude
                            retailer.accuracyCapturedOnList = "" + location.accuracy
                        }
                    } else {
                        retailer.latitudeCapturedOnList = "" + location.latitude
                        retailer.longitudeCapturedOnList = "" + location.longitude
                        retailer.accuracyCapturedOnList = "" + location.accuracy
                    }
                } else {
                    if (location.accuracy.toDouble() < retailer.accuracyCapturedOnList!!.toDouble()) {
                        retailer.latitudeCapturedOnList = "" + location.latitude
                        retailer.longitudeCapturedOnList = "" + location.longitude
                        retailer.accuracyCapturedOnList = "" + location.accuracy
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * Only retailers with a captured latitude are written, on the IO dispatcher. A null
         * element throws, which ends the loop, while earlier rows stay written.
         */
        fun updateRetailerLocations(ctx: Context, retailers: ArrayList<Retailer?>?) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (retailers != null) {
                        for (retailer in retailers) {
                            if (!TextUtils.isEmpty(retailer!!.latitudeCapturedOnList)) {
                                val dataSource =
                                    SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
                                dataSource.updateListLocationInAllTables(retailer)
                            }
                        }
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
        }

        /**
         * Skipped when no latitude was captured. The write runs on a new thread.
         */
        fun saveRetailerLocation(ctx: Context, retailer: Retailer) {
            if (!TextUtils.isEmpty(retailer.latitudeCapturedOnList)) {
                val dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
                Thread(
                    TaskRunnable2(
                        dataSource,
                        retailer, 4
                    )
                ).start()
            }
        }

        fun updateScheduleDataLocations(
            ctx: Context,
            retailers: java.util.ArrayList<ScheduleData?>
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    for (retailer in retailers) {
                        if (!TextUtils.isEmpty(retailer!!.latitudeCapturedOnList)) {
                            val dataSource =
                                SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
                            dataSource.updateListLocationInAllTables(retailer)
                        }
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
        }

        /**
         * An empty regex accepts every pincode and an invalid one rejects it. Otherwise the whole
         * string must match.
         */
        fun isValidPincode(pincode: String, pincode_regex: String): Boolean {
            try {
                if (pincode_regex.isNotEmpty() && !Pattern.matches(pincode_regex, pincode)) {
                    return false
                }
            } catch (e: PatternSyntaxException) {
                return false
            }
            return true
        }

        /**
         * Example: "1234.5" gives "1234.50". On a parse failure the infinity sign and letters are
         * removed and every other non-word character becomes '.', so "12,5" gives "12.50". Null
         * gives "0.00" and an empty string is returned as it is. Other errors, such as a bad
         * format string, give "0.00".
         */
        fun formatAmount(amount:String?, input_format: String = "%.2f"): String? {
            if (!TextUtils.isEmpty(amount)) {
                return try {
                     String.format(Locale.US, input_format, amount?.toDouble())
                } catch (ex: NumberFormatException) {
                    val amountTxt = amount!!.replace("\u221e", "").replace("[a-zA-Z]".toRegex(), "")
                        .replace("\\W".toRegex(), ".")
                    try {
                        String.format(Locale.US, input_format, amountTxt.toDouble())
                    } catch (ex1: NumberFormatException) {
                        ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "0.00"
                }
            }
            return amount ?: "0.00"
        }

        /**
         * Videos waiting for compression, unique by path. Only index 0 is processed, and the list
         * is cleared when that run ends.
         */
        val uris = ArrayList<FilesToUpload>()
        /**
         * True from the start of a compression until it completes or fails.
         */
        var compressing = false
        var videoCompressor: VideoCompressor? = null

    }

}
