package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity
import com.gz.vitalwires.dao.VanStockUpdateRequest
import com.gz.vitalwires.dao.VanStockViewResponse
import com.gz.vitalwires.utils.Utils

/**
 * Sheet showing one van stock request (screen type "14") or stock issue (screen type "15") in the
 * app's van stock dialog (VanStockDialogBinding): its distributor and status, date, remark and
 * items (StockItemsAdapter). Cancel cancels a request or rejects an issue through StockRemarkSheet;
 * confirm accepts the issue back in StockRequestDetailActivity. The setters must run before it is shown.
 */
class ReportActionHandler : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return VanStockDialogBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = VanStockDialogBinding.bind(view)
        binding.titleText.text = "$mDistributorName ($mStatus)"
        binding.dateText.text = Utils.getInstance().reformatDate(mStockDetail?.createdDate, "yyyy-MM-dd hh:mm:ss", "dd MMM yyyy")
        binding.remarkText.text = mStockDetail?.remark
        binding.stockList.layoutManager = LinearLayoutManager(requireContext())
        mStockDetail?.let { binding.stockList.adapter = StockItemsAdapter(requireContext(), it) }
        binding.closeIcon.setOnClickListener(ClickHandler8(this, 6))
        binding.cancelButton.setOnClickListener(ViewClickDispatcher(this, 17))
        binding.confirmButton.visibility = if (mScreenType == "15") View.VISIBLE else View.GONE
        binding.confirmButton.setOnClickListener {
            val request = VanStockUpdateRequest()
            request.id = mStockDetail?.id
            request.status = "Accepted"
            (activity as StockRequestDetailActivity).onActionSelected(request, mScreenType)
            dismiss()
        }
    }

    // Opens the remark sheet that cancels the request or rejects the issue.
    fun onActionClicked(view: View?) {
        val detail = mStockDetail ?: return
        StockRemarkSheet.setStockResponse(detail)
        StockRemarkSheet.setScreenType(mScreenType.orEmpty())
        val sheet = StockRemarkSheet()
        sheet.show(parentFragmentManager, sheet.tag)
        dismiss()
    }

    companion object {
        const val STYLE = 0
        private var mStockDetail: VanStockViewResponse? = null
        private var mStatus: String? = null
        private var mScreenType: String? = null
        private var mDistributorName: String? = null

        fun setStockDetail(detail: VanStockViewResponse?) {
            mStockDetail = detail
        }

        fun setStatus(status: String?) {
            mStatus = status
        }

        fun setScreenType(screenType: String?) {
            mScreenType = screenType
        }

        fun setDistributorName(name: String?) {
            mDistributorName = name
        }
    }
}
