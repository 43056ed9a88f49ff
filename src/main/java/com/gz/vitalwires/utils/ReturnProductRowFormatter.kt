package com.gz.vitalwires.utils

import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.db.DBManager

import unnamed.Helpers

internal class ReturnProductRowFormatter( private val skuPriceWithoutTax: Boolean,
                                    private  val trTemplate: String?) :(ProductLineItem) -> CharSequence {
    override fun invoke(item: ProductLineItem): CharSequence {
        var item_price_without_tax = DBManager.fetchTax(item.product, true)

        var price: Double = item.price
        if(skuPriceWithoutTax) {
            price = 100 * item.price / (100 + item_price_without_tax.toDouble())
        }

        // take the tax share out of the price
        if(!skuPriceWithoutTax) {
            price = 100 * price / (100 + item_price_without_tax.toDouble())
        }


        // This is the same tax split as the dispatch row: 118 at rate 18 with the flag off gives
        // net 100 and tax 18 per unit.
        val taxAmount = price * item_price_without_tax.toDouble() / 100

        var taxPerUnit: Double = Utils.getInstance().roundToDecimals(taxAmount * item.quantity, 2)
        var taxBillingValue =  Utils.getInstance().formatCurrency(taxPerUnit, false)
        var baseTotal = Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(item.price * item.quantity - Utils.getInstance().roundToDecimals(taxAmount * item.quantity, 2), 2), false)

        var total_value_with_tax: Double = baseTotal.toDouble() + (taxAmount * item.quantity)

        var uom = if(item.uom!=null) item.uom else if(item.product.uom!=null)item.product.uom else ""

        // A null template yields the string "null". Unlike dispatch rows, the base price is
        // rounded and formatted, and total_value and uom are filled too.
        return (trTemplate?.replace("/r/n","")?.replace("/r/t","")
                ?.replace("[[serial_number]]", item.product.id.toString())?.replace("[[skuDescription]]", item.product.description)
                ?.replace("[[hsn_number]]", "")?.replace("[[dispatchedQty]]", item.selling_unit_quantity.toString())
                ?.replace("[[skuBasePrice]]", Utils.getInstance().formatCurrency(Utils.getInstance().roundToDecimals(item.price - taxAmount, 2), false))
                ?.replace("[[schemeDiscount]]", item.schemePrice.toString())
                ?.replace("[[skuTotalBasePrice]]", baseTotal.toDouble().toString())?.replace("[[taxBillingValue]]", (taxBillingValue))
                ?.replace("[[cgst_amount]]", "")?.replace("[[cgst_rate]]", "")
                ?.replace("[[sgst_amount]]", "")?.replace("[[sgst_rate]]", "")
                ?.replace("[[utgst_amount]]", "")?.replace("[[utgst_rate]]", "")
                ?.replace("[[igst_amount]]", "")?.replace("[[igst_rate]]", "")
                ?.replace("[[skuTotalValueWithTax]]", total_value_with_tax.toString())
            ?.replace("[[total_value]]", total_value_with_tax.toString())
                ?.replace("[[skuUom]]", uom.trim())
                ?.replace("[[uom]]", uom.trim())).toString()
    }
}
