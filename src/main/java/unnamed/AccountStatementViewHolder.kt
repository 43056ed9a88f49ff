package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerMoreInformation
import com.gz.vitalwires.dao.AccountStatementData
import com.gz.vitalwires.utils.Utils
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Locale

/**
 * One statement row: amounts, optional closing balance, month header and per-type payment status.
 * Every view is looked up once here and reused across binds.
 */
class AccountStatementViewHolder(view: View) : BaseViewHolder(view), ImageHolder {
    private val monthYearText: TextView? = itemView.findViewById(R.id.tvMonthYear)
    private val activityTimeText: TextView? = itemView.findViewById(R.id.tv_activity_time)
    private val activityDataText: TextView? = itemView.findViewById(R.id.tv_activity_data)
    private val closingBalanceText: TextView? = itemView.findViewById(R.id.closing_balance)
    private val storeNameText: TextView? = itemView.findViewById(R.id.tv_store_name)
    private val activityTypeText: TextView? = itemView.findViewById(R.id.tv_activity_type)
    private val subtypeText: TextView? = itemView.findViewById(R.id.tvSubtype)
    private val amountText: TextView? = itemView.findViewById(R.id.tv_amount)
    private val syncIcon: ImageView? = itemView.findViewById(R.id.iv_activity_sync)
    private val deleteIcon: ImageView?
    private val errorIcon: ImageView?
    private val paymentDetailLayout: RelativeLayout?
    private val paymentStatusDetailText: TextView?
    private val paymentValueDetailText: TextView?
    private val paymentStatusText = itemView.findViewById<TextView?>(R.id.tvPaymentStatus)

    init {
        val rel_payment = itemView.findViewById<RelativeLayout>(R.id.rel_payment)
        val payment_st = itemView.findViewById<TextView>(R.id.payment_st)
        deleteIcon = itemView.findViewById(R.id.iv_activity_delete)
        errorIcon = itemView.findViewById(R.id.iv_activity_error)
        val syncDetailText: TextView? =
            itemView.findViewById(R.id.text_value_payment_status)
        val syncDetailLayout =
            itemView.findViewById<View>(R.id.rl_activity_sync_detail) as RelativeLayout
        paymentDetailLayout = itemView.findViewById(R.id.rl_activity_type_detail)
        // These three icons are hidden once per holder and never shown again by bind. The !! makes
        // construction throw if the layout lacks them.
        errorIcon!!.visibility = View.GONE
        deleteIcon!!.visibility = View.GONE
        syncIcon!!.visibility = View.GONE
        paymentStatusDetailText = itemView.findViewById(R.id.tvPaymentStatusD)
        paymentValueDetailText = itemView.findViewById(R.id.tvPaymentValueD)
    }

    // Calendar days from end to start; negative when start lies before end
    private fun daysBetween(start: LocalDateTime, end: LocalDateTime): Long {
        // Times of day are dropped first, so 23:59 on one day and 00:01 on the next are one day
        // apart. Epoch days 105 and 100 give 5.
        return start.toLocalDate().toEpochDay() - end.toLocalDate().toEpochDay()
    }
    private fun formatAmount(amount: String): String? {
        val amountInDouble = amount.toDouble()
        val format = NumberFormat.getNumberInstance(Locale.US)
        val formattedAmount = format.format(amountInDouble)
        return formattedAmount
    }

    override fun bind(ctx: Context, position: Int, obj: Any, list: ArrayList<*>) {
        // obj must be an AccountStatementData, or the cast throws ClassCastException.
        val activityData = obj as AccountStatementData
        if (activityData.title.equals(
                context.getString(R.string.balance_update),
                ignoreCase = false
            )
        ) {
            storeNameText!!.text = activityData.remarks
        } else {
            storeNameText!!.text = activityData.title
        }
        // A balance update row with null or empty remarks shows the balance_update label instead.
        if (activityData.remarks.isNullOrEmpty() && activityData.title.equals(context.getString(R.string.balance_update))) {
            storeNameText!!.text = context.getString(R.string.balance_update)
        }
        // When both amounts are empty, the amount text is cleared.
        if (!TextUtils.isEmpty(activityData.debitAmount) || !TextUtils.isEmpty(activityData.creditAmount)) {
            // Debit wins when both amounts are present. The "+" credit form only shows when debit
            // is empty.
            if (TextUtils.isEmpty(activityData.debitAmount)) {
                val amount = formatAmount(Utils.getInstance()
                    .roundToDecimals(activityData.creditAmount!!.toDouble(), 2).toString())!!
                amountText!!.text =
                    "+ " + Utils.getInstance().getCurrencySymbol(this@AccountStatementViewHolder.context) + amount
            } else {
                val amount = formatAmount(Utils.getInstance()
                    .roundToDecimals(activityData.debitAmount!!.toDouble(), 2).toString())!!
                amountText!!.text =
                    "- " + Utils.getInstance().getCurrencySymbol(this@AccountStatementViewHolder.context) + amount
            }
        } else {
            amountText!!.text = ""
        }
        // A non-empty distributorId switches on the closing balance and month spacing. The context
        // must be RetailerMoreInformation, or the cast throws ClassCastException.
        if ((this@AccountStatementViewHolder.context as RetailerMoreInformation).statementFragment.distributorId.length != 0) {
            val amountData = Utils.getInstance().roundToDecimals(activityData.closingBalance!!.toDouble(), 2)
            var newAmount: String?
            if (amountData.toString().contains("-")) {
                newAmount = formatAmount(amountData.toString().replace("-", ""))
                newAmount =
                    this@AccountStatementViewHolder.context.getString(R.string.closing_balance_minus) + Utils.getInstance()
                        .getCurrencySymbol(this@AccountStatementViewHolder.context) + newAmount
            } else {
                newAmount = formatAmount(amountData.toString().replace("+", ""))
                newAmount =
                    this@AccountStatementViewHolder.context.getString(R.string.closing_balance_plus) + Utils.getInstance()
                        .getCurrencySymbol(this@AccountStatementViewHolder.context) + newAmount
            }
            closingBalanceText!!.text = newAmount
            activityDataText!!.text = ""
        }
        val time = Utils.getInstance().reformatDate(
            activityData.createdDate,
            "yyyy-MM-dd HH:mm:ss",
            "hh:mm a, dd MMM yyyy"
        )
        // With no month header, distributor rows use INVISIBLE so the header keeps its space.
        // Other rows use GONE and collapse it.
        if (activityData.isMonthVisible) {
            monthYearText!!.visibility = View.VISIBLE
            monthYearText!!.text = activityData.month
        } else if (!activityData.isMonthVisible && (this@AccountStatementViewHolder.context as RetailerMoreInformation).statementFragment.distributorId.length != 0) {
            monthYearText!!.visibility = View.INVISIBLE
            monthYearText!!.text = ""
        } else if (!activityData.isMonthVisible && (this@AccountStatementViewHolder.context as RetailerMoreInformation).statementFragment.distributorId.length == 0) {
            monthYearText!!.visibility = View.GONE
        }
        // Only ever made visible here. No path in bind hides it again.
        if ((this@AccountStatementViewHolder.context as RetailerMoreInformation).statementFragment.distributorId.length != 0) {
            closingBalanceText!!.visibility = View.VISIBLE
        }
        activityTimeText!!.text = time
        activityTypeText!!.text = activityData.disName
        activityTypeText!!.visibility = View.VISIBLE
        subtypeText!!.visibility = View.GONE
        if (activityData.activityType.equals("6")) {
            // Pending and partial show the detail line, an optional pending amount and the
            // due-date status. Each field is hidden when its data is missing.
            if (activityData.status != null && activityData.status!!.isNotEmpty() && (activityData.status.equals("pending") || activityData.status.equals("partial"))) {
                paymentStatusDetailText?.visibility = View.VISIBLE
                if (activityData.status.equals("pending")) paymentStatusDetailText?.text =
                    context.getString(R.string.Payment_status) + context.getString(R.string.text_payment_status_not_paid) else paymentStatusDetailText?.text =
                    context.getString(R.string.Payment_status) + context.getString(R.string.partial)
                if (activityData.pending_amount != null && activityData.pending_amount!!.isNotEmpty()) {
                    val amount = Utils.getInstance()
                        .roundToDecimals(activityData.pending_amount!!.toDouble(), 2)
                    val value =
                        context.getString(R.string.pending_amount) + Utils.getInstance()
                            .getCurrencySymbol(context) + amount
                    paymentValueDetailText?.visibility = View.VISIBLE
                    paymentValueDetailText?.text = value
                } else paymentValueDetailText?.visibility = View.GONE
                if (activityData.due_date != null && activityData.due_date!!.isNotEmpty()) {
                    paymentStatusText?.visibility=View.VISIBLE
                    // Uses the device's default time zone and clock, so the day count can change
                    // around local midnight.
                    val currentDateTime = LocalDateTime.now()
                    // due_date must match "yyyy-MM-dd HH:mm:ss" exactly, or parse throws
                    // DateTimeParseException.
                    val targetDateTime = LocalDateTime.parse(activityData.due_date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    // Due date minus today. 0 means due today, positive means due in that many
                    // days, negative means already past due.
                    val daysDifference: Long = daysBetween(targetDateTime, currentDateTime)
                    if(daysDifference>=0){
                        if(daysDifference==0L){
                            paymentStatusText?.text=context.getString(R.string.payment_due_today)
                        }else{
                            // One day left uses the singular string. Two or more use the plural
                            // one.
                            if (daysDifference==1L){
                                paymentStatusText?.text=context.getString(R.string.payment_due_in_day,daysDifference)
                            } else{
                                paymentStatusText?.text=context.getString(R.string.payment_due_in_days,daysDifference)
                            }
                        }
                        paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow))
                    }else {
                        // With no overdue_date, the message counts days past the due date.
                        if (activityData.overdue_date.isNullOrEmpty()){
                            // Negated to a positive count: a due date three days ago gives -3 here
                            // and 3 in the message.
                            val daysDifferOver = daysDifference * (-1)
                            if ( daysDifferOver==1L){
                                paymentStatusText?.text=context.getString(R.string.payment_overdue_in_day, daysDifferOver)
                            }else{
                                paymentStatusText?.text = context.getString(
                                    R.string.payment_overdue_in_days,
                                    daysDifferOver
                                )
                            }
                            paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.colorCheckout))
                        } else {
                            // Same "yyyy-MM-dd HH:mm:ss" pattern as due_date. Other shapes throw.
                            val overdueDateTime = LocalDateTime.parse(activityData.overdue_date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            val daysDifferenceOverdue: Long = daysBetween(overdueDateTime, currentDateTime)
                            // Overdue date minus today. Only values above 1 show the "due by"
                            // plural. A value of 1 or a past date shows the overdue text.
                            if(daysDifferenceOverdue>1){
                                // getQuantityString picks the plural form from the count and also
                                // uses it as the format argument.
                                paymentStatusText?.text=context.resources.getQuantityString(R.plurals.payment_due_by, daysDifferenceOverdue.toInt(), daysDifferenceOverdue.toInt())
                                paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow))
                            }else if(daysDifferenceOverdue==0L){
                                paymentStatusText?.text=context.getString(R.string.overdue_today, daysDifference)
                                paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.colorCheckout))
                            }else{
                                paymentStatusText?.text=context.getString(R.string.overdue, daysDifference)
                                paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.colorCheckout))
                            }
                        }
                    }
                }else{
                    paymentStatusText?.visibility=View.GONE
                }

            } else if(activityData.status != null && activityData.status!!.isNotEmpty() && (activityData.status.equals("paid") || activityData.status.equals("completed"))) {
                paymentStatusText?.visibility = View.VISIBLE
                paymentStatusDetailText?.visibility = View.VISIBLE
                paymentStatusDetailText?.text =
                    context.getString(R.string.Payment_status) + context.getString(R.string.text_payment_status_paid)
                paymentValueDetailText?.visibility = View.GONE
                paymentStatusText?.text = context.getString(R.string.paid)
                paymentStatusText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorstrokeoverlay
                    )
                )
            }else if(activityData.status != null && activityData.status!!.isNotEmpty() && activityData.status.equals("Cancelled", true)){
                // Only "Cancelled" is compared ignoring case. Every other status check here is
                // case-sensitive.
                paymentStatusText?.visibility = View.VISIBLE
                paymentStatusText?.text = context.getString(R.string.text_dispatch_cancel)
                paymentValueDetailText?.visibility = View.GONE
                paymentStatusDetailText?.visibility = View.GONE
                paymentStatusText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorCheckout
                    )
                )
            }else{
                // Unknown statuses hide all three status views so a reused row shows nothing
                // stale.
                paymentStatusText?.visibility = View.GONE
                paymentValueDetailText?.visibility = View.GONE
                paymentStatusDetailText?.visibility = View.GONE
            }
        } else if (activityData.activityType.equals("2") && activityData.status != null && activityData.status!!.isNotEmpty()) {
            paymentStatusDetailText?.visibility = View.GONE
            paymentValueDetailText?.visibility = View.GONE
            paymentStatusText?.visibility = View.VISIBLE
            if (activityData.status.equals("1")) {
                paymentStatusText?.text = context.getString(R.string.settled)
                paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.color_green))
            } else if (activityData.status.equals("0")) {
                paymentStatusText?.text = context.getString(R.string.un_settled)
                paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.yellow))
            }
        }else if(activityData.activityType.equals("17") && activityData.status != null && activityData.status!!.isNotEmpty()){
            paymentStatusText?.visibility = View.VISIBLE
            if (activityData.status.equals("pending") || activityData.status.equals("partial")) {
                paymentStatusDetailText?.visibility = View.VISIBLE
                if (activityData.status.equals("pending")) paymentStatusDetailText?.text =
                    context.getString(R.string.Payment_status) + context.getString(R.string.text_payment_status_not_paid) else paymentStatusDetailText?.text =
                    context.getString(R.string.Payment_status) + context.getString(R.string.partial)
                if (activityData.pending_amount != null && activityData.pending_amount!!.isNotEmpty()) {
                    val amount = Utils.getInstance()
                        .roundToDecimals(activityData.pending_amount!!.toDouble(), 2)
                    val value =
                        context.getString(R.string.pending_amount) + Utils.getInstance()
                            .getCurrencySymbol(context) + amount
                    paymentValueDetailText?.visibility = View.VISIBLE
                    paymentValueDetailText?.text = value
                } else paymentValueDetailText?.visibility = View.GONE
                val currentDateTime = LocalDateTime.now()
                val targetDateTime = LocalDateTime.parse(activityData.createdDate, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                // Counted from createdDate, not due_date, so a record created on an earlier day
                // gives a negative value and falls through to the last branch.
                val daysDifference: Long = daysBetween(targetDateTime, currentDateTime)
                    if (daysDifference == 0L) {
                        paymentStatusText?.text = context.getString(R.string.payment_due_today)
                        paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow))
                    } else if (daysDifference == 1L) {
                        paymentStatusText?.text = context.resources.getQuantityString(R.plurals.payment_due_by, daysDifference.toInt(), daysDifference.toInt())
                        paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.colorCheckout))
                    } else {
                        if (activityData.overdue_date.isNullOrEmpty()) {
                            paymentStatusText?.text = context.getString(R.string.payment_overdue_in_days, daysDifference * (-1))
                            paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.colorCheckout))
                        } else {
                            val overdueDateTime = LocalDateTime.parse(activityData.overdue_date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            val daysDifferenceOverdue: Long = daysBetween(overdueDateTime, currentDateTime)
                            if (daysDifferenceOverdue > 1) {
                                paymentStatusText?.text = context.resources.getQuantityString(R.plurals.payment_due_by, daysDifferenceOverdue.toInt(), daysDifferenceOverdue.toInt())
                                paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow))
                            } else if (daysDifferenceOverdue == 0L) {
                                paymentStatusText?.text = context.getString(R.string.overdue_today, daysDifference)
                                paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.colorCheckout))
                            } else {
                                paymentStatusText?.text = context.getString(R.string.overdue, daysDifference)
                                paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.colorCheckout))
                            }
                        }
                    }
            }else if(activityData.status.equals("completed")){
                paymentStatusDetailText?.visibility = View.VISIBLE
                paymentStatusDetailText?.text =
                    context.getString(R.string.Payment_status) + context.getString(R.string.text_payment_status_paid)
                paymentValueDetailText?.visibility = View.GONE
                paymentStatusText?.text = context.getString(R.string.completed)
                paymentStatusText?.setTextColor(ContextCompat.getColor(context, R.color.colorstrokeoverlay))
            }
        }else {
            // Activity types without a status section hide every status view for the same reason.
            paymentStatusText?.visibility = View.GONE
            paymentValueDetailText?.visibility = View.GONE
            paymentStatusDetailText?.visibility = View.GONE
        }

        // Balance update rows get plain gray text. Other titles use the color state list.
        if (activityData.title.equals(
                context.getString(R.string.balance_update),
                ignoreCase = false
            )
        ) {
            storeNameText!!.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
        } else {
            storeNameText!!.setTextColor(context.resources.getColorStateList(R.color.blue_to_orangetext))
        }

        // Falls back to the statement fragment when no item click listener is set
        paymentDetailLayout!!.setOnClickListener {
            clickListener?.onItemClick(position, activityData, null, 2, list)
                ?: (context as RetailerMoreInformation).statementFragment
                    ?.onItemClick(position, activityData, null, 2, list)
        }
    }
}
