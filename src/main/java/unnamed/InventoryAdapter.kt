package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.StockInventory
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.model.Response.RetailerInventoryDetails
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.Locale

/**
 * Adapter for stock rows. inventoryList holds the full set and inventoryListFilter holds the rows
 * actually shown; getItemCount and binding read only the filtered list.
 */
class InventoryAdapter(
    context: Context,
    inventoryList: ArrayList<StockInventory>,
    fragment: InventoryFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context
    val fragment: InventoryFragment
    var binding: RowInventoryBinding? = null
    var details: ArrayList<RetailerInventoryDetails>? = ArrayList()
    var inventoryListFilter: ArrayList<StockInventory>?
    var inventoryList: ArrayList<StockInventory>
    private var progressDialog: ProgressDialog? = null
    private val updateListHandler: Handler
    val imageListener: ImageLoaderHelper.ImageListener = ImageCallback()
    var movementAdapter: MovementAdapter? = null

    init {
        val retailerInventoryDetails = ArrayList<RetailerInventoryDetails>()
        this.context = context
        this.fragment = fragment
        // Both fields start as the same list instance, so an empty filter query shows the full
        // list again without copying it.
        this.inventoryListFilter = inventoryList
        this.inventoryList = inventoryList
        // Handler(Callback) binds to the looper of the constructing thread, so handleUpdateMessage
        // runs there whatever thread calls updateList.
        updateListHandler = Handler { msg -> handleUpdateMessage(msg) }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        // Holds only the most recently inflated row; each InventoryViewHolder keeps its own
        // binding for later use.
        binding = RowInventoryBinding.inflate(
            LayoutInflater.from(
                viewGroup
                    .context
            ),
            viewGroup,
            false
        )
        return InventoryViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return inventoryListFilter!!.size
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int
    ) {
        val holder = viewHolder as InventoryViewHolder
        // A position past the end of the current filtered list leaves the recycled row untouched.
        if (ListUtils.isNotEmpty(inventoryListFilter) && inventoryListFilter!!.size > i) {
            val stockInventory = inventoryListFilter!![i]
            holder.bind(stockInventory, holder)
        }
    }

    fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // Empty query restores the same full list instance, not a copy.
                val shown: ArrayList<StockInventory>
                if (charString.isEmpty()) {
                    shown = inventoryList
                } else {
                    val filteredList = ArrayList<StockInventory>()
                    for (stockInventory in inventoryList) {
                        // Case-insensitive substring match on description, lowercased with the
                        // default locale on both sides.
                        if (stockInventory.description.lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(stockInventory)
                        }
                    }
                    shown = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = shown
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Filter delivers publishResults on the main thread; the fragment gets the
                // filtered list before the rows are redrawn.
                inventoryListFilter = filterResults.values as ArrayList<StockInventory>?
                fragment.notifyData(inventoryListFilter)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces both lists with results, so any active filter is dropped. The dialog dismissal and
     * redraw go through the handler's thread.
     */
    fun updateList(
        context: Context?,
        results: ArrayList<StockInventory>,
        retailer: Retailer?,
        arg1: Int,
        progressDialog: ProgressDialog?
    ) {
        inventoryList = results
        inventoryListFilter = results
        this.progressDialog = progressDialog
        // Exceptions while posting the message are only printed.
        try {
            val message = updateListHandler.obtainMessage()
            message.arg1 = arg1
            val bundle = Bundle()
            bundle.putSerializable("results", results)
            message.data = bundle
            updateListHandler.sendMessage(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Row holder; it implements ImageHolder so the asynchronous URL and image callbacks come back
     * to the row that asked.
     */
    inner class InventoryViewHolder(val binding: RowInventoryBinding) :
        RecyclerView.ViewHolder(binding.root), ImageHolder {
        private var imageLoader: ImageLoaderHelper
        private val imageHashMap = HashMap<Any?, Bitmap?>()
        fun bind(
            stockInventory: StockInventory,
            viewHolder: InventoryViewHolder
        ) {
            // Holders are recycled, so both containers are hidden first and only reopened below
            // when the item is expanded.
            viewHolder.binding.detailsContainer.visibility = View.GONE
            viewHolder.binding.movementContainer.visibility = View.GONE
            binding.valueText.text = context.getString(
                R.string.value_in_rs, Utils
                    .getInstance()
                    .getCurrencySymbol(context)
            )

            // details is a single adapter-wide field, overwritten on every bind. It is sorted in
            // place by ascending id, so index 0 supplies the opening quantity and the last index
            // the closing.
            details = stockInventory.details as ArrayList<RetailerInventoryDetails>?
            if (ListUtils.isNotEmpty(details)) {
                Collections.sort(details, IdComparator())
                val detailsSize = details!!.size
                binding.openingText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                details!![0].opening_qty,
                                2
                            ), false
                        )
                )
                binding.openingAmountText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                details!![0].opening_qty * stockInventory.sku_price,
                                2
                            ), false
                        )
                )
                binding.closingText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                details!![detailsSize - 1].closing_qty,
                                2
                            ), false
                        )
                )
                binding.closingAmountText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                details!![detailsSize - 1].closing_qty * stockInventory.sku_price,
                                2
                            ), false
                        )
                )
                // Delivery and stock_in add in_qty, while return and cancel_delivery add out_qty
                // to returns. sales_log out_qty is tallied on its own and never enters movement.
                var delivery = 0.0
                var returns = 0.0
                var sales = 0.0
                for (data in details!!) {
                    if (data.trans_type.equals("delivery") || data.trans_type.equals("stock_in")) {
                        delivery += data.in_qty.toDouble()
                    }
                    if (data.trans_type.equals("return") || data.trans_type.equals("cancel_delivery")) {
                        returns += data.out_qty.toDouble()
                    }
                    if (data.trans_type.equals("sales_log")) {
                        sales += data.out_qty.toDouble()
                    }
                }
                // Net movement, e.g. deliveries 10 and returns 3 give 7. Each amount field below
                // is its quantity times sku_price, rounded to 2 decimals.
                val movement = delivery - returns
                binding.netText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils.getInstance().formatCurrency(
                        Utils.getInstance().roundToDecimals(
                            movement, 2
                        ), false
                    )
                )
                binding.netAmountText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                movement * stockInventory.sku_price,
                                2
                            ), false
                        )
                )
                binding.salesText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                sales,
                                2
                            ), false
                        )
                )
                binding.salesAmountText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                sales * stockInventory.sku_price,
                                2
                            ), false
                        )
                )

                // Unaccounted quantity: opening 20 plus movement 7 minus closing 22 gives 5. Sales
                // are not subtracted, so sold units appear in this figure.
                val adjusted = details!![0].opening_qty + movement - details!![detailsSize - 1].closing_qty

                binding.adjustedText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                adjusted,
                                2
                            ), false
                        )
                )

                binding.adjustedAmountText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                adjusted * stockInventory.sku_price,
                                2
                            ), false
                        )
                )

                binding.closingMovementText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                details!![details!!.size - 1].closing_qty,
                                2
                            ), false
                        )
                )
            } else {
                // Without details the opening and closing figures come from openingClosing, and
                // the movement, sales and adjusted fields show a literal "0".
                binding.openingText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                stockInventory.openingClosing.opening_qty.toDouble(),
                                2
                            ), false
                        )
                )
                binding.openingAmountText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                stockInventory.openingClosing.opening_qty
                                    .toDouble() * stockInventory.sku_price, 2
                            ), false
                        )
                )
                binding.closingText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                stockInventory.openingClosing.closing_qty
                                    .toDouble(), 2
                            ), false
                        )
                )
                binding.closingAmountText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                stockInventory.openingClosing.closing_qty
                                    .toDouble() * stockInventory.sku_price, 2
                            ), false
                        )
                )
                binding.netText.setText("0")
                binding.netAmountText.setText("0")
                binding.salesText.setText("0")
                binding.salesAmountText.setText("0")
                binding.adjustedText.setText("0")
                binding.adjustedAmountText.setText("0")
                binding.closingMovementText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                stockInventory.openingClosing.closing_qty
                                    .toDouble(), 2
                            ), false
                        )
                )
            }
            binding.descriptionText.text = stockInventory.description
            // When sku_price is null, priceText keeps whatever text the row already had.
            if (stockInventory.sku_price != null) {
                binding.priceText.text = UtilsKotlin.formatNumberWithCommas(
                    Utils
                        .getInstance()
                        .formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                stockInventory.sku_price.toDouble(),
                                2
                            ), false
                        )
                )
            }
            binding.uomText.text = stockInventory.uom
            // The URL is resolved asynchronously and comes back in onUrlFetched. With no image
            // key, the plain default placeholder is set at once.
            if (!TextUtils.isEmpty(stockInventory.image)) {
                Utils
                    .getInstance()
                    .fetchS3Url(
                        context, "sku", stockInventory.image, stockInventory.sku_id,
                        stockInventory,
                        this,
                        "image"
                    )
            } else {
                viewHolder.binding.imageView.setImageResource(R.drawable.ic_list_sku_image_default)
            }
            // The movement list is shown only when details is non-empty. A new MovementAdapter is
            // built on every expanded bind and stored in the adapter-wide field.
            if (stockInventory.isExpended) {
                binding.detailsContainer.visibility = View.VISIBLE
                if (ListUtils.isNotEmpty(details)) {
                    binding.movementContainer.visibility = View.VISIBLE
                } else {
                    binding.movementContainer.visibility = View.GONE
                }
                binding.toggleText.setText(R.string.hide_movement)
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.movementRecycler.layoutManager = layoutManager
                movementAdapter =
                    MovementAdapter(fragment, details)
                binding.movementRecycler.adapter = movementAdapter
                movementAdapter!!.notifyDataSetChanged()
            } else {
                binding.detailsContainer.visibility = View.GONE
                binding.movementContainer.visibility = View.GONE
                binding.toggleText.setText(R.string.show_movement)
            }
            // Toggles the expanded state of this row
            binding.rowLayout.setOnClickListener {
                if (binding.detailsContainer.visibility == View.VISIBLE) {
                    stockInventory.isExpended = false
                    notifyDataSetChanged()
                } else {
                    stockInventory.isExpended = true
                    notifyDataSetChanged()
                }
            }
            // Reset after the row is drawn, so an expansion lasts only until this item is bound
            // again, e.g. when it scrolls back into view.
            stockInventory.isExpended = false
            viewHolder.binding.expandButton.setOnClickListener(
                ClickHandler(
                    this@InventoryAdapter,
                    4
                )
            )
        }

        init {
            imageLoader = ImageLoaderHelper(context)
        }

        /**
         * The callback can arrive after the holder was rebound to another item. Comparing the
         * item's description with the row's text skips stale results, though two items with equal
         * descriptions both pass.
         */
        fun onUrlFetched(
            imageUrl: String?,
            task: Task?,
            holder: ImageHolder?
        ) {
            val viewHolder = holder as InventoryViewHolder
            val stockInventory = task as StockInventory
            if (!TextUtils.isEmpty(imageUrl)) {
                if (stockInventory.description == viewHolder.binding.descriptionText.text.toString()) {
                    // The resolved URL is kept on the item.
                    stockInventory.preSignedS3Url = imageUrl
                    // Each fetch builds a fresh loader that replaces the one created in init.
                    imageLoader = ImageLoaderHelper(context)
                    imageLoader.setImageListener(imageListener)
                    imageLoader.loadHolderImage(
                        imageUrl!!,
                        viewHolder.binding.imageView,
                        viewHolder,
                        stockInventory
                    )
                }
            } else {
                if (stockInventory.description == viewHolder.binding.descriptionText.text.toString()) {
                    // An empty URL gets the "available" placeholder, which differs from the
                    // default used when the item has no image key.
                    viewHolder.binding.imageView.setImageResource(R.drawable.ic_list_sku_image_available_default)
                }
            }
        }
    }

    /**
     * Returning false lets Handler.handleMessage run as well. The !! throws if the message carries
     * no results list.
     */
    private fun handleUpdateMessage(msg: Message): Boolean {
        val response =
            msg.data.getSerializable("results") as ArrayList<StockInventory>?
        response!!.size
        progressDialog?.dismiss()
        notifyDataSetChanged()
        return false
    }

    /**
     * Orders details by ascending id, converted to Int. For example, ids 5 and 9 give -4, so 5
     * comes first. Null entries throw.
     */
    inner class IdComparator : Comparator<RetailerInventoryDetails?> {
        override fun compare(
            o1: RetailerInventoryDetails?,
            o2: RetailerInventoryDetails?
        ): Int {
            val stock = o1
            val product = o2
            return stock!!.id
                .toInt() - product!!.id
                .toInt()
        }
    }
}
