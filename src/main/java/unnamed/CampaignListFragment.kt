package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.vm.CampainData

/**
 * Every constructor argument has a default, so a no-argument constructor exists. A fragment built
 * that way starts with an empty list.
 */
class CampaignListFragment(private var campaigns: ArrayList<CampainData>? = arrayListOf()) : Fragment() {
    /**
     * Set only between onAttach and onDetach, and null outside that window.
     */
    private var context: Context? = null

    private var errorMessage: TextView? = null
    private var errorButton: Button? = null
    private var refreshView: View? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: CampaignListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.campaign_listing_fragment, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drop cached views so they are not held after the layout is destroyed.
        viewCache.clear()
    }

    override fun onDetach() {
        super.onDetach()
        this.context = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rvList)
        refreshView = view.findViewById(R.id.vRefresh)
        errorButton = view.findViewById(R.id.errorButton)
        val noDataFound = view.findViewById<TextView>(R.id.tv_no_dataFound)
        errorMessage = view.findViewById(R.id.tv_error_msg)
        val errorImg = view.findViewById<View>(R.id.iv_error) as ImageView

        // With no attached context the adapter stays null, and the list gets no adapter.
        adapter = context?.let { CampaignListAdapter(it, campaigns!!) }

        recyclerView?.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter


        // An empty or null list shows the overlay with a "no data" message and no retry button or
        // image. This is the only place that shows the overlay.
        if (ListUtils.isEmpty(campaigns)) {
            refreshView!!.visibility = View.VISIBLE
            errorButton!!.visibility = View.GONE
            errorMessage!!.text = getString(R.string.no_data_found)
            refreshView!!.setBackgroundColor(resources.getColor(R.color.tranceparent_gray))
            errorImg.visibility = View.GONE

        }
    }

    fun setCampaigns(campaigns: ArrayList<CampainData>?) {
        // An empty or null update is ignored and the current list is kept. Before the view exists
        // the adapter is null, but the list is still stored for onViewCreated.
        if (ListUtils.isNotEmpty(campaigns)) {
            this.campaigns = campaigns
            adapter?.setCampaigns(campaigns!!)
            adapter?.notifyDataSetChanged()
            refreshView?.visibility = View.GONE
        }
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()
}
