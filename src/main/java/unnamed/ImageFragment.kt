package unnamed

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.TouchImageView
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
import java.io.File
import java.util.Calendar
import valvoFen.ShowLnDContentActivity

/**
 * Shows one image, from a local file or a pre-signed URL, and on close records the viewing time
 * together with a location before finishing the activity.
 */
class ImageFragment : Fragment() {

	companion object {
		const val DEFAULT_ORIENTATION = 0
	}

	var imageView: TouchImageView? = null
	private var retailer: Retailer? = null
	private var contents: Contents? = null
	private var progressDialog: ProgressDialog? = null
	private var latitude: String? = null
	private var longitude: String? = null
	private var accuracy: String? = null
	var imageLoaded: Boolean = false
	/**
	 * Guards the track-list insert so a second location result cannot log the same durations
	 * twice.
	 */
	private var topicLogged = false
	private var dataSource: SQLiteDataSource? = null

	// Picks the location to record (live, captured on the list, or none), logs the viewing time once and closes the screen.
	private fun handleLocationFetched(fetched: LocationFetched) {
		progressDialog?.dismiss()
		var hasLocation = false
		val currentRetailer = retailer
		if (currentRetailer != null) {
			val locationDetails = "Retailer location :-${currentRetailer.latitude} ${currentRetailer.longitude}" +
				" \nList location :-${currentRetailer.latitudeCapturedOnList} ${currentRetailer.longitudeCapturedOnList} ${currentRetailer.accuracyCapturedOnList}" +
				" \nLive location :-${fetched.latitude} ${fetched.longitude} ${fetched.accuracy}"
			val timedLocationDetails = Calendar.getInstance().time.toString() + locationDetails
			hasLocation = Utils.getInstance().retailerHasLocation(retailer)
		}
		if (hasLocation) {
			// With both live and list locations present, the one nearer the retailer's stored
			// location wins.
			if (!TextUtils.isEmpty(fetched.latitude) && !TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
				val listDistance: String = Utils.getInstance().calculateDistanceKm(
					retailer?.latitude,
					retailer?.longitude,
					retailer?.latitudeCapturedOnList,
					retailer?.longitudeCapturedOnList
				)
				val listDistanceValue = listDistance.toDouble()
				val liveDistance: String = Utils.getInstance().calculateDistanceKm(
					retailer!!.latitude,
					retailer!!.longitude,
					fetched.latitude,
					fetched.longitude
				)
				if (liveDistance.toDouble() < listDistanceValue) {
					latitude = fetched.latitude
					longitude = fetched.longitude
					accuracy = fetched.accuracy
				} else {
					latitude = retailer?.latitudeCapturedOnList
					longitude = retailer?.longitudeCapturedOnList
					accuracy = retailer?.accuracyCapturedOnList
				}
			} else if (!TextUtils.isEmpty(fetched.latitude)) {
				latitude = fetched.latitude
				longitude = fetched.longitude
				accuracy = fetched.accuracy
			} else if (!TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
				val listDistance: String = Utils.getInstance().calculateDistanceKm(
					retailer?.latitude,
					retailer?.longitude,
					retailer?.latitudeCapturedOnList,
					retailer?.longitudeCapturedOnList
				)
				// The list location is kept only when it is under 0.3 from the retailer's stored
				// location, in the units calculateDistanceKm returns (km); 0.25 keeps it, 0.3 blanks all
				// three fields.
				if (listDistance.toDouble() < 0.3) {
					latitude = retailer?.latitudeCapturedOnList
					longitude = retailer?.longitudeCapturedOnList
					accuracy = retailer?.accuracyCapturedOnList
				} else {
					// Empty strings rather than null are recorded when no location qualifies.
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
			// Without a stored retailer location nothing is compared: the live location is used
			// whenever present, otherwise the list location.
			if (!TextUtils.isEmpty(fetched.latitude) && !TextUtils.isEmpty(retailer?.latitudeCapturedOnList)) {
				latitude = fetched.latitude
				longitude = fetched.longitude
				accuracy = fetched.accuracy
			} else if (!TextUtils.isEmpty(fetched.latitude)) {
				latitude = fetched.latitude
				longitude = fetched.longitude
				accuracy = fetched.accuracy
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
		if (!topicLogged) {
			topicLogged = true
			val topicData: TopicData? = dataSource?.getTopicDownloaded(contents?.topic_id)
			val activity = requireActivity()
			if (activity is ShowLnDContentActivity) {
				// One row is inserted per recorded duration, and every row carries the same chosen
				// location.
				for (model in activity.getDurationList()) {
					dataSource?.insertTopicTrackList(
						activity as PermissionGateActivity,
						model.content,
						"close",
						topicData,
						retailer,
						latitude,
						longitude,
						model.duration.toString(),
						accuracy,
						model.time
					)
				}
			}
		}
		// The activity finishes even when nothing was logged.
		requireActivity().finish()
	}

	private fun loadImage(URL: String?) {
		val activity = requireActivity()
		val imageLoader = ImageLoaderHelper(activity)
		imageLoader.setImageListener(
			object : ImageLoaderHelper.ImageListener {
				override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap?) {
					if (!success) {
						imageLoaded = false
						if (!isAdded) return
						Utils.getInstance()
							.showShortToast(
								requireActivity(),
								getString(R.string.toastNoNetwork)
							)
					} else {
						imageLoaded = true
					}
				}

				override fun onHolderLoaded(success: Boolean, holder: ImageHolder, obj: Any) {}
			}
		)
		// Throws if either the URL or the image view is null.
		imageLoader.loadImageView(URL!!, imageView!!)
	}

	// Locks the orientation and records the viewing time with the current location before closing.
	fun closeContent() {
		requireActivity().requestedOrientation = 14
		val activity = requireActivity()
		if (activity is ShowLnDContentActivity) {
			// A location is fetched only when there are durations to record; otherwise the screen
			// closes at once.
			if (activity.getDurationList().size > 0) {
				progressDialog = ProgressDialog.show(
					requireActivity(),
					null,
					getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT),
					true,
					false
				)
				// Request code 103 is the one onPermissionGranted acts on.
				PermissionRequester(requireActivity()).requestPermissions(103)
			} else {
				requireActivity().finish()
			}
		} else {
			requireActivity().finish()
		}
	}

	fun onMediaUrlReady(s3URL: String?, content: Task?) {
		// A non-empty URL is cached on the content and in the database before loading; an empty
		// URL shows a toast only when offline.
		if (!TextUtils.isEmpty(s3URL)) {
			var s3URL1 = s3URL
			(content as? Contents)?.preSignedS3URL = s3URL1
			s3URL1?.let { dataSource?.updateS3URLofContent((content as? Contents)?.id, it) }
			loadImage(s3URL1)
		} else if (!AppUtils.isInternetConnected(requireActivity())) {
			Utils.getInstance().showShortToast(requireActivity(), resources.getString(R.string.toastNoNetwork))
		}
	}

	override fun onCreateView(inflator: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflator.inflate(R.layout.image_layout, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	fun onPermissionGranted(requestCode: Int) {
		if (requestCode == 103) {
			var locationProviderAlgorithm: LocationProviderAlgorithm? = null
			locationProviderAlgorithm = LocationProviderAlgorithm(requireActivity(), retailer?.latitude, retailer?.longitude, retailer?.id)
			locationProviderAlgorithm.accurateLocation.observe(requireActivity()) { locationFetched ->
				if (locationProviderAlgorithm!!.isLocationFetchedFromLastAttempt) {
					handleLocationFetched(locationFetched)
					locationProviderAlgorithm!!.isLocationFetchedFromLastAttempt = false
				}
			}
			// The observer is registered before the background fetch starts.
			Thread { locationProviderAlgorithm?.getMostAccurateLocation(System.currentTimeMillis()) }.start()
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		PermissionHelper.getInstance().onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults)
	}

	override fun onResume() {
		super.onResume()
		// Any fetching dialog still showing is dismissed whenever the fragment resumes.
		if (progressDialog != null && progressDialog!!.isShowing) {
			progressDialog?.dismiss()
		}
	}

	override fun onStart() {
		super.onStart()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(requireActivity() as PermissionGateActivity).supportActionBar?.hide()
		imageView = view.findViewById(R.id.image)
		dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(requireActivity().applicationContext))
		if (arguments != null) {
			retailer = arguments?.getSerializable("retailer") as? Retailer?
			contents = arguments?.getSerializable("contentModel") as? Contents?
		}
		var mMediaUrl: String? = null
		// A local file argument takes priority over the content's URL.
		if (arguments?.getString("FILE") != null) {
			mMediaUrl = arguments?.getString("FILE")
			val file = File(mMediaUrl!!)
			if (file.exists()) {
				val resources = requireContext().resources
				val output = resources.displayMetrics
				try {
					// Decoded to the screen width with 200 as the second bound, so large files are
					// not loaded at full size.
					val bitmap = mMediaUrl?.let { Utils.getInstance().decodeSampledBitmap(it, output.widthPixels, 200) }
					imageView?.setImageBitmap(bitmap)
					imageLoaded = true
				} catch (e: Exception) {
					// A failed decode is retried once with the same arguments before the image is
					// marked as not loaded.
					try {
						val bitmap = mMediaUrl?.let { Utils.getInstance().decodeSampledBitmap(it, output.widthPixels, 200) }
						imageView?.setImageBitmap(bitmap)
						imageLoaded = true
					} catch (e1: Exception) {
						imageLoaded = false
					}
				}
			} else {
				imageLoaded = false
			}
		} else {
			if (!TextUtils.isEmpty(contents?.preSignedS3URL)) {
				loadImage(contents?.preSignedS3URL ?: mMediaUrl)
			} else {
				// The placeholder stays until a URL is fetched and loaded.
				imageView?.setImageDrawable(resources.getDrawable(R.drawable.loading_image_preview))
				Utils.getInstance().fetchS3Url(requireActivity(), "learn_demo", contents?.filename, contents?.topic_id ?: mMediaUrl, contents, null, "image")
			}
		}
	}
}
