package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.CreditDebitDetail
import com.gz.vitalwires.Cues.Bean.CueProductBean
import com.gz.vitalwires.DispatchDetail
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.AccountStatementData
import com.gz.vitalwires.dao.OverduePayment
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.utils.Utils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Lists a product's overdue invoices. Tapping a row opens invoice or debit-note details.
 */
class OverduePaymentAdapter(
    private val context: Context,
    private var cueProduct: CueProductBean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = cueProduct.overdue_invoices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pHolder = holder as PaymentViewHolder
        // This cast throws if overdue_invoices holds anything other than an OverduePayment.
        val item = cueProduct.overdue_invoices[position] as OverduePayment

        pHolder.binding.run {
            invoice2.text =  Utils.getInstance().formatItemName(item.type)
            // A null or unparsable amount shows as 0. Any other amount goes through floatToInt
            // before display.
            invoice7.text = "+ ${Utils.getInstance().getCurrencySymbol(context)}${
                item.amount?.toFloatOrNull()?.let { NumberUtils.floatToInt(it) } ?: 0
            }"
            tvStartDate.text = Utils.getInstance().reformatDate(
                item.created_date, "yyyy-MM-dd HH:mm:ss", "dd MMM, HH:mm")
            tvDueDate.text = context.getString(R.string.due_on) +
                Utils.getInstance().reformatDate(item.due_date, "yyyy-MM-dd HH:mm:ss", "dd MMM")
            pending3.text = " ${Utils.getInstance().getCurrencySymbol(context)}${
                item.pending_amount?.toFloatOrNull()?.let { NumberUtils.floatToInt(it) } ?: 0
            }"

            // Reset first because holders are recycled. The badge shows only when the overdue day
            // is today or earlier, e.g. overdue on the 10th, today the 12th gives count 2, so it
            // is visible.
            invoice0.visibility = View.GONE
            if (item.overdue_date != null) {
                val currentDate = LocalDateTime.now()
                val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                // Throws if overdue_date is not in yyyy-MM-dd HH:mm:ss form.
                val myDynamicDate = LocalDateTime.parse(item.overdue_date, dateFormat)
                // days passed since the overdue date
                val count = currentDate.toLocalDate().toEpochDay() - myDynamicDate.toLocalDate().toEpochDay()
                if (count >= 0L) invoice0.visibility = View.VISIBLE
            }
        }

        pHolder.binding.cardView2.setOnClickListener {
            onItemClick(item, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewLayoutBinding = OverduePaymentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentViewHolder(viewLayoutBinding)
    }

    inner class PaymentViewHolder(val binding: OverduePaymentItemBinding) : RecyclerView.ViewHolder(binding.root),
        BindingHolder {

    }

    companion object{
        @JvmStatic
        fun onItemClick(item: OverduePayment, adapter: OverduePaymentAdapter) {
            // Any type other than invoice or debit_note does nothing on tap.
            if (item.type != null && item.type == "invoice") {
                // Only item.id and code "13" are filled in. The intent reads just refId from this
                // object.
                val accountStatementData = AccountStatementData(item.id, null, null, null, null, null,
                    null, null, null, null, "13", null, null, null, null, null, null, null,
                    null, null, null, false, null, null, null, null)

                val detailIntent = Intent(adapter.context, DispatchDetail::class.java)
                detailIntent.putExtra("dispatchId", accountStatementData.refId)
                detailIntent.putExtra(adapter.context.getString(R.string.fromServer), true)
                detailIntent.putExtra("parent_activity", "parent_retailer_profile")
                adapter.context.startActivity(detailIntent)

            } else if (item.type != null && item.type == "debit_note") {
                val accountStatementData = AccountStatementData(item.id, null, null, null, null, null, null, null, null, null,
                    "17", null, null, null, item.created_date, null, null, null, null, null, null, false, null, null, null, null)

                var address = ""
                // The last extra field labelled Address wins. If there is none, address stays an
                // empty string.
                if (adapter.cueProduct.extra_fields != null) {
                    for (otherInfo in adapter.cueProduct.extra_fields!!) {
                        if (otherInfo.label == "Address") {
                            address = otherInfo.value
                        }
                    }
                }

                val retailer = Retailer()
                retailer.id = adapter.cueProduct.id
                retailer.name = adapter.cueProduct.title
                retailer.activity_address = address
                retailer.imagepath = adapter.cueProduct.image

                val detailIntent = Intent(adapter.context, CreditDebitDetail::class.java)
                detailIntent.putExtra(adapter.context.getString(R.string.retailer), retailer)
                detailIntent.putExtra("from_screen", "20")
                detailIntent.putExtra("accountStatementList", accountStatementData)
                adapter.context.startActivity(detailIntent)
            }
        }
    }
}
