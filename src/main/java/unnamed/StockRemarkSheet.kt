package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity
import com.gz.vitalwires.dao.VanStockUpdateRequest
import com.gz.vitalwires.dao.VanStockViewResponse

/**
 * Remark sheet for cancelling or rejecting a stock request. setStockResponse and setScreenType
 * must be called before it is shown, because both values are lateinit companion fields and reading
 * them unset throws. A sheet restored after the process was recreated takes both back from its
 * saved state.
 */
class StockRemarkSheet : BottomSheetDialogFragment() {
    private var binding: StockRemarkBinding? = null
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getSerializable("stock_response")?.let { mData = it as VanStockViewResponse }
        savedInstanceState?.getString("screen_type")?.let { mScreenType = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("stock_response", mData)
        outState.putString("screen_type", mScreenType)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetBackgroundListener(this, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StockRemarkBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    /**
     * Cached views belong to the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen type 15 uses the rejecting-issued-stock title. Any other value uses the
        // cancelling title.
        if (mScreenType == "15") {
            binding?.titleView?.setText(getActivity()?.getString(R.string.not_accepting_stock_issued))
            binding?.remarkInput?.setHint(getActivity()?.getString(R.string.max_allowed_length_240))
        } else {
            binding?.titleView?.setText(getActivity()?.getString(R.string.cancelling_stock_request))
            binding?.remarkInput?.setHint(getActivity()?.getString(R.string.max_allowed_length_240))
        }
        val closeIcon: ImageView? = binding?.closeIcon
        closeIcon?.setOnClickListener(ClickAction2(this, 4))
        val submitButton: TextView? = binding?.submitButton
        submitButton?.setOnClickListener(ClickDispatcher7(this, 9))
    }

    companion object {
        const val DEFAULT_MODE = 0
        private lateinit var mData: VanStockViewResponse
        private lateinit var mScreenType: String

        fun setStockResponse(response: VanStockViewResponse) {
            mData = response
        }

        fun setScreenType(type: String) {
            mScreenType = type
        }

        // Sends the cancel or reject request with the entered remark to the hosting activity.
        @JvmStatic
        fun onSubmitClick(sheet: StockRemarkSheet, view: View?) {
            // With an empty remark only a toast is shown, and the sheet stays open.
            if (sheet.binding?.remarkInput?.text.toString().length > 0) {
                val request = VanStockUpdateRequest()
                request.id = mData.id
                // Type 14 sends Canceled with the text as typed. Any other type sends Rejected
                // with surrounding whitespace trimmed.
                if (mScreenType == "14") {
                    request.status = "Canceled"
                    request.cancelRequestRemark = sheet.binding?.remarkInput?.text.toString()
                } else {
                    request.status = "Rejected"
                    request.cancelRequestRemark = sheet.binding?.remarkInput?.text?.trim().toString()
                }
                // The host activity must be StockRequestDetailActivity, or this cast throws.
                val activity = sheet.getActivity() as StockRequestDetailActivity
                activity.onActionSelected(request, mScreenType)
                sheet.dismiss()
            } else {
                Toast.makeText(sheet.getContext(), sheet.getString(R.string.please_enter_remark), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
