/*
 * Shows each RetailerInventoryDetails entry of a movement list as one row, filling in the date,
 * the transaction type and four quantity fields on every bind. A null list is treated as empty,
 * and all quantities go through the same rounding and formatting helper.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.RetailerInventoryDetails
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin

/**
 * Lists the stock movements of one inventory row: one line per transaction with its date, type
 * and the quantities before, in, out and after it.
 */
class MovementAdapter(
    val fragment: InventoryFragment,
    val movements: ArrayList<RetailerInventoryDetails>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called for it and the !!
        // there holds.
        return movements?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_inventory_movement, parent, false)
        return MovementViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val movement = movements!![position]
        // The holder keeps no view references, so each field is looked up again on every bind.
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.movement_date).text = movement.created_date
        itemView.findViewById<TextView>(R.id.movement_type).text = movement.trans_type
        itemView.findViewById<TextView>(R.id.movement_opening).text = format(movement.opening_qty)
        itemView.findViewById<TextView>(R.id.movement_in).text = format(movement.in_qty)
        itemView.findViewById<TextView>(R.id.movement_out).text = format(movement.out_qty)
        itemView.findViewById<TextView>(R.id.movement_closing).text = format(movement.closing_qty)
    }

    /** Same number format as the inventory row; a missing quantity shows as 0. */
    private fun format(qty: Double?): String {
        // Rounds to two decimals first, then passes the result through formatCurrency with false
        // and then through comma grouping. A null quantity becomes 0.0 before rounding.
        return UtilsKotlin.formatNumberWithCommas(
            Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(qty ?: 0.0, 2), false)
        )
    }

    class MovementViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
