package com.gz.vitalwires.activity.inventory.myInventory

import android.view.View
import com.gz.vitalwires.dao.ProductLineItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateBottomVisibility(
        private val inventoryAdapter: VanProductAdapter,
        private val lineItem: ProductLineItem,
        private val holder: VanProductAdapter.ViewHolder) {
  suspend fun run() {
    // Views change on the main dispatcher, and the swap happens only while quantity is positive
    // and the add button still shows.
    withContext(Dispatchers.Main) {
      // update bottom visibility
      if (lineItem.quantity > 0 && holder.binding.llActionAdd.visibility == View.VISIBLE) {
        holder.binding.llActionAdd.visibility = View.GONE
        holder.binding.llAddDelete.visibility = View.VISIBLE
        holder.binding.rlReport.visibility = View.VISIBLE
      }
    }
    // Runs after the main-thread block finishes, back on the caller's context.
    inventoryAdapter.onItemSelect.invoke(lineItem)
  }
}
