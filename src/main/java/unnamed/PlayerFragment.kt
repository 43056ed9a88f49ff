package unnamed

import android.app.ProgressDialog
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.gz.vitalwires.activity.BaseActivity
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
import java.util.Calendar
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import valvoFen.CustomVideoView_Kotlin
import valvoFen.ShowLnDContentActivity

/**
 * Plays one video, then records the viewing durations with a chosen location and finishes the
 * hosting activity.
 */
class PlayerFragment : Fragment() {
    private val viewCache: MutableMap<Int, View?> = LinkedHashMap()

    private var video_view: CustomVideoView_Kotlin? = null

    private var pbar: ProgressBar? = null
    private var progressText: TextView? = null
    private var mediaController: MediaController? = null
    private var prepared = false
    private var retailer: Retailer? = null
    private var contents: Contents? = null
    private var dataSource: SQLiteDataSource? = null
    private var latitude: String? = null
    private var longitude: String? = null
    private var accuracy: String? = null
    private var progressDialog: ProgressDialog? = null
    private var topicLogged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are optional; a value of another type also leaves the field null.
        arguments?.let {
            retailer = it.getSerializable("retailer") as? Retailer
            contents = it.getSerializable("contentModel") as? Contents
        }
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.video_view,
            container, false
        )
        val actionBar = (requireActivity() as BaseActivity).supportActionBar
        actionBar?.hide()

        pbar = view.findViewById<View>(R.id.pbar) as? ProgressBar
        progressText = view.findViewById<View>(R.id.progress_text) as? TextView

        pbar?.visibility = View.VISIBLE
        progressText?.visibility = View.VISIBLE
        progressText?.text = getString(R.string.loading)

        video_view = view.findViewById<View>(R.id.videoView1) as? CustomVideoView_Kotlin

        // Restores the position saved in onSaveInstanceState; initPlayer seeks to it.
        if (savedInstanceState != null) {
            playPosition = savedInstanceState.getInt("audioPlayedMS")
        }

        // Returning true marks the error as handled, so VideoView shows no dialog of its own.
        video_view?.setOnErrorListener { mp: MediaPlayer?, what: Int, extra: Int ->
            return@setOnErrorListener this.onVideoError(
                mp, what, extra
            )
        }
        return view
    }

    private fun onVideoError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        pbar?.visibility = View.GONE

        // No toast when no path has been set yet.
        if (!videoPath!!.equals("", ignoreCase = true)) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.cannot_play_this_file), Toast.LENGTH_LONG
            ).show()
        }
        prepared = false
        // Keeps the position so a later initPlayer resumes from there.
        playPosition = video_view?.currentPosition ?: 0
        return true
    }

    fun isPrepared(): Boolean {
        return prepared
    }

    /**
     * The location step runs only when the activity has durations to log; otherwise there is
     * nothing to record and the activity closes at once. Code 103 must match onPermissionGranted.
     */
    fun requestLocationPermission() {
        if (requireActivity() is ShowLnDContentActivity) {
            if ((requireActivity() as ShowLnDContentActivity).getDurationList().size > 0) {
                progressDialog = ProgressDialog.show(
                    requireActivity(), null,
                    getString(
                        R.string.text_dialog_fetching_location, DBManager.TIMEOUT
                    ), true, false
                )
                PermissionRequester(requireActivity()).requestPermissions(103)
            } else requireActivity().finish()
        } else requireActivity().finish()
    }

    fun initPlayer() {
        video_view?.setPlayPauseListener(PlayPauseLogger())
        // Listeners are set before setVideoPath so the prepared callback cannot be missed.
        video_view?.setOnPreparedListener { mp: MediaPlayer ->
            onVideoPrepared(
                mp
            )
        }

        video_view?.setVideoPath(videoPath)

        mediaController = MediaController(requireActivity())
        mediaController!!.setAnchorView(video_view)

        video_view?.seekTo(playPosition)

        video_view?.setMediaController(mediaController)
    }

    private var playPosition = 0
    private var videoPath: String? = ""
    /**
     * A null or empty URL is ignored. The URL is saved on the content and in the database only
     * when contModel is a Contents, but playback starts either way.
     */
    fun updateVideoUrl(SignedUrl: String?, contModel: Task?) {
        if (!TextUtils.isEmpty(SignedUrl)) {
            val item = if (contModel is Contents) contModel else null
            item?.setPreSignedS3URL(SignedUrl)
            dataSource?.updateS3URLofContent(item?.id, SignedUrl)
            videoPath = SignedUrl
            initPlayer()
        }
    }

    class PlayPauseLogger : CustomVideoView_Kotlin.PlayPauseListener {
        override fun onPlay() {
            println("Play!")
        }

        override fun onPause() {
            println("Pause!")
        }
    }

    private fun onVideoPrepared(mp: MediaPlayer?) {
        pbar?.visibility = View.GONE
        progressText?.visibility = View.GONE
        prepared = true

        // Playback starts automatically once preparation finishes.
        video_view?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putInt("audioPlayedMS", playPosition)
    }

    override fun onResume() {
        super.onResume()
        // Closes the location dialog if it is still open when the fragment comes back to the
        // front.
        if (null != progressDialog && progressDialog!!.isShowing) progressDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Source order: the "FILE" argument, then a stored presigned URL; otherwise a URL is
        // requested and nothing plays yet.
        if (getArguments() != null) {
            if (getArguments()?.containsKey("FILE") == true) {
                videoPath = getArguments()?.getString("FILE")
                initPlayer()
            } else if (!TextUtils.isEmpty(contents?.getPreSignedS3URL())) {
                videoPath = contents?.getPreSignedS3URL()
                initPlayer()
            } else {

                Utils.getInstance().fetchS3Url(
                    requireActivity(), "learn_demo", contents?.getFilename(),
                    contents?.getTopic_id(), contents, null, "image"
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (video_view != null) {
            // Saved here so the initPlayer in onStart resumes at the same point.
            playPosition = video_view!!.currentPosition
            video_view!!.pause()
        }
    }

    fun onPermissionGranted(requestCode: Int) {
        if (requestCode == 103) {
            // Start location tracker
            val locationRequester = Ref.ObjectRef<LocationProviderAlgorithm?>()
            locationRequester.element = LocationProviderAlgorithm(
                requireActivity(), retailer?.latitude, retailer?.longitude,
                retailer?.id
            )
            val liveData = locationRequester.element!!.accurateLocation
            liveData.observe(
                requireActivity(),
                LocationObserver(
                    locationRequester,
                    this
                )
            )

            val r = DeferredActionRunnable(locationRequester, 9)
            val asynFetch = Thread(r)
            asynFetch.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance()
            .onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults)
    }

    /**
     * Chooses latitude, longitude and accuracy for the log; each is an empty string when no source
     * qualifies.
     */
    fun onLocationFetched(locationFetched: LocationFetched) {
        progressDialog?.dismiss()
        var finalLocationUsingDistanceAtoB = false
        if (null != retailer) {
            val log = "Retailer location :-" + retailer!!.latitude + " " +
                    retailer!!.longitude + " \nList location :-" +
                    retailer!!.latitudeCapturedOnList + " " +
                    retailer!!.longitudeCapturedOnList + " " +
                    retailer!!.accuracyCapturedOnList +
                    " \nLive location :-" +
                    locationFetched.latitude + " " +
                    locationFetched.longitude + " " +
                    locationFetched.accuracy
            val writeLogDate = Calendar.getInstance().time
            SQLiteDataSource.createLog(writeLogDate.toString() + log)
            // Distance comparison is used only when the retailer has a stored location.
            finalLocationUsingDistanceAtoB = Utils.getInstance().retailerHasLocation(retailer)
        }
        if (finalLocationUsingDistanceAtoB) {
            if (!TextUtils.isEmpty(locationFetched.latitude) && !TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                val minDis = java.lang.Double.valueOf(
                    Utils.getInstance()
                        .calculateDistanceKm(
                            retailer?.latitude, retailer?.longitude,
                            retailer?.latitudeCapturedOnList, retailer?.longitudeCapturedOnList
                        )
                )

                val accurateDis = java.lang.Double.valueOf(
                    Utils.getInstance()
                        .calculateDistanceKm(
                            retailer!!.latitude, retailer!!.longitude,
                            locationFetched.latitude,
                            locationFetched.longitude
                        )
                )
                // Ties go to the list location because the comparison is strict.
                if (accurateDis < minDis) //accurate api location is nearest to customer
                {
                    latitude = locationFetched.latitude
                    longitude = locationFetched.longitude
                    accuracy = locationFetched.accuracy
                } else //List location is nearest
                {
                    latitude = retailer?.latitudeCapturedOnList
                    longitude = retailer?.longitudeCapturedOnList
                    accuracy = retailer?.accuracyCapturedOnList
                }
            } else if (!TextUtils.isEmpty(locationFetched.latitude)) {
                latitude = locationFetched.latitude
                longitude = locationFetched.longitude
                accuracy = locationFetched.accuracy
            } else if (!TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
                // With no live fix, the list location is accepted only within 0.3 of the retailer
                // by getRawDistance, with its own captured accuracy.
                val d = Utils.getInstance()
                    .calculateDistanceKm(
                        retailer?.latitude, retailer?.longitude,
                        retailer?.latitudeCapturedOnList, retailer?.longitudeCapturedOnList
                    )
                if (d.toDouble() < 0.3) {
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
        } else {
            // Without a retailer location the live fix always wins, then the list location.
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
                accuracy = retailer?.accuracyCapturedOnList
            } else {
                latitude = ""
                longitude = ""
                accuracy = ""
            }
        }

        // Guards against logging the durations twice if the location arrives more than once.
        if (!topicLogged) {
            topicLogged = true
            val taskId = if (dataSource != null) dataSource!!.getTopicDownloaded(contents?.getTopic_id()) else null

            val activity = requireActivity()
            if (activity is ShowLnDContentActivity) for (l in activity.getDurationList()) {
                if (dataSource == null) continue

                // One "close" row per duration entry, all sharing the same location.
                dataSource!!.insertTopicTrackList(
                    activity, l.content,
                    "close", taskId, retailer, latitude, longitude,
                    l.duration.toString(), accuracy, l.time
                )
            }
        }
        // The activity is finished whether or not anything was logged.
        requireActivity().finish()
    }
}
