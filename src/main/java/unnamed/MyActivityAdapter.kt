package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.ViewOrderActivity
import com.gz.vitalwires.dao.DispatchOrder
import com.gz.vitalwires.dao.Order
import com.gz.vitalwires.dao.OrdersPendingData
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList

/**
 * Shows one card per pending order. The list is held by reference, not copied, so later changes
 * need a notify call to appear.
 */
class MyActivityAdapter(private val orders: ArrayList<OrdersPendingData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return orders.size
    }

    class ActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val syncDetailLayout: RelativeLayout
        val typeDetailLayout: RelativeLayout
        val storeName: TextView
        val activityData: TextView
        val activityTime: TextView
        val activityType: TextView
        val subtype: TextView

        init {
            storeName = itemView.findViewById<View>(R.id.tv_store_name) as TextView
            activityType = itemView.findViewById<View>(R.id.tv_activity_type) as TextView
            activityTime = itemView.findViewById<View>(R.id.tv_activity_time) as TextView
            subtype = itemView.findViewById<View>(R.id.tvSubtype) as TextView
            activityData = itemView.findViewById<View>(R.id.tv_activity_data) as TextView
            syncDetailLayout =
                itemView.findViewById<View>(R.id.rl_activity_sync_detail) as RelativeLayout
            typeDetailLayout =
                itemView.findViewById<View>(R.id.rl_activity_type_detail) as RelativeLayout
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ActivityViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActivityViewHolder).storeName.text = orders[position].retailer_name

        val trxSource: String = holder.itemView.context.getString(R.string.order_by)
        holder.activityType.text = trxSource + "  " + orders[position].added_by_name
        val symb: String = Utils.getInstance().getCurrencySymbol(holder.itemView.context)


        holder.subtype.text = AppController.paymentModes[orders[position]
            .retailer_subType]

        // A server time such as 14:07:00 is shown as 02:07 PM, followed by day, month name and
        // year.
        val date: String = Utils.getInstance().reformatDate(
            orders[position].dateTime,
            "yyyy-MM-dd HH:mm:ss",
            "hh:mm a, dd MMM yyyy"
        )

        holder.activityTime.text = date
        // The value is rounded to two places and then formatted with %.2f, so 12.5 shows as the
        // currency symbol then 12.50. The decimal mark follows the default locale.
        holder.activityData.text = symb + String.format(
            "%.2f", Utils.getInstance().roundToDecimals(
                orders[position].value.toDouble(),
                2
            )
        )
        // Set on every bind because recycled views keep the visibility left by their previous
        // item.
        holder.syncDetailLayout.visibility = View.GONE
        holder.activityType.visibility = View.VISIBLE
        holder.typeDetailLayout.setOnClickListener { v: View? ->
            openOrder(
                holder,
                position
            )
        }
    }

    private fun openOrder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewOrder = holder.itemView.context
        val ord = Order()
        val dispatchOrder = DispatchOrder()
        ord.orderid = orders[position].orderId.toString()
        ord.creationdate = orders[position].dateTime
        ord.amount = orders[position].value.toDouble()
        ord.customerName = orders[position].retailer_name
        // REORDER_TO_FRONT brings an existing ViewOrderActivity forward instead of stacking
        // another one.
        val voIntent = Intent(viewOrder, ViewOrderActivity::class.java)
        voIntent.putExtra("parent_activity", "from_notification")
        voIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        voIntent.putExtra("Order", ord)
        // DispatchOrder is sent empty; only Order carries fields from the list item.
        voIntent.putExtra("dispatchOrder", dispatchOrder)
        voIntent.putExtra("fromServer", true)
        viewOrder.startActivity(voIntent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_myactivity, parent, false)
        return ActivityViewHolder(v)
    }
}
