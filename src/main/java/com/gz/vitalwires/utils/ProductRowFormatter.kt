package com.gz.vitalwires.utils

import com.gz.vitalwires.dao.Dispatch_ProductLineItem
import com.gz.vitalwires.db.DBManager

internal class ProductRowFormatter( private val skuPriceWithoutTax: Boolean,
                                    private  val trTemplate: String?) :(Dispatch_ProductLineItem) -> CharSequence {
    override fun invoke(item: Dispatch_ProductLineItem): CharSequence {
        var item_price_without_tax = DBManager.fetchTax(item.product, true)

        var price: Double = item.price
        if(skuPriceWithoutTax) {
            price = 100 * item.price / (100 + item_price_without_tax.toDouble())
        } else {
            // take the tax share out of the price
            price = 100 * price / (100 + item_price_without_tax.toDouble())
        }

        // The tax is the rate share of the net price. For example, item.price 118 at rate 18 with
        // the flag off gives price 100 and tax 18 per unit.
        val taxAmount = price * item_price_without_tax.toDouble() / 100

        var taxPerUnit: Double = Utils.getInstance().roundToDecimals(taxAmount * item.quantity, 2)
        var taxBillingValue =  Utils.getInstance().formatCurrency(taxPerUnit, false)
        // The net line total is price times quantity minus the rounded tax. With quantity 2 that
        // is 236 - 36 = 200.
        var baseTotal = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(item.price * item.quantity - Utils.getInstance().roundToDecimals(taxAmount * item.quantity, 2), 2), false)

        var total_value_with_tax: Double = baseTotal.toDouble() + (taxAmount * item.quantity)

        var uom = if(item.uom!=null) item.uom else if(item.product.uom!=null)item.product.uom else ""

        // A null template yields the string "null". The GST split placeholders are always blanked.
        return (trTemplate?.replace("/r/n","")?.replace("/r/t","")
                ?.replace("[[serial_number]]", item.product.id.toString())?.replace("[[skuDescription]]", item.product.description)
                ?.replace("[[hsn_number]]", "")?.replace("[[dispatchedQty]]", item.dispatch_quantity.toString())
                ?.replace("[[skuBasePrice]]", (item.price - taxAmount).toString())?.replace("[[schemeDiscount]]", item.schemePrice.toString())
                ?.replace("[[skuTotalBasePrice]]", baseTotal.toDouble().toString())?.replace("[[taxBillingValue]]", (taxBillingValue))
                ?.replace("[[cgst_amount]]", "")?.replace("[[cgst_rate]]", "")
                ?.replace("[[sgst_amount]]", "")?.replace("[[sgst_rate]]", "")
                ?.replace("[[utgst_amount]]", "")?.replace("[[utgst_rate]]", "")
                ?.replace("[[igst_amount]]", "")?.replace("[[igst_rate]]", "")
                ?.replace("[[skuTotalValueWithTax]]", total_value_with_tax.toString())
            ?.replace("[[skuUom]]", uom.trim())).toString()
    }
}
