package com.gz.vitalwires

import android.view.View
import com.gz.vitalwires.dao.AssociatedCustomersData
import unnamed.AssociatedCustomersAdapter

class CustomersLoadListener(private val host: RetailerCreateKt3) : AssociatedCustomersAdapter.SelectionListener {

    override fun onSelectionChanged(
        selection: ArrayList<AssociatedCustomersData>,
        selectionCount: Int
    ) {
        // A null selection changes nothing; only a non-null empty list swaps the customer list for
        // the empty-state text.
        if (selection != null && selection.isEmpty()) {
            with(host) {
                binding.rvAssoCust.visibility = View.GONE
                binding.textViewNoAsso.visibility = View.VISIBLE
            }
        }
    }
}
