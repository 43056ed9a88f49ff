package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ItemsItem
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * Lists the items of a stock request under review. Each row shows the product stored locally for
 * the item's SKU; removing a row (after a confirmation) hands the updated list to onItemRemove.
 */
class ItemListHost(
    val activity: Activity,
    var data: ArrayList<ItemsItem>?,
    val onItemRemove: (ArrayList<ItemsItem>) -> Unit
) : RecyclerView.Adapter<ItemListHost.ItemViewHolder>() {

    private val sqLiteDataSource: SQLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(activity))

    val itemList: ArrayList<ItemsItem>?
        get() = data

    class ItemViewHolder(val binding: VanProductItemBinding) : RecyclerView.ViewHolder(binding.root), ImageHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(VanProductItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data!![position]
        val sku: Product? = item.product ?: item.sku?.let { sqLiteDataSource.fetchSingleSKU(it) }
        holder.binding.tvProductName.text = sku?.description ?: ""
        holder.binding.tvTotalStockTag.text = activity.getString(R.string.quantity) + ": "
        holder.binding.tvTotalStock.text =
            "${item.quantity?.let { Utils.getInstance().formatCurrency(it, false) }} ${item.issueUom ?: ""}"
        holder.binding.tvProductPrice.text = "${Utils.getInstance().getCurrencySymbol(activity)}${
            Utils.getInstance().formatCurrency(item.price, false)}"
        holder.binding.llInfoBand.visibility = View.VISIBLE
        holder.binding.ivMinus.setOnClickListener(DispatchClickListener5(this, item, 5))

        if (!TextUtils.isEmpty(sku?.image)) {
            if (!TextUtils.isEmpty(sku?.preSignedS3Url)) {
                loadImage(holder, sku?.preSignedS3Url.toString())
            } else {
                // The pre-signed URL comes back through the activity's onTaskResult.
                sku?.task_id = ItemListHost::class.java.name
                UtilsKotlin.saveTask(activity, "sku", "GetObject", sku?.image, sku?.id.toString(), sku, holder, "image")
            }
        } else {
            holder.binding.ivProduct.setImageResource(R.drawable.ic_list_sku_ract_image_default)
        }
    }

    private fun loadImage(holder: ItemViewHolder, url: String) {
        ImageLoader.getInstance().loadImage(url, ProductImageLoadListener(this, holder.binding.ivProduct))
    }

    /**
     * Receives a pre-signed image URL for a product; shows it on the holder and stores it with the
     * product. A null URL or a holder of another adapter is ignored.
     */
    fun onTaskResult(url: String?, task: Task?, holder: ImageHolder?) {
        if (url == null || holder !is ItemViewHolder) return
        loadImage(holder, url)
        (task as? Product)?.let { sqLiteDataSource.updateS3URLinSKUTable("" + it.id, url) }
    }

    companion object {
        /** Asks for confirmation, then removes item from the host's list. */
        @JvmStatic
        fun clearItem(host: ItemListHost, item: ItemsItem, v: View) {
            Utils.getInstance().buildTwoButtonDialog(
                host.activity,
                host.activity.getString(R.string.are_you_sure),
                host.activity.getString(R.string.delete) + "?",
                host.activity.getString(R.string.delete),
                host.activity.getString(R.string.cancel),
                ItemRemoveListener(host, item)
            ).show()
        }
    }
}
