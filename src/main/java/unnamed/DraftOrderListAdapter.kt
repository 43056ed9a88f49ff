/*
 * Binds each DraftOrderInfo to a draft_order_list_item row showing the retailer name, subtype
 * label, timestamp and a checkbox. The selection is a set of retailer ids rather than positions,
 * so rows of the same retailer share one check state and the state survives rebinding.
 * setSelectionMode shows or hides every checkbox, and getSelectedRetailerIds exposes the set.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.DraftOrderInfo

/**
 * Lists saved draft orders. Outside selection mode a tap opens the draft's retailer through the
 * listener; in selection mode a tap toggles the row in the selected retailer ids.
 */
class DraftOrderListAdapter(
    private val context: Context,
    private val draftOrders: ArrayList<DraftOrderInfo>,
    private val listener: Listener
) : RecyclerView.Adapter<DraftOrderListAdapter.DraftViewHolder>() {

    interface Listener {
        fun onRetailerSelected(retailerId: String)
    }

    private val selectedRetailerIds = HashSet<String>()
    private var selectionMode = false

    /**
     * Returns the live set, so later taps and setSelectionMode(false) change what the caller
     * holds.
     */
    fun getSelectedRetailerIds(): HashSet<String> = selectedRetailerIds

    /** Leaving selection mode drops the current selection. */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        if (!enabled) selectedRetailerIds.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = draftOrders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.draft_order_list_item, parent, false)
        return DraftViewHolder(view)
    }

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        val draft = draftOrders[position]
        holder.name.text = draft.retailerName
        holder.subtype.text = AppController.paymentModes[draft.retailerSubtype]
        holder.time.text = draft.timestamp
        holder.check.visibility = if (selectionMode) View.VISIBLE else View.GONE
        holder.check.isChecked = selectedRetailerIds.contains(draft.retailerId)
        // The listener is replaced on each bind and captures this position's draft, so a recycled
        // row acts on its current draft.
        holder.itemView.setOnClickListener {
            if (selectionMode) {
                // remove returns false when the id was absent, and the id is then added: tapping
                // once selects and tapping again deselects.
                if (!selectedRetailerIds.remove(draft.retailerId)) selectedRetailerIds.add(draft.retailerId)
                holder.check.isChecked = selectedRetailerIds.contains(draft.retailerId)
            } else {
                listener.onRetailerSelected(draft.retailerId)
            }
        }
    }

    class DraftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder; a layout without one of these ids makes the cast
         * throw when the holder is created.
         */
        val name: TextView = itemView.findViewById<View>(R.id.tvName) as TextView
        val subtype: TextView = itemView.findViewById<View>(R.id.tvSubtype) as TextView
        val time: TextView = itemView.findViewById<View>(R.id.tvTime) as TextView
        val check: CheckBox = itemView.findViewById<View>(R.id.cbSelect) as CheckBox
    }
}
