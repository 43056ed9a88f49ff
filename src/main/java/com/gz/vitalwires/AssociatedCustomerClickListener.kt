package com.gz.vitalwires

import android.view.View
import com.gz.vitalwires.dao.AssociatedCustomersData
import unnamed.AssociatedCustomersAdapter

/**
 * Selection listener of RetailerCreateKt3's associated customers list: when the list becomes
 * empty, the list is hidden and the "no associated customers" text is shown.
 */
class AssociatedCustomerClickListener(private val activity: RetailerCreateKt3) :
    AssociatedCustomersAdapter.SelectionListener {
    override fun onSelectionChanged(list: ArrayList<AssociatedCustomersData>, position: Int) {
        if (list.size == 0) {
            activity.binding.rvAssoCust.visibility = View.GONE
            activity.binding.textViewNoAsso.visibility = View.VISIBLE
        }
    }
}
