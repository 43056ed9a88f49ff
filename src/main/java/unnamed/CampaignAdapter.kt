package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.Opportunity.OpportunityResponseListing
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.utils.Utils
import java.text.SimpleDateFormat

class CampaignAdapter(private val context: Context?, private var campaigns: ArrayList<CampainData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        SimpleDateFormat("yyyy-MM-dd")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_opportunity_campaign_item, parent, false)
        return CampaignViewHolder(view)
    }

    override fun getItemCount(): Int {
        return campaigns.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CampaignViewHolder
        val campaign = campaigns[position]
        viewHolder.bind(campaign)
    }

    /**
     * The caller's list is kept as is, without a copy. Changes made to it later show up only after
     * the next notify.
     */
    fun setCampaigns(campaigns: ArrayList<CampainData>) {
        this.campaigns = campaigns
        notifyDataSetChanged()
    }

    fun getContext(): Context? {
        return context
    }


    inner class CampaignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder. An id missing from the layout leaves null, and the
         * !! in bind then throws.
         */
        private val statusText: TextView? = itemView.findViewById(R.id.tvViewResponse)
        private val responseLayout: ConstraintLayout? =
            itemView.findViewById(R.id.constraint_response)
        private val titleText: TextView? = itemView.findViewById(R.id.tv_title)

        init {
            itemView.findViewById<TextView>(R.id.tvtype)
        }

        private val dateText: TextView? = itemView.findViewById(R.id.tvViewReport)
        private val reportLayout: ConstraintLayout? = itemView.findViewById(R.id.cons_report)

        fun bind(campaignData: CampainData) {
            titleText!!.text = campaignData.name
            // For user type "1", compared without regard to case, the report area is hidden. It
            // still takes up its layout space.
            if (AppController.getUserType().equals("1", true)) reportLayout!!.visibility =
                View.INVISIBLE

            this.dateText!!.setOnClickListener(DispatchingClickListener(this@CampaignAdapter, campaignData, 0))

            // The response area is hidden only when the role does not match and status tracking is
            // off, meaning empty or "0". Either condition alone keeps it visible. Both states are
            // set explicitly because holders are reused across items.
            if (!Utils.getInstance().isRoleMatch(campaignData.view_allow_roles) && (TextUtils.isEmpty(campaignData.enable_status_track)
                            || campaignData.enable_status_track == "0")) {
                responseLayout!!.visibility = View.INVISIBLE
            } else {
                responseLayout!!.visibility = View.VISIBLE
            }

            // The response list opens for this campaign in its searchable mode.
            this.statusText!!.setOnClickListener {
                context!!.startActivity(Intent(context, OpportunityResponseListing::class.java).putExtra("campaignData", campaignData))
            }
        }
    }
}
