package valvoFen

import android.app.ProgressDialog
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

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

import unnamed.ImageHolder
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.TaskCallback

/**
 * Plays one content file. When the user leaves, it logs one "close" track entry with the elapsed
 * time and a chosen location, then finishes.
 */
class AudioPlayerActivity_Kotlin : PermissionGateActivity(), TaskCallback {
    private var videoView: CustomVideoView_Kotlin? = null
    private var mediaController: MediaController? = null
    private var retailer: Retailer? = null
    private var startTime: Long = 0
    private var closeLogged = false
    private var contents: Contents? = null
    private var progressDialog: ProgressDialog? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var latitude: String? = null
    private var longitude: String? = null
    private var accuracy: String? = null
    private var dataSource: SQLiteDataSource? = null
    private var videoPath: String? = ""
    private var started = true

    class PlayPauseLogger : CustomVideoView_Kotlin.PlayPauseListener {
        override fun onPlay() {
            println("Play!")
        }

        override fun onPause() {
            println("Pause!")
        }
    }

    // Receives the pre-signed URL of the content and starts playback with it
    override fun onTaskResult(result: Any, task: Task, progressText: ImageHolder?, imageType: String) {
        val url = result as String
        // An empty URL is ignored: nothing plays and the loading spinner stays visible.
        if (!TextUtils.isEmpty(url)) {
            // A task that is not Contents still plays, but no content object gets the URL.
            val contents = if (task is Contents) task else null
            contents?.let {
                it.preSignedS3URL = url
            }
            if (dataSource != null) {
                dataSource!!.updateS3URLofContent(contents?.getId(), url)
            }
            videoPath = url
            setupVideoPlayer()
        }
    }

    /**
     * This runs again on every onStart, so each start builds a fresh MediaController and sets the
     * listeners again.
     */
    fun setupVideoPlayer() {
        videoView?.setPlayPauseListener(PlayPauseLogger())
        videoView?.setVideoPath(videoPath)
        videoView?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {

            override fun onPrepared(player: MediaPlayer?) {
                // The spinner and its text stay up until the media is prepared, not just until
                // start() is called.
                progressBar?.visibility = View.GONE
                progressText?.visibility = View.GONE
            }
        })
        mediaController = MediaController(this)
        mediaController!!.setAnchorView(videoView)
        videoView?.setMediaController(mediaController)
        videoView?.start()
    }

    /**
     * super is not called, so Back does not close the screen here. finish() runs only after a
     * location arrives.
     */
    override fun onBackPressed() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false)
        // 103: location request made when leaving the player
        PermissionRequester(this).requestPermissions(103)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_view)
        val actionBar = supportActionBar
        actionBar!!.hide()
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(applicationContext))
        progressBar = findViewById<View>(R.id.pbar) as? ProgressBar
        progressText = findViewById<View>(R.id.progress_text) as? TextView
        progressBar?.visibility = View.VISIBLE
        progressText?.visibility = View.VISIBLE
        progressText?.text = getString(R.string.loading)
        videoView = findViewById<View>(R.id.videoView1) as? CustomVideoView_Kotlin
        videoView?.setOnErrorListener(object : MediaPlayer.OnErrorListener {

            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            override fun onError(player: MediaPlayer?, arg1: Int, arg2: Int): Boolean {
                progressBar?.visibility = View.GONE
                if (!videoPath!!.startsWith("", ignoreCase = true)) {
                    Toast.makeText(this@AudioPlayerActivity_Kotlin, getString(R.string.cannot_play_this_file), Toast.LENGTH_LONG).show()
                }
                return true
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    override fun onPermissionGranted(requestCode: Int) {
        // Only request 103 starts the location fetch and the close logging.
        if (requestCode == 103) {
            var locationProviderAlgorithm = LocationProviderAlgorithm(this, retailer?.latitude, retailer?.longitude, retailer?.id)
            locationProviderAlgorithm.accurateLocation.observe(this, object : Observer<LocationFetched?> {

                // A null update is ignored, and the dialog stays up until a real fix arrives.
                override fun onChanged(locationFetched: LocationFetched?) {
                    if (locationFetched != null) {
                        progressDialog?.dismiss()
                        var isValidLocation = false
                        var logs = ""
                        // Without a retailer, isValidLocation stays false and the invalid-location
                        // branch picks the position.
                        if (retailer != null) {
                            logs = "Retailer location :-${retailer!!.latitude} ${retailer!!.longitude} \n" +
                                    "List location :-${retailer!!.latitudeCapturedOnList} ${retailer!!.longitudeCapturedOnList} ${retailer!!.getAccuracyCapturedOnList()} \n" +
                                    "Live location :-${locationFetched.latitude} ${locationFetched.longitude} ${locationFetched.accuracy}"
                            isValidLocation = Utils.getInstance().retailerHasLocation(retailer)
                        }
                        if (isValidLocation) {
                            // valid retailer location
                            if (!TextUtils.isEmpty(locationFetched.latitude) && !TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                                val retailerListDistance = Utils.getInstance().calculateDistanceKm(retailer?.latitude, retailer?.longitude, retailer?.latitudeCapturedOnList, retailer?.longitudeCapturedOnList).toDouble()
                                val retailerLiveLocDistance = Utils.getInstance().calculateDistanceKm(retailer!!.latitude, retailer!!.longitude, locationFetched.latitude, locationFetched.longitude).toDouble()
                                // Keep whichever fix lies closer to the retailer: the live one or
                                // the one captured on the list.
                                if (retailerLiveLocDistance < retailerListDistance) {
                                    latitude = locationFetched.latitude
                                    longitude = locationFetched.longitude
                                    accuracy = locationFetched.accuracy
                                } else {
                                    latitude = retailer?.latitudeCapturedOnList
                                    longitude = retailer?.longitudeCapturedOnList
                                    accuracy = retailer?.getAccuracyCapturedOnList()
                                }
                            } else if (!TextUtils.isEmpty(locationFetched.latitude)) {
                                latitude = locationFetched.latitude
                                longitude = locationFetched.longitude
                                accuracy = locationFetched.accuracy
                            } else if (!TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                                val retailerListDistance = Utils.getInstance().calculateDistanceKm(retailer?.latitude, retailer?.longitude, retailer?.latitudeCapturedOnList, retailer?.longitudeCapturedOnList).toDouble()
                                // The list-captured point is used only when it lies within 0.300
                                // of the retailer, in calculateDistanceKm's units (km). Otherwise the
                                // position is blanked.
                                if (retailerListDistance < 0.300) {
                                    latitude = retailer?.latitudeCapturedOnList
                                    longitude = retailer?.longitudeCapturedOnList
                                    accuracy = retailer?.getAccuracyCapturedOnList()
                                } else {
                                    latitude = ""
                                    longitude = ""
                                    accuracy = ""
                                }
                            } else {
                                // Empty strings, not null, are stored when no position source is
                                // available.
                                latitude = ""
                                longitude = ""
                                accuracy = ""
                            }
                        } else {
                            // invalid retailer location
                            if (!TextUtils.isEmpty(locationFetched.latitude) && !TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                                latitude = locationFetched.latitude
                                longitude = locationFetched.longitude
                                accuracy = locationFetched.accuracy
                            } else if (!TextUtils.isEmpty(locationFetched.latitude)) {
                                latitude = locationFetched.latitude
                                longitude = locationFetched.longitude
                                accuracy = locationFetched.accuracy
                            } else if (!TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                                latitude = retailer?.latitudeCapturedOnList
                                longitude = retailer?.longitudeCapturedOnList
                                accuracy = retailer?.getAccuracyCapturedOnList()
                            } else {
                                latitude = ""
                                longitude = ""
                                accuracy = ""
                            }
                        }
                        // The observer may fire more than once, but the close event is written
                        // only the first time.
                        if (!closeLogged) {
                            closeLogged = true
                            val endTime = System.currentTimeMillis()
                            // Integer division truncates, so 125,900 ms gives 125 s. startTime is
                            // reset in every onStart, so this counts from the latest start.
                            val timeDiffSec = (endTime - startTime) / 1000
                            val topicData = dataSource?.getTopicDownloaded(contents?.getTopic_id())
                            dataSource?.insertTopicTrackList(this@AudioPlayerActivity_Kotlin, contents, "close", topicData, retailer, latitude, longitude, timeDiffSec.toString(), accuracy, null)
                        }
                        finish()
                    }
                }
            })
            // getMostAccurateLocation runs on a worker thread, and its result comes back through the
            // observed value.
            Thread { locationProviderAlgorithm.getMostAccurateLocation(System.currentTimeMillis()) }.start()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Drops a location dialog left showing when the activity returns to the front.
        if(progressDialog?.isShowing() == true) {
            progressDialog?.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        started = true
        if (getIntent().hasExtra("retailer")) {
            retailer = getIntent().getSerializableExtra("retailer") as? Retailer
        } else {
            retailer = null
        }
        contents = getIntent().getSerializableExtra("contentModel") as? Contents
        startTime = System.currentTimeMillis()
        val b = intent.extras
        // A FILE extra wins over the cached URL. With neither, the URL is fetched and playback
        // starts in onTaskResult.
        if (getIntent().hasExtra("FILE")) {
            videoPath = b!!.getString("FILE")
            setupVideoPlayer()
        } else {
            if (!TextUtils.isEmpty(contents?.preSignedS3URL)) {
                videoPath = contents?.preSignedS3URL
                setupVideoPlayer()
            } else {
                Utils.getInstance().fetchS3Url(this, "learn_demo", contents?.getFilename(), contents?.getTopic_id(), contents, null, "image")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        videoView?.pause()
    }

    /**
     * Leaving via Home or another app starts the same location-and-close flow as Back.
     */
    override fun onUserLeaveHint() {
        if (started) {
            progressDialog?.dismiss()
            progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false)
            PermissionRequester(this).requestPermissions(103)
        }
    }
}
