package com.gz.vitalwires.fragment

import androidx.fragment.app.FragmentActivity
import com.gz.vitalwires.db.DBManagerKotlin

internal fun CustomerTargetFragment.loadRetailerVisitTargets(activity: FragmentActivity) {
   // Returns nothing; results for this page arrive through retailerVisitListener.
   DBManagerKotlin.getRetailerVisitTargetWithFilter(
      activity, filterRequest,
      viewModel.sortRequest!!, searchText, pageNumber, pageSize, retailerVisitListener
   )
}
