package unnamed

import android.view.View
import com.gz.vitalwires.R

/**
 * Opens or closes a summary row's tax detail and swaps its plus/minus icon. Only VISIBLE and GONE
 * are toggled; any other visibility is left as it is.
 */
class SummaryRowClickListener(private val holder: DispatchDetailsAdapter.SummaryViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (holder.taxDetailLayout.visibility == View.VISIBLE) {
            holder.taxDetailLayout.visibility = View.GONE
            holder.plusIcon.setImageResource(R.drawable.order_plus_3review_v5)
        } else if (holder.taxDetailLayout.visibility == View.GONE) {
            holder.taxDetailLayout.visibility = View.VISIBLE
            holder.plusIcon.setImageResource(R.drawable.order_minus_review_detail)
        }
    }
}
