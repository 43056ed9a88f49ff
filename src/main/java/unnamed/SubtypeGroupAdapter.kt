package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.SubtypeCountDao
import java.util.Locale

/**
 * Shows one row per subtype with its new and total counts. A row click sends the row's subtype
 * id to onItemClick.
 */
class SubtypeGroupAdapter(
    val context: Context,
    userList: ArrayList<SubtypeCountDao?>,
    val onItemClick: ActivityCallbacks
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected var items: ArrayList<SubtypeCountDao?> = userList

    // Unfiltered copy of the items, used as the source for filtering and to restore the list
    val filteredItems: ArrayList<SubtypeCountDao?>

    /**
     * Copied once here, so later additions to the caller's list do not come back when the filter
     * is cleared.
     */
    init {
        filteredItems = ArrayList()
        filteredItems.addAll(items)
    }

    inner class SubtypeViewHolder(private val binding: SubtypeRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(mHolder: SubtypeViewHolder, position: Int) {
            val data = items[position]
            mHolder.binding.subtypeName.text = data?.subtype_name
            // The count is hidden only for a non-null item with zero new entries. A null item
            // keeps it visible.
            val isPendingCountHidden = data != null && data.new_count == 0
            if (isPendingCountHidden) {
                mHolder.binding.newCountText.visibility = View.GONE
            } else {
                mHolder.binding.newCountText.visibility = View.VISIBLE
            }

            mHolder.binding.newCountText.text =
                context.getString(R.string.new_colon).plus(" ".plus(data?.new_count))
            mHolder.binding.totalCountText.text =
                context.getString(R.string.total_customer, data?.retailer_count.toString())
            mHolder.binding.root.setOnClickListener {
                onItemClick.sendObject(data?.subtype_id)
            }
            // The last row uses INVISIBLE, not GONE, so the row keeps the same height as the
            // others.
            if (position == itemCount - 1) {
                mHolder.binding.divider.visibility = View.INVISIBLE
            } else {
                mHolder.binding.divider.visibility = View.VISIBLE
            }
        }
    }

    val filter: Filter
        get() = object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val result: ArrayList<SubtypeCountDao?>
                if (charSequence.toString().isEmpty()) {
                    // An empty query restores the full list kept in filteredItems.
                    result = filteredItems
                } else {
                    val newItems = ArrayList<SubtypeCountDao?>()
                    // Query and names are both lowercased with the device locale, so matching
                    // ignores case and works on substrings: "dist" matches "Distributor".
                    val chars = charSequence.toString().lowercase(Locale.getDefault())
                    for (model in filteredItems) {
                        if (model?.subtype_name!!.lowercase(Locale.getDefault()).contains(chars)) {
                            newItems.add(model)
                        }
                    }
                    result = newItems
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            // performFiltering always puts an ArrayList in values, so this cast holds.
            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                items = filterResults.values as ArrayList<SubtypeCountDao?>
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as SubtypeViewHolder
        mHolder.bind(mHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SubtypeRowBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_subtype_group_row, parent, false)
        )
        return SubtypeViewHolder(binding)
    }
}
