package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource

/**
 * One row per entry in retailer.retailerTeamMapping. Tapping a row passes that entry to
 * onRetailerClick.
 */
class RetailerRouteAdapter(
    private val context: Context?,
    private var screenType: String,
    private var retailer: Retailer,
    private val distributorRouteKey: String?,
    val onRetailerClick: (RetailerTeamResponse) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class RetailerHolder(val binding: RetailerRouteRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return retailer.retailerTeamMapping.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val r = holder as RetailerHolder
        val teamMapping = retailer.retailerTeamMapping[position]

        r.binding.cbChild.visibility = View.GONE
        // The key is read as distributorId_routeId. For example, "12_7" matches distributorId "12"
        // with routeId "7". A key without "_" throws on [1] only when its first part matches.
        if (!TextUtils.isEmpty(distributorRouteKey) && distributorRouteKey!!.split("_")[0] == teamMapping.distributorId && distributorRouteKey.split(
                "_"
            )[1] == teamMapping.routeId
        ) {
            r.binding.tvLastOrder.visibility = View.VISIBLE
            r.binding.tvLastOrder.text = context?.getString(R.string.last_order_by)
        } else {
            r.binding.tvLastOrder.visibility = View.GONE
        }
        // Only screenType "8" shows the checkbox and amount. A null amount shows "--".
        if (screenType == "8") {
            r.binding.cbChild.visibility = View.VISIBLE
            if (teamMapping.amount != null)
                r.binding.tvAmount.text = teamMapping.amount.toString()
            else
                r.binding.tvAmount.text = "--"
        }
        // Route and distributor names are queried from the local database on every bind.
        val instance = SQLiteDataSource.getInstance(MySQLiteHelper(context))
        r.binding.tvRouteName.text =
            instance.fetchRoute(teamMapping.routeId).name
        r.binding.tvDistributorName.text =
            instance.getDistributorName(teamMapping.distributorId)
        r.binding.itemRoot.setOnClickListener {
            onRetailerClick(teamMapping)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            RetailerRouteRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return RetailerHolder(binding)
    }
}
