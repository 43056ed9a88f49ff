/*
 * Turns a list of possibly-null Retailer entries into RecyclerView rows and opens
 * RetailersViewActivity for the tapped retailer. setItems swaps in a new list and redraws.
 * onBindViewHolder fills each row with the retailer's name, its formatted address and a label
 * looked up in AppController.paymentModes by retailer subtype, and hides the checkbox that the row
 * layout carries. The Context for the launch comes from the host fragment when the row is tapped,
 * not when it is bound.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.fragment.ItemFragment
import com.gz.vitalwires.utils.Utils

/**
 * Retailer rows of the grouped customer list (ItemFragment.groupRecyclerView). A row uses the
 * same layout as the flat list and a tap opens RetailersViewActivity for that retailer. The team,
 * subtype, group-by type and group filters the list was built with are kept with the adapter.
 */
class ItemAdapter(
    val fragment: ItemFragment,
    private var retailers: ArrayList<Retailer?>,
    val teamId: String?,
    val subtypeId: Int?,
    private var filterType: Int
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /**
     * Starts empty and is replaced whole, never merged, by setFilterParams.
     */
    private var filterParams: HashMap<String, String> = HashMap()

    /**
     * Keeps the caller's list object rather than a copy. notifyDataSetChanged redraws every row
     * because no per-item difference is worked out.
     */
    fun setItems(items: ArrayList<Retailer?>) {
        retailers = items
        notifyDataSetChanged()
    }

    fun setFilterType(type: Int) {
        filterType = type
    }

    fun setFilterParams(params: HashMap<String, String>) {
        filterParams = params
    }

    /**
     * Null entries are counted too, so each one still gets a row.
     */
    override fun getItemCount(): Int = retailers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(RetailerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A null entry is not skipped: its null is passed on to the text setters, formatAddress
        // and the paymentModes lookup below.
        val retailer = retailers[position]
        holder.binding.nameText.text = retailer?.name
        holder.binding.cityStateText.text = Utils.getInstance().formatAddress(retailer)
        holder.binding.subtypeText.text = AppController.paymentModes.get(retailer?.retailer_subtype)
        holder.binding.childCheckBox.visibility = View.GONE
        holder.binding.rootLayout.setOnClickListener {
            // requireContext throws IllegalStateException if the fragment has been detached by the
            // time the row is tapped.
            val context = fragment.requireContext()
            val intent = Intent(context, RetailersViewActivity::class.java)
            // If a RetailersViewActivity instance already exists, it is moved to the front instead
            // of a new one being stacked, and it receives this intent through onNewIntent.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra("retailer", retailer)
            intent.putExtra("ordertype", "jmp")
            intent.putExtra("ManagerRetailerListViewFlag", false)
            context.startActivity(intent)
        }
    }

    class ItemViewHolder(val binding: RetailerRowBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
