package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ItemsItem
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.VanStockViewResponse
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin

/**
 * Shows each item in vanStockResponse, with description, price and image taken from the locally
 * stored product matching its SKU.
 */
class StockItemsAdapter(
    private val context: Context,
    private val vanStockResponse: VanStockViewResponse
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var sqLiteDataSource: SQLiteDataSource

    private var imageLoader: ImageLoaderHelper? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = VanProductItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(itemBinding)
    }

    /**
     * A null item list shows as an empty list.
     */
    override fun getItemCount(): Int = vanStockResponse.items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val itemOrder: ItemsItem? = vanStockResponse.items?.get(position)
        sqLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))
        imageLoader = ImageLoaderHelper(context).apply { setImageListener(NoOpCallback3()) }
        // A null item or SKU throws NullPointerException here.
        val sku: Product? = sqLiteDataSource.fetchSingleSKU(itemOrder?.sku!!)
        viewHolder.binding.tvProductName.text = sku?.description ?: ""

        viewHolder.binding.tvTotalStock.text =
            "${itemOrder.quantity?.toDouble()?.let { Utils.getInstance().formatCurrency(it, false) }} ${itemOrder.issueUom}"
        viewHolder.binding.tvProductPrice.text = "${Utils.getInstance()
            .getCurrencySymbol(context)}${sku?.let { Utils.getInstance()
            .formatCurrency(it.price, false) }}/${sku?.uom}"

        viewHolder.binding.tvTotalStockTag.text = context.getString(R.string.quantity) + ": "
        viewHolder.binding.llInfoBand.visibility = View.VISIBLE

        // product images from amazon aws
        if (!TextUtils.isEmpty(sku?.image)) {
            if (!TextUtils.isEmpty(sku?.preSignedS3Url)) {
                imageLoader?.loadHolderImage(
                    sku?.preSignedS3Url.toString(),
                    viewHolder.binding.ivProduct,
                    viewHolder,
                    itemOrder
                )
            } else {
                sku?.task_id = StockItemsAdapter::class.java.name
                UtilsKotlin.saveTask(
                    context,
                    "sku",
                    "GetObject",
                    sku?.image,
                    sku?.id.toString(),
                    sku,
                    viewHolder,
                    "image"
                )

            }
        } else {
            // With no image key, the default image is set, which also replaces any image left on a
            // recycled holder.
            viewHolder.binding.ivProduct.setImageResource(R.drawable.ic_list_sku_ract_image_default)
        }
    }

    /**
     * Implements ImageHolder so image loaders can deliver results to this holder.
     */
    class ItemViewHolder(val binding: VanProductItemBinding) :
        RecyclerView.ViewHolder(binding.root), ImageHolder
}
