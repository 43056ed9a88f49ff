package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.VanStockItem
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils

/**
 * requestType "14" renders stock requests and "15" renders issued stock. Any other value sets none
 * of the date, tag or distributor views.
 */
class VanStockAdapter(
    private val requestType: String,
    private val mDistributorName: String,
    private val activity: Activity,
    private var items: ArrayList<VanStockItem>?,
    private val onItemClick: (VanStockItem, String) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    lateinit var mBinding: VanStockItemBinding

    private var prefs: DataStoreManager? = null

    inner class VanStockViewHolder(val binding: VanStockItemBinding) : ViewHolder(binding.root), ImageHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mBinding = VanStockItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VanStockViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stockHolder = holder as VanStockViewHolder
        // The preferences instance is looked up again on every bind.
        prefs = DataStoreManager.getInstance(
            activity,
            "PreferencesBeatRoute"
        )
        val activityValue = items?.get(position)
        if (requestType == "14") {
            stockHolder.binding.tvDate.setText(activity.getString(R.string.requested_on) + " " +
                        Utils.getInstance().reformatDate(
                            activityValue?.createdAt,
                            "yyyy-MM-dd hh:mm:ss",
                            "dd MMM yyyy"
                        )
            )
            stockHolder.binding.tvStockTag.setText(activity.getString(R.string.stock_requested))
            val stockText = "${activity.getString(R.string.from)} "
            stockHolder.binding.tvDistributorName.setText(stockText + mDistributorName)
        } else if (requestType == "15") {
            stockHolder.binding.tvDate.setText(activity.getString(R.string.issued_on) + " " +
                        Utils.getInstance().reformatDate(
                            activityValue?.createdAt,
                            "yyyy-MM-dd hh:mm:ss",
                            "dd MMM yyyy"
                        )
            )
            stockHolder.binding.tvStockTag.setText(activity.getString(R.string.stock_issued))
            stockHolder.binding.tvDistributorName.setText(
                (activity.getString(R.string.by) + " " + mDistributorName)
            )
            // Only for "15" rows: the status is visible only when the stored flag is true, and a
            // missing key counts as false.
            val vanRequestConfirmation = prefs?.getBoolean(PreferenceKeys.enableVanRequestForStockConfirmationKey, false)
            stockHolder.binding.tvStatus.setVisibility(if (vanRequestConfirmation == true) View.VISIBLE else View.GONE)
        }
        stockHolder.binding.tvStatus.setText(activityValue?.status)
        // The divider is hidden by default. It appears only where a new date header starts after
        // row 0.
        stockHolder.binding.viewDivider.setVisibility(View.GONE)
        // Only "14" rows relabel Accepted and Rejected. "15" rows keep the raw status text for
        // those two. Unknown statuses keep the raw text and whatever color the view already had.
        when (activityValue?.status) {
            "Accepted" -> {
               if (requestType == "14") {
                    stockHolder.binding.tvStatus.setText(activity.getString(R.string.issued))
                }
                stockHolder.binding.tvStatus.setTextColor(activity.getColor(R.color.green_text))
            }
            "Rejected" -> {
                if (requestType == "14") {
                    stockHolder.binding.tvStatus.setText(activity.getString(R.string.text_dispatch_cancel))
                }
                stockHolder.binding.tvStatus.setTextColor(activity.getColor(R.color.disabled_gray))
            }
            "Canceled" -> {
                stockHolder.binding.tvStatus.setText(activity.getString(R.string.text_dispatch_cancel))
                stockHolder.binding.tvStatus.setTextColor(activity.getColor(R.color.disabled_gray))
            }
            "Pending" -> {
                stockHolder.binding.tvStatus.setText(activity.getString(R.string.open))
                stockHolder.binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.orange_text))
            }
        }
        val currencySymbol = Utils.getInstance().getCurrencySymbol(activity)
        val requestInventoryValue = activityValue?.requestInventoryValue?.let {
            Utils.getInstance().formatCurrency(it.toDouble(), false)
        }
        stockHolder.binding.tvPrice.setText(currencySymbol + requestInventoryValue)
        stockHolder.binding.rootLayout.setOnClickListener {
            onItemClick.invoke(activityValue!!, requestType)
        }
        // The comparison is with the date of the row above, whatever order rows bind in. Row 0
        // always shows its header.
        val previousDate = if (position > 0) Utils.getInstance().reformatDate(
            items?.get(position - 1)?.createdAt, "yyyy-MM-dd hh:mm:ss", "dd MMM yyyy"
        ) else null
        val currentDate = Utils.getInstance().reformatDate(
            activityValue?.createdAt, "yyyy-MM-dd hh:mm:ss", "dd MMM yyyy"
        )
        if (position != 0 && previousDate == currentDate) {
            stockHolder.binding.tvDate.setVisibility(View.GONE)
        } else {
            stockHolder.binding.tvDate.setVisibility(View.VISIBLE)
            if (position != 0) stockHolder.binding.viewDivider.setVisibility(
                View.VISIBLE
            )
        }
    }

    override fun getItemCount(): Int {
        // items must be non-null here, or this throws.
        return items!!.size
    }

    fun clear() {
        // Clears the same list object given to the constructor, so the caller's reference is
        // emptied too. With a null list it still notifies.
        items?.clear()
        notifyDataSetChanged()
    }
}
