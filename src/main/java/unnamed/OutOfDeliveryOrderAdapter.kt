package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.dao.OutOfDeliveryOrderItemResponse
import com.gz.vitalwires.utils.Utils

/**
 * Binds each order row; a tap on the action button passes that row's item to onItemClick.
 */
class OutOfDeliveryOrderAdapter(
    private val context: Context,
    private val distList: ArrayList<OutOfDeliveryOrderItemResponse>,
    private val onItemClick: (OutOfDeliveryOrderItemResponse) -> Unit
) : RecyclerView.Adapter<OutOfDeliveryOrderAdapter.OutOfDeliveryViewHolder>() {

    class OutOfDeliveryViewHolder(val binding: OutOfDeliveryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = distList.size

    override fun onBindViewHolder(holder: OutOfDeliveryViewHolder, position: Int) {
        val binding = holder.binding

        val item = distList[position]

        // The currency symbol is prefixed with no separator before the formatted value.
        binding.valueText.text =
            Utils.getInstance().getCurrencySymbol(context) +
                    Utils.getInstance().formatDouble("", item.value)

        binding.statusText.text = item.status

        // Input must match "yyyy-MM-dd HH:mm:ss"; output shows 12-hour time with AM/PM first, then
        // day, short month name and year.
        binding.dateText.text =
            Utils.getInstance().reformatDate(
                item.dateTime,
                "yyyy-MM-dd HH:mm:ss",
                "hh:mm a, dd MMM yyyy"
            )

        // Set again on every bind, so a recycled holder reports its current item.
        binding.actionButton.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OutOfDeliveryViewHolder {
        val binding = OutOfDeliveryItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return OutOfDeliveryViewHolder(binding)
    }
}
