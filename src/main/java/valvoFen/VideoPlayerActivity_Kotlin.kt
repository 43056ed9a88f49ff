package valvoFen

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ProgressBar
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
import com.gz.vitalwires.dao.TopicData
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.location.LocationProviderAlgorithm
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.util.Calendar
import kotlin.jvm.internal.Ref.ObjectRef
import unnamed.AppHelpers2
import unnamed.ImageHolder
import unnamed.MediaPlayerLocationObserver
import unnamed.LocationRunnable
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.TaskCallback

class VideoPlayerActivity_Kotlin() : PermissionGateActivity(), TaskCallback {

    private var trackingSaved = false
    private var playerView: PlayerView? = null
    private var player: ExoPlayer? = null
    private var playWhenReady = false
    private var locationDialog: ProgressDialog? = null
    private var active = true
    private var fileUri: String? = ""
    private var retailer: Retailer? = null
    private var content: Contents? = null
    private var currentLatitude: String? = null
    private var currentLongitude: String? = null
    private var currentAccuracy: String? = null
    private var startTimeMillis: Long = 0
    private var pBar: ProgressBar? = null
    var playerReady = false
    var playbackPosition: Long = 0
    private var sqLiteDataSource: SQLiteDataSource? = null
    private var isFetchLocation = true
    fun handleLocationFetched(fetched: LocationFetched) {
        locationDialog?.dismiss()

        var validRetailerLocation = false

        if (retailer != null) {
            val lg: String = AppHelpers2.newBuilder("Retailer location :-")
                .append(retailer!!.latitude)
                .append(' ')
                .append(retailer!!.longitude)
                .append(" \nList location :-")
                .append(retailer!!.latitudeCapturedOnList)
                .append(' ')
                .append(retailer!!.longitudeCapturedOnList)
                .append(' ')
                .append(retailer!!.accuracyCapturedOnList)
                .append(" \nLive location :-")
                .append(fetched.latitude)
                .append(' ')
                .append(fetched.longitude)
                .append(' ')
                .append(fetched.accuracy)
                .toString()
            val currentTime: String = Calendar.getInstance().time.toString()
            validRetailerLocation = Utils.getInstance().retailerHasLocation(retailer)
        }

        // When the retailer has a stored location, the live fix is kept only if it is closer to
        // the retailer than the location captured on the list.
        if (validRetailerLocation) {
            if (!TextUtils.isEmpty(
                    fetched.latitude
                )
            ) { //current location fetched
                if (!TextUtils.isEmpty(
                        retailer?.latitudeCapturedOnList
                    )
                ) {
                    val listAndRetailerLocationDistance: Double = Utils.getInstance()
                        .calculateDistanceKm(
                            retailer?.latitude,
                            retailer?.longitude,
                            retailer?.latitudeCapturedOnList,
                            retailer?.longitudeCapturedOnList
                        ).toDouble()

                    val liveAndRetailerDistance: Double = Utils.getInstance()
                        .calculateDistanceKm(
                            retailer!!.latitude,
                            retailer!!.longitude,
                            fetched.latitude,
                            fetched.longitude
                        ).toDouble()

                    if (liveAndRetailerDistance < listAndRetailerLocationDistance) { // if current location  near to the retailer location
                        currentLatitude = fetched.latitude
                        currentLongitude = fetched.longitude
                        currentAccuracy = fetched.accuracy
                    } else {
                        currentLatitude = retailer?.latitudeCapturedOnList
                        currentLongitude = retailer?.longitudeCapturedOnList
                        currentAccuracy = retailer?.accuracyCapturedOnList
                    }
                } else {
                    currentLatitude = fetched.latitude
                    currentLongitude = fetched.longitude
                    currentAccuracy = fetched.accuracy
                }
            } else { //Location not fetched
                if (!TextUtils.isEmpty(
                        retailer?.latitudeCapturedOnList
                    )
                ) { //retailer location captured on list
                    val listAndRetailerDistance: Double = Utils.getInstance()
                        .calculateDistanceKm(
                            retailer?.latitude,
                            retailer?.longitude,
                            retailer?.latitudeCapturedOnList,
                            retailer?.longitudeCapturedOnList
                        ).toDouble()

                    if (listAndRetailerDistance < 0.3) { // list location close enough to the retailer location
                        currentLatitude = retailer?.latitudeCapturedOnList
                        currentLongitude = retailer?.longitudeCapturedOnList
                        currentAccuracy = retailer?.accuracyCapturedOnList
                    } else {
                        currentLatitude = ""
                        currentLongitude = ""
                        currentAccuracy = ""
                    }
                } else {
                    currentLatitude = ""
                    currentLongitude = ""
                    currentAccuracy = ""
                }
            }
        } else {
            if (!TextUtils.isEmpty(fetched.latitude) && !TextUtils.isEmpty(
                    (retailer?.latitudeCapturedOnList)
                )
            ) {
                currentLatitude = fetched.latitude
                currentLongitude = fetched.longitude
                currentAccuracy = fetched.accuracy
            } else {
                if (!TextUtils.isEmpty(
                        fetched.latitude
                    )
                ) { //current location fetched
                    currentLatitude = fetched.latitude
                    currentLongitude = fetched.longitude
                    currentAccuracy = fetched.accuracy
                } else {
                    if (!TextUtils.isEmpty(
                            retailer?.latitudeCapturedOnList
                        )
                    ) {
                        currentLatitude = retailer?.latitudeCapturedOnList
                        currentLongitude = retailer?.longitudeCapturedOnList
                        currentAccuracy = retailer?.accuracyCapturedOnList
                    } else {
                        currentLatitude = ""
                        currentLongitude = ""
                        currentAccuracy = ""
                    }
                }
            }
        }

        // The flag keeps the close record to one insert per activity, even if a location result
        // arrives more than once.
        if (!trackingSaved) {
            trackingSaved = true

            val endTimeMillis: Long = System.currentTimeMillis()
            val diffInMs: Long = endTimeMillis - startTimeMillis
            // Time spent is counted in whole seconds from onCreate, so it includes any URL fetch
            // and buffering; for example, 95400 ms becomes 95.
            val timeSpent = diffInMs / 1000

            val topicData: TopicData? =
                if (sqLiteDataSource != null) sqLiteDataSource!!.getTopicDownloaded(content?.topic_id) else null
            sqLiteDataSource?.insertTopicTrackList(
                this,
                content,
                "close",
                topicData,
                retailer,
                currentLatitude,
                currentLongitude,
                timeSpent.toString(),
                currentAccuracy,
                null
            )
            Log.v("testingTag", "inserted in DB")
        }

        // The activity always finishes here, whichever location was chosen, because back and leave
        // wait for this callback.
        finish()
    }

    private fun setupPlayer() {
        playerView = findViewById<View>(R.id.player_view) as? PlayerView
        player = ExoPlayer.Builder(this).build()
        playerView?.player = player
        // The seek is applied before the item is added so that a rebuilt player resumes at the
        // saved position.
        player?.seekTo(playbackPosition)
        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(fileUri))
        player?.addMediaItem(mediaItem)
        player?.prepare()
        // This comes from the field that releasePlayer stores, so the new player keeps the
        // previous play/pause intent.
        player?.playWhenReady = playWhenReady
        player!!.addListener(object : Player.Listener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            override fun onPlayerError(error: PlaybackException) {
                getpBar()?.visibility = View.GONE
                // A 404 in the cause means the file is gone, so no retry is made, and playerReady
                // stays false so leaving skips the location step.
                if (error.cause.toString().contains("404")) {
                    Utils.getInstance().showShortToast(
                        this@VideoPlayerActivity_Kotlin,
                        getString(
                            R.string.video_not_available
                        )
                    )
                    this@VideoPlayerActivity_Kotlin.playerReady = false
                } else {
                    // Any other error rebuilds the player from the position reached, so playback
                    // continues instead of stopping.
                    player!!.playWhenReady = true
                    val state: Int = player!!.playbackState
                    playbackPosition = player!!.currentPosition
                    releasePlayer()
                    setupPlayer()
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The bar is shown only while buffering; playerReady is set once and never cleared
                // here.
                if (playbackState == Player.STATE_BUFFERING) {
                    getpBar()?.visibility = View.VISIBLE
                } else {
                    if (playbackState == Player.STATE_READY) {
                        playerReady = true
                    }
                    getpBar()?.visibility = View.GONE
                }
            }
        })
    }

    private fun releasePlayer() {
        if (player != null) {
            // The play flag is saved before release so the next setupPlayer can restore it;
            // nulling the field makes repeat calls do nothing.
            playWhenReady = player!!.playWhenReady
            player!!.release()
            player = null
        }
    }

    override fun onTaskResult(url: Any, task: Task, imageHolder: ImageHolder?, imageType: String) {
        // An empty URL leaves the player unset. A valid one is cached on the content and in the
        // database, so later starts skip the fetch.
        val newS3URL: String = url as String
        if (!TextUtils.isEmpty(newS3URL)) {
            val content: Contents? = task as? Contents
            content?.preSignedS3URL = newS3URL
            sqLiteDataSource?.updateS3URLofContent(content?.id, newS3URL)
            fileUri = newS3URL
            setupPlayer()
        }
    }

    fun getpBar(): ProgressBar? {
        return pBar
    }

    /**
     * super is not called, so the system back action never runs; the activity finishes either
     * directly or after the location callback.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Once playback has started and location is wanted, the exit waits on a non-cancelable
        // dialog until a fix is obtained.
        if (playerReady && isFetchLocation) {
            locationDialog = ProgressDialog.show(
                this,
                null,
                getString(
                    R.string.text_dialog_fetching_location,
                    DBManager.TIMEOUT
                ), true, false
            )
            PermissionRequester(this).requestPermissions(103)
        } else {
            releasePlayer()
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        sqLiteDataSource = SQLiteDataSource.getInstance(
            MySQLiteHelper(applicationContext)
        )
        supportActionBar!!.hide()

        startTimeMillis = System.currentTimeMillis()
        pBar = findViewById<View>(R.id.pbar) as? ProgressBar
        // The first setup autoplays; afterwards the value comes from releasePlayer.
        playWhenReady = true
        Timeline.Window()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    public override fun onPermissionGranted(requestCode: Int) {
        // 103 matches the request code used by back and leave-hint.
        if (requestCode == 103) {
            // The same reference is shared by the observer and the background runnable, so both
            // act on one provider instance.
            val locationProviderRef = ObjectRef<LocationProviderAlgorithm>()
            val locationProviderAlgorithm: LocationProviderAlgorithm =
                LocationProviderAlgorithm(
                    this,
                    retailer?.latitude, retailer?.longitude, retailer?.id
                )
            locationProviderRef.element = locationProviderAlgorithm

            locationProviderAlgorithm.accurateLocation.observe(
                this, MediaPlayerLocationObserver(
                    locationProviderRef, this,
                    1
                )
            )
            Thread(
                LocationRunnable(
                    locationProviderRef,
                    1
                )
            ).start()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance()
            .onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // A location dialog still showing when the activity resumes is dismissed, so it cannot
        // block the screen.
        if (locationDialog != null && locationDialog!!.isShowing) {
            locationDialog!!.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        active = true
        val bundle: Bundle? = intent.extras
        // Extras are read again on every start, because onStop releases the player and it must be
        // rebuilt here.
        if (intent.hasExtra("retailer")) {
            retailer = intent.getSerializableExtra("retailer") as? Retailer
        } else {
            retailer = null
        }

        if (intent.hasExtra("fetchlocation")) {
            isFetchLocation = intent.getBooleanExtra("fetchlocation", true)
        } else {
            isFetchLocation = true
        }
        content = intent.getSerializableExtra("contentModel") as? Contents
        // A direct FILE extra takes priority over the content's presigned URL. With neither, the
        // URL is fetched and playback starts in onTaskResult.
        if (intent.hasExtra("FILE")) {
            fileUri = bundle!!.getString("FILE")
            setupPlayer()
        } else {
            if (!TextUtils.isEmpty(
                    content?.preSignedS3URL
                )
            ) { // already loaded content
                fileUri = content?.preSignedS3URL
                setupPlayer()
            } else { // first time fetching content
                Utils.getInstance().fetchS3Url(
                    this,
                    "learn_demo",
                    content?.filename, content?.topic_id, content, null, "image"
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (player != null) {
            // The position is saved, and the play flag is forced true before release, so playback
            // resumes when the activity comes back.
            playbackPosition = player!!.currentPosition
            val state: Int = player!!.playbackState
            player!!.playWhenReady = true
            releasePlayer()
        }
    }

    override fun onUserLeaveHint() {
        // Leaving after playback has started takes the same location path as back; otherwise the
        // activity just finishes.
        if (active) {
            if (playerReady && isFetchLocation) {
                locationDialog?.dismiss()
                locationDialog = ProgressDialog.show(
                    this,
                    null,
                    getString(
                        R.string.text_dialog_fetching_location,
                        DBManager.TIMEOUT
                    ), true, false
                )
                PermissionRequester(this).requestPermissions(103)
            } else {
                finish()
            }
        }
    }

    companion object {
        const val noTopicId: Int = 0
    }
}
