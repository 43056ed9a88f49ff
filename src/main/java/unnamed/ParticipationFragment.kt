package unnamed

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ParticipationHistoryDao
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin

/**
 * Paged participation history for the retailer stored in the companion object.
 */
class ParticipationFragment : BaseBottomSheetFragment(), ActivityHost2.ClickListener {
    private var participationList: RecyclerView? = null
    private var adapter: ParticipationHistoryAdapter? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    var totalPages = 0
        private set
    var pageNumber = 1
    private var errorText: TextView? = null
    private var participations: ArrayList<ParticipationHistoryDao> = arrayListOf()

    /**
     * Responses come back on the thread that created the fragment, so views can be updated
     * directly.
     */
    private val responseHandler = Handler { message -> handleResponse(message) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_participation
    }

    override fun initViews() {
        participationList = findViewById2(R.id.participation_list) as RecyclerView?
        errorText = findViewById2(R.id.tv_error) as TextView?
        swipeRefresh = findViewById2(R.id.retailerParticipation_swipe_refresh_activity) as SwipeRefreshLayout
    }

    /**
     * what == 1 carries a page of data. Any other value still stops the refresh spinner and hides
     * the progress.
     */
    fun handleResponse(message: Message): Boolean {
        if (message.what == 1) {
            val bundle = message.data
            totalPages = bundle.getInt("totalPages")
            val participationHistoryList =
                bundle.getSerializable("participationhistory") as ArrayList<ParticipationHistoryDao>?
            if (isAdded) {
                // An empty page shows the no-data message; any other result hides it.
                if (participationHistoryList?.size == 0) {
                    errorText?.text = getString(R.string.toastNoData)
                    errorText?.visibility = View.VISIBLE
                } else {
                    errorText?.visibility = View.GONE
                }
                // On the first response, participations points at the same list the adapter was
                // built with, so the later clear and addAll calls act on that list.
                if (adapter == null) {
                    adapter = ParticipationHistoryAdapter(requireContext(), participationHistoryList!!)
                    participationList?.adapter = adapter
                    participations = participationHistoryList
                } else {
                    // Page 1 replaces the rows, as a refresh should. Later pages are appended
                    // after the existing rows.
                    if (pageNumber == 1) {
                        participations.clear()
                        participations.addAll(participationHistoryList!!)
                    } else {
                        participations.addAll(participationHistoryList!!)
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        swipeRefresh?.isRefreshing = false
        dismissProgress()
        return false
    }

    fun startRefresh() {
        swipeRefresh?.isRefreshing = true
        pageNumber = 1
        loadParticipations()
    }

    fun fetchIfOnline() {
        if (DBManager.isNetworkConnected(requireContext())) {
            // Posted to the UI thread so the spinner and progress can be touched safely.
            requireActivity().runOnUiThread(Runnable {
                startRefresh()
            })
        } else {
            // With no network, the pull-to-refresh spinner is stopped and nothing is requested.
            swipeRefresh?.isRefreshing = false
        }
    }

    fun loadParticipations() {
        // Without a retailer, nothing is requested and no progress is shown.
        if (retailer != null) {
            showProgress()
            DBManagerKotlin.getParticipationHistory(
                requireContext(),
                retailer!!.id,
                pageNumber,
                responseHandler
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadParticipations()

        val mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        participationList?.layoutManager = mLayoutManager
        participationList?.addOnScrollListener(object :
            RecyclerViewLoadMoreScroll(mLayoutManager) {
            override fun onLoadMore() {
                // Pages are 1-based. With totalPages 3, scrolling loads pages 2 and 3, then stops.
                if (pageNumber < totalPages) {
                    pageNumber++
                    loadParticipations()
                }
            }
        })
        swipeRefresh?.setProgressBackgroundColorSchemeColor(Color.WHITE)
        swipeRefresh?.setColorSchemeColors(Color.parseColor("#e67817"))
        swipeRefresh?.setOnRefreshListener {
            fetchIfOnline()
        }
    }

    override fun onItemClick(
        position: Int,
        item: Any?,
        activateView: View?,
        tagIndex: Int,
        dataList: ArrayList<*>?,
        attachedView: AppCompatTextView?,
        scrollableList: RecyclerView?
    ) {
    }

    companion object {
        /**
         * The retailer is stored on the class, so it is shared by every instance and must be set
         * before the view is created.
         */
        private var retailer: Retailer? = null
        fun setRetailer(retailer: Retailer?) {
            this.retailer = retailer
        }
    }
}
