package com.gz.vitalwires.activity.inventory.requestStock

import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the changed SKU line in the selection, recalculates the totals and shows the total
 * value and SKU count labels on the main thread.
 */
internal suspend fun StockRequestCreateActivity.updateBottomInfo(skuItem: ProductLineItem, checkExisting:Boolean) {
    val product = skuItem.product
    val product_id = product?.id
    val key = product?.description
    var value = 0.0
    var tax = 0.0
    var quantity = 0.0
    val existingProduct: ProductLineItem?
    synchronized(selectedChildMap) {
        existingProduct = selectedChildMap[product_id]
    }
    var changed = true

    // If checkExisting is false and the quantity is unchanged, the totals are not recalculated.
    if (!checkExisting && existingProduct!=null && existingProduct.quantity == skuItem.quantity)
        changed=false

    if (changed) {
        synchronized(selectedChildMap) {
            // A zero quantity removes the line, so the SKU count covers only non-zero lines.
            if (skuItem.quantity == 0.0) {
                selectedChildMap.remove(product_id)
            } else {
                selectedChildMap[product_id] = skuItem.clone() as ProductLineItem
            }
        }
        // The snapshot is taken under the lock so the tax lookups below run without holding it.
        val tempCopy = synchronized(selectedChildMap) {
            selectedChildMap.values.toList()
        }
        for (si in tempCopy) {
            val qty = si.quantity
            val taxRate =
                DBManager.fetchTax(si.product, true)
            val price = si.price
            // unit price without tax
            val printPrice = Utils.getInstance()
                .roundToDecimals(
                    (price * 100.0 / (100.0 + taxRate)),
                    4
                )
            // Example: price 118.0 at 18% tax gives printPrice 100.0, so a quantity of 2 adds
            // 200.0 to value and 36.0 to tax.
            value = Utils.getInstance().roundToDecimals(value + qty * (printPrice), 2)
            tax = Utils.getInstance().roundToDecimals(tax + qty * (price - printPrice), 2)
            if (qty != 0.0) {
                quantity = quantity + qty
            }
        }

        withContext(Dispatchers.Main) {
            val sku2 = selectedChildMap.size
            val symbol = Utils.getInstance().getCurrencySymbol(this@updateBottomInfo)
            val total = getString(R.string.total_value) + symbol + (Utils.getInstance()
                .formatCurrency(value+tax, false)
                )
            val ncases = getString(R.string.total_sku, sku2)
            mBinding.totalValueView.text = total
            mBinding.totalSkuView.text = ncases
        }
    }
}
