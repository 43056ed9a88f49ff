package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerMoreInformation
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

/**
 * Bottom sheet that changes a retailer's status and reason. It saves the change locally, then
 * starts a sync when a network is connected.
 */
class RetailerStatusDialog : BottomSheetDialogFragment(), View.OnClickListener {


    lateinit var retailer: Retailer
    private var statusList: ArrayList<IdValue>? = null
    private var showStatusList: Boolean = false

    private lateinit var  binding: RejectReasonDialogBinding
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    fun updateNoteVisibility(selectedStatus: IdValue) {
        // Only status "1" needs no reason. Every other status shows the reason field.
        if (selectedStatus.getId().equals("1")) { //Approved
            binding.edtReason.visibility = View.GONE
        } else {
            binding.edtReason.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.btnCloseDialog) {
            dialog!!.dismiss()
        } else if (v == binding.tvCancel) {
            dialog!!.dismiss()
        } else if (v == binding.tvSubmit) {

            if (showStatusList) {
                var selectedStatus: IdValue? = null
                // If several items are marked selected, the last one in the list wins.
                for (statusListItem in statusList!!) {
                    if (statusListItem.selected) {
                        selectedStatus = statusListItem
                    }
                }

                if (selectedStatus == null) {
                    return
                }

                // Resubmitting the current status only shows a toast. Nothing is saved.
                if (selectedStatus.getId().equals(retailer.getStatus())) {
                    Utils.getInstance().showShortToast(context, getString(R.string.status_already_selected))
                    return
                }

                if (selectedStatus.getId().equals("1")) { //Approved
                    retailer.setStatus_reason("")

                } else {
                    // Checking if User has entered any text
                    if (binding.edtReason.text.toString().trim().count() < 2) {
                        Utils.getInstance().showShortToast(context, getString(R.string.text_stage_no_note))
                        return
                    } else {
                        retailer.setStatus_reason(binding.edtReason.text.toString())
                    }
                }
                retailer.setStatus(selectedStatus.getId())


            } else {


                // Without the list, submitting always sets status "3", the id labelled rejected in
                // the list, and requires a non-blank reason.
                if (binding.edtReason.text.toString().trim().isEmpty()) {
                    Utils.getInstance().showShortToast(context, getString(R.string.enter_valid_reason))
                    return
                } else {
                    retailer.setStatus("3")
                    retailer.setStatus_reason(binding.edtReason.text.toString())
                }

            }
            // Marked not new before saving. A positive createRetailer result counts as saved.
            retailer.setIsNew(false)
            val sqLiteDataSource: SQLiteDataSource
            sqLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))!!
            if (sqLiteDataSource.createRetailer(activity, retailer) > 0) {
                dialog!!.dismiss()
                // Global flag that tells other screens the retailer changed.
                DBManager.retailerUpdated = true
                Utils.getInstance().showShortToast(context, getString(R.string.info_updated))

                if (DBManager.isNetworkConnected(context)) {
                    // The host activity must be one of these two types. Any other host fails the
                    // cast below.
                    if (activity is RetailerMoreInformation) {
                        (activity as RetailerMoreInformation).startSyncServiceToSyncAdhocTask("single_activity", retailer, 12)
                        AppController.getInstance().debugMode = true
                        (activity as RetailerMoreInformation).onBackPressed()
                    } else {
                        (activity as RetailersViewActivity).startSyncServiceToSyncAdhocTask("single_activity", retailer, 12)
                        AppController.getInstance().debugMode = true
                    }
                }
            } else {
                Utils.getInstance().showShortToast(context, getString(R.string.error_saving_retailer, AppController.getInstance().getRetailerLabel()))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDestroyView() {
        layoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating the dialog layout


        binding = RejectReasonDialogBinding.inflate(inflater, container, false)
        val layout = binding.rootView
        // Resize mode shrinks the window when the keyboard opens, which the layout listener below
        // reacts to.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        if (dialog!!.window != null) {

            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        if (activity != null) {
            val decorView = activity!!.window.decorView
            // Runs on every layout pass of the host window, so the content is scrolled again
            // whenever the keyboard opens.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {



                onKeyboardVisibilityChanged(decorView, layout, this)
            }
            layoutListener = listener
            decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

       return layout
    }






    companion object {
        /**
         * The keyboard height is the screen height minus the bottom of the visible frame. For
         * example, 2400 − 1600 = 800 px, which triggers a scroll. A frame ending at the screen
         * bottom gives 0, and nothing happens.
         */
        fun onKeyboardVisibilityChanged(decorView: View, view: RelativeLayout, reasonDialogView: RetailerStatusDialog) {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = decorView.context.resources.displayMetrics.heightPixels

            // Calculate the visible height of the screen
            val visibleHeight = rect.bottom // This is the height of the visible area

            // Calculate the keyboard height
            val keyboardHeight = screenHeight - visibleHeight

            if (keyboardHeight != 0) {
                // Keyboard is visible, scroll the content to the bottom
                if (view.paddingBottom != keyboardHeight) {
                    // Posted so the scroll runs after the resized layout is measured.
                    reasonDialogView.binding.nestedScrollView.post {
                        reasonDialogView.scrollToBottom()
                    }
                }
            }
        }


        private fun RetailerStatusDialog.scrollToBottom() {
            this.binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)


        }

        /**
         * @param retailer  Retailer detail to be handled.
         *
         * @param showStatusList  Dispaly Dropdown list of different rertailer status
         */
        fun newInstance(retailer: Retailer, showStatusList: Boolean): RetailerStatusDialog {
            val fragment = RetailerStatusDialog()
            // Supply input as an argument.
            val args = Bundle()
            // Passed through arguments so the values survive fragment recreation. Retailer must be
            // Serializable for putSerializable.
            args.putSerializable("retailer", retailer)
            args.putBoolean("showStatusList", showStatusList)
            fragment.setArguments(args)
            return fragment
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCloseDialog.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)

        // Read here and not in onCreateView, so the click handlers rely on retailer having been
        // set before any click arrives.
        retailer  = arguments!!.getSerializable("retailer") as Retailer
        showStatusList = arguments!!.getBoolean("showStatusList")

        if (showStatusList) {

            binding.tvHeading.text = getText(R.string.select_retailer_status)

            // Four fixed statuses, ids "0" to "3". The one matching the retailer's current status
            // starts selected.
            statusList = ArrayList()
            val pendingIdValue = IdValue()
            pendingIdValue.setId("0")
            pendingIdValue.setValue(getString(R.string.action_title_pending_Approval))
            pendingIdValue.setSelected(retailer.getStatus().equals("0"))
            statusList!!.add(pendingIdValue)

            val approvedIdValue = IdValue()
            approvedIdValue.setId("1")
            approvedIdValue.setValue(getString(R.string.approved))
            approvedIdValue.setSelected(retailer.getStatus().equals("1"))
            statusList!!.add(approvedIdValue)

            val blockedIdValue = IdValue()
            blockedIdValue.setId("2")
            blockedIdValue.setValue(getString(R.string.blocked))
            blockedIdValue.setSelected(retailer.getStatus().equals("2"))
            statusList!!.add(blockedIdValue)

            val rejectedIdValue = IdValue()
            rejectedIdValue.setId("3")
            rejectedIdValue.setValue(getString(R.string.rejected))
            rejectedIdValue.setSelected(retailer.getStatus().equals("3"))
            statusList!!.add(rejectedIdValue)

            // The adapter receives this dialog so that a selection can call updateNoteVisibility.
            val idValueAdapter = IdValueAdapter(statusList!!, context!!, this)
            val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rvStageList.layoutManager = llm
            binding.rvStageList.adapter = idValueAdapter
            // Disabling note field by default
            binding.edtReason.visibility = View.GONE
        }
    }



}
