package unnamed

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.Opportunity.OpportunityResponseListing
import com.gz.vitalwires.RunningCampaignsActivity

/**
 * Opens the tapped campaign response in the campaign form, read-only: the response's answers are
 * laid over a fresh copy of the listing's campaign. The adapter's context must be the listing.
 */
class ResponseOpenClickListener(
    private val adapter: OpportunityAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val response = adapter.items[holder.adapterPosition]
        val listing = adapter.context as OpportunityResponseListing
        val data = listing.getData()
        adapter.cacheDetails(response.details)
        adapter.applyResponses(data.element)
        val intent = Intent(listing, RunningCampaignsActivity::class.java)
        intent.putExtra("campaign", data)
        intent.putExtra("retailer", response.retailer)
        intent.putExtra("short_name", data.campaign_short_name)
        // The form answers with the listing's finish code when the listing should close too.
        listing.startActivityForResult(intent, listing.getResultCodeFinish())
    }
}
