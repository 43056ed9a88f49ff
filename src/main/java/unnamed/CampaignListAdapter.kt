package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.utils.Utils
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * The list passed in is kept as the same reference, so changes made elsewhere show up only after a
 * notify call.
 */
class CampaignListAdapter(
    private val context: Context, listOriginal: ArrayList<CampainData>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var campaigns = listOriginal
    private val formatter = SimpleDateFormat("yyyy-MM-dd")

    companion object {
        const val VIEW_TYPE = 0
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Replaces the whole list and redraws every row, since no per-item change is worked out.
     */
    fun setCampaigns(list: ArrayList<CampainData>) {
        this.campaigns = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = campaigns.size

    /**
     * The cast holds only because onCreateViewHolder always makes a CampaignViewHolder; a second
     * view type needs both changed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CampaignViewHolder).bind(campaigns[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CampaignViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_opportunity__other_campaign_item, parent, false)
        )
    }

    inner class CampaignViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.findViewById<TextView>(R.id.tvViewResponse)
        }

        /**
         * These views are nullable, but bind dereferences them with !!, so the layout must contain
         * every one of these ids.
         */
        private val responseContainer: ConstraintLayout? = view.findViewById(R.id.constraint_response)

        private val reportContainer: ConstraintLayout? = view.findViewById(R.id.cons_report)

        private val titleView: TextView? = view.findViewById(R.id.tv_title)

        init {
            view.findViewById<TextView>(R.id.tvtype)
        }

        private val viewReportView: TextView? = view.findViewById(R.id.tvViewReport)

        private val startDateView: TextView? = view.findViewById(R.id.tvStartDate)
        private val endDateView: TextView? = view.findViewById(R.id.tvTerminatedDate)


        fun bind(data: CampainData) {

            titleView!!.text = data.getName()
            // Status 4 labels the end date as terminated; every other status labels it as
            // completed.
            if (data.getStatus() == 4) {
                // Dates arrive as yyyy-MM-dd and are shown as day, short month name and year.
                endDateView!!.text = getContext().getString(
                    R.string.terminated_date,
                ) + Utils.getInstance()
                    .reformatDate(data.getEnd_date(), "yyyy-MM-dd", "dd MMM yyyy")
            } else {
                endDateView!!.text = getContext().getString(
                    R.string.completed_date
                ) + Utils.getInstance()
                    .reformatDate(data.getEnd_date(), "yyyy-MM-dd", "dd MMM yyyy")
            }
            startDateView!!.text = getContext().getString(
                R.string.start_date_,
            ) + Utils.getInstance().reformatDate(data.getStart_date(), "yyyy-MM-dd", "dd MMM yyyy")

            // When this user-type check against "1" passes, the report section is hidden but still
            // takes up its space.
            if (AppController.getUserType().equals("1", true)) {
                reportContainer!!.visibility = View.INVISIBLE
            }
            viewReportView!!.setOnClickListener(DispatchClickListener2(this@CampaignListAdapter, data, 2))

            // The response section is hidden on every bind, keeping its layout space.
            responseContainer!!.visibility = View.INVISIBLE
        }
    }

}
