package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CustomerAgeingModel
import com.gz.vitalwires.utils.Utils
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class AgeingAdapter(
    private val context: Context,
    private val customerAgeingList: ArrayList<CustomerAgeingModel>,
    private val listener: StringPairCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AgeingViewHolder(val binding: ItemAgeingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemAgeingBinding.inflate(LayoutInflater.from(context), parent, false)
        return AgeingViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = customerAgeingList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ageingHolder = holder as AgeingViewHolder
        // Rounds to two places, then goes through BigDecimal so large values avoid exponent form:
        // 1.0E7 prints as "10000000".
        val roundedAmount = Utils.getInstance().roundToDecimals(customerAgeingList[position].outStandingAmount.toDouble(), 2)
        ageingHolder.binding.tvOutstandingAmount.text = Utils.getInstance().getCurrencySymbol(context) + BigDecimal(roundedAmount.toString()).toPlainString()
        ageingHolder.binding.tvBucketAgeing.text = customerAgeingList[position].bucketAgeing
        // This is a string comparison, so only the exact text "0" hides the button.
        if (customerAgeingList[position].invoiceCount == "0") {
            ageingHolder.binding.viewInvoicesButton.visibility = View.GONE
        } else {
            ageingHolder.binding.viewInvoicesButton.visibility = View.VISIBLE
        }
        ageingHolder.binding.tvInvoiceCount.text = context.getString(R.string.invoice_count, customerAgeingList[position].invoiceCount)
        // The position is captured at bind time; a list change without a rebind passes a stale
        // index.
        ageingHolder.binding.viewInvoicesButton.setOnClickListener { onBucketClicked(position, it) }
    }

    // Converts the bucket's day range into a start/end date pair for the listener.
    private fun onBucketClicked(i: Int, view: View) {
        // The listener is called only when the bucket text matches the range pattern or contains
        // the "more than" text. Otherwise the click does nothing.
        val bucketAgeing = customerAgeingList[i].bucketAgeing
        val rangePattern = context.getString(R.string.d_d_days_range)
        val rangeMatch = Regex(rangePattern).find(bucketAgeing)
        val date = LocalDate.now()
        if (rangeMatch != null) {
            val lowerBound = rangeMatch.groupValues[1].toInt()
            // Group 2 is the upper day bound. If the pattern captures 31 and 60, the start is
            // today minus 59 days and the end is today minus 30.
            val startDate = date.minusDays(rangeMatch.groupValues[2].toInt() - 1L)
            val endDate = date.minusDays(lowerBound - 1L)
            // The English locale keeps month abbreviations the same whatever the device language.
            val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
            listener.onKeyValue(startDate.format(dateFormatter), endDate.format(dateFormatter))
        } else {
            val moreThan = context.getString(R.string.more_than)
            if (bucketAgeing.contains(moreThan)) {
                val moreThanPrefix = context.getString(R.string.more_than_)
                val afterPrefix = bucketAgeing.substringAfter(moreThanPrefix)
                val daysSuffix = context.getString(R.string._days)
                // Non-numeric text between the prefix and suffix throws NumberFormatException. For
                // 90 the end date is today minus 89 days.
                val calculatedDate = date.minusDays(afterPrefix.substringBefore(daysSuffix).toInt() - 1L)
                // The open-ended bucket starts a fixed 364 days back.
                val startDate = date.minusDays(364)
                val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
                listener.onKeyValue(startDate.format(dateFormatter), calculatedDate.format(dateFormatter))
            }
        }
    }
}
