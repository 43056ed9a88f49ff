package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.RecommendedRouteDao

class RouteAdapter(
    val context: Context,
    routes: ArrayList<RecommendedRouteDao>,
    val listener: ActivityCallbacks
) :
    RecyclerView.Adapter<RouteAdapter.RouteViewHolder>() {
    /**
     * Assigning a new list redraws every row.
     */
    var routes: ArrayList<RecommendedRouteDao> = routes
        set(routes) {
            field = routes
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        holder.bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        return RouteViewHolder(
            RouteItemBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.layout_route_select, parent, false)
            )
        )
    }

    inner class RouteViewHolder(private val binding: RouteItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(holder: RouteViewHolder, position: Int) {
            val routeDao: RecommendedRouteDao? = routes[position]
            holder.binding.routeName.text = routeDao?.name

            // The urgent count is passed as is. The unscheduled count is turned into text and
            // shown with the retailer label from AppController.
            holder.binding.urgentVisitText.text = context.getString(
                R.string.urgent_visit,routeDao?.top_priority_customer_count)
            holder.binding.unscheduledText.text = context.getString(
                R.string.unscheduled_customer, routeDao?.unscheduled_customer_count.toString(),
                AppController.getInstance().retailerLabel
            )

            // Clicking a null item does nothing.
            holder.binding.root.setOnClickListener({

                routeDao?.let { listener.sendObject(it) }
            })
        }

    }
}
