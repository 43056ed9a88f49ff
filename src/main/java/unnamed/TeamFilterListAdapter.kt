package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R

class TeamFilterListAdapter(
    private val context1: Context?,
    private val itemList1: ArrayList<String>,
    private val multiSelect: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * LinkedHashSet keeps selections in click order and ignores duplicate strings.
     */
    private val selectedItems: MutableSet<String> = LinkedHashSet()

    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live set, so later clicks change what callers hold.
     */
    fun getSelectedItems(): Set<String> = selectedItems

    override fun getItemCount(): Int = itemList1.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fHolder = holder as FilterViewHolder
        fHolder.run {
            bind(itemList1[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_list_item_layout, parent, false)
        return FilterViewHolder(view)
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val itemText: TextView = itemView.findViewById(R.id.itemTextView)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

        init {
            itemView.setOnClickListener {
                onItemClick(it)
            }

            checkBox.setOnClickListener {
                onCheckBoxClick(it)
            }
        }

        fun bind(item: String) {
            itemText.text = item

            // Check state comes from the set rather than the view, since holders are recycled for
            // other items.
            checkBox.isChecked = selectedItems.contains(item)

            if (checkBox.isChecked)
                // context1 must be non-null once any row is checked, or this throws.
                checkBox.setBackgroundColor(ContextCompat.getColor(context1!!, R.color.white))
            else
                checkBox.setBackgroundColor(Color.TRANSPARENT)
        }

        fun onItemClick(view: View) {
            checkBox.isChecked = !(checkBox.isChecked)
            val item = itemList1[adapterPosition]
            updateSelection(item)
        }

        private fun onCheckBoxClick(view: View) {
            val item = itemList1[adapterPosition]
            updateSelection(item)
        }

        private fun updateSelection(item: String) {
            if (checkBox.isChecked) {
                // Single-select clears every other choice and rebinds all rows so their boxes
                // uncheck.
                if (!multiSelect) {
                    // single selection: drop the earlier choices
                    selectedItems.clear()
                    notifyDataSetChanged()
                }
                // add new selected item in list
                selectedItems.add(item)
                checkBox.setBackgroundColor(ContextCompat.getColor(context1!!, R.color.white))
            } else {
                selectedItems.remove(item)
                checkBox.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
