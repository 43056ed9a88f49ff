package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.dao.RetailerActivityData

/**
 * Holds the list passed in by reference, so later changes to that list show here only after the
 * adapter is notified. The context argument is not kept.
 */
class RetailerActivityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var activities: ArrayList<RetailerActivityData>

    constructor(context: Context?,retailerActivityList: ArrayList<RetailerActivityData>) {
        activities = retailerActivityList
    }

    override fun getItemCount(): Int {
        return activities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always returns an ActivityViewHolder.
        val activityHolder = holder as ActivityViewHolder
        activityHolder.binding.activityName.text = activities[position].activityName
        activityHolder.binding.activityTime.text = activities[position].activityTime
        val activityTypeId = activities[position].activityTypeId.toString()
        // The id is matched by its decimal text. Listed types hide the total row and all others
        // show it. Both branches set visibility because recycled holders keep the previous row's
        // state.
        when (activityTypeId) {
            "2", "11", "12", "13", "16","17","20","21","22" -> {
                activityHolder.binding.totalValue.visibility = View.GONE
                activityHolder.binding.totalLabel.visibility = View.GONE
            }
            else -> {
                activityHolder.binding.totalValue.visibility = View.VISIBLE
                activityHolder.binding.totalLabel.visibility = View.VISIBLE
                activityHolder.binding.totalValue.text = activities[position].totalValue
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RetailerActivityItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ActivityViewHolder(
            binding
        )
    }

    class ActivityViewHolder(val binding: RetailerActivityItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
