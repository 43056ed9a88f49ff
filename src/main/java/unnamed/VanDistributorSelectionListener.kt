package unnamed

import com.gz.vitalwires.distributor.Distributor

/** Host of VanDistributorSelectionDialogFragment; told of each distributor checked or unchecked. */
interface VanDistributorSelectionListener {
    fun onDistributorSelected(distributor: Distributor, isChecked: Boolean)
}
