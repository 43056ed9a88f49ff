package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.dao.VanStockItem
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.sqlite.DataStoreManager

/**
 * Adapter class for recycler view.
 */
class VanDistributorSelectionAdapter(
    private val context: Context,
    private val distributors: ArrayList<Distributor>,
    private val vanStockItems: ArrayList<VanStockItem>,
    private val onSelectionChanged: (Distributor, Boolean) -> Unit
) : RecyclerView.Adapter<VanDistributorSelectionAdapter.DistributorViewHolder>() {

    class DistributorViewHolder(val binding: DistributorItemBinding2) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = distributors.size

    override fun onBindViewHolder(holder: DistributorViewHolder, position: Int) {
        val binding = holder.binding

        val distributor = distributors[position]

        // Preferences are read on each bind, so setting changes show once the row is rebound.
        val preferences = DataStoreManager.getManager(context, "PreferencesBeatRoute")

        binding.nameText.text = distributor?.name

        // Set by any matching item; the loop does not stop at the first match.
        var isFound = false

        if (ListUtils.hasItems(vanStockItems)) {
            for (item in vanStockItems) {
                // A match needs the same id compared as text and a status of exactly "Pending",
                // case-sensitive.
                if (item?.distributorId?.toString().equals(distributor?.distributor_id)
                    && item?.status.equals("Pending")) {
                    isFound = true
                }
            }
        }

        // Buttons appear only with a pending van item, van stock requests enabled, and self
        // inventory equal to "1" in any case.
        if (isFound && preferences
                .getBoolean(PreferenceKeys.enableVanRequestForStockKey, false) == true
            && preferences.getString(PreferenceKeys.isSelfInventoryKey, "")
                .equals("1", ignoreCase = true)) {

            binding.enableButton.visibility = View.VISIBLE
            binding.disableButton.visibility = View.VISIBLE

        } else {
            binding.enableButton.visibility = View.GONE
            binding.disableButton.visibility = View.GONE
        }

        // The enable button reports true; a tap elsewhere on the row reports false.
        binding.enableButton.setOnClickListener {
            distributor?.let { onSelectionChanged(it, true) }
        }

        binding.disableButton.setOnClickListener {
            distributor?.let { onSelectionChanged(it, false) }
        }

        binding.rowContainer.setOnClickListener {
            distributor?.let { onSelectionChanged(it, false) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DistributorViewHolder {
        val binding = DistributorItemBinding2.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return DistributorViewHolder(binding)
    }

    companion object {
        /** The enable button of a row: reports the distributor as enabled (true). */
        @JvmStatic
        fun onEnableClick(distributor: Distributor, adapter: VanDistributorSelectionAdapter, view: View?) =
            adapter.onSelectionChanged(distributor, true)

        /** The disable button of a row: reports the distributor as not enabled (false). */
        @JvmStatic
        fun onDisableClick(distributor: Distributor, adapter: VanDistributorSelectionAdapter, view: View?) =
            adapter.onSelectionChanged(distributor, false)
    }
}
