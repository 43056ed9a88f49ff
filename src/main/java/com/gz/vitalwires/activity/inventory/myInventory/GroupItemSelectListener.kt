package com.gz.vitalwires.activity.inventory.myInventory

import com.gz.vitalwires.dao.ProductLineItem

internal class GroupItemSelectListener(private val inventoryAdapter: GroupProductAdapter) : (ProductLineItem) -> Unit {
  override fun invoke(item: ProductLineItem) {
    // Nothing happens while itemListener is null.
    inventoryAdapter.itemListener?.onItemSelected(item)
  }
}
