package unnamed

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerMoreInformation
import com.gz.vitalwires.dao.LoyaltyPointsData
import com.gz.vitalwires.utils.Utils
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Binds one LoyaltyPointsData row. A non-empty credit other than "0.00" is shown as points earned.
 * Anything else is shown as points redeemed, using debit.
 */
class LoyaltyPointsViewHolder(itemView: View) :
    BaseViewHolder(itemView), ImageHolder {
    private val mTvMonthYear: TextView? =
        itemView.findViewById<TextView>(R.id.tvMonthYear)
    private val mTvClosingBlance: TextView? =
        itemView.findViewById<TextView>(R.id.closing_balance)
    private val tvPointsValue: TextView? =
        itemView.findViewById<TextView>(R.id.tvPointsValue)
    private val ivIcon: ImageView? = itemView.findViewById<ImageView>(R.id.ivIcon)
    private val name: TextView? = itemView.findViewById<TextView>(R.id.name)
    private val pointsType: TextView? = itemView.findViewById<TextView>(R.id.pointsType)
    private val tvDateTime: TextView? = itemView.findViewById<TextView>(R.id.tvDateTime)
    private val tvFromTo: TextView? = itemView.findViewById<TextView>(R.id.tvFromTo)
    private val rlMain: RelativeLayout? = itemView.findViewById<RelativeLayout>(R.id.rl_main)
    private val rlAvailablePoint: RelativeLayout? =
        itemView.findViewById<RelativeLayout>(R.id.rl_available_point)
    private val tvRemarks: TextView? = itemView.findViewById<TextView>(R.id.tvRemarks_value)
    private val tvTxnId: TextView? = itemView.findViewById<TextView>(R.id.tvtxn_value)
    private val linear_parent: LinearLayout? =
        itemView.findViewById<LinearLayout>(R.id.linear_parent)

    override fun bind(
        context: Context, position: Int, o: Any,
        list: ArrayList<*>?
    ) {
        // Throws ClassCastException if the adapter passes any other item type.
        val loyaltyData = o as LoyaltyPointsData

        // Only the exact string "0.00" counts as zero credit. A credit of "0" or "0.0" is still
        // shown as earned.
        if (!TextUtils.isEmpty(loyaltyData.credit) && !loyaltyData.credit.equals("0.00")) {
            name!!.setText("+" + loyaltyData.credit)
            pointsType!!.setText(context.getString(R.string.type_points_earned))
            if (!TextUtils.isEmpty(loyaltyData.activityType)) {
                val activityType = loyaltyData.activityType
                val reference = activityType!!.replace("_", " ")
                // The isEmpty check guarantees at least one character, so substring(0, 1) is in
                // range. Example: "bonus_credit" becomes "Bonus credit".
                val type = reference.substring(0, 1).uppercase(Locale.getDefault()) + reference
                    .substring(1)
                tvFromTo!!.inputType = (InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                tvFromTo!!.setText(context.getString(R.string.from) + type)
            } else {
                tvFromTo!!.setText(context.getString(R.string.from__))
            }
            ivIcon!!.setImageDrawable(
                context.getResources().getDrawable(R.drawable.points_earned, null)
            )
        } else {
            name!!.setText("-" + loyaltyData.debit)
            pointsType!!.setText(context.getString(R.string.type_points_redeemed))
            if (!TextUtils.isEmpty(loyaltyData.activityType)) {
                val activityType = loyaltyData.activityType
                val reference = activityType!!.replace("_", " ")
                val type = reference.substring(0, 1).uppercase(Locale.getDefault()) + reference.substring(1)
                tvFromTo!!.inputType = (InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                tvFromTo!!.setText(context.getString(R.string._to) + type)
            } else {
                tvFromTo!!.setText(context.getString(R.string.to_))
            }
            ivIcon!!.setImageDrawable(
                context.getResources().getDrawable(R.drawable.points_redeemed, null)
            )
        }

        // Views are recycled, so every branch sets the banner's visibility. It shows only on row
        // 0, and only when the flag is on.
        if (position == 0) {
            if (RetailerMoreInformation.loyaltyAvailableSubtype) {
                rlAvailablePoint!!.setVisibility(View.VISIBLE)
                val numberFormat = NumberFormat.getNumberInstance(Locale.US)
                // closing must be non-null and numeric, or this throws. Locale.US groups with
                // commas, e.g. 12345.5 becomes "12,345.5".
                tvPointsValue!!.setText(numberFormat.format(loyaltyData.closing!!.toDouble()))
            } else rlAvailablePoint!!.setVisibility(View.GONE)
        } else rlAvailablePoint!!.setVisibility(View.GONE)

        if (loyaltyData.isMonthVisible) {
            mTvMonthYear!!.setVisibility(View.VISIBLE)
            mTvClosingBlance!!.setVisibility(View.VISIBLE)
            mTvMonthYear!!.setText(loyaltyData.month)
            mTvClosingBlance!!.setText(context.getString(R.string.closing_balance) + loyaltyData.closing)
        } else {
            // Text is cleared as well as hidden, so a recycled holder never keeps another row's
            // month or balance.
            mTvMonthYear!!.setVisibility(View.GONE)
            mTvClosingBlance!!.setVisibility(View.GONE)
            mTvMonthYear!!.setText("")
            mTvClosingBlance!!.setText("")
        }

        // Converts 24-hour input to 12-hour output with AM/PM, e.g. "14:05:00" becomes "02:05 PM"
        // before the date part.
        val dateTime = Utils.getInstance().reformatDate(
            loyaltyData.activityTime,
            "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"
        )
        tvDateTime!!.setText(dateTime)
        // An empty or null remark shows "--" rather than leaving the field blank.
        if (TextUtils.isEmpty(loyaltyData.remarks)) tvRemarks!!.setText("--")
        else tvRemarks!!.setText(loyaltyData.remarks)
        if (!TextUtils.isEmpty(loyaltyData.txn_id)) {
            tvTxnId!!.setText(loyaltyData.txn_id)
            linear_parent?.setVisibility(View.VISIBLE)
        } else linear_parent?.setVisibility(View.GONE)

        rlMain!!.setOnClickListener { mainViewClick(position, loyaltyData, list) }
    }

    private fun mainViewClick(
        position: Int,
        loyaltyData: LoyaltyPointsData?,
        list: ArrayList<*>?
    ) {
        clickListener.onItemClick(position, loyaltyData, null, 2, list)
    }
}
