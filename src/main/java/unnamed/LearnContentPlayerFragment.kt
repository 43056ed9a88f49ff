package unnamed

import android.app.ProgressDialog
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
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
import java.util.Calendar
import kotlin.jvm.internal.Ref
import valvoFen.ShowLnDContentActivity

/**
 * Plays one content video and, once requestLocation is called, records topic tracking rows with
 * the best available location, then finishes the host activity.
 */
class LearnContentPlayerFragment : Fragment() {

    private var playerView: PlayerView? = null
    private var player: ExoPlayer? = null
    private var playWhenReady = true
    var playedPosition = 0L
    private var topicTracked = false
    private var locationDialog: ProgressDialog? = null
    
    private var file: String? = null
    private var retailer: Retailer? = null
    private var content: Contents? = null
    var videoReady = false
    private var fetchLocation = true
    var progressBar: ProgressBar? = null
        private set
    private var latitude: String? = null
    private var longitude: String? = null
    private var accuracy: String? = null
    private var dataSource: SQLiteDataSource? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_video_player, container, false)

        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(requireContext()))

        (requireActivity() as PermissionGateActivity).supportActionBar?.hide()

        progressBar = view.findViewById<View>(R.id.pbar) as ProgressBar

        playWhenReady = true // start playback automatically

        Timeline.Window()
        return view
    }

    public override fun onDestroy() {
        super.onDestroy()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onPause() {
        super.onPause()
    }

    /**
     * 103 matches the request code passed in requestLocation. The ObjectRef lets the observer and
     * the refresh task share the same provider instance.
     */
    fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {
            103 -> {
                val locationProvider = Ref.ObjectRef<LocationProviderAlgorithm>()
                locationProvider.element = LocationProviderAlgorithm(
                        requireActivity(),
                        retailer?.latitude,
                        retailer?.longitude, retailer?.id)
                locationProvider.element.accurateLocation.observe(requireActivity(),
                        LocationFetchedObserver(locationProvider,
                                this,
                                2))
                Thread(LocationRefreshTask(locationProvider, 1)).start()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // A location dialog still showing when the fragment resumes is dismissed.
        if (locationDialog != null && locationDialog!!.isShowing) {
            locationDialog!!.dismiss()
        }
        
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // This is read back in onViewCreated, so a recreated fragment resumes at the same
        // millisecond offset.
        savedInstanceState.putLong("videoPlayedMS", playedPosition)
    }

    public override fun onStart() {
        super.onStart()
        if (player == null && playerView != null) {
            player = ExoPlayer.Builder(requireContext()).build()
            playerView?.setPlayer(player)
            if (!TextUtils.isEmpty(file)) {
                preparePlayer()
            }
        }
    }

    public override fun onStop() {
        super.onStop()
        if (player != null) {
            // The position is captured before release so that the next preparePlayer can seek back
            // to it. The player is nulled, so later calls made through ?. do nothing.
            playedPosition = player!!.currentPosition
            player!!.playWhenReady = true
            val playbackState = player!!.playbackState
            if (player != null) {

                // The line above has just set the flag to true, so the value stored here is always
                // true.
                playWhenReady = player!!.playWhenReady
                player!!.release()
                player = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = view.findViewById<View>(R.id.player_view) as PlayerView
        player = ExoPlayer.Builder(requireContext()).build()
        playerView?.setPlayer(player)
        // This restores the offset saved in onSaveInstanceState. A fresh open keeps 0 and starts
        // from the beginning.
        if (savedInstanceState != null) {
            playedPosition = savedInstanceState.getLong("videoPlayedMS")
        }
        val bundle = arguments
        bundle?.let {
            retailer = it.getSerializable("retailer") as? Retailer

            fetchLocation = it.getBoolean("fetchlocation", true)
            content = it.getSerializable("contentModel") as? Contents
            // The URL is chosen in this order: an explicit "FILE" argument, then the content's
            // cached pre-signed URL, and otherwise a request through fetchS3Url. updateContentUrl
            // is the method that takes a URL and starts playback.
            if (it.containsKey("FILE")) {
                file = bundle.getString("FILE")

                preparePlayer()
            } else {
                if (!TextUtils.isEmpty(content?.preSignedS3URL)) {
                    file = content?.preSignedS3URL
                    preparePlayer()
                } else {
                    Utils.getInstance().fetchS3Url(requireActivity(),
                            "learn_demo",
                            content?.filename, content?.topic_id,
                            content, null,
                            "image")
                }
            }
        }
    }

    /**
     * An empty or null URL is ignored. Otherwise the URL is cached on the content, stored by
     * content id, and played.
     */
    fun updateContentUrl(url: String?, task: Task?) {
        if (!TextUtils.isEmpty(url)) {
            // If task is not Contents, nothing is cached or stored, but the URL is still played.
            val contents = task as? Contents
            contents?.preSignedS3URL = url
            dataSource?.updateS3URLofContent(contents?.id, url)

            file = url

            preparePlayer()
        }
    }

    private fun preparePlayer() {
        // This seeks to the restored offset (0 on a first open) before the item is queued.
        player?.seekTo(playedPosition)
        val mp4VideoUri = Uri.parse(file)
        val videoSource = MediaItem.fromUri(mp4VideoUri)


        player?.addMediaItem(videoSource)
        player?.prepare()
        player?.playWhenReady = playWhenReady

        // Every call appends the item and registers a new listener, so the retry path below
        // prepares the existing player again instead of calling back into this method.
        player!!.addListener(object : Player.Listener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
            override fun onPlayerError(error: PlaybackException) {
                progressBar?.visibility = View.GONE
                // A 404 is detected from the cause's text and is not retried. Any other error
                // remembers the position and prepares again.
                if (error.cause.toString().contains("404")) {
                    Utils.getInstance()
                            .showShortToast(requireContext(), getString(R.string.video_not_available))
                    videoReady = false
                } else {
                    player!!.playWhenReady = true
                    val playbackState = player!!.playbackState
                    playedPosition = player!!.currentPosition
                    player!!.seekTo(playedPosition)
                    player!!.prepare()
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The spinner shows only while buffering and hides on every other state. Only
                // READY marks the video as ready.
                if (playbackState == Player.STATE_BUFFERING) {
                    progressBar?.visibility = View.VISIBLE
                } else {
                    if (playbackState == Player.STATE_READY) {
                        videoReady = true
                    }
                    progressBar?.visibility = View.GONE
                }
            }
        })
    }
    
    /**
     * The host activity finishes at once unless location fetching is enabled, the host is
     * ShowLnDContentActivity, and it holds at least one duration entry. Otherwise a non-cancelable
     * progress dialog shows while permission 103 is requested.
     */
    fun requestLocation() {
        if (fetchLocation) {
            if (requireActivity() is ShowLnDContentActivity) {
                val durationList = (requireActivity() as ShowLnDContentActivity).getDurationList()
                if (durationList.size > 0) {
                    locationDialog = ProgressDialog.show(
                            requireActivity(),
                            null,
                            resources.getString(
                                    R.string.text_dialog_fetching_location, DBManager.TIMEOUT
                            ), true, false
                    )
                    
                    val permissionRequester = PermissionRequester(requireActivity())
                    permissionRequester.requestPermissions(103)
                } else {
                    requireActivity().finish()
                }
            } else {
                requireActivity().finish()
            }
        } else {
            requireActivity().finish()
        }
    }
    
    /**
     * This settles latitude, longitude and accuracy from the live fix, the list capture and the
     * retailer's location, writes the tracking rows, then finishes the activity.
     */
    fun handleLocationFetched(locationFetched: LocationFetched) {

        locationDialog?.dismiss()


        var hasValidLocation = false
        if (retailer != null) {
            val sb = StringBuilder()
            sb.append("Retailer location :-")
            sb.append(retailer!!.latitude).append(" ")
            sb.append(retailer!!.longitude).append(" ")
            sb.append("\nList location :-")
            sb.append(retailer!!.latitudeCapturedOnList).append(" ")
            sb.append(retailer!!.longitudeCapturedOnList).append(" ")
            sb.append(retailer!!.accuracyCapturedOnList).append(" ")
            sb.append("\nLive location :-")
            sb.append(locationFetched.latitude).append(" ")
            sb.append(locationFetched.longitude).append(" ")
            sb.append(locationFetched.accuracy)
            val lastLoctionDateAndTime = Calendar.getInstance().time
            if (Utils.getInstance().retailerHasLocation(retailer)) {
                hasValidLocation = true
            }
        }

        // hasValidLocation is only true when retailer is non-null and retailerHasLocation accepted
        // it, so retailer is non-null throughout this branch.
        if (hasValidLocation) {
            if (!TextUtils.isEmpty(locationFetched.latitude) && !TextUtils.isEmpty(retailer!!.latitudeCapturedOnList)) {

                // Use whichever of the live and the list location lies closer to the retailer's location
                val distanceBetweenLastVisitAndLiveLocationKM = Utils.getInstance()
                        .calculateDistanceKm(
                                retailer!!.latitude, retailer!!.longitude,
                                locationFetched.latitude, locationFetched.longitude).toDouble()
                val distanceBetweenLastVisitAndListLocationKM = Utils.getInstance()
                        .calculateDistanceKm(
                                retailer!!.latitude, retailer!!.longitude,
                                retailer!!.latitudeCapturedOnList, retailer!!.longitudeCapturedOnList).toDouble()

                // The candidate closer to the retailer's stored location wins, and a tie goes to
                // the list location. For example, live at 0.5 km and list at 0.2 km uses the list
                // values.
                if (distanceBetweenLastVisitAndLiveLocationKM < distanceBetweenLastVisitAndListLocationKM) {
                    latitude = locationFetched.latitude
                    longitude = locationFetched.longitude
                    accuracy = locationFetched.accuracy
                } else {
                    latitude = retailer!!.latitudeCapturedOnList
                    longitude = retailer!!.longitudeCapturedOnList
                    accuracy = retailer!!.accuracyCapturedOnList
                }
            } else if (!TextUtils.isEmpty(locationFetched.latitude)) {
                // Accuracy is taken from the live fix together with its coordinates.
                latitude = locationFetched.latitude
                longitude = locationFetched.longitude
                accuracy = locationFetched.accuracy
            } else if (!TextUtils.isEmpty(retailer!!.latitudeCapturedOnList)) {
                val distanceBetweenLastVisitAndListLocationKM = Utils.getInstance()
                        .calculateDistanceKm(
                                retailer!!.latitude, retailer!!.longitude,
                                retailer!!.latitudeCapturedOnList, retailer!!.longitudeCapturedOnList).toDouble()
                // A list location is only accepted within 0.3 km of the retailer. At 0.25 km it is
                // used, and at 0.4 km all three values become empty strings.
                if (distanceBetweenLastVisitAndListLocationKM < 0.3) {
                    latitude = retailer!!.latitudeCapturedOnList
                    longitude = retailer!!.longitudeCapturedOnList
                    accuracy = retailer!!.accuracyCapturedOnList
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
            // Without a valid retailer location, a live fix always wins when present. The first
            // two branches give the same result.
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
        // topicTracked limits the tracking inserts to one pass per fragment instance, even if a
        // second location arrives.
        if (!topicTracked) {
            topicTracked = true

            val topicData = dataSource?.getTopicDownloaded(content?.topic_id)

            val activity = requireActivity()
            if (activity is ShowLnDContentActivity) {
                // One row is written per duration entry, always with the "close" event and the
                // location chosen above.
                for (durationModel in activity.getDurationList()) {
                    dataSource?.insertTopicTrackList(activity as PermissionGateActivity, durationModel.content,
                            "close", topicData,
                            retailer, latitude, longitude, durationModel.duration.toString(),
                            accuracy, durationModel.time)
                }
            }
        }

        requireActivity().finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
