package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.LogSales_ProductListActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.logsales_Promoter
import java.text.DecimalFormat

/**
 * Lists unit-of-measure choices; picking one writes selectAuom and selectConversionRate onto
 * lineItem.product and closes both dialogs.
 */
class UomAdapter(
        private val popup: MultipleUomDialogFragment,
        private val items: ArrayList<Any>,
        private val context: Context,
        private var lineItem: ProductLineItem,
        private var dialog: Dialog,
        private var unitView: TextView?,
        private var quantityField: EditText
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no option is checked.
     */
    private var selectedIndex = -1
    private var decimalFormat: DecimalFormat? = null
    private var conversionRate: String? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uomViewHolder = holder as UomViewHolder
        // The position is kept in the tags so the click handlers read the index from the clicked
        // view.
        uomViewHolder.radioButton.tag = position
        uomViewHolder.rowLayout.tag = position
        val conversion_rate = lineItem.product.conversion_rate
        uomViewHolder.label.text = items[position].toString()
        // A row click is forwarded to the radio button so both paths run the same handler.
        uomViewHolder.rowLayout.setOnClickListener(View.OnClickListener {
            uomViewHolder.radioButton.performClick()
            popup.dismiss()
        })
        val optionIdx = uomViewHolder.radioButton.tag as Int
        // Only the row at selectedIndex is checked; notifyDataSetChanged re-binds every row, so
        // the previous choice gets unchecked.
        uomViewHolder.radioButton.setChecked(optionIdx == selectedIndex)
        uomViewHolder.radioButton.setOnClickListener { view -> onOptionSelected(view) }
    }

    fun onOptionSelected(view: View) {
            val index = view.tag as Int
            if ((view as RadioButton).isChecked) {
                selectedIndex = index
            } else {
                selectedIndex = -1
            }
            notifyDataSetChanged()
            // the sales screens offer the base unit as the first option
            if ((context !is LogSales_ProductListActivity) && (context !is logsales_Promoter)) {
                if (index == 0) conversionRate = lineItem.product.conversion_rate
                if (index == 1) conversionRate = lineItem.product.conversion_rate1
                if (index == 2) conversionRate = lineItem.product.conversion_rate2
                if (index == 3) conversionRate = lineItem.product.conversion_rate3
                if (index == 4) conversionRate = lineItem.product.conversion_rate4
            } else {
                if (index == 0) conversionRate = "1"
                if (index == 1) conversionRate = lineItem.product.conversion_rate
                if (index == 2) conversionRate = lineItem.product.conversion_rate1
                if (index == 3) conversionRate = lineItem.product.conversion_rate2
                if (index == 4) conversionRate = lineItem.product.conversion_rate3
                if (index == 5) conversionRate = lineItem.product.conversion_rate4
            }
            lineItem.product.selectAuom = items[index].toString()
            lineItem.product.selectConversionRate = conversionRate
            dialog.dismiss()
            if ((context is LogSales_ProductListActivity) || (context is logsales_Promoter)) {
                decimalFormat = DecimalFormat("#.##")
                unitView?.text = lineItem.product.selectAuom
                // A zero quantity is shown as "1"; otherwise at most two decimals are shown, e.g.
                // 3.0 as "3" and 1.257 as "1.26".
                if (lineItem.quantity == 0.0) {
                    quantityField.setText("1")
                } else {
                    quantityField.setText(decimalFormat!!.format(lineItem.quantity))
                }
            } else {
                // Other screens react to the new unit through unitView's own click handler.
                unitView?.performClick()
            }
            popup.dismiss()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.row_item_auom, parent, false)
        return UomViewHolder(row)
    }

    class UomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rowLayout: RelativeLayout
        var label: TextView
        var radioButton: RadioButton

        init {
            rowLayout = itemView.findViewById(R.id.rel_auom)
            label = itemView.findViewById(R.id.auom_text)
            radioButton = itemView.findViewById(R.id.rb_auom)
        }
    }
}
