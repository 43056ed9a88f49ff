package valvoFen

import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import circularProgressBar.CircleProgressBar

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Contents
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.location.LocationProviderAlgorithm
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.shockwave.pdfium.PdfDocument

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Calendar
import java.util.Locale

import unnamed.ImageHolder
import unnamed.LocationRefreshTask
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.TaskCallback

class PdfViewActivity_Kotlin : PermissionGateActivity(), OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener, TaskCallback {
    private var started: Boolean = true
    private var progressDialog: ProgressDialog? = null
    var localFile: File? = null
    private var pdfView: PDFView? = null
    var documentUri: Uri? = null
    private var currentPage: Int? = 0
    var controlPanel: LinearLayout? = null
    private var pageControlPanel: RelativeLayout? = null
    var nextButton: ImageView? = null
    var prevButton: ImageView? = null
    private var zoomInButton: ImageView? = null
    private var zoomOutButton: ImageView? = null
    private var pageInputOkButton: Button? = null
    var documentReady: Boolean = false
    private var dataSource: SQLiteDataSource? = null
    private var startTime: Long = 0
    private var retailer: Retailer? = null
    private var latitude: String? = null
    private var longitude: String? = null
    private var content: Contents? = null
    private var topicTracked: Boolean = false
    var jumpButton: ImageView? = null
    var refreshButton: ImageView? = null
    var downloadComplete: Boolean = false
    private var accuracy: String? = null

    private var permissionRequester: PermissionRequester? = null
    var progressBar: CircleProgressBar? = null
    private var documentUrl: String? = null

    companion object {
        private const val TAG = "PdfViewActivity_Kotlin"

        @JvmField
        val ZERO = 0
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        currentPage = page
    }

    /**
     * Result of the pre-signed URL fetch. A non-empty URL is stored on the content and in the
     * database before the download starts, so a later refresh can reuse it. An empty URL leaves
     * the refresh button as the retry path.
     */
    override fun onTaskResult(value: Any?, task: Task, holder: ImageHolder?, imageType: String) {
        // The cast throws unless value is a String.
        val responseUrl = value as String
        if (!TextUtils.isEmpty(responseUrl)) {
            val contents = task as? Contents
            contents?.setPreSignedS3URL(responseUrl)
            dataSource?.updateS3URLofContent(contents?.id, responseUrl)
            documentUrl = responseUrl
            DownloadTask().execute(documentUrl)
        } else {
            documentReady = false
            refreshButton?.visibility = View.VISIBLE
            Utils.getInstance().showShortToast(this, getString(R.string.error_load_document))
        }
    }

    /**
     * Logs the document metadata and its outline once loading finishes. tableOfContents must be
     * non-null here.
     */
    override fun loadComplete(nbPages: Int) {
        val meta = pdfView?.documentMeta
        Log.e(TAG, "title = " + meta?.title)
        Log.e(TAG, "author = " + meta?.author)
        Log.e(TAG, "subject = " + meta?.subject)
        Log.e(TAG, "keywords = " + meta?.keywords)
        Log.e(TAG, "creator = " + meta?.creator)
        Log.e(TAG, "producer = " + meta?.producer)
        Log.e(TAG, "creationDate = " + meta?.creationDate)
        Log.e(TAG, "modDate = " + meta?.modDate)
        printBookmarksTree(pdfView?.tableOfContents!!, "-")
    }

    override fun onPageError(page: Int, t: Throwable) {
    }

    /**
     * Each nesting level adds one "-" to the prefix. A top-level bookmark logs as "- Intro, p 0"
     * and its child as "-- Setup, p 2".
     */
    fun printBookmarksTree(tableOfContents: List<PdfDocument.Bookmark>, sep: String) {
        for (b in tableOfContents) {
            Log.e(TAG, String.format(Locale.US, "%s %s, p %d", sep, b.title, b.pageIdx))
            if (b.hasChildren()) {
                printBookmarksTree(b.children, "$sep-")
            }
        }
    }

    /**
     * Any returning activity result re-issues the request with code 103. The close path then
     * resumes, and permissionRequester must already be set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionRequester!!.requestPermissions(103)
    }

    /**
     * Until a document has loaded there is nothing to record, so back just finishes. Otherwise the
     * close goes through the location permission request, and the grant handler finishes the
     * activity.
     */
    override fun onBackPressed() {
        if (!documentReady) {
            finish()
        } else {
            progressDialog = ProgressDialog.show(this,
                null,
                getString(
                    R.string.text_dialog_fetching_location,
                    DBManager.TIMEOUT),
                true, false)
            permissionRequester = PermissionRequester(this)
            permissionRequester?.requestPermissions(103)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdf_view)
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(applicationContext))
        if (intent.hasExtra("FILE")) {
            documentUrl = intent.getStringExtra("FILE")
        }
        // If either share view is absent, setting its visibility throws and the exception is only
        // logged, so the rest of onCreate still runs.
        try {
            val rlshare = findViewById<View>(R.id.rl_share)
            val tv_share = findViewById<View>(R.id.tv_share)
            rlshare.visibility = View.GONE
            tv_share.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        pdfView = findViewById<View>(R.id.pdfView) as? PDFView
        controlPanel = findViewById<View>(R.id.control_panel) as? LinearLayout
        nextButton = findViewById<View>(R.id.control_next) as? ImageView
        prevButton = findViewById<View>(R.id.control_prev) as? ImageView
        zoomInButton = findViewById<View>(R.id.control_zoom_in) as? ImageView
        zoomOutButton = findViewById<View>(R.id.control_zoom_out) as? ImageView
        pageControlPanel = findViewById<View>(R.id.control_page_panel) as? RelativeLayout
        pageInputOkButton = findViewById<View>(R.id.control_page_input_ok) as? Button
        refreshButton = findViewById<View>(R.id.refreshImage) as? ImageView
        refreshButton?.setOnClickListener { refreshDocument(it) }
        jumpButton = findViewById<View>(R.id.control_jump) as? ImageView
        progressBar = findViewById<View>(R.id.circular_progress_bar) as? CircleProgressBar
        jumpButton?.setOnClickListener { showPagePanel(it) }
        pageInputOkButton?.setOnClickListener { jumpToPage(it) }
        nextButton?.setOnClickListener { nextPage(it) }
        prevButton?.setOnClickListener { previousPage(it) }
        zoomInButton?.setOnClickListener { zoomIn(it) }
        zoomOutButton?.setOnClickListener { zoomOut(it) }
        pdfView?.setBackgroundColor(Color.LTGRAY)
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    /**
     * Picks the coordinates to record for the close path once a location arrives, logs the
     * comparison, writes the close record and finishes the activity.
     */
    fun onLocationFetched(location: LocationFetched) {
        progressDialog?.dismiss()
        var isAvailableRetailerLocation = false
        if (retailer != null) {
            val buider = StringBuilder()
            buider.append("Retailer location :-").append(retailer!!.latitude).append(" ").append(retailer!!.longitude).append(" ")
            buider.append("\nList location :-").append(retailer!!.latitudeCapturedOnList).append(" ").append(retailer!!.longitudeCapturedOnList).append(" ")
                    .append(retailer!!.accuracyCapturedOnList).append(" ")
            buider.append("\nLive location :-").append(location.latitude).append(" ").append(location.longitude).append(" ").append(location.accuracy)
            val currentDate = Calendar.getInstance().time
            SQLiteDataSource.createLog(currentDate.toString() + buider)
            isAvailableRetailerLocation = Utils.getInstance().retailerHasLocation(retailer)
        }
        if (isAvailableRetailerLocation) {
            // Both the live fix and the location captured on the list are present,
            // so the one closer to the retailer's own location is stored.
            if (!TextUtils.isEmpty(location.latitude) && !TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                val distance = Utils.getInstance().calculateDistanceKm(retailer?.latitude, retailer?.longitude, retailer?.latitudeCapturedOnList, retailer?.longitudeCapturedOnList).toDouble()
                val distance2 = Utils.getInstance().calculateDistanceKm(retailer!!.latitude, retailer!!.longitude, location.latitude, location.longitude).toDouble()
                if (distance2 < distance) {
                    latitude = location.latitude
                    longitude = location.longitude
                    accuracy = location.accuracy
                } else {
                    latitude = retailer?.latitudeCapturedOnList
                    longitude = retailer?.longitudeCapturedOnList
                    accuracy = retailer?.accuracyCapturedOnList
                }
            } else {
                if (!TextUtils.isEmpty(location.latitude)) {
                    latitude = location.latitude
                    longitude = location.longitude
                    accuracy = location.accuracy
                } else {
                    // With no live fix, the list location is used only if it lies
                    // within 0.3 (in calculateDistanceKm's units) of the retailer.
                    // Otherwise the coordinates are stored as empty strings.
                    if (!TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                        val distance2 = Utils.getInstance().calculateDistanceKm(retailer?.latitude, retailer?.longitude, retailer?.latitudeCapturedOnList, retailer?.longitudeCapturedOnList).toDouble()
                        if (distance2 < 0.3) {
                            latitude = retailer?.latitudeCapturedOnList
                            longitude = retailer?.longitudeCapturedOnList
                            accuracy = retailer?.accuracyCapturedOnList
                        } else {
                            latitude = ""
                            longitude = ""
                            accuracy = ""
                        }
                    } else {
                        latitude = ""
                        longitude = ""
                        accuracy = ""
                    }
                }
            }
        } else {
            // Without a usable retailer location, a live fix is preferred, then
            // the list location, then empty strings. This branch and the next give
            // the same result when a live fix exists.
            if (!TextUtils.isEmpty(location.latitude) && !TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                latitude = location.latitude
                longitude = location.longitude
                accuracy = location.accuracy
            } else {
                if (!TextUtils.isEmpty(location.latitude)) {
                    latitude = location.latitude
                    longitude = location.longitude
                    accuracy = location.accuracy
                } else {
                    if (!TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                        latitude = retailer?.latitudeCapturedOnList
                        longitude = retailer?.longitudeCapturedOnList
                        accuracy = retailer?.accuracyCapturedOnList
                    } else {
                        latitude = ""
                        longitude = ""
                        accuracy = ""
                    }
                }
            }
        }
        // Guards against a second observer emission inserting a second "close"
        // record for the same visit.
        if (!topicTracked) {
            topicTracked = true
            val endTime = System.currentTimeMillis()
            // Time spent viewing, in whole seconds. startTime 10000 and endTime
            // 135400 give 125.
            val diff = (endTime - startTime) / 1000
            var x = dataSource?.getTopicDownloaded(content?.topic_id)
            dataSource?.insertTopicTrackList(this, content, "close", x, retailer, latitude?.toString(), longitude?.toString(), diff.toString(), accuracy?.toString(),null)
        }
        // The downloaded copy is removed only after the close record is written,
        // just before the activity finishes.
        if (localFile != null && localFile!!.exists()) {
            val deleted = localFile!!.delete()
            print(deleted)
        }
        finish()
    }

    /**
     * Request code 103 is the close path. Once a location arrives, this picks the coordinates to
     * record, logs the comparison to a file, writes the close record and finishes the activity.
     */
    override fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {
            103 ->
                //start location fetch routine who will then finish activity
                with(LocationProviderAlgorithm(this, retailer?.latitude, retailer?.longitude, retailer?.id)) {
                    accurateLocation.observe(this@PdfViewActivity_Kotlin) { location: LocationFetched -> onLocationFetched(location) }
                    // Starts the location refresh only after the observer is registered, so no
                    // emitted location is missed.
                    Thread(LocationRefreshTask(this, 2)).start()
                }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Clears a location dialog left showing when the activity comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Runs on every start, so startTime and the intent extras are read again each time the
     * activity returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        started = true
        val intent = intent
        retailer = if (intent.hasExtra("retailer")) {
            intent.getSerializableExtra("retailer") as? Retailer
        } else {
            null
        }
        content = intent.getSerializableExtra("contentModel") as? Contents
        startTime = System.currentTimeMillis()
        // With a FILE extra, documentUrl (set in onCreate) is treated as a local file path, and no
        // download happens.
        if (intent.hasExtra("FILE")) {
            documentUri = Uri.fromFile(File(documentUrl))
            loadDocument(documentUri!!)
        } else {
            // A stored pre-signed URL is downloaded directly. Otherwise a new URL is fetched
            // first, with the page controls disabled until the result arrives.
            if (!TextUtils.isEmpty(content?.getPreSignedS3URL())) {
                documentUrl = content?.getPreSignedS3URL()
                DownloadTask().execute(documentUrl)
            } else {
                progressBar?.visibility = View.VISIBLE
                refreshButton?.visibility = View.GONE
                controlPanel?.isEnabled = false
                controlPanel?.isClickable = false
                nextButton?.isEnabled = false
                nextButton?.isClickable = false
                prevButton?.isEnabled = false
                prevButton?.isClickable = false
                jumpButton?.isClickable = false
                jumpButton?.isEnabled = false
                Utils.getInstance().fetchS3Url(this, "learn_demo", content?.getFilename(), content?.topic_id, content, null, "image")
            }
        }

    }

    /**
     * Same close path as back, taken when the user leaves by home or a switch. The check on
     * started keeps it from running before onStart.
     */
    override fun onUserLeaveHint() {
        if (started) {
            if (!documentReady)
                finish()
            else {
                progressDialog?.dismiss()
                progressDialog = ProgressDialog.show(this,null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT),true, false)
                permissionRequester = PermissionRequester(this)
                permissionRequester?.requestPermissions(103)
            }
        }
    }

    fun reloadDocument() {
        pdfView?.setBackgroundColor(Color.LTGRAY)
        val documentUri = documentUri
        loadDocument(documentUri)
    }

    private fun loadDocument(uri: Uri?) {
        var documentName: String? = null
        if (uri?.scheme == ContentResolver.SCHEME_CONTENT) {
            val cursor = contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        documentName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                } finally {
                    cursor.close()
                }
            }
        }

        if (documentName == null) {
            documentName = uri?.lastPathSegment
        }

        // Marked ready before the PDF view has actually loaded, so from here leaving takes the
        // location-recording path.
        documentReady = true
        prevButton?.isEnabled = true
        prevButton?.isClickable = true
        nextButton?.isEnabled = true
        nextButton?.isClickable = true
        jumpButton?.isClickable = true
        jumpButton?.isEnabled = true
        try {
            // Opens on currentPage each time, which is how page buttons and jumps take effect.
            // Load errors reach onPageError, and exceptions from the builder are only logged.
            pdfView?.fromUri(uri)
                    ?.defaultPage(currentPage!!)
                    ?.onPageChange(this)
                    ?.enableAnnotationRendering(true)
                    ?.onLoad(this)
                    ?.scrollHandle(DefaultScrollHandle(this))
                    ?.spacing(10) // in dp
                    ?.onPageError(this)
                    ?.swipeHorizontal(true)
                    ?.load()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun refreshDocument(view: View) {
        if (!TextUtils.isEmpty(content?.getPreSignedS3URL())) {
            documentUrl = content?.getPreSignedS3URL()
            DownloadTask().execute(documentUrl)
        } else {
            progressBar?.visibility = View.VISIBLE
            refreshButton?.visibility = View.GONE
            controlPanel?.isEnabled = false
            controlPanel?.isClickable = false
            nextButton?.isEnabled = false
            nextButton?.isClickable = false
            prevButton?.isEnabled = false
            prevButton?.isClickable = false
            jumpButton?.isClickable = false
            jumpButton?.isEnabled = false
            Utils.getInstance().fetchS3Url(this, "learn_demo", content?.filename, content?.topic_id, content, null, "image")
        }
    }

    /**
     * Changes the page by reopening the whole document at the new default page.
     */
    fun nextPage(view: View?) {
        currentPage = currentPage!! + 1
        reloadDocument()
    }

    fun previousPage(view: View?) {
        currentPage = currentPage!! - 1
        reloadDocument()
    }

    fun showPagePanel(view: View?) {
        pageControlPanel?.visibility = View.VISIBLE
    }

    fun zoomIn(view: View?) {
        // Each tap adds one to the current zoom factor.
        pdfView?.zoomWithAnimation(pdfView!!.zoom + 1)
    }

    fun zoomOut(view: View?) {
        // Zoom is never reduced below 1. At 2.5 it becomes 1.5, while at 1.5 the step to 0.5 is
        // skipped.
        val newZoom = pdfView!!.zoom - 1
        if (newZoom >= 1)
            pdfView!!.zoomWithAnimation(newZoom)
    }

    /**
     * Blank input is ignored. The jump is followed by a reload whose default page is the same
     * number, so both land on the same page.
     */
    fun jumpToPage(view: View?) {
        val enteredPageNo = findViewById<View>(R.id.control_page_input) as? EditText
        if (!enteredPageNo?.text.toString().equals("", ignoreCase = true)) {
            // Throws NumberFormatException on text that is not an integer.
            val pageNo = Integer.parseInt(enteredPageNo?.text.toString())
            currentPage = pageNo
            pdfView?.jumpTo(currentPage!!, true)
            reloadDocument()
            pageControlPanel?.visibility = View.GONE
        }
    }

    /**
     * Downloads the document to a single fixed file in filesDir, so each download overwrites the
     * last one. doInBackground always returns null; success is signalled only through
     * downloadComplete, which onProgressUpdate sets.
     */
    inner class DownloadTask : AsyncTask<String, String, String>() {

        override fun doInBackground(vararg f_url: String): String? {
            var count: Int = 0
            try {
                val url = URL(f_url[0])
                val conection = url.openConnection()
                conection.connect()
                val lenghtOfFile = conection.contentLength
                val input = url.openStream()
                val output = BufferedInputStream(input, 8192)
                var fos: FileOutputStream? = null
                try {
                    // The fixed name means the local copy deleted on close is always this same file.
                    localFile = File(this@PdfViewActivity_Kotlin.filesDir, "file")
                    val data = ByteArray(1024)
                    var total: Long = 0

                    fos = FileOutputStream(localFile!!)
                    var progress = "0"
                    // The download counts as complete only when a progress update reads exactly 100.
                    // For a 2048-byte file read in 1024-byte chunks, the updates are "50" and then
                    // "100".
                    while({count = output.read(data); count}() != -1){
                        total += count.toLong()
                        // Integer percentage of bytes read so far against the reported content length.
                        // With 3000 of 4000 bytes read, this gives 3000 * 100 / 4000 = 75.
                        if (lenghtOfFile > 0) {
                            progress = ((total * 100 / lenghtOfFile).toInt()).toString()
                            publishProgress(progress)
                        }
                        fos.write(data, 0, count)
                    }
                    fos.flush()
                    // Without a reported length, completion is signalled once the stream ends.
                    if (lenghtOfFile <= 0) {
                        publishProgress("100")
                    }
                } finally {
                    fos?.close()
                    output.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        override fun onPostExecute(o: String?) {
            progressBar?.visibility = View.GONE
            controlPanel?.isEnabled = true
            controlPanel?.isClickable = true
            // Depends on onProgressUpdate having seen 100. Otherwise the refresh button and an
            // error toast are shown, and documentReady is cleared so leaving just finishes.
            if (downloadComplete) {
                documentUri = Uri.fromFile(File(localFile!!.absolutePath))
                loadDocument(documentUri)
            } else {
                documentReady = false
                refreshButton?.visibility = View.VISIBLE
                Utils.getInstance().showShortToast(this@PdfViewActivity_Kotlin, getString(R.string.error_load_document))
            }
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
            val progress = values[0]!!.toInt()
            if (progress == 100)
                downloadComplete = true
            progressBar?.setProgress(progress)
        }

        /**
         * Disables paging and jumping while the download runs, and loadDocument re-enables them.
         * The next and previous buttons reload the document, so they must not act on a file that
         * is still being written.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            downloadComplete = false
            progressBar?.visibility = View.VISIBLE
            refreshButton?.visibility = View.GONE
            controlPanel?.isEnabled = false
            controlPanel?.isClickable = false
            prevButton?.isEnabled = false
            prevButton?.isClickable = false
            nextButton?.isEnabled = false
            nextButton?.isClickable = false
            jumpButton?.isClickable = false
            jumpButton?.isEnabled = false
        }
    }

}
