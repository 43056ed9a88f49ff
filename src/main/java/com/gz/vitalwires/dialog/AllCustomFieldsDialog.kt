package com.gz.vitalwires.dialog

import android.app.ProgressDialog
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.gz.vitalwires.AppController
import com.gz.vitalwires.BaseDrawerActivity
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse
import com.gz.vitalwires.dao.DayInModel
import com.gz.vitalwires.dao.DayOutModel
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.dao.RequestActivitiesAnalysis
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.location.LocationProviderAlgorithm
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.viewmodels.GenericViewModelFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ActionRunnable3
import unnamed.ActivitiesAnalysisRepository
import unnamed.ActivitiesAnalysisViewModel
import unnamed.ActivityListener
import unnamed.ApiResult
import unnamed.CustomQuestionFragment
import unnamed.DataPasser
import unnamed.FragmentDialogBinding
import unnamed.ListUtils
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import unnamed.RunOnUiRunnable

/**
 * Dialog that collects custom question answers before a day-in or day-out record is saved. dayType
 * selects the mode ("day_in" or "day_out", case-insensitive). The questions list passed in is
 * changed in place by renderQuestions, so the caller's list ends up holding whatever was rendered
 * last.
 */
class AllCustomFieldsDialog(
    private val host: PermissionGateActivity?,
    private val dayType: String,
    private val questions: ArrayList<CustomQuestionModel>,
    private val refreshRootView: Boolean
) :
    DialogFragment() {

    private lateinit var binding: FragmentDialogBinding

    lateinit var analysisViewModel: ActivitiesAnalysisViewModel
    private var utils: Utils? = null



    private val questionFragments = mutableListOf<CustomQuestionFragment>()

    private var hasValidationError = false

    private val loadedQuestions = ArrayList<CustomQuestionModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionRequester(host)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // InsetDrawable takes pixels, so this puts an 80 px margin on every side of the shape
        // background. With MATCH_PARENT width, this inset is what keeps the dialog off the screen
        // edges.
        val inset = 80
        val background: InsetDrawable?
        val backgroundDrawable: Drawable? = resources.getDrawable(R.drawable.shape_dialog)
        background = InsetDrawable(backgroundDrawable, inset)
        dialog?.window?.setBackgroundDrawable(background)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        utils=Utils.getInstance()
        if (dayType.equals("day_in", ignoreCase = true)) {
            binding.tvTitle.setText(getString(R.string.day_in_title))
            binding.layoutSummary.setVisibility(View.GONE)
            binding.tvSubtitle.setText(getString(R.string.day_in_subTitle))
            binding.btnSubmit.setText(getString(R.string.start_now))
            // Questions handed in by the caller are shown as they are. Only an empty list triggers
            // a fetch, using the module name for this mode.
            if (questions.isEmpty()) {
                loadQuestions("start_day")
            } else {
                renderQuestions(questions)
            }
        } else if (dayType.equals("day_out", ignoreCase = true)) {
            binding.tvTitle.setText(getString(R.string.day_out_title))
            binding.btnSubmit.setText(getString(R.string.end_day))
            // The summary block is hidden only when the flag equals "1"; any other value,
            // including null, shows it and starts the analysis request.
            if ("1".equals(AppController.getHideSummaryFlag(), ignoreCase = true)) {
                binding.layoutSummary.setVisibility(View.GONE)
                binding.tvSubtitle.setVisibility(View.GONE)

            } else {
                binding.layoutSummary.visibility = View.VISIBLE
                binding.tvSubtitle.visibility = View.VISIBLE
                binding.tvSubtitle.text = getString(R.string.quick_summary_lable)

                val genericActivitiesAnalysisFactory = GenericViewModelFactory {
                    ActivitiesAnalysisViewModel(ActivitiesAnalysisRepository())
                }
                analysisViewModel = ViewModelProvider(this, genericActivitiesAnalysisFactory)
                    .get(ActivitiesAnalysisViewModel::class.java)

                var futureVisitsViewModelResult = analysisViewModel.activitiesAnalysisLiveData
                futureVisitsViewModelResult.observe(
                    this
                ) { result ->

                    onAnalysisResult(result)
                }

                // Date
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

                var requestActivitiesAnalysis =
                    RequestActivitiesAnalysis(date, AppController.getBeatRouteTwo())
                analysisViewModel.fetchActivitiesAnalysis(requestActivitiesAnalysis)


            }
            if (questions.isEmpty()) {
                loadQuestions("end_day")
            } else {
                renderQuestions(questions)
            }


        }


        binding.btnSubmit.setOnClickListener { clickedView ->
            onSubmitClicked(clickedView)
        }
        binding.btnClose.setOnClickListener(
            ActivityListener(
                this,
                5
            )
        )
    }

    fun onSubmitClicked(view: View) {
        if (ListUtils.isNotEmpty(questions)) {

            for (customQuestionModel in questions) {
                val value = customQuestionModel.value
                val isRequired = customQuestionModel.is_required == 1
                // Strips spaces and control characters at both ends, the same as Java's
                // String.trim.
                val cleanedValue = value.trim { it <= ' ' }

                val questionType = customQuestionModel.field_type

                // Validate based on question type
                if (!TextUtils.isEmpty(cleanedValue) && questionType != null) {
                    when (questionType) {
                        "numeric" -> {
                            // Accepts an optional minus sign, digits, and an optional fraction:
                            // "-3.25" passes, while "1." and ".5" fail.
                            if (!cleanedValue.matches(Regex("^-?\\d+(\\.\\d+)?$"))) {
                                hasValidationError = true
                                renderQuestions(questions)
                                scrollToQuestion(customQuestionModel)
                                // Inside a when, break leaves the for loop, so only the first
                                // failing question is scrolled to and the flag stays true.
                                break
                            }
                        }

                        "string" -> {
                            // Length is counted in UTF-16 units after trimming.
                            if (cleanedValue.length > 255) {
                                hasValidationError = true
                                renderQuestions(questions)
                                scrollToQuestion(customQuestionModel)
                                break
                            }
                        }

                        "checkbox" -> {
                            // A checkbox answer must be a bracketed list-like string; anything
                            // without "[" is rejected.
                            if (!(cleanedValue.contains("[")))
                            {
                                hasValidationError = true
                                renderQuestions(questions)
                                scrollToQuestion(customQuestionModel)
                                break

                            }
                        }

                        "date" -> {
                            val regex = Regex("\\d{2} [A-Za-z]{3} \\d{4}")
                            val sdf = java.text.SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                            sdf.isLenient = false
                            // Non-lenient parsing plus a round trip through format means the input
                            // must equal the formatter's own output. A lowercase month such as
                            // "jan" parses but formats back as "Jan", so it fails.
                            val isValid = regex.matches(cleanedValue) &&
                                    sdf.parse(cleanedValue)?.let { sdf.format(it) } == cleanedValue
                            if (!isValid) {
                                hasValidationError = true
                                renderQuestions(questions)
                                scrollToQuestion(customQuestionModel)
                                break
                            }
                        }

                        "datetime" -> {
                            val regex =
                                Regex("\\d{2} [A-Za-z]{3} \\d{4}, \\d{2}:\\d{2} [APap][Mm]")
                            val sdf =
                                java.text.SimpleDateFormat("dd MMM yyyy, HH:mm a", Locale.ENGLISH)
                            sdf.isLenient = false
                            // The same round trip applies here, so the AM/PM marker must come out
                            // as the formatter writes it, and the hour must be two-digit 24-hour
                            // (HH), not 12-hour.
                            val isValid = regex.matches(cleanedValue) &&
                                    sdf.parse(cleanedValue)?.let { sdf.format(it) } == cleanedValue
                            if (!isValid) {
                                hasValidationError = true
                                renderQuestions(questions)
                                scrollToQuestion(customQuestionModel)
                                break
                            }
                        }
                    }
                }

                // Check if required field is empty
                if (isRequired && TextUtils.isEmpty(cleanedValue)) {
                    hasValidationError = true
                    renderQuestions(questions)
                    scrollToQuestion(customQuestionModel)
                    break
                }

                // If no errors, reset the error flag
                hasValidationError = false
            }
        }

        if (!hasValidationError) {
            val strMsgA = host?.getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT)
            val isCancelable = false
            // Non-cancelable and indeterminate; it is dismissed only in onLocationFetched.
            val dialogD = ProgressDialog.show(host, null, strMsgA, true, isCancelable)

            if (host != null) {
                val locationProviderAlgorithm =
                    LocationProviderAlgorithm(host, null, null, null)
                locationProviderAlgorithm.accurateLocation
                    .observe(host) { locationFetched ->
                        onLocationFetched(locationProviderAlgorithm, dialogD, locationFetched)
                    }
                Thread(ActionRunnable3(locationProviderAlgorithm, 9)).start()
            }

        }

    }

    private fun onLocationFetched(
        locationProviderAlgorithm: LocationProviderAlgorithm,
        dialog: ProgressDialog,
        fetchedLocation: LocationFetched
    ) {
        // Observers are removed first so a later location emission cannot save a second day
        // record. host was non-null when the observer was attached, which the !! relies on.
        locationProviderAlgorithm.accurateLocation.removeObservers(host!!)
        dialog.dismiss()
        locationProviderAlgorithm.stopLocationUpdates()

        if (dayType.equals("day_in", ignoreCase = true)) {

            val trackerDayInModel = DayInModel(
                "",
                AppController.getBeatRouteTwo(),
                "",
                questions,
                fetchedLocation.getLatitude(),
                fetchedLocation.getLongitude(),
                fetchedLocation.getAccuracy(),
                false,
                ""
            )
            val isSuccess = SQLiteDataSource.getInstance(
                MySQLiteHelper(
                    host.applicationContext
                )
            ).createDayIn(host, trackerDayInModel)
            // If saving fails, the dialog stays open.
            if (isSuccess) {
                Utils.getInstance().showShortToast(
                    host,
                    resources.getString(R.string.start_day_toast)
                )
                locationProviderAlgorithm.stopLocationUpdates()
                if (refreshRootView) {
                    utils?.updateDayView(host as BaseDrawerActivity, (host as BaseDrawerActivity).screenRootView)

                }

                // The location alarm is scheduled only at day start, and only when continuous
                // tracking is stored as true.
                DataStoreManager.getInstance(host, "PreferencesBeatRoute")
                    .getBoolean(PreferenceKeys.continuousLocationTrackingKey, false)?.let {
                        if (it == true) {
                            utils?.scheduleLocationAlarm(host)
                        }
                    }


                dismiss()


            }
        } else if (dayType.equals("day_out", ignoreCase = true)) {

            val trackerDayOutModel = DayOutModel(
                "",
                AppController.getBeatRouteTwo(),
                "",
                questions,
                fetchedLocation.getLatitude(),
                fetchedLocation.getLongitude(),
                fetchedLocation.getAccuracy(),
                false,
                ""
            )

            val isSuccess = SQLiteDataSource.getInstance(
                MySQLiteHelper(host.applicationContext)
            ).createDayOut(
                host,
                trackerDayOutModel
            )
            if (isSuccess) {
                Utils.getInstance().showShortToast(
                    host,
                    resources.getString(R.string.end_day_toast)
                )


                // Only day-out refreshes the check-in buttons, and only for hosts of that type.
                if (host is MenuActivityPromoter) {
                    host.updateCheckInButtons()

                }
                locationProviderAlgorithm.stopLocationUpdates()
                if (refreshRootView) {
                    utils?.updateDayView(host as BaseDrawerActivity, (host as BaseDrawerActivity).screenRootView)
                }


                dismiss()
            }
        }

    }

    private fun scrollToQuestion(customQuestionModel: CustomQuestionModel) {
        // Fragments are added under the tag model.id.toString() in renderQuestions. A question
        // whose fragment was never attached is silently not scrolled to.
        val customQuestionModelFragment =
            childFragmentManager.findFragmentByTag(customQuestionModel.id.toString())
        customQuestionModelFragment?.view?.let { targetView ->
            binding.scrollCustomFields.post(
                RunOnUiRunnable(
                    targetView,
                    binding.scrollCustomFields,
                    5
                )
            )
        }
    }

    fun onAnalysisResult(result: ApiResult<*>?) {
        if (result is ApiResult.Success<*>) {
            // Show success
            val response = (result as? ApiResult.Success<ActivitiesAnalysisResponse?>)?.data

            setLoadingVisibility(View.GONE) // Hide loading
            setVisitSummaryVisibility(View.VISIBLE) // Show UI elements

            response?.let { res ->
                if (res.total_completed_visits != null && res.total_schedule_visits != null) {
                    // The quotient is multiplied by 100 and truncated: 7 of 9 gives 77.77, shown
                    // as 77%. With no scheduled visits no percentage is shown.
                    val scheduleVisits = res.total_schedule_visits!!.toDouble()
                    val percentage =
                        if (scheduleVisits == 0.0) 0 else ((res.total_completed_visits!!.toDouble() / scheduleVisits) * 100).toInt()
                    showVisitSummary(
                        "${res.total_completed_visits}/${res.total_schedule_visits}" + (if (scheduleVisits == 0.0) "" else " (${percentage}%)"),
                        res.jump_visits ?: "-",
                        res.total_activities ?: "-"
                    )
                } else {
                    showVisitSummary(
                        "-",
                        res.jump_visits ?: "-",
                        res.total_activities ?: "-"
                    )
                }
            } ?: showVisitSummary("-", "-", "-") // Fallback if response is null
        } else if (result is ApiResult.Error) {
            setLoadingVisibility(View.GONE) // Hide loading
            setVisitSummaryVisibility(View.VISIBLE) // Show UI elements
            showVisitSummary("-", "-", "-")

            // Show string error message
            val errorMsg = (result as? ApiResult.Error)?.message
            errorMsg?.let {
                utils?.showShortToast(host, it)
            } ?: utils?.showShortToast(
                host,
                getString(R.string.error_server_connection)
            ) // Fallback if errorMsg is null

        } else if (result is ApiResult.NetworkError) {
            setLoadingVisibility(View.GONE) // Hide loading
            setVisitSummaryVisibility(View.VISIBLE) // Show UI elements
            showVisitSummary("-", "-", "-")

            // Show string network error message
            val errorMsg = (result as? ApiResult.NetworkError)?.message
            errorMsg?.let {
                utils?.showShortToast(host, it)
            } ?: utils?.showShortToast(
                host,
                getString(R.string.network_error)
            ) // Fallback if errorMsg is null
        } else if (result is ApiResult.Loading) {
            // Show loading indicator
            setLoadingVisibility(View.VISIBLE)
            setVisitSummaryVisibility(View.GONE) // Hide other UI elements
        }
    }

    // Call these methods to update visit details values
    fun showVisitSummary(scheduledVisits: String, jumpVisits: String?, totalActivities: String?) {
        binding.tvScheduledVisits.setText(scheduledVisits)
        binding.tvJumpVisits.setText(jumpVisits)
        binding.tvTotalActivities.setText(totalActivities)
    }

    fun setVisitSummaryVisibility(visibility: Int) {
        binding.tvScheduledVisits.visibility = visibility
        binding.tvJumpVisits.visibility = visibility
        binding.tvTotalActivities.visibility = visibility
    }

    fun setLoadingVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            binding.shimmerScheduledVisits.startShimmer()
            binding.shimmerJumpVisits.startShimmer()
            binding.shimmerTotalActivities.startShimmer()

        } else {
            binding.shimmerScheduledVisits.stopShimmer()
            binding.shimmerJumpVisits.stopShimmer()
            binding.shimmerTotalActivities.stopShimmer()

        }
        binding.loaderScheduledVisits.visibility = visibility
        binding.loaderJumpVisits.visibility = visibility
        binding.loaderTotalActivities.visibility = visibility
    }

    private fun renderQuestions(customQuestionModels: ArrayList<CustomQuestionModel>) {
        // The copy is needed because callers pass questions itself. Clearing questions before
        // copying would otherwise leave nothing to re-add.
        val  customQuestionModelListTemp = ArrayList(customQuestionModels)
        for (fragment in questionFragments) {
            // Old question fragments are removed before new ones are added, so a re-render after a
            // validation error does not stack duplicate views.
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        questionFragments.clear()
        questions.clear()
        questions.addAll(customQuestionModelListTemp)

        if (ListUtils.isNotEmpty(customQuestionModels)) {
            for (model in customQuestionModels) {
                // hasValidationError is passed to each fragment so that a re-render after a failed
                // submit can show error state.
                val q = CustomQuestionFragment.newInstance(model, hasValidationError)
                if (q == null) continue
                questionFragments.add(q)
                // When the dialog is not attached, fragments are kept in the list but not added.
                // commitAllowingStateLoss lets this run after state is saved.
                if (isAdded) {

                    childFragmentManager.beginTransaction()
                        .add(R.id.ll_questions_new_section, q, model.id.toString())
                        .commitAllowingStateLoss()
                }

            }
        }
    }

    private fun loadQuestions(module: String) {
        host?.showProgressDialog()
        host?.run {
            DBManagerKotlin.fetchCustomQuestions(
                this, module,
                "",
                object : DataPasser<CustomQuestionModel> {
                    override fun notifyDataPasser(customQuestionModels: ArrayList<CustomQuestionModel>?) {
                        host?.hideProgressDialog()
                        val alignParams =
                            binding.contentContainer.layoutParams as ViewGroup.MarginLayoutParams
                        val scale = binding.contentContainer.context.resources.displayMetrics.density
                        if (ListUtils.isNotEmpty(customQuestionModels)) {
                            // topMargin is in pixels, so dp values are scaled by density: 60 dp at
                            // density 2.0 gives 120 px. There is a 1 dp gap when questions exist
                            // and 60 dp when none do.
                            alignParams.topMargin = ((1 * scale).toInt())
                            binding.contentContainer.layoutParams = alignParams
                            // loadedQuestions only grows. renderQuestions then copies it into
                            // questions, which is the list that submit validates and saves.
                            loadedQuestions.addAll(customQuestionModels!!)
                            renderQuestions(loadedQuestions)

                        } else {
                            binding.scrollCustomFields.visibility = View.GONE
                            alignParams.topMargin = ((60 * scale).toInt())
                            binding.contentContainer.layoutParams = alignParams

                        }
                    }

                    override fun notifyFailurePasser(customQuestionModels: ArrayList<CustomQuestionModel>?) {
                        host?.hideProgressDialog()
                        val alignParams =
                            binding.contentContainer.layoutParams as ViewGroup.MarginLayoutParams
                        val scale = binding.contentContainer.context.resources.displayMetrics.density
                        // The failure callback can still carry questions; they are rendered the
                        // same way as on success.
                        if (ListUtils.isNotEmpty(customQuestionModels)) {
                            alignParams.topMargin = ((1 * scale).toInt())
                            binding.contentContainer.layoutParams = alignParams
                            loadedQuestions.addAll(customQuestionModels!!)
                            renderQuestions(loadedQuestions)
                        } else {
                            binding.scrollCustomFields.visibility = View.GONE
                            alignParams.topMargin = ((60 * scale).toInt())
                            binding.contentContainer.layoutParams = alignParams

                        }
                    }
                })
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
