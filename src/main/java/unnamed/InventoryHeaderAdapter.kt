package unnamed

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.StockInventory
import com.gz.vitalwires.dao.SummaryData
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.gz.vitalwires.widgets.CustomFontTextView

/**
 * This adapter always has exactly one row: the summary header. The inventory list only decides
 * whether the empty-state text is shown.
 */
class InventoryHeaderAdapter(
    private var inventoryFragment: InventoryFragment?,
    private var summaryData: SummaryData?,
    private var inventory: List<StockInventory>,
    private var previousQuery: String,
    private var searchEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Turns search on and rebinds the header, so the search listeners are rebuilt with the new
     * flag.
     */
    fun updateInventory(stockItemsOriginal: ArrayList<StockInventory>) {
        inventory = stockItemsOriginal
        searchEnabled = true
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerViewHolder = holder as HeaderViewHolder
        // Both must be set before any bind, or the !! throws.
        val inventoryFragment = inventoryFragment!!
        val summaryData = summaryData!!
        // These are copied into locals so that the listeners built below keep the values from this
        // bind. Later field changes reach them only after a rebind.
        val inventory = inventory
        val previousQuery = previousQuery
        val searchEnabled = searchEnabled

        // The currency symbol is prefixed only to the total stock value. Every other figure is
        // shown without it.
        val s = Utils.getInstance().getCurrencySymbol(inventoryFragment.context)


        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.sku_value_rs).text = inventoryFragment.getString(R.string.value_in_rs, Utils.getInstance().getCurrencySymbol(inventoryFragment.activity));
        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.total_stock_value).text = s + UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.total_price.toDouble(), 2), false));
        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.sku_opening_value).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.opening.toDouble(), 2), false));
        headerViewHolder.itemView.findViewById<AppCompatTextView>(R.id.opening_currency).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.opening_value.toDouble(), 2), false));
        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.sku_reported).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.recieved.toDouble(), 2), false));
        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.stock_received_value).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.recieved_value.toDouble(), 2), false));
        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.sku_closed).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.closing.toDouble(), 2), false));
        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.closed_value).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.closing_value.toDouble(), 2), false));
        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.sku_sellout).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.sell_out.toDouble(), 2), false));

        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.sellout_value).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.selling_value.toDouble(), 2), false));

        // Derived quantity = opening + received − closing, for example 100 + 40 − 30 = 110. It
        // goes negative when closing exceeds the other two. Its value counterpart, derived_value,
        // is read from summaryData rather than computed here.
        val sellout_derived = summaryData.opening.toDouble() + summaryData.recieved.toDouble() - summaryData.closing.toDouble()

        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.sku_sellout_derived).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(sellout_derived, 2), false));
        headerViewHolder.itemView.findViewById<CustomFontTextView>(R.id.sellout_derived_value).text = UtilsKotlin.formatNumberWithCommas(Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(summaryData.derived_value.toDouble(), 2), false));

       headerViewHolder.itemView.findViewById<RelativeLayout>(R.id.rl_stockInfo).setOnClickListener(StockInfoClickListener(inventoryFragment));

        // submit = false restores the earlier text without firing a query submit.
        headerViewHolder.itemView.findViewById<SearchView>(R.id.mbutton_search).setQuery(previousQuery, false)
        // These two settings keep the field expanded rather than collapsed to an icon. clearFocus
        // below then stops the bind from leaving the field focused.
        headerViewHolder.itemView.findViewById<SearchView>(R.id.mbutton_search).isIconified = false
        headerViewHolder.itemView.findViewById<SearchView>(R.id.mbutton_search).setIconifiedByDefault(false)
        // The hint is wrapped in a font tag so it shows in light grey.
        headerViewHolder.itemView.findViewById<SearchView>(R.id.mbutton_search).queryHint = Html.fromHtml(
            "<font color = #cccccc >" + inventoryFragment.getString(
                R.string.search_by_sku_name
            ) + "</font>"
        )
        headerViewHolder.itemView.findViewById<SearchView>(R.id.mbutton_search).clearFocus()


        // The listeners are replaced on every bind and carry the query and search flag captured
        // above.
        headerViewHolder.itemView.findViewById<SearchView>(R.id.mbutton_search).setOnQueryTextListener(InventorySearchQueryListener(inventoryFragment,headerViewHolder,previousQuery, searchEnabled));

        headerViewHolder.itemView.findViewById<SearchView>(R.id.mbutton_search).setOnSearchClickListener(ClickDispatcher4(headerViewHolder,previousQuery,2))

        headerViewHolder.itemView.findViewById<SearchView>(R.id.mbutton_search).setOnQueryTextFocusChangeListener(
            SearchFocusChangeListener(headerViewHolder))


        // The empty-state text shows only while the list has no items. The header itself is always
        // present.
        if (ListUtils.isEmpty(inventory)) {
            headerViewHolder.itemView.findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE;
        } else {
            headerViewHolder.itemView.findViewById<TextView>(R.id.tv_empty).visibility = View.GONE;
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_inventory_header, parent, false)

        return HeaderViewHolder(v)
    }

    override fun getItemCount(): Int {
        return 1
    }

    class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /** The query last submitted in this header's search box. */
        var searchQuery = ""
        /** searchQuery as it stood when the search box last lost focus. */
        var lastQuery = ""

        companion object {
            fun checkHolder(holder: HeaderViewHolder, query: String) {
                holder.searchQuery = query
            }
        }
    }
}
