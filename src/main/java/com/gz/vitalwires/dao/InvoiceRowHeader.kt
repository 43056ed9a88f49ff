package com.gz.vitalwires.dao

import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils

/**
 * One line's cells in an invoice's product table, as InvoiceHtmlBuilder fills its row: row is the
 * line's place from 1. A server line carries its tax per unit (myActivityTaxValue); a local line's
 * price holds the tax at the product's rate, as the dispatch rows show them. The model has no batch,
 * expiry, HSN or free goods, so those cells stay empty.
 */
class InvoiceRowHeader(line: ProductLineItem, row: Int, fromServer: Boolean) {
    val rowNum = row.toString()
    val index = row.toString()
    val category: String = line.product?.category ?: ""
    val product: String = line.product?.description ?: ""
    val batchNumber = ""
    val expiry = ""
    val HSN = ""
    val totalFreeQty: String? = null
    val freeProductSkuCode: String? = null
    val quantity = line.quantity
    val discount = line.discount
    val taxRate: Double = DBManager.fetchTax(line.product, true)
    private val unitTax = if (fromServer) line.myActivityTaxValue else taxRate * line.price / (100 + taxRate)
    private val total = line.price * quantity
    val mrp = money(line.product?.price ?: 0.0)
    val itemRatePerPiece = money(line.price)
    val taxAmount = money(unitTax * quantity)
    val totalAmount = money(total)

    /** The line's total less its tax where item prices are shown without tax, else the total. */
    fun totalAmountWithoutTaxWorkAround(withoutTaxItemLevelPricing: Boolean) =
        money(if (withoutTaxItemLevelPricing) total - unitTax * quantity else total)

    private fun money(value: Double) =
        Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(value, 2), false)
}
