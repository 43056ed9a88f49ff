package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.distributor.TakeStock_Confirmdistributor
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import java.math.BigDecimal

/**
 * Rows for confirming stock quantities. Edits are written into the shared ProductLineItem objects.
 * When the context is TakeStock_Confirmdistributor, that host is asked to recompute its totals.
 */
class StockConfirmAdapter(
    val context: Context,
    private val items: ArrayList<ProductLineItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until the first bind reads it from preferences. Every !! below depends on line 92
     * having run first.
     */
    var useDecimalQuantity: Boolean? = null
        private set
    private var currencyCode: String? = null

    internal fun showDeleteDialog(listItem: ProductLineItem, view: View) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(context.getString(R.string.do_you_want_to_delete_item))
        builder.setPositiveButton(
            context.getString(R.string.yes),
            DialogInterface.OnClickListener { _, _ -> deleteItem(listItem) })
        builder.setNegativeButton(
            context.getString(R.string.cancel)
        ) { dialog, which -> }
        builder.show()
    }

    /**
     * Removes the item from the shared list before the host refreshes from that same list. Any
     * exception from the refresh is discarded, and the item stays removed.
     */
    private fun deleteItem(listItem: ProductLineItem) {
        try {
            this.items.remove(listItem)
            when (context) {
                is TakeStock_Confirmdistributor -> {
                    context.updateBottomBar()
                    context.refreshProducts(items)
                    context.updateTotals()
                }
            }
        } catch (e: Exception) {
        }
    }

    class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val deleteButton: ImageView
        val unitView: TextView
        val quantityEdit: EditText

        init {
            nameView = itemView.findViewById(R.id.tvProductName)
            unitView = itemView.findViewById(R.id.tvBaseUnit)
            quantityEdit = itemView.findViewById(R.id.etEditQuantity)
            deleteButton = itemView.findViewById(R.id.ivDelete)
            val rlNorms: RelativeLayout = itemView.findViewById(R.id.rl_stockNorms)
            val tvTextPending: TextView = itemView.findViewById(R.id.tv_text_pending)
            val tvMinValue: TextView = itemView.findViewById(R.id.tvMinValue)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as RowHolder
        val listItem = items[position]
        // Per-bind flag that turns true only after the field is touched. Text set while binding
        // therefore never overwrites the item's quantity.
        var isChangeFileQuantityWatcher = false
        // Keeps this holder from being recycled for another row, so the listeners attached below
        // stay tied to this listItem.
        holder.setIsRecyclable(false)

        currencyCode = Utils.getInstance().getCurrencySymbol(context)
        useDecimalQuantity = DataStoreManager.getInstance(
            context, "PreferencesBeatRoute"
        ).getBoolean(PreferenceKeys.allowQuantityDecimalKey, false)

        holder.nameView.setTextColor(
            ContextCompat.getColor(
                context, R.color.color_sku_name_not_clickable
            )
        )
        (context as Activity).intent.getStringExtra("stock_type")
        holder.nameView.text = listItem.product.description
        holder.deleteButton.setOnClickListener { view ->
            showDeleteDialog(listItem, view)
        }
        // Splits uom at spaces. For example, "1 KG" gives baseMeasure "1" and baseUom "KG". A
        // single word leaves baseUom as "".
        val runRateUomSplit =
            listItem.product.uom.split(" ").toTypedArray()
        val baseMeasure = runRateUomSplit[0]
        val baseUom = if (runRateUomSplit.size > 1) runRateUomSplit[1] else ""
        // A negative ptd shows "--/" plus the whole uom instead of a price.
        if (listItem.product.ptd < 0) {
            holder.unitView.text = "--/" + listItem.product.uom
        } else {
            holder.unitView.text =
                Html.fromHtml(
                    "<b><font color=\"#404040\">$currencyCode</font></b>" +
                            "<font color=\"#666666\">${listItem.product.ptd}" +
                            "     /     </font>" +
                            "<b><font color=\"#404040\">$baseMeasure</font></b>" +
                            "<font color=\"#666666\">$baseUom</font>"
                )
        }
        holder.quantityEdit.setSelection(holder.quantityEdit.text.length)
        holder.quantityEdit.imeOptions = EditorInfo.IME_ACTION_NEXT
        if (context is TakeStock_Confirmdistributor) {
            context.updateTotals()

            // Decimal mode shows the raw quantity, for example 2.5. Otherwise it is rounded
            // half-up, so 2.5 shows as 3.
            if (useDecimalQuantity!!) holder.quantityEdit!!.setText(listItem.quantity.toString()) else holder.quantityEdit!!.setText(
                java.lang.String.valueOf(Math.round(listItem.quantity))
            )
        }
        // The two filters differ only in their second argument, 2 here and 0 in whole-number mode.
        if (useDecimalQuantity!!) {
            holder.quantityEdit!!.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            holder.quantityEdit!!.filters = arrayOf<InputFilter>(
                DecimalInputFilter(
                    8,
                    2,
                    BigDecimal("100000000")
                )
            )

        } else {
            holder.quantityEdit!!.filters = arrayOf<InputFilter>(
                DecimalInputFilter(
                    8,
                    0,
                    BigDecimal("100000000")
                )
            )
        }

        // Returning false lets the touch still reach the EditText for focus and cursor handling.
        holder.quantityEdit.setOnTouchListener { view, motionEvent ->
            isChangeFileQuantityWatcher = true
            false
        }

        holder.quantityEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Empty text sets the quantity to 0.0. Other text is parsed directly, so anything the
            // filter lets through that Double.valueOf or toInt rejects throws
            // NumberFormatException.
            override fun afterTextChanged(editable: Editable) {
                if (isChangeFileQuantityWatcher) {
                    if (editable.isNotEmpty()) {
                        if (useDecimalQuantity!!) {
                            listItem.quantity = java.lang.Double.valueOf(editable.toString())
                        } else {
                            listItem.quantity = editable.toString().toInt().toDouble()
                        }
                        when (context) {
                            is TakeStock_Confirmdistributor -> {
                                context.updateTotals()
                            }
                        }
                    } else {
                        listItem.quantity = 0.0
                        when (context) {
                            is TakeStock_Confirmdistributor -> {
                                context.updateTotals()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.take_stock_confirm_distributor_row_view, parent, false)
        return RowHolder(view)
    }
}
