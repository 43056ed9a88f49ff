package valvoFen

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Contents
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.sqlite.DataStoreManager
import java.io.File
import kotlin.math.abs
import unnamed.AppLifecycleObserver
import unnamed.ImageFragment
import unnamed.ImageHolder
import unnamed.LearnContentPlayerFragment
import unnamed.PdfViewFragment
import unnamed.PermissionHelper
import unnamed.PlayerFragment
import unnamed.PreferenceKeys
import unnamed.TaskCallback

class ShowLnDContentActivity : PermissionGateActivity(), TaskCallback {


    private var retailer: Retailer? = null
    /**
     * Index into contentList. It must stay within 0 until contentList.size.
     */
    private var currentIndex: Int = DEFAULT_INDEX
    var swipeEnabled = true
    /**
     * Saved with the instance state and restored in onCreate.
     */
    private var durationList: ArrayList<LnDContentDurationModel> = java.util.ArrayList()

    private var touchStartY: Float = 0f
    private lateinit var appLifecycleObserver: LifecycleEventObserver
    private var currentContent: Contents? = null
    /**
     * Wall-clock start time in milliseconds of the content now shown.
     */
    internal var contentStartTime: Long = 0

    private var firstIndicator: ImageView? = null
    private var secondIndicator: ImageView? = null
    private var animatorLayout: RelativeLayout? = null
    private var swipeUpText: TextView? = null

    private var animationStarted = false
    private var showAnimation = true
    private var arrowAnimator: ValueAnimator? = null

    private var topicHeading: TextView? = null
    private var topicDetail: TextView? = null
    private var contentList: ArrayList<Contents> = java.util.ArrayList()

    /**
     * Returns the list itself, so changes made by callers affect what gets saved.
     */
    fun getDurationList(): java.util.ArrayList<LnDContentDurationModel> {
        return durationList
    }

    private fun updateArrowIcons(
        arrow1: Drawable?,
        arrow2: Drawable?,
        animator: ValueAnimator
    ) {
        val progress = animator.animatedValue as Float
        // First half of a cycle: arrow1 on the first indicator. Second half: the two are swapped.
        if (progress < 0.5f) {
            firstIndicator?.setImageDrawable(arrow1)
            secondIndicator?.setImageDrawable(arrow2)
        } else {
            firstIndicator?.setImageDrawable(arrow2)
            secondIndicator?.setImageDrawable(arrow1)
        }
    }

    /**
     * replace removes the previous content fragment. commit is asynchronous, and committing after
     * state has been saved throws IllegalStateException.
     */
    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    override fun onTaskResult(
        videoUrl: Any?,
        task: Task?,
        imageTarget: ImageHolder?,
        saveLocally: String?
    ) {
        // Throws ClassCastException if videoUrl is null or not a String.
        val url = videoUrl as String

        // Get the current fragment
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The URL goes to whichever fragment is in the container when the result arrives.
        when (currentFragment) {
            is ImageFragment -> {
                currentFragment.onMediaUrlReady(url, task)
            }

            is PdfViewFragment -> {
                currentFragment.onUrlReceived(url, task)
            }

            is PlayerFragment -> {
                currentFragment.updateVideoUrl(url, task)
            }

            is LearnContentPlayerFragment -> {
                currentFragment.updateContentUrl(url, task)
            }

            else -> {
                // No content fragment is showing
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        // While an image or PDF is zoomed, touches go straight through without swipe handling, so
        // panning never switches content. touchStartY is not updated on these paths.
        when (currentFragment) {
            is ImageFragment -> {
                if (currentFragment.imageView?.isZoomed == true) {
                    return super.dispatchTouchEvent(ev)
                }
            }

            is PdfViewFragment -> {
                if (currentFragment.pdfView?.zoom != 1.0f) {
                    return super.dispatchTouchEvent(ev)
                }
            }
        }

        // A multi-finger gesture such as a pinch turns swipes off for 2000 ms. This stops the last
        // finger lifting from being read as a swipe. The delayed post runs on this thread's
        // looper.
        if ((ev?.pointerCount ?: 0) > 1) {
            swipeEnabled = false
            Handler().postDelayed({ swipeEnabled = true }, 2000)
            return super.dispatchTouchEvent(ev)
        }


        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // Store the starting point when the touch is first detected
            touchStartY = ev.y
        }
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            // Calculate the direction of the gesture when the user lifts their finger (ACTION_UP)
            var swipeThreshold = ev.y - touchStartY
            // Speed is in pixels per millisecond: 450 px in 100 ms gives 4.5, which does not pass,
            // because it must be above 4.5. If eventTime equals downTime, the float division gives
            // infinity and the speed check passes.
            val velocity = (ev.y - touchStartY)/(ev.eventTime-ev.downTime)
            // A swipe needs at least 300 px of travel and enough speed. Screen y grows downward,
            // so a negative value means the finger moved up.
            if (swipeEnabled && swipeThreshold < -300 && abs(velocity) > 4.5) {
                // User swiped up
                if (contentList.size > 1) {
                    // Wraps forward: with 3 items, index 2 goes to 0.
                    if (contentList.size == currentIndex + 1) currentIndex = 0
                    else++currentIndex

                    openCurrentContent()
                }
                // The gesture is consumed even when there are 0 or 1 items, so the fragment never
                // gets this ACTION_UP.
                return true
            } else if (swipeEnabled && swipeThreshold > 300 && abs(velocity) > 4.5) {
                // User swiped down
                if (contentList.size > 1) {
                    // Wraps backward: with 3 items, index 0 goes to 2.
                    if (currentIndex == 0) currentIndex = contentList.size - 1
                    else --currentIndex

                    openCurrentContent()
                }
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Here "finished" means the fragment has loaded or prepared its media. With no content
     * fragment it is false.
     */
    fun isCurrentContentFinished(): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        return when (currentFragment) {
            is ImageFragment -> currentFragment.imageLoaded
            is PdfViewFragment -> currentFragment.documentLoaded
            is PlayerFragment -> currentFragment.isPrepared()
            is LearnContentPlayerFragment -> currentFragment.videoReady
            else -> false
        }
    }

    /**
     * super is never called, so back does not close the activity here. The fragment's location
     * step runs instead.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (currentContent != null) {
            val duration = System.currentTimeMillis() - contentStartTime

            // A duration is kept only when the content had loaded. The time still counts from
            // contentStartTime.
            if (isCurrentContentFinished()) {
                durationList.add(
                    LnDContentDurationModel(
                        duration,
                        currentContent!!,
                        System.currentTimeMillis().toString()
                    )
                )
            }
            // Cleared so a second back press or a later swipe does not record the same content
            // again.
            currentContent = null
        }

        when (currentFragment) {
            is ImageFragment -> currentFragment.closeContent()
            is PdfViewFragment -> currentFragment.fetchLocation()
            is PlayerFragment -> currentFragment.requestLocationPermission()
            is LearnContentPlayerFragment -> currentFragment.requestLocation()
            else -> {}
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        setContentView(R.layout.show_lnd_content)

        appLifecycleObserver = AppLifecycleObserver(this)
        // Registered on the process lifecycle, which outlives this activity. onDestroy removes it,
        // so the add and the remove must stay paired.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        topicHeading = findViewById(R.id.topic_heading)
        topicDetail = findViewById(R.id.topic_detail)




        if (intent.hasExtra("topic_list")) {
            // currentIndex must be a valid index into this list, or the lines below throw. The
            // heading is 1-based: index 0 shows "1.name".
            contentList = intent.getSerializableExtra("topic_list") as ArrayList<Contents>
            if (savedInstanceState == null) {
                currentIndex = intent.getIntExtra("current_position", DEFAULT_INDEX)
            } else {
                // After recreation, the saved index replaces the one from the intent.
                currentIndex = savedInstanceState.getInt("current_position")

            }
            topicHeading?.apply {
                text = (currentIndex + 1).toString() + "." + contentList[currentIndex].name
            }

            topicDetail?.apply {
                text = contentList[currentIndex].description

            }
        }
        if (intent.hasExtra("retailer")) {
            retailer = intent.getSerializableExtra("retailer") as? Retailer
        }


        if (intent.hasExtra("showAnimation")) {
            showAnimation = intent.getBooleanExtra("showAnimation", true)
        }





        // Duration restore, fragment creation and the swipe hint all depend on this extra being
        // present.
        if (intent.hasExtra("content_type")) {


            // Retrieve stored data in case of activity recreation
            if (savedInstanceState != null) {
                currentContent =
                    savedInstanceState.getSerializable("currentOpenedContent") as? Contents
                contentStartTime = savedInstanceState.getLong("contentStartTime")
                // onSaveInstanceState always writes this key, so the non-null cast holds after
                // recreation.
                durationList =
                    savedInstanceState.getSerializable("contentListToInsert") as ArrayList<LnDContentDurationModel>
            }

            // Fragments are created only on a fresh start. On recreation the FragmentManager
            // restores the one that was showing.
            if (savedInstanceState == null) {


                val contentTypeStr = intent.getStringExtra("content_type")
                if (contentTypeStr != null) {
                    // valueOf throws IllegalArgumentException for a string that is not a constant
                    // name.
                    val contentType = LnDContentType.valueOf(contentTypeStr)
                    contentStartTime = System.currentTimeMillis()

                    currentContent = intent.getSerializableExtra("contentModel") as? Contents

                    when (contentType) {

                        LnDContentType.PDF -> {
                            val fragment = PdfViewFragment()
                            intent?.let {
                                // The fragment receives every intent extra as its arguments.
                                fragment.arguments = it.extras
                            }
                            showFragment(fragment)
                        }

                        LnDContentType.IMAGE -> {
                            val fragment = ImageFragment()
                            intent?.let {
                                fragment.arguments = it.extras
                            }
                            showFragment(fragment)
                        }

                        LnDContentType.AUDIO -> {
                            val fragment = PlayerFragment()
                            intent?.let {
                                fragment.arguments = it.extras
                            }
                            showFragment(fragment)
                        }

                        LnDContentType.VIDEO -> {
                            val fragment = LearnContentPlayerFragment()
                            intent?.let {
                                fragment.arguments = it.extras
                            }
                            showFragment(fragment)
                        }

                    }
                }
            }

            firstIndicator = findViewById(R.id.indicator1)
            secondIndicator = findViewById(R.id.indicator2)

            animatorLayout = findViewById(R.id.rlAnimator)
            swipeUpText = findViewById(R.id.tvSwipeUp)
            // openCurrentContent sets this flag to true, so the hint shows only until the first
            // swipe. It also needs animation allowed and more than one item.
            val showScrollAnimation =
                DataStoreManager.getInstance(this, "PreferencesBeatRoute")
                    .getBoolean(PreferenceKeys.showLndScrollAnimationKey, false)
            // If the stored value is null, neither branch runs and the views keep their layout
            // visibility.
            showScrollAnimation?.let {
                if (!it && showAnimation && contentList.size > 1) {
                    animatorLayout?.visibility = View.VISIBLE
                    firstIndicator?.visibility = View.VISIBLE
                    secondIndicator?.visibility = View.VISIBLE
                    swipeUpText?.visibility = View.VISIBLE
                    // Guards against starting a second animator for the same arrows.
                    if (!animationStarted) {
                        animationStarted = true
                        val arrow1Drawable = getDrawable(R.drawable.arrow_grey_up)
                        val arrow2Drawable = getDrawable(R.drawable.arrow_lightgrey_up)

                        // One cycle lasts 500 ms and the drawables swap at the halfway point, so
                        // each arrow shows each drawable for 250 ms.
                        val animator = ValueAnimator.ofFloat(0f, 1f)
                        animator.duration = 500
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.repeatMode = ValueAnimator.RESTART
                        animator.addUpdateListener { animation ->
                            updateArrowIcons(arrow1Drawable, arrow2Drawable, animation)
                        }
                        animator.start()
                        arrowAnimator = animator
                    }
                } else {
                    animatorLayout?.visibility = View.GONE
                    firstIndicator?.visibility = View.GONE
                    secondIndicator?.visibility = View.GONE
                    swipeUpText?.visibility = View.GONE
                }
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        arrowAnimator?.cancel()
        arrowAnimator = null

        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
    }


    override fun onPause() {
        super.onPause()
        animationStarted = false
        firstIndicator?.clearAnimation()
        secondIndicator?.clearAnimation()
        arrowAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        arrowAnimator?.resume()
    }

    override fun onPermissionDenied(requestedFor: Int) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        when (currentFragment) {
            is ImageFragment -> {
                PermissionHelper.getInstance().handlePermissionDenied(
                    currentFragment.requireActivity(),
                    requestedFor
                )
            }

            is PdfViewFragment -> {
                PermissionHelper.getInstance().handlePermissionDenied(
                    currentFragment.requireActivity(),
                    requestedFor
                )
            }

            is PlayerFragment -> {
                PermissionHelper.getInstance().handlePermissionDenied(
                    currentFragment.requireActivity(),
                    requestedFor
                )
            }

            is LearnContentPlayerFragment -> {
                PermissionHelper.getInstance().handlePermissionDenied(
                    currentFragment.requireActivity(),
                    requestedFor
                )
            }
        }
    }

    override fun onPermissionGranted(requestedFor: Int) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        when (currentFragment) {
            is ImageFragment -> {
                currentFragment.onPermissionGranted(requestedFor)
            }

            is PdfViewFragment -> {
                currentFragment.onPermissionGranted(requestedFor)
            }

            is PlayerFragment -> {
                currentFragment.onPermissionGranted(requestedFor)
            }

            is LearnContentPlayerFragment -> {
                currentFragment.onPermissionGranted(requestedFor)
            }
        }

    }

    /**
     * Nothing happens for PDF and audio content when precise location is denied.
     */
    override fun onPreciseLocationDenied(requestedFor: Int) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        when (currentFragment) {
            is ImageFragment -> {
                PermissionHelper.getInstance().handlePermissionDenied(
                    currentFragment.requireActivity(),
                    requestedFor
                )
            }

            is PdfViewFragment -> {

            }

            is PlayerFragment -> {

            }

            is LearnContentPlayerFragment -> {
                PermissionHelper.getInstance().handlePermissionDenied(
                    currentFragment.requireActivity(),
                    requestedFor
                )
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Superclass handling runs first, then the result goes to the content fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        when (currentFragment) {
            is ImageFragment -> {
                currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

            is PdfViewFragment -> {
                currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

            is PlayerFragment -> {
                currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

            is LearnContentPlayerFragment -> {
                currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * These keys must match the ones read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save current data before recreation
        outState.putSerializable("currentOpenedContent", currentContent)
        outState.putLong("contentStartTime", contentStartTime)
        outState.putInt("current_position", currentIndex)
        outState.putSerializable("contentListToInsert", durationList)
    }


    /**
     * Marks the swipe hint as seen, hides it, then records time for the previous item and starts
     * timing the new one.
     */
    fun openCurrentContent() {
        DataStoreManager.getInstance(this, "PreferencesBeatRoute")
            .putBoolean(PreferenceKeys.showLndScrollAnimationKey, true)

        firstIndicator?.visibility = View.GONE
        secondIndicator?.visibility = View.GONE
        animatorLayout?.visibility = View.GONE
        swipeUpText?.visibility = View.GONE
        arrowAnimator?.cancel()
        arrowAnimator = null

        if (currentContent != null) {
            val duration = System.currentTimeMillis() - contentStartTime

            if (isCurrentContentFinished()) {
                durationList.add(
                    LnDContentDurationModel(
                        duration,
                        currentContent!!, System.currentTimeMillis().toString()
                    )
                )
            }
            currentContent = null
        }

        // Reset before the file_type check, so timing restarts even when no branch below matches.
        contentStartTime = System.currentTimeMillis()
        currentContent = contentList[currentIndex]

        topicHeading?.apply {
            text = (currentIndex + 1).toString() + "." + contentList[currentIndex].name
        }

        topicDetail?.apply {
            text = contentList[currentIndex].description
        }

        // file_type is compared without regard to case. If no type matches, no new fragment is
        // shown and the old one stays.
        if (contentList[currentIndex].file_type.equals("video", true)) {
            val fragment = LearnContentPlayerFragment()
            // A value of 2 passes a local path under "FILE", and 0 passes none. Any other value
            // leaves the fragment without arguments.
            if (contentList[currentIndex].isIs_file_downloaded() == 2) {
                val file = File(filesDir, contentList[currentIndex].filename)
                val bundle = Bundle()
                bundle.putSerializable("retailer", retailer)
                bundle.putString("FILE", file.absolutePath)
                bundle.putSerializable("contentModel", contentList[currentIndex])
                bundle.putString("content_type", LnDContentType.IMAGE.name)
                fragment.setArguments(bundle)
            } else if (contentList[currentIndex].isIs_file_downloaded() == 0) {
                val bundle = Bundle()
                bundle.putSerializable("retailer", retailer)
                bundle.putSerializable("contentModel", contentList[currentIndex])
                bundle.putString("content_type", LnDContentType.IMAGE.name)
                fragment.setArguments(bundle)
            }
            showFragment(fragment)
        } else if (contentList[currentIndex].file_type.equals("pdf", true)) {
            val fragment = PdfViewFragment()
            if (contentList[currentIndex].isIs_file_downloaded() == 2) {
                val file = File(filesDir, contentList[currentIndex].filename)
                val bundle = Bundle()
                bundle.putSerializable("retailer", retailer)
                bundle.putString("FILE", file.absolutePath)
                bundle.putSerializable("contentModel", contentList[currentIndex])
                bundle.putString("content_type", LnDContentType.IMAGE.name)
                fragment.setArguments(bundle)
            } else if (contentList[currentIndex].isIs_file_downloaded() == 0) {
                val bundle = Bundle()
                bundle.putSerializable("retailer", retailer)
                bundle.putSerializable("contentModel", contentList[currentIndex])
                bundle.putString("content_type", LnDContentType.IMAGE.name)
                fragment.setArguments(bundle)
            }
            showFragment(fragment)
        } else if (contentList[currentIndex].file_type.equals("audio", true)) {
            val fragment = PlayerFragment()
            if (contentList[currentIndex].isIs_file_downloaded() == 2) {
                val file = File(filesDir, contentList[currentIndex].filename)
                val bundle = Bundle()
                bundle.putSerializable("retailer", retailer)
                bundle.putString("FILE", file.absolutePath)
                bundle.putSerializable("contentModel", contentList[currentIndex])
                bundle.putString("content_type", LnDContentType.IMAGE.name)
                fragment.setArguments(bundle)
            } else if (contentList[currentIndex].isIs_file_downloaded() == 0) {
                val bundle = Bundle()
                bundle.putSerializable("retailer", retailer)
                bundle.putSerializable("contentModel", contentList[currentIndex])
                bundle.putString("content_type", LnDContentType.IMAGE.name)
                fragment.setArguments(bundle)
            }
            showFragment(fragment)
        } else if (contentList[currentIndex].file_type.equals("image", true)) {
            val fragment = ImageFragment()
            if (contentList[currentIndex].is_file_downloaded == 0) {
                val bundle = Bundle()
                bundle.putSerializable("retailer", retailer)
                bundle.putSerializable("contentModel", contentList[currentIndex])
                bundle.putString("content_type", LnDContentType.IMAGE.name)
                fragment.setArguments(bundle)
            } else if (contentList[currentIndex].is_file_downloaded == 2) {
                val file = File(filesDir, contentList[currentIndex].filename)
                val bundle = Bundle()
                bundle.putSerializable("retailer", retailer)
                bundle.putString("FILE", file.absolutePath)
                bundle.putSerializable("contentModel", contentList[currentIndex])
                bundle.putString("content_type", LnDContentType.IMAGE.name)
                fragment.setArguments(bundle)
            }
            showFragment(fragment)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
