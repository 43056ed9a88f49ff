package unnamed

import android.content.Intent
import java.math.BigDecimal
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.utils.Utils

class DispatchOrderAdapter(private val activity: com.gz.vitalwires.DispatchProformaRequestList, private val dispatchOrders: ArrayList<com.gz.vitalwires.dao.DispatchOrder>, private val selectionCallback: (HashSet<com.gz.vitalwires.dao.DispatchOrder>) -> Unit) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Uniqueness depends on DispatchOrder equals and hashCode. The callback always receives this
     * same set, so later changes show through any reference to it.
     */
    private val selectedOrders = HashSet<com.gz.vitalwires.dao.DispatchOrder>()
    private var allSelected = false

    public override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = android.view.LayoutInflater.from(activity)
        val binding = ItemDispatchOrderBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Updates both each item's flag and the set, then notifies the callback once and redraws every
     * row.
     */
    fun setAllSelected(selected: Boolean) {
        allSelected = selected
        for (i in 0 until dispatchOrders.size) {
            if (allSelected) {
                dispatchOrders[i].isSelected = true
                selectedOrders.add(dispatchOrders[i])
            } else {
                dispatchOrders[i].isSelected = false
                selectedOrders.remove(dispatchOrders[i])
            }
        }
        selectionCallback(selectedOrders)
        notifyDataSetChanged()
    }

    public override fun getItemCount(): Int = dispatchOrders.size

    public override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val dispatchOrder = dispatchOrders[position]

        viewHolder.binding.dateText.text = dispatchOrder.date
        viewHolder.binding.shipToText.text = activity.getString(R.string.ship_to) + ": " + dispatchOrder.shipToName
        // Gross and tax are added as decimals and printed after the symbol. For example, 100 and 18
        // show as 118.0.
        viewHolder.binding.amountText.text = Utils.getInstance().getCurrencySymbol(activity) + BigDecimal.valueOf(dispatchOrder.grossValue.toDouble()).add(BigDecimal.valueOf(dispatchOrder.taxValue.toDouble())).toPlainString()
        // Rows are recycled, so the checkbox is set again from the model on every bind.
        viewHolder.binding.checkBox.isChecked = dispatchOrder.isSelected

        // The click has already toggled the box, so isChecked holds the new state here.
        viewHolder.binding.checkBox.setOnClickListener { view ->
            viewHolder.binding.checkBox.isSelected = !viewHolder.binding.checkBox.isChecked
            if (viewHolder.binding.checkBox.isChecked) {
                dispatchOrders[position].isSelected = true
                selectedOrders.add(dispatchOrder)
            } else {
                dispatchOrders[position].isSelected = false
                selectedOrders.remove(dispatchOrder)
            }
            selectionCallback(selectedOrders)
        }

        viewHolder.binding.detailsView.setOnClickListener { view ->
            val intent = Intent(activity, com.gz.vitalwires.DispatchDetail::class.java)
            intent.putExtra("retailer", activity.retailer)
            intent.putExtra("screen_type", "1")
            intent.putExtra("fromServer", false)
            intent.putExtra("dispatchId", dispatchOrder.id)
            intent.putExtra("parent_activity", "parent_dispatch_request")
            // The result comes back to the activity under request code 4000.
            activity.startActivityForResult(intent, 4000)
        }
    }

    class ViewHolder(val binding: ItemDispatchOrderBinding) : RecyclerView.ViewHolder(binding.root)
}
