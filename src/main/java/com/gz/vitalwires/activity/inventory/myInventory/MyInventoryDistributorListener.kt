package com.gz.vitalwires.activity.inventory.myInventory

import com.gz.vitalwires.distributor.Distributor
import unnamed.DataPasser

class MyInventoryDistributorListener(private val activity: MyInventoryActivity, private val defaultValue: String?) :
        DataPasser<Distributor> {
    override fun notifyDataPasser(distributors: ArrayList<Distributor>?) {
        activity.distributors = distributors!!
        // defaultValue is split on "_": part 0 is the distributor id to load, and part 1 is the
        // shown name.
        if (defaultValue != null && defaultValue.isNotEmpty()) {
            activity.mBinding.tvDistributorName.text = defaultValue.split("_", limit = 2)[1]
            val distributorId = defaultValue.split("_")[0]
            activity.loadVanDetail(distributorId)
        } else {
            activity.mBinding.tvDistributorName.text = activity.distributors?.getOrNull(0)?.name
            activity.distributors?.getOrNull(0)?.distributor_id?.let {
                activity.loadVanDetail(it)
            }
        }
    }

    override fun notifyFailurePasser(errors: ArrayList<Distributor>) {
        // A failure only hides the progress dialog.
        activity.hideProgressDialog()
    }
}
