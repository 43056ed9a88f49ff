package com.gz.vitalwires.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.AppController
import com.gz.vitalwires.ClickRouter
import com.gz.vitalwires.MapsActivity
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.DayInModel
import com.gz.vitalwires.dao.DayOutModel
import com.gz.vitalwires.dao.RequestActivitiesAnalysis
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.viewmodels.GenericViewModelFactory
import com.gz.vitalwires.widgets.CustomS3ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ActivitiesAnalysisRepository
import unnamed.ActivitiesAnalysisViewModel
import unnamed.ObserverDispatcher2
import unnamed.ApiResult
import unnamed.AppUtils
import unnamed.CodeUtils
import unnamed.DayInOutDetailBinding
import unnamed.DayViewModel
import unnamed.AppHelpers2
import unnamed.GsonHelper
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.TaskCallback
import unnamed.TaskRunnable
import unnamed.UrlImageClickListener
import unnamed.ViewClickDispatcher

class DayInOutDetailActivity : PermissionGateActivity(), TaskCallback {
    private var activityType: String? = null
    private var fromServer = false

    private var dayInModel: DayInModel? = null
    private var dayOutModel: DayOutModel? = null

    lateinit var dayInOutViewModel: DayViewModel
    lateinit var analysisViewModel: ActivitiesAnalysisViewModel

    private var customAttributes: List<CustomQuestionModel>? = null
    private var imageLoader: ImageLoader? = null
    private var displayImageOptions: DisplayImageOptions? = null

    private lateinit var binding: DayInOutDetailBinding
    private var permissionHelper: PermissionRequester? = null

    override fun getHomeIcon(): Int = R.drawable.ic_close_black_24dp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DayInOutDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        permissionHelper = PermissionRequester(this)
        activityType = intent.getStringExtra("activity_type")
        fromServer = intent.getBooleanExtra("fromServer", false)
        dayInModel = intent.getSerializableExtra("dayIn") as DayInModel?
        dayOutModel = intent.getSerializableExtra("dayOut") as DayOutModel?

        imageLoader = ImageLoader.getInstance().apply {
            val config = ImageLoaderConfiguration.Builder(this@DayInOutDetailActivity).apply {
                imageDownloader(
                    BaseImageDownloader(
                        this@DayInOutDetailActivity,
                        50000,
                        20000
                    )
                )
            }.build()
            init(config)
        }

        displayImageOptions = AppHelpers2.buildDisplayOptions(
            DisplayImageOptions.Builder(),
            true,
            true
        )

        // Code 4 routes the click to onLocationClick.
        binding.btnLocation.setOnClickListener(ViewClickDispatcher(this, 4))
        binding.tvBeatRoute.text = AppController.getBeatRouteForContext(this)

        // Falls back from datetime to activity_time, with dayIn preferred over dayOut. When both
        // models are null, the dayOut branch passes a null activity_time. Both fields are expected
        // as "yyyy-MM-dd HH:mm:ss" and shown as "hh:mm a, dd MMM yyyy".
        val currentDate = when {
            dayInModel == null && dayOutModel?.datetime != null ->
                Utils.getInstance().reformatDate(
                    dayOutModel!!.datetime,
                    "yyyy-MM-dd HH:mm:ss",
                    "hh:mm a, dd MMM yyyy"
                )
            dayInModel != null && dayInModel!!.datetime != null ->
                Utils.getInstance().reformatDate(
                    dayInModel!!.datetime,
                    "yyyy-MM-dd HH:mm:ss",
                    "hh:mm a, dd MMM yyyy"
                )
            dayInModel == null -> Utils.getInstance().reformatDate(
                dayOutModel?.activity_time,
                "yyyy-MM-dd HH:mm:ss",
                "hh:mm a, dd MMM yyyy"
            )
            else -> Utils.getInstance().reformatDate(
                dayInModel!!.activity_time,
                "yyyy-MM-dd HH:mm:ss",
                "hh:mm a, dd MMM yyyy"
            )
        }
        binding.tvDateTime.text = currentDate

        if (!fromServer) {
            customAttributes = if (dayInModel != null) dayInModel!!.custom_attributes else dayOutModel?.custom_attributes
            // For a local dayOut record, the analysis section stays hidden because no fetch is
            // made in this branch.
            if (dayInModel == null) {
                binding.tvAnalysisTitle.visibility = View.GONE
                binding.llAnalysis.visibility = View.GONE
            }
            setCustomFieldsData(customAttributes)
        } else {
            val dayViewModelFactory = GenericViewModelFactory {
                DayViewModel(CodeUtils())
            }
            // ViewModelProvider returns the existing DayViewModel on recreation, so the factory
            // runs only once per screen. The load call below still runs again on every onCreate.
            dayInOutViewModel = ViewModelProvider(this, dayViewModelFactory).get(DayViewModel::class.java)

            // A dayIn record takes priority. The dayOut load runs only when no dayIn id was
            // queued, so a dayIn without an id falls through to the dayOut path when a dayOut is
            // also present.
            var handled = false
            dayInModel?.let { model ->
                dayInOutViewModel.dayInLiveData.observe(this) { handleDayInState(this, it) }
                model.day_in_id?.let {
                    dayInOutViewModel.loadDayIn(it)
                    handled = true
                }
            }

            if (!handled && dayOutModel != null) {
                dayInOutViewModel.dayOutLiveData.observe(this) { handleDayOutState(this, it) }
                dayOutModel!!.day_out_id?.let {
                    dayInOutViewModel.loadDayOut(it)
                }

                // The analysis is shown unless the flag equals "1", ignoring case. A null or any
                // other value counts as enabled.
                if (!"1".equals(AppController.getAnalysisDisabledFlag(), true)) {
                    binding.tvAnalysisTitle.visibility = View.VISIBLE
                    binding.llAnalysis.visibility = View.VISIBLE

                    val analysisFactory = GenericViewModelFactory {
                        ActivitiesAnalysisViewModel(ActivitiesAnalysisRepository())
                    }
                    analysisViewModel = ViewModelProvider(this, analysisFactory).get(ActivitiesAnalysisViewModel::class.java)
                    analysisViewModel.activitiesAnalysisLiveData.observe(this, ObserverDispatcher2(this, 1))

                    // Analysis is requested for today's date, not the record's date. Locale.US
                    // keeps the digits ASCII whatever the device locale is.
                    val currentDateString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                    val requestActivitiesAnalysis = RequestActivitiesAnalysis(
                        currentDateString,
                        AppController.getBeatRouteTwo()
                    )
                    analysisViewModel.fetchActivitiesAnalysis(requestActivitiesAnalysis)
                } else {
                    binding.llAnalysis.visibility = View.GONE
                    binding.tvAnalysisTitle.visibility = View.GONE
                }
            }
        }

        // This runs after both branches above, so for a day_in screen it always hides the analysis
        // section, even when the fromServer branch has just made it visible and started the fetch.
        if ("day_in".equals(activityType, true)) {
            initToolBar(this, getString(R.string.text_activity_day_in), null, 0, 0)
            binding.tvAnalysisTitle.visibility = View.GONE
            binding.llAnalysis.visibility = View.GONE
        } else {
            initToolBar(this, getString(R.string.text_activity_day_out), null, 0, 0)
        }
    }

    fun setVisitSummary(scheduledVisits: String, completed: String?, pending: String?) {
        binding.tvScheduledVisits.text = scheduledVisits
        binding.tvCompletedVisits.text = completed
        binding.tvPendingVisits.text = pending
    }

    fun setVisitSummaryVisibility(visibility: Int) {
        binding.tvScheduledVisits.visibility = visibility
        binding.tvCompletedVisits.visibility = visibility
        binding.tvPendingVisits.visibility = visibility
    }

    /**
     * Any value other than VISIBLE stops the shimmers. The placeholders always take the given
     * visibility.
     */
    fun setLoadingState(visibility: Int) {
        if (visibility == View.VISIBLE) {
            binding.shimmerScheduledVisits.startShimmer()
            binding.shimmerCompletedVisits.startShimmer()
            binding.shimmerPendingVisits.startShimmer()
        } else {
            binding.shimmerScheduledVisits.stopShimmer()
            binding.shimmerCompletedVisits.stopShimmer()
            binding.shimmerPendingVisits.stopShimmer()
        }
        binding.placeholderScheduledVisits.visibility = visibility
        binding.placeholderCompletedVisits.visibility = visibility
        binding.placeholderPendingVisits.visibility = visibility
    }

    private fun setCustomFieldsData(customFields: List<CustomQuestionModel>?) {
        binding.llCustomFields.removeAllViews()
        if (customFields != null && customFields.isNotEmpty()) {
            binding.tvCustomFieldsTitle.visibility = View.VISIBLE
            binding.llCustomFields.visibility = View.VISIBLE

            for (customQuestionModel in customFields) {
                // Inflated with no parent, so the root's layout params are not applied here. The
                // row is attached to llCustomFields only after all its views are set.
                val row = layoutInflater.inflate(R.layout.row_custom_attribute_response, null)
                val tvCustomQues = row.findViewById<TextView>(R.id.tv_ques)
                val tvCustomAns = row.findViewById<TextView>(R.id.tv_ans)
                val ivCustom = row.findViewById<CustomS3ImageView>(R.id.iv_custom)
                val llAnsArray = row.findViewById<LinearLayout>(R.id.ll_answer)
                tvCustomQues.text = "${customQuestionModel.field_name}"

                // Only "date" fields are reformatted, from "yyyy-MM-dd" to "dd MMM yyyy". This
                // happens before the bracket check, so a date value never reaches the list path.
                val value = if ("date".equals(customQuestionModel.field_type, true)) {
                    Utils.getInstance().reformatDate(
                        customQuestionModel.value,
                        "yyyy-MM-dd",
                        "dd MMM yyyy"
                    )
                } else {
                    customQuestionModel.value
                }

                // A value wrapped in brackets is a JSON array of answers, one row each
                if (!TextUtils.isEmpty(value) && value!!.startsWith("[") && value.endsWith("]")) {
                    try {
                        val answerList = GsonHelper.getGson()
                            .fromJson<List<String>>(value, object : TypeToken<List<String>>() {}.type)

                        for (answer in answerList) {
                            val answerView = layoutInflater.inflate(R.layout.row_answer, null)
                            val answerTextView = answerView.findViewById<TextView>(R.id.tv_ans_array)
                            tvCustomAns.visibility = View.GONE
                            answerTextView.text = answer
                            llAnsArray.addView(answerView)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        tvCustomAns.visibility = View.VISIBLE
                        tvCustomAns.text = value
                    }
                } else {
                    if ("signature".equals(customQuestionModel.field_type, true)
                        || "image".equals(customQuestionModel.field_type, true)
                    ) {
                        // Tests the raw value. An empty value hides the image view, but the click
                        // listener below is still attached.
                        if (TextUtils.isEmpty(customQuestionModel.value)) {
                            ivCustom.visibility = View.GONE
                        } else {
                            if (intent.getBooleanExtra("fromServer", false)) {
                                // The dayIn model wins when both are present. If neither is
                                // present, the key is null.
                                val s3Key = when {
                                    dayInModel != null -> "start_day"
                                    dayOutModel != null -> "end_day"
                                    else -> null
                                }
                                Utils.getInstance().fetchS3Url(
                                    this,
                                    s3Key,
                                    customQuestionModel.value,
                                    "",
                                    null,
                                    ivCustom,
                                    "image"
                                )
                                runOnUiThread(TaskRunnable(tvCustomAns, ivCustom, 10))
                            } else {
                                val localPath = customQuestionModel.path
                                val mediaFileType = AppUtils.NONE
                                // decodeFile returns null when the file is missing or cannot be
                                // decoded, which leaves the image view blank but visible.
                                ivCustom.setImageBitmap(BitmapFactory.decodeFile(localPath))
                                tvCustomAns.visibility = View.GONE
                                ivCustom.visibility = View.VISIBLE
                            }
                        }
                        ivCustom.setOnClickListener(
                            ClickRouter(this, ivCustom, customQuestionModel, 1)
                        )
                    } else {
                        tvCustomAns.visibility = View.VISIBLE
                        if (TextUtils.isEmpty(value)) {
                            // Empty answers show "--" so the row never looks unfilled.
                            tvCustomAns.text = "--"
                        } else {
                            tvCustomAns.text = value
                        }
                    }
                }

                binding.llCustomFields.addView(row)
            }
        } else {
            binding.tvCustomFieldsTitle.visibility = View.GONE
            binding.llCustomFields.visibility = View.GONE
        }
    }

    /**
     * The click listener is attached even when the URL is empty; only the load itself is skipped.
     */
    private fun loadImage(imageUrl: String, imageView: ImageView) {
        imageView.setOnClickListener(
            UrlImageClickListener(imageView, this, imageUrl, 0)
        )

        val imageLoaderHelper = ImageLoaderHelper(this)
        imageLoaderHelper.setImageListener(EmptyImageLoadListener())
        if (!TextUtils.isEmpty(imageUrl)) {
            imageLoaderHelper.loadImageView(imageUrl, imageView)
        }
    }

    /**
     * holder must be a CustomS3ImageView or the cast throws. imageLoader is set in onCreate, which
     * runs before any fetch that leads here.
     */
    override fun onTaskResult(data: Any?, task: Task?, holder: ImageHolder?, mediaFileType: String?) {
        val imageUrl = data as String?
        val imageView = holder as CustomS3ImageView
        try {
            imageLoader!!.displayImage(
                imageUrl,
                imageView,
                displayImageOptions,
                ImageLoadingCallback(imageView, this)
            )
        } catch (e: Exception) {
            // If displayImage throws, a fixed icon is set as the background in place of the image.
            imageView.setBackground(resources.getDrawable(R.mipmap.visual_merchandise_icon))
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        // 103 is the request code used when opening the captured location on the map
        if (requestCode == 103) {
            val intent = Intent(applicationContext, MapsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            val lat = if (dayInModel != null) dayInModel!!.latitude else dayOutModel?.latitude
            val lon = if (dayInModel != null) dayInModel!!.longitude else dayOutModel?.longitude
            intent.putExtra("lat", lat)
            intent.putExtra("lon", lon)
            startActivity(intent)
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    /**
     * A no-op listener, so loadImage can hand the helper a non-null listener that ignores results.
     */
    internal class EmptyImageLoadListener : ImageLoaderHelper.ImageListener {
        override fun onHolderLoaded(success: Boolean, holder: ImageHolder, obj: Any) {
        }

        override fun onImageLoaded(success: Boolean, imageView: View, bitmap: Bitmap?) {
        }
    }

    companion object {
        @JvmField
        val UNSET_CODE: Int = 0

        @JvmStatic
        fun onLocationClick(
            dayInOutDetailActivity: DayInOutDetailActivity,
            view: View
        ) {
            dayInOutDetailActivity.run {
                val latitude = if (dayInModel != null) dayInModel!!.latitude else dayOutModel?.latitude
                val longitude = if (dayInModel != null) dayInModel!!.longitude else dayOutModel?.longitude

                if (latitude != null && longitude != null) {
                    // Only the exact pair "0.0"/"0.0" counts as not captured. A single "0.0"
                    // coordinate still opens the map.
                    if ("0.0" == latitude && "0.0" == longitude) {
                        Utils.getInstance().showShortToast(this, getString(R.string.location_not_captured))
                    } else {
                        // The result arrives in onPermissionGranted or onPermissionDenied with
                        // this same code, 103.
                        permissionHelper?.requestPermissions(103)
                    }
                } else {
                    Utils.getInstance().showShortToast(this, getString(R.string.location_not_found))
                }
            }
        }

        @JvmStatic
        fun onCustomImageClick(
            ivCustom: CustomS3ImageView,
            dayInOutDetailActivity: DayInOutDetailActivity,
            ivClicked: CustomS3ImageView,
            customQuestionModel: CustomQuestionModel
        ) {
            // Uses the first non-empty URL: ivCustom, then ivClicked. Only when both are empty
            // does it request an S3 URL into ivCustom, keyed by whichever model is present.
            if (!TextUtils.isEmpty(ivCustom.url)) {
                dayInOutDetailActivity.loadImage(ivCustom.url, ivClicked)
            } else if (!TextUtils.isEmpty(ivClicked.url)) {
                dayInOutDetailActivity.loadImage(ivClicked.url, ivClicked)
            } else {
                val s3Key = when {
                    dayInOutDetailActivity.dayInModel != null -> "start_day"
                    dayInOutDetailActivity.dayOutModel != null -> "end_day"
                    else -> null
                }
                Utils.getInstance().fetchS3Url(
                    dayInOutDetailActivity,
                    s3Key,
                    customQuestionModel.value,
                    "",
                    null,
                    ivCustom,
                    "image"
                )
            }
        }

        @JvmStatic
        fun handleDayInState(
            dayInOutDetailActivity: DayInOutDetailActivity,
            state: ApiResult<*>
        ) {
            // Any state other than Loading hides the progress bar. Errors show the server message,
            // or the generic string when it is null.
            when (state) {
                is ApiResult.Success<*> -> {
                    dayInOutDetailActivity.binding.progressBar.visibility = View.GONE
                    val dayInModel = state.data as? DayInModel
                    // setCustomFieldsData clears llCustomFields before adding rows, so each Success
                    // delivered here replaces the previous rows. Data that is not a DayInModel
                    // leaves the attributes null and hides the section.
                    dayInOutDetailActivity.customAttributes = dayInModel?.custom_attributes
                    dayInOutDetailActivity.setCustomFieldsData(dayInOutDetailActivity.customAttributes)
                }

                is ApiResult.Error -> {
                    dayInOutDetailActivity.binding.progressBar.visibility = View.GONE
                    state.message?.let {
                        Utils.getInstance().showShortToast(dayInOutDetailActivity, it)
                    } ?: run {
                        Utils.getInstance().showShortToast(
                            dayInOutDetailActivity,
                            dayInOutDetailActivity.getString(R.string.error_server_connection)
                        )
                    }
                }

                is ApiResult.NetworkError -> {
                    dayInOutDetailActivity.binding.progressBar.visibility = View.GONE
                    state.message?.let {
                        Utils.getInstance().showShortToast(dayInOutDetailActivity, it)
                    } ?: run {
                        Utils.getInstance().showShortToast(
                            dayInOutDetailActivity,
                            dayInOutDetailActivity.getString(R.string.network_error)
                        )
                    }
                }

                is ApiResult.Loading -> {
                    dayInOutDetailActivity.binding.progressBar.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun handleDayOutState(
            dayInOutDetailActivity: DayInOutDetailActivity,
            state: ApiResult<*>
        ) {
            when (state) {
                is ApiResult.Success<*> -> {
                    dayInOutDetailActivity.binding.progressBar.visibility = View.GONE
                    val dayOutModel = state.data as? DayOutModel
                    dayInOutDetailActivity.customAttributes = dayOutModel?.custom_attributes
                    dayInOutDetailActivity.setCustomFieldsData(dayInOutDetailActivity.customAttributes)
                }

                is ApiResult.Error -> {
                    dayInOutDetailActivity.binding.progressBar.visibility = View.GONE
                    Utils.getInstance().showShortToast(
                        dayInOutDetailActivity,
                        dayInOutDetailActivity.getString(R.string.error_server_connection)
                    )
                }

                is ApiResult.NetworkError -> {
                    dayInOutDetailActivity.binding.progressBar.visibility = View.GONE
                    Utils.getInstance().showShortToast(
                        dayInOutDetailActivity,
                        dayInOutDetailActivity.getString(R.string.network_error)
                    )
                }

                is ApiResult.Loading -> {
                    dayInOutDetailActivity.binding.progressBar.visibility = View.VISIBLE
                }
            }
        }
    }
}
