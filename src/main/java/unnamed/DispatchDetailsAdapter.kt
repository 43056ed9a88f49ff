package unnamed

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.DispatchDetails
import com.gz.vitalwires.utils.Utils

class DispatchDetailsAdapter(
	private val ctx: Context,
	private val details: ArrayList<DispatchDetails>,
	private val taxOn: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private var currencySymbol: String? = null
	/**
	 * This is shared across all rows and reassigned only when taxOn is true, so a row can see the
	 * previous row's value.
	 */
	private var unitTax: Double? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return SummaryViewHolder(
			LayoutInflater.from(parent.context).inflate(
				R.layout.view_primary_order_summary_row_new,
				parent,
				false
			)
		)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val vh = holder as SummaryViewHolder
		// The symbol is re-read on every bind.
		currencySymbol = Utils.getInstance().getCurrencySymbol(ctx)
		vh.productName.text = details[position].description
		vh.productName.setTextColor(ContextCompat.getColor(ctx, R.color.color_sku_name_not_clickable))

		if (taxOn) {
			if (details[position].tax_value == null) {
				// A missing tax is written back into the row as 0.0, so later binds see a number.
				details[position].tax_value = 0.0
			}
			// Per-unit tax: 30.0 over quantity 4 gives 7.5. Quantity must be non-null, and a
			// quantity of zero or less gives 0.0.
			unitTax = if (details[position].quantity!! > 0) details[position].tax_value?.let { it / details[position].quantity!! } else 0.0
		}


		// The tax value and its label hide when there is no per-unit tax or it is exactly 0.0.
		if (unitTax == null || unitTax == 0.0) {
			vh.taxValueView.visibility = View.GONE
			vh.label1.visibility = View.GONE
		} else {
			vh.taxValueView.visibility = View.VISIBLE
			vh.label1.visibility = View.VISIBLE
			// Shown rounded to 2 decimals, with the currency symbol bold in the darker grey.
			vh.taxValueView.text = Html.fromHtml(
				"<b><font color=\"#404040\">" + currencySymbol + "</font></b><font color=\"#666666\">" + Utils.getInstance().formatCurrency(OrderSummaryAdapter.roundToDecimals(unitTax!!, 2), false) + "</font>"
			)
		}

		vh.label3.text = ctx.getString(R.string.gross_value_)
		// The gross value is the unit price rounded to 2 decimals, while priceView below shows it
		// unrounded.
		vh.netValueView.text = Html.fromHtml(
			"<b><font color=\"#404040\">" + currencySymbol + "</font></b><font color=\"#666666\">" + Utils.getInstance().formatCurrency(OrderSummaryAdapter.roundToDecimals(details[position].unit_price!!, 2), false) + "</font>"
		)

		vh.detailsLayout.setOnClickListener(SummaryRowClickListener(vh))

		// A quantity of zero or less uses INVISIBLE, so the view keeps its layout space.
		if (details[position].quantity!! > 0) {
			vh.quantityView.text = "" + details[position].quantity
			vh.quantityView.visibility = View.VISIBLE
		} else {
			vh.quantityView.text = ""
			vh.quantityView.visibility = View.INVISIBLE
		}

		// priceView is set only when uom contains a space. Otherwise it is left empty.
		vh.priceView.text = ""
		if (!TextUtils.isEmpty(details[position].uom)) {
			if (details[position].uom?.contains(" ") == true) {
				// A uom of "10 kg" gives package size "10" and unit "kg"; a single token leaves
				// the unit empty.
				val split = details[position].uom?.split(" ".toRegex())?.toTypedArray()
				val packageSize = split?.get(0)
				val unitOfMeasure = if (split?.size!! > 1) {
					split[1]
				} else {
					""
				}
				vh.priceView.text = Html.fromHtml(
					"<b><font color=\"#404040\">" + currencySymbol + "</font></b><font color=\"#666666\">" + Utils.getInstance().formatCurrency(
						details[position].unit_price!!,
						false
					) + "     |     </font><b><font color=\"#404040\">" + packageSize + "</font></b><font color=\"#666666\">" + unitOfMeasure + "</font>"
				)
			}
		}
	}

	override fun getItemCount(): Int {
		return details.size
	}


	class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var productName: TextView = this.itemView.findViewById(R.id.tvProductName)
		var detailsLayout: RelativeLayout = this.itemView.findViewById(R.id.relDetails)
		var taxDetailLayout: RelativeLayout = this.itemView.findViewById(R.id.relTaxDetail)
		var imageView: ImageView = this.itemView.findViewById(R.id.ivArrow)
		var plusIcon: ImageView = this.itemView.findViewById(R.id.ivPlus)
		var quantityView: TextView = this.itemView.findViewById(R.id.tvQuantity)
		var priceView: TextView = this.itemView.findViewById(R.id.tvPrice)
		var taxValueView: TextView = this.itemView.findViewById(R.id.tvTaxValue)
		var label3: TextView = this.itemView.findViewById(R.id.tv3)
		var netValueView: TextView = this.itemView.findViewById(R.id.tvNetValue)
		var label1: TextView = this.itemView.findViewById(R.id.tv1)
	}

}
