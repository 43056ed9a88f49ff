/*
 * Shows each distributor's outstanding entry as a row with its name, street and city, and
 * distance. onCreateViewHolder inflates one DistributorOutstandingItemBinding per row and gives
 * every holder the adapter's context. onBindViewHolder fills the row through
 * DistributorViewHolder.bind, which also attaches a click listener carrying that distributor.
 * onItemClick in the companion hands the clicked distributor to that context through
 * OnDistributorClickListener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.DistributorWiseOutstanding
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList

class DistributorOutstandingAdapter(
    private val context: Context,
    private var distributors: ArrayList<DistributorWiseOutstanding>,
    private val retailer: Retailer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the given list itself rather than a copy, and redraws every row.
     */
    fun setDistributors(distributor_list: ArrayList<DistributorWiseOutstanding>) {
        this.distributors = distributor_list
        notifyDataSetChanged()
    }

    interface OnDistributorClickListener {
        fun onDistributorClick(distributor: DistributorWiseOutstanding)
    }

    override fun getItemCount(): Int {
        return distributors.size
    }

    /**
     * onCreateViewHolder always returns a DistributorViewHolder, so this cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DistributorViewHolder).bind(distributors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the parent's context, while the holder keeps the adapter's context for
        // strings and for the click callback.
        val binding = DistributorOutstandingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DistributorViewHolder(binding, context, retailer)
    }

    class DistributorViewHolder(private val binding: DistributorOutstandingItemBinding, private val context: Context,
                                retailer: Retailer) : RecyclerView.ViewHolder(binding.root) {


        fun bind(distributorbean: DistributorWiseOutstanding) {
            binding.nameText.text = distributorbean.name
            // Street and city are joined with a comma and a space, so "Elm St" and "Leeds" give
            // "Elm St, Leeds".
            binding.addressText.text = distributorbean.street + ", " + distributorbean.city

            // A null distance leaves the distance text untouched, so the view keeps what it last
            // showed.
            if (distributorbean.distance != null) {
                if (distributorbean.distance.equals("?",true)) {
                    binding.distanceText?.text = "? " + context.resources.getString(R.string.km_away)
                } else {
                    val formatted_distance = Utils.getInstance().formatDistance(distributorbean.distance!!.toDouble())
                    binding.distanceText?.text = "$formatted_distance ${context.resources.getString(R.string.km_away)}";
                }
            }


            // Set on every bind, so a recycled row always carries its current distributor.
            binding.rowView.setOnClickListener(ActionClickListener2(this, distributorbean, 2))
        }

        companion object {
            /**
             * The context given to the adapter must implement OnDistributorClickListener, or the
             * click throws ClassCastException.
             */
            @JvmStatic
            fun onItemClick(holder: DistributorViewHolder, distributor: DistributorWiseOutstanding, v: View) {
                (holder.context as OnDistributorClickListener).onDistributorClick(distributor)
            }
        }


    }
}
