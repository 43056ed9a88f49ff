/*
 * Holds a campaign list in the fragment and shows it in a vertical RecyclerView, with a "no data"
 * overlay when the list is empty. onViewCreated builds the adapter from the stored list.
 * updateCampaigns replaces the stored list, passes a fresh copy to the adapter and, if the view
 * exists, sets the overlay again. A call before the view exists only stores the list, which
 * onViewCreated then uses.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.vm.CampainData

/**
 * The "current" tab of the opportunity campaign listing: the running campaigns in a list, or a
 * "no data" overlay when there are none.
 */
class CurrentCampaignFragment(private var campaigns: MutableList<CampainData?> = ArrayList()) : Fragment() {

    /**
     * Stays null until onViewCreated, so the safe call in updateCampaigns skips the adapter until
     * then.
     */
    private var adapter: CampaignAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.campaign_listing_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvList)
        // Null entries are dropped into a new list, so the adapter never holds the fragment's own
        // list object.
        adapter = CampaignAdapter(context, ArrayList(campaigns.filterNotNull()))
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        showEmptyState(view)
    }

    fun updateCampaigns(campaigns: MutableList<CampainData?>) {
        this.campaigns = campaigns
        adapter?.setCampaigns(ArrayList(campaigns.filterNotNull()))
        // view is null before onCreateView and after the view is destroyed; the overlay is then
        // left alone.
        view?.let { showEmptyState(it) }
    }

    private fun showEmptyState(view: View) {
        val empty = campaigns.isEmpty()
        view.findViewById<View>(R.id.vRefresh).visibility = if (empty) View.VISIBLE else View.GONE
        if (empty) {
            view.findViewById<View>(R.id.errorButton).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_error).visibility = View.GONE
            // With an empty list, the retry button and error icon are hidden so the overlay shows
            // only this message.
            view.findViewById<TextView>(R.id.tv_error_msg).text = getString(R.string.no_data_found)
        }
    }
}
