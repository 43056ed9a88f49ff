package unnamed

import com.gz.vitalwires.dao.AssociatedCustomersData

class RemoveCustomerCallback internal constructor(private val adapter: AssociatedCustomersAdapter, private val position: Int, private val data: AssociatedCustomersData) : LifecycleListener {
    override fun onStart() {
        val items = adapter.getItems()
        val finalData = data
        // Removes every item sharing the id, not only the one at position. A null item in the list
        // throws here.
        items.removeIf { s -> s!!.id == finalData.id }
        adapter.notifyDataSetChanged()
        // The listener gets the list after removal, together with the position given when this
        // callback was made.
        adapter.listener.onSelectionChanged(adapter.getItems(), position)
    }

    override fun onStop() {
    }
}
