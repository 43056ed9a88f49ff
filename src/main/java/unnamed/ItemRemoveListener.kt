package unnamed

import com.gz.vitalwires.dao.ItemsItem

internal class ItemRemoveListener(
  private val host: ItemListHost,
  private val item: ItemsItem
) : LifecycleListener {

  override fun onStart() {
    // Removal and redraw happen before the callback, so it receives the updated list.
    host.data?.remove(item)
    host.notifyDataSetChanged()
    host.onItemRemove.invoke(host.data!!)
  }

  override fun onStop() {
  }
}
