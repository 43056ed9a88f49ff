package unnamed

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment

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
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.Calendar
import java.util.Locale

import valvoFen.ShowLnDContentActivity

/**
 * Shows a PDF either from a local path passed as "FILE" or from a pre-signed URL downloaded into
 * app storage. On leaving, it picks a location and records the host activity's durations before
 * finishing.
 */
class PdfViewFragment : Fragment(), OnPageChangeListener, OnLoadCompleteListener,
    OnPageErrorListener {
    var pdfView: PDFView? = null
        private set
    private var pageControlPanel: RelativeLayout? = null
    var prevButton: ImageView? = null
        private set
    var nextButton: ImageView? = null
        private set
    var controlPanel: LinearLayout? = null
        private set
    private var zoomInButton: ImageView? = null
    private var zoomOutButton: ImageView? = null
    private var pageInputOkButton: Button? = null
    var refreshButton: ImageView? = null
        private set
    var jumpButton: ImageView? = null
        private set
    private var dataSource: SQLiteDataSource? = null
    var progressBar: CircleProgressBar? = null
        private set
    var localFile: File? = null
    var fileUri: Uri? = null
    var downloadComplete = false
    var documentLoaded = false
    private var currentPage: Int? = 0
    private var retailer: Retailer? = null
    private var contents: Contents? = null
    private var url: String? = null
    private var capturedLatitude: String? = null
    private var capturedLongitude: String? = null
    private var capturedAccuracy: String? = null
    private var permissionHelper: PermissionRequester? = null
    private var progressDialog: ProgressDialog? = null
    private var trackingStarted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.pdf_view, container, false)
        dataSource = SQLiteDataSource.getInstance(
            MySQLiteHelper(
                requireContext()
            )
        )
        // The host must be a PermissionGateActivity, or this cast throws ClassCastException.
        val actionBar: ActionBar? = (requireActivity() as PermissionGateActivity).supportActionBar
        actionBar?.hide()
        if (arguments != null) {
            if (requireArguments().containsKey("FILE")) {
                url = requireArguments().getString("FILE")
            }
        }

        if (savedInstanceState != null) {
            // Restores the page saved in onSaveInstanceState; loadDocument passes it to
            // defaultPage so the reader reopens where it was.
            currentPage = savedInstanceState.getInt("pageNumber")
        }
        pdfView = rootView.findViewById<View>(R.id.pdfView) as? PDFView
        controlPanel = rootView.findViewById<View>(R.id.control_panel) as? LinearLayout
        nextButton = rootView.findViewById<View>(R.id.control_next) as? ImageView
        prevButton = rootView.findViewById<View>(R.id.control_prev) as? ImageView
        zoomInButton = rootView.findViewById<View>(R.id.control_zoom_in) as? ImageView
        zoomOutButton = rootView.findViewById<View>(R.id.control_zoom_out) as? ImageView
        pageControlPanel = rootView.findViewById<View>(R.id.control_page_panel) as? RelativeLayout
        pageInputOkButton = rootView.findViewById<View>(R.id.control_page_input_ok) as? Button
        refreshButton = rootView.findViewById<View>(R.id.refreshImage) as? ImageView
        refreshButton?.setOnClickListener { refreshDocument(it) }
        jumpButton = rootView.findViewById<View>(R.id.control_jump) as? ImageView
        progressBar = rootView.findViewById<View>(R.id.circular_progress_bar) as? CircleProgressBar
        jumpButton?.setOnClickListener { showPagePanel(it) }
        pageInputOkButton?.setOnClickListener { onJumpConfirmed(rootView, it) }
        nextButton?.setOnClickListener { goToNextPage(it) }
        prevButton?.setOnClickListener { goToPreviousPage(it) }
        zoomInButton?.setOnClickListener { zoomIn(it) }
        zoomOutButton?.setOnClickListener { zoomOut(it) }
        pdfView?.setBackgroundColor(Color.LTGRAY)
        return rootView
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(
            requireActivity(), requestCode, permissions,
            grantResults
        )

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null currentPage is saved as page 0.
        outState.putInt("pageNumber", currentPage ?: 0)
    }

    override fun onStart() {
        super.onStart()
        retailer = if (arguments != null) {
            if (requireArguments().containsKey("retailer")) {
                requireArguments().getSerializable("retailer") as Retailer?
            } else {
                null
            }
        } else {
            null
        }
        // requireArguments throws if no arguments were set, so callers must always supply a
        // bundle.
        contents = requireArguments().getSerializable("contentModel") as Contents?
        if (arguments != null) {
            if (requireArguments().containsKey("FILE")) {
                // Built from the path read in onCreateView. This is a file URI, so loadDocument
                // skips the content-resolver name lookup.
                fileUri = Uri.fromFile(File(url))
                loadDocument(fileUri)
            } else if (!TextUtils.isEmpty(contents?.preSignedS3URL)) {
                url = contents?.preSignedS3URL
                DownloadPdfTask().execute(url)
            } else {
                // Navigation stays locked until loadDocument re-enables it.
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
                Utils.getInstance().fetchS3Url(
                    requireActivity(),
                    "learn_demo",
                    contents?.filename,
                    contents?.topic_id,
                    contents,
                    null,
                    "image"
                )
            }
        }
    }

    /**
     * Streams a URL into filesDir/"file" and reports progress as a percent string. Success is
     * signalled by a non-null returned value, which onPostExecute copies into downloadComplete.
     */
    inner class DownloadPdfTask : AsyncTask<String, String, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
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

        override fun doInBackground(vararg params: String): String? {

            var count: Int
            var input: InputStream? = null
            var output: OutputStream? = null

            try {
                val url =
                    URL(params[0])
                val connection =
                    url.openConnection()
                // This connection is only used for the content length; the body is read by a
                // second request through url.openStream.
                connection.connect()
                // getting file length
                val lengthOfFile = connection.contentLength

                // input stream to read file - with 8k buffer
                input = BufferedInputStream(url.openStream(), 8192)

                // The name is fixed, so each download overwrites the previous one.
                localFile = File(requireActivity().filesDir, "file")

                // Output stream to write file
                output =
                    FileOutputStream(localFile!!)
                val data = ByteArray(1024)

                var total: Long = 0

                // With lengthOfFile = 2048, the first 1024-byte read publishes "50" and the second
                // publishes "100". If no length is sent (-1 or 0), no progress is published.
                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lengthOfFile > 0) publishProgress("" + (total * 100 / lengthOfFile).toInt())

                    // writing data to file
                    output.write(data, 0, count)
                }

                // flushing output
                output.flush()

                // closing streams
                output.close()
                input.close()
                if (lengthOfFile <= 0 || total == lengthOfFile.toLong()) return localFile!!.absolutePath
            } catch (e: Exception) {
                // Any failure ends here with a partial or missing file; onPostExecute reports the
                // error because no result is returned.
                e.printStackTrace()
            } finally {
                try { output?.close() } catch (e: Exception) { e.printStackTrace() }
                try { input?.close() } catch (e: Exception) { e.printStackTrace() }
            }

            return null
        }


        /**
         * Updating progress bar
         */
        override fun onProgressUpdate(vararg progress: String) {
            // setting progress percentage
            super.onProgressUpdate(*progress)
            val value: Int = progress[0].toInt()
            // An exact 100, meaning all bytes counted against the reported length, marks the
            // download as complete; onPostExecute sets the final value from the result.
            if (value == 100) {
                downloadComplete = true
            }
            progressBar?.progress = value
        }

        /**
         * After completing background task
         **/
        override fun onPostExecute(result: String?) {
            if (!isAdded) return
            progressBar?.visibility = View.GONE
            controlPanel?.isEnabled = true
            controlPanel?.isClickable = true
            // The flag is set from this run's result, so an earlier complete download does not count.
            downloadComplete = result != null
            if (downloadComplete) {
                fileUri = Uri.fromFile(File(localFile!!.absolutePath))
                loadDocument(fileUri)
            } else {
                documentLoaded = false
                refreshButton?.visibility = View.VISIBLE
                Utils.getInstance().showShortToast(
                    requireActivity(),
                    getString(R.string.error_load_document)
                )
            }
        }
    }

    private fun loadDocument(fileUri: Uri?) {
        var fileName: String? = null
        // Only content URIs have a display name to query; file URIs fall back to the last path
        // segment.
        if (fileUri != null && "content" == fileUri.scheme) {
            val cursor = requireActivity().contentResolver.query(fileUri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        }
        if (fileName == null && fileUri != null) {
            fileName = fileUri.lastPathSegment
        }
        // Navigation is re-enabled as soon as loading starts, before loadComplete fires.
        documentLoaded = true
        prevButton?.isEnabled = true
        prevButton?.isClickable = true
        nextButton?.isEnabled = true
        nextButton?.isClickable = true
        jumpButton?.isClickable = true
        jumpButton?.isEnabled = true
        try {
            // Every reload opens the document at currentPage, which onPageChanged keeps up to
            // date.
            pdfView?.fromUri(fileUri)
                ?.defaultPage(currentPage!!)
                ?.onPageChange(this)
                ?.enableAnnotationRendering(true)
                ?.onLoad(this)
                ?.scrollHandle(DefaultScrollHandle(requireActivity()))
                ?.spacing(10)
                ?.onPageError(this)
                ?.swipeHorizontal(true)
                ?.load()
        } catch (e: Exception) {
            // Load failures lock navigation again and offer the refresh button.
            e.printStackTrace()
            documentLoaded = false
            prevButton?.isEnabled = false
            nextButton?.isEnabled = false
            jumpButton?.isEnabled = false
            refreshButton?.visibility = View.VISIBLE
            Utils.getInstance().showShortToast(
                requireActivity(),
                getString(R.string.error_load_document)
            )
        }
    }

    override fun loadComplete(nbPages: Int) {
        pdfView?.documentMeta
        // tableOfContents is asserted non-null here.
        logBookmarks(pdfView?.tableOfContents!!, "-")
    }

    override fun onPageError(page: Int, t: Throwable) {
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        currentPage = page
    }

    /**
     * Logs the bookmark tree depth-first, one dash per level: a top-level entry logs "- Title, p
     * 0" and its child logs "-- Sub, p 2".
     */
    fun logBookmarks(bookmarks: List<PdfDocument.Bookmark>, sep: String) {
        for (b in bookmarks) {
            val logMessage = String.format(
                Locale.US, "%s %s, p %d", sep, b.title,
                b.pageIdx
            )
            Log.e("PdfViewActivity_Kotlin", logMessage)
            if (b.hasChildren()) {
                logBookmarks(b.children, "$sep-")
            }
        }
    }

    fun goToPreviousPage(view: View?) {
        // Steps the index, then reloads the whole document at the new page. No bound is applied
        // here.
        currentPage = currentPage!! - 1
        updatePageView()
    }

    private fun goToNextPage(view: View?) {
        currentPage = currentPage!! + 1
        updatePageView()
    }

    private fun zoomIn(view: View?) {
        // Zoom grows by a whole step, for example 1.5 to 2.5.
        val f = if (pdfView == null) null else pdfView!!.zoom + 1
        pdfView?.zoomWithAnimation(f!!)
    }

    internal fun zoomOut(view: View?) {
        val f = if (pdfView == null) null else pdfView!!.zoom - 1
        // Zooming out stops at 1. At 1.5 the next step would give 0.5 and is skipped, so the zoom
        // stays at 1.5.
        if (f!! >= 1) {
            pdfView?.zoomWithAnimation(f)
        }
    }

    fun showPagePanel(view: View?) {
        pageControlPanel?.visibility = View.VISIBLE
    }

    fun onJumpConfirmed(rootView: View, view: View?) {
        // The emptiness check reads the field from rootView, but the number is parsed from the
        // activity's view with the same id. Text that is not an integer is ignored.
        if ((rootView.findViewById<View>(R.id.control_page_input) as? EditText)?.text.toString() != "") {
            (requireActivity().findViewById<View>(R.id.control_page_input) as? EditText)?.text.toString()
                .toIntOrNull()?.also { currentPage = it - 1 } ?: return
            // The typed number is one-based and is converted to a zero-based page index.
            pdfView?.jumpTo(currentPage!!, true)
            updatePageView()
            pageControlPanel?.visibility = View.GONE
        }
    }

    /**
     * Repeats the download-or-fetch choice from onStart, without the local "FILE" path.
     */
    fun refreshDocument(view: View?) {
        if (!TextUtils.isEmpty(contents?.preSignedS3URL)) {
            url = contents?.preSignedS3URL
            DownloadPdfTask().execute(url)
        } else {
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
            Utils.getInstance().fetchS3Url(
                requireActivity(),
                "learn_demo",
                contents?.filename,
                contents?.topic_id,
                contents,
                null,
                "image"
            )
        }
    }

    fun updatePageView() {
        pdfView?.setBackgroundColor(Color.LTGRAY)
        loadDocument(fileUri)
    }

    /**
     * Location is only fetched when the host is ShowLnDContentActivity with recorded durations;
     * otherwise the activity finishes at once and nothing is tracked.
     */
    fun fetchLocation() {
        val activity = requireActivity()
        if (activity is ShowLnDContentActivity) {
            if (activity.getDurationList().size > 0) {
                progressDialog = ProgressDialog.show(
                    requireActivity(), null,
                    getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT),
                    true,
                    false
                )
                permissionHelper = PermissionRequester(requireActivity())
                // Request code 103 must match the checks in onPermissionGranted and
                // onActivityResult.
                permissionHelper!!.requestPermissions(103)
            } else {
                requireActivity().finish()
            }
        } else {
            requireActivity().finish()
        }
    }

    fun onPermissionGranted(requestCode: Int) {
        if (requestCode == 103) {
            val providerAlgorithm =
                LocationProviderAlgorithm(requireActivity(), retailer?.latitude, retailer?.longitude,
                    retailer?.id)
            // Observed with the activity's lifecycle, so results stop arriving once it is
            // destroyed.
            providerAlgorithm.accurateLocation.observe(
                requireActivity()
            ) { locationFetched: LocationFetched -> onLocationFetched(locationFetched) }
            // LocationRefreshTask runs off the main thread; results come back through the observer
            // above.
            val thread = Thread(LocationRefreshTask(providerAlgorithm, 0))
            thread.start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any activity result re-requests permission 103. permissionHelper must already be set by
        // fetchLocation, or this throws.
        permissionHelper!!.requestPermissions(103)
    }

    fun onUrlReceived(url: String?, task: Task?) {
        if (!TextUtils.isEmpty(url)) {
            val content = task as? Contents
            // Stores the URL in the model and the database, so later loads of this content
            // download directly.
            content?.preSignedS3URL = url
            dataSource?.updateS3URLofContent(content?.id, url)
            this.url = url
            DownloadPdfTask().execute(this.url)
        } else {
            // An empty URL ends loading and offers the refresh button.
            documentLoaded = false
            refreshButton?.visibility = View.VISIBLE
            Utils.getInstance().showShortToast(
                requireActivity(),
                getString(R.string.error_load_document)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Dismisses a location dialog still showing when the fragment resumes.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * When the retailer has a valid location and both live and list fixes exist, the fix closer to
     * the retailer wins. A list fix on its own is kept only within 0.3 km of the retailer. Without
     * a valid retailer location, live is preferred, then list, then blanks.
     */
    fun onLocationFetched(locationFetched: LocationFetched) {
        progressDialog?.dismiss()
        if (retailer != null) {
            val sb = StringBuilder("Retailer location :-")
                .append(retailer?.latitude).append(" ").
                append(retailer!!.longitude).append(" ")
                .append("\n")
                .append("List location :-")
                .append(retailer!!.latitudeCapturedOnList)
                .append(" ")
                .append(retailer!!.longitudeCapturedOnList)
                .append(" ")
                .append(retailer!!.accuracyCapturedOnList)
                .append(" ")
                .append("\n")
                .append("Live location :-")
                .append(locationFetched.latitude).append(" ")
                .append(locationFetched.longitude).append(" ")
                .append(locationFetched.accuracy)
            val locationTrace = Calendar.getInstance().time.toString() + sb
        }
        var isValid = false
        if (retailer != null) {
            isValid = Utils.getInstance().retailerHasLocation(retailer)
        }
        if (isValid) {
            if (!TextUtils.isEmpty(locationFetched.latitude)
                && !TextUtils.isEmpty(retailer?.latitudeCapturedOnList)
            ) {
                val retailerListDistance =
                    Utils.getInstance().calculateDistanceKm(
                        retailer?.latitude,
                        retailer?.longitude,
                        retailer?.latitudeCapturedOnList,
                        retailer?.longitudeCapturedOnList
                    ).toDouble()
                val retailerLiveDistance =
                    Utils.getInstance().calculateDistanceKm(
                        retailer!!.latitude,
                        retailer!!.longitude,
                        locationFetched.latitude,
                        locationFetched.longitude
                    ).toDouble()
                // With list at 0.5 km and live at 0.2 km from the retailer, the live fix is kept.
                if (retailerLiveDistance < retailerListDistance) {
                    capturedLatitude = locationFetched.latitude
                    capturedLongitude = locationFetched.longitude
                    capturedAccuracy = locationFetched.accuracy
                } else {
                    capturedLatitude = retailer?.latitudeCapturedOnList
                    capturedLongitude = retailer?.longitudeCapturedOnList
                    capturedAccuracy = retailer?.accuracyCapturedOnList
                }
            } else if (!TextUtils.isEmpty(locationFetched.latitude)) {
                capturedLatitude = locationFetched.latitude
                capturedLongitude = locationFetched.longitude
                capturedAccuracy = locationFetched.accuracy
            } else if (!TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                val retailerListDistance =
                    Utils.getInstance().calculateDistanceKm(
                        retailer?.latitude,
                        retailer?.longitude,
                        retailer?.latitudeCapturedOnList,
                        retailer?.longitudeCapturedOnList
                    ).toDouble()

                // A list fix 0.25 km away is kept; at 0.4 km the captured values are blanked.
                if (retailerListDistance < 0.3) {
                    capturedLatitude = retailer?.latitudeCapturedOnList
                    capturedLongitude = retailer?.longitudeCapturedOnList
                    capturedAccuracy = retailer?.accuracyCapturedOnList
                } else {
                    capturedLatitude = ""
                    capturedLongitude = ""
                    capturedAccuracy = ""
                }
            } else {
                capturedLatitude = ""
                capturedLongitude = ""
                capturedAccuracy = ""
            }
        } else if (!TextUtils.isEmpty(locationFetched.latitude)
            && !TextUtils.isEmpty(retailer?.latitudeCapturedOnList)
        ) {
            capturedLatitude = locationFetched.latitude
            capturedLongitude = locationFetched.longitude
            capturedAccuracy = locationFetched.accuracy
        } else if (!TextUtils.isEmpty(locationFetched.latitude)) {
            capturedLatitude = locationFetched.latitude
            capturedLongitude = locationFetched.longitude
            capturedAccuracy = locationFetched.accuracy
        } else if (!TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
            capturedLatitude = retailer?.latitudeCapturedOnList
            capturedLongitude = retailer?.longitudeCapturedOnList
            capturedAccuracy = retailer?.accuracyCapturedOnList
        } else {
            capturedLatitude = ""
            capturedLongitude = ""
            capturedAccuracy = ""
        }
        // The first emission inserts tracking rows; any later emissions skip this insert.
        if (!trackingStarted) {
            trackingStarted = true
            val topicData = dataSource?.getTopicDownloaded(if (contents != null) contents!!.topic_id else null)
            val activity = requireActivity()
            if (activity is ShowLnDContentActivity) {
                // Each recorded duration becomes one "close" row carrying the same captured
                // location.
                for (durationModel in activity.getDurationList()) {
                    dataSource?.insertTopicTrackList(
                        activity,
                        durationModel.content,
                        "close",
                        topicData,
                        retailer,
                        capturedLatitude,
                        capturedLongitude,
                        durationModel.duration.toString(),
                        capturedAccuracy,
                        durationModel.time
                    )
                }
            }
        }
        // Only a downloaded copy is deleted. A "FILE" path never sets localFile, so the caller's
        // file is kept.
        if (localFile != null && localFile!!.exists()) {
            val deleted = localFile!!.delete()
            System.out.print(deleted)
        }
        requireActivity().finish()
    }

    companion object {
        /** Page index a document opens on. */
        const val INITIAL_PAGE = 0
    }
}
