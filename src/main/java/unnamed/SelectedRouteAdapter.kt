package unnamed

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.BaseActivity
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin

/**
 * Adapter class for recycler view.
 */
class SelectedRouteAdapter(
    private val activity: BaseActivity,
    mRouteList: ArrayList<DataRoute>,
    selectedBeat: ArrayList<DataRoute>?,
    internal val listener: RouteDeleteListener
) : RecyclerView.Adapter<SelectedRouteAdapter.RouteViewHolder>() {

    /**
     * Callers may read the list, but only the adapter can reassign it.
     */
    var mRouteList: ArrayList<DataRoute> = mRouteList
        private set

    class RouteViewHolder(val binding: RouteItemBinding2) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = mRouteList.size

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val binding = holder.binding

        val route = mRouteList[position]

        // Route mode "2" hides the sr_name line and enlarges the name to 16sp.
        if (AppController.getBeatRouteThree() == "2") {
            binding.srNameText.visibility = View.GONE
            binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        // The sr_name text is replaced below by the title-cased value, the route name, or "---".
        binding.srNameText.text = route?.sr_name
        binding.nameText.text = route?.name

        // The delete icon shows only while more than one route is listed.
        if (mRouteList.size > 1) {
            binding.deleteIcon.visibility = View.VISIBLE
        } else {
            binding.deleteIcon.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(route?.sr_name)) {
            val titleCase = route?.sr_name?.let {
                Utils.getInstance().toTitleCase(it)
            }
            // If title-casing yields an empty result, the route name is shown instead.
            if (!TextUtils.isEmpty(titleCase)) {
                binding.srNameText.text = titleCase
            } else {
                binding.srNameText.text = route?.name
            }
        } else {
            binding.srNameText.text = "---"
        }

        // Removal happens only after the user confirms; the callback gets this adapter, the row
        // position and its route.
        binding.rowContainer.setOnClickListener {
            UtilsKotlin.createConfirmDialog(
                activity,
                activity.getString(R.string.delete_route),
                activity.getString(R.string.are_you_sure_you_want_to_delete_route),
                activity.getString(R.string.yes),
                activity.getString(R.string.no),
                RouteRemovalCallback(this, position, route)
            ).show()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RouteViewHolder {
        val binding = RouteItemBinding2.inflate(
            LayoutInflater.from(activity),
            parent,
            false
        )
        return RouteViewHolder(binding)
    }

    interface RouteDeleteListener {
        fun onRouteRemoved(data: ArrayList<DataRoute>, position: Int)
    }
}
