package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity
import com.gz.vitalwires.dao.VanStockUpdateRequest
import com.gz.vitalwires.dao.VanStockViewResponse

/**
 * Sheet showing one van stock request (screen type "14") or stock issue (screen type "15").
 * The action cancels a request or rejects an issue through StockRemarkSheet; accept sends the
 * issue back to StockRequestDetailActivity as Accepted. The setters must run before it is shown.
 */
class ReportActionHandler : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.van_stock_view_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_distributor_name).text = mDistributorName
        view.findViewById<TextView>(R.id.tv_status).text = mStatus
        view.findViewById<TextView>(R.id.tv_created_date).text = mStockDetail?.createdDate
        view.findViewById<TextView>(R.id.tv_total_value).text = mStockDetail?.totalValue?.toString()
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(ClickHandler8(this, 6))
        view.findViewById<TextView>(R.id.tv_action).setOnClickListener(ViewClickDispatcher(this, 17))
        val acceptView = view.findViewById<TextView>(R.id.tv_accept)
        acceptView.visibility = if (mScreenType == "15") View.VISIBLE else View.GONE
        acceptView.setOnClickListener {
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
