package com.gz.vitalwires.utils

import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.DispatchOrder
import com.gz.vitalwires.dao.InvoiceTemplateDao
import com.gz.vitalwires.dao.Order
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.sqlite.DataStoreManager
import unnamed.PreferenceKeys

/**
 * Builds invoice HTML by plain text replacement on the template's content. Each placeholder is
 * filled wherever it appears, and any placeholder not listed is left in the output as written.
 */
class InvoiceHtmlBuilder(
    private val template: InvoiceTemplateDao
) {

    /**
     * Stays null until a build runs, and after a build if the template content is null. Each build
     * call overwrites the previous result.
     */
    var html: String? = null
        private set

    /* ============================================================
       DISPATCH INVOICE
    ============================================================ */

    fun buildDispatchInvoice(
        dispatchData: DispatchOrder,
        retailer: Retailer
    ) {

        template.let {

                // "/r/n" and "/r/t" are matched as literal text with forward slashes, so these two
                // calls strip those four-character sequences and leave real line breaks and tabs
                // in place.
                html = it.content?.replace("/r/n", "")
                    ?.replace("/r/t", "")
                    ?.replace("body {", "body { width: 85vw; ")
                    ?.replaceFirst("margin: 0", "margin: auto")
                    ?.replace(".container {", ".container { word-break: break-word;")
                    ?.replace(
                        ".container {",
                        "table{ margin-bottom:10px;}.container {"
                    )
                    ?.replaceFirst(
                    it.content?.substringAfter(".container {").toString(),
                    it.content?.substringAfter(".container {")
                        ?.replaceFirst("}", "padding: ${it.top_margin}px 0 0 0}").toString())
                    ?.replaceFirst("border: 1px", "border: 0")
                    ?.replace("[[retailer_name]]", retailer.name)
                    ?.replace("[[retailer_street]]", retailer.street)
                    ?.replace("[[retailer_city]]", retailer.city)
                    ?.replace("[[retailer_state]]", retailer.state)
                    ?.replace("[[retailer_email]]", retailer.email)
                    ?.replace("[[retailer_mobile]]", retailer.mobile)
                    ?.replace("[[retailer_landline]]", retailer.landline)
                    ?.replace("[[order_date]]", dispatchData.orderdate)
                    ?.replace("[[logo_image]]", "")
                    ?.replace("[[invoice_number]]", dispatchData.id)
                    ?.replace(
                        "[[dispatchedDate]]",
                        Utils.getInstance().reformatDate(
                            dispatchData.date,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd-MM-yyyy"
                        )
                    )
                    ?.replace("[[distributor_name]]", retailer.distributor_name)
                    ?.replace("[[influencer]]", retailer.influencerName)
                    ?.replace("[[influencer_address]]", retailer.influencerAddress)
                    ?.replace(
                        "[[total_taxable_value]]",
                        dispatchData.grossValue
                    )
                    ?.replace(
                        "[[total_discount_value]]",
                        dispatchData.discount ?: ""
                    )
                    ?.replace("[[ship_to_address]]", dispatchData.shipToAddress)
                    ?.replace("[[ship_to]]", dispatchData.shipToName)
                    ?.replace(
                        "[[dispatch_date]]",
                        Utils.getInstance().reformatDate(
                            dispatchData.date,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd-MM-yyyy"
                        )
                    )
                    ?.replace(
                        "[[receipt_date]]",
                        Utils.getInstance().reformatDate(
                            dispatchData.date,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd-MM-yyyy"
                        )
                    )
                    ?.replace("[[receipt_number]]", "")
                    ?.replace("[[dispatch_number]]", "")
                    ?.replace("[[retailer_sr_name]]", retailer.sales_rep_name)
                    ?.replace(
                        "[[amount]]",
                        Utils.getInstance().formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                dispatchData.grossValue.replace(",", "").toDouble() +
                                        dispatchData.taxValue.replace(",", "").toDouble(),
                                2
                            ),
                            false
                        )
                    )
                    ?.replace(
                        "[[order_dispatchedValue]]",
                        Utils.getInstance().formatCurrency(
                            Utils.getInstance().roundToDecimals(
                                dispatchData.grossValue.replace(",", "").toDouble(),
                                2
                            ),
                            false
                        )
                    )
                    ?.replace(
                        "[[invoice_level_scheme_discount]]",
                        dispatchData.invoice_level_discount
                    )
                    ?.replace("[[distributor_address]]", "")
                    ?.replace("[[distributor_mobile]]", "")
                    ?.replace("[[distributor_email]]", "")
                    ?.replace("[[order_info]]", "")
        }

        // The inner text of the first <tbody>…</tbody> in table_product_details is trimmed and
        // used as the row template. It is filled once per product, the rows are joined with a
        // space, and the result replaces that inner text. With no products the tbody becomes
        // empty. A fragment without "<tbody>" is used whole as the row, because substringAfter
        // returns the full string when the delimiter is missing. If table_product_details is null,
        // the "!!" throws while html is non-null.
        html = html?.let { html ->

            val productsTbody = template.table_product_details
                ?.substringAfter("<tbody>")
                ?.substringBefore("</tbody>")
                ?.trim()

            // This setting is read on every build, defaults to false, and only changes the
            // [[total_amount_without_tax]] cell. The "as Boolean" cast throws if the stored value
            // is not a Boolean.
            val without_tax_item_level_pricing = DataStoreManager.getInstance(
                AppController.appContext, "PreferencesBeatRoute"
            ).getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false) as Boolean

            html.replace(
                "[[table_product_details]]",
                template.table_product_details?.replace(
                    productsTbody.toString(),
                    dispatchData.products.joinToString(" ",transform = { product ->
                        productsTbody?.replace("[[row_num]]", product.header.rowNum)
                            ?.replace("[[index]]", product.header.index)
                            ?.replace("[[category]]", product.header.category)
                            ?.replace("[[product_name]]", product.header.product)
                            ?.replace("[[batch_number]]", product.header.batchNumber)
                            ?.replace("[[expiry]]", product.header.expiry)
                            ?.replace("[[mrp]]", "#${product.header.mrp}")
                            ?.replace("[[quantity]]", product.header.quantity.toString())
                            ?.replace("[[item_rate_per_piece]]", "#${product.header.itemRatePerPiece}")
                            ?.replace("[[discount]]", "${product.header.discount} %")
                            ?.replace("[[tax_rate]]", "${product.header.taxRate} %")
                            ?.replace("[[tax_amount]]", "#${product.header.taxAmount}")
                            ?.replace("[[total_amount]]", "#${product.header.totalAmount}")
                            ?.replace("[[hsn]]", product.header.HSN)
                            ?.replace("[[hsn_code]]", product.header.HSN)
                            ?.replace("[[free]]", product.header.totalFreeQty ?: "")
                            ?.replace("[[free_product]]", product.header.freeProductSkuCode ?: "")
                            ?.replace(
                                "[[total_amount_without_tax]]",
                                "#${product.header.totalAmountWithoutTaxWorkAround(
                                    without_tax_item_level_pricing
                                )}"
                            ).toString()
                    })
                )!!
            )
        }
    }

    /* ============================================================
       RETURN INVOICE
    ============================================================ */

    fun buildReturnInvoice(
        order: Order,
        retailer: Retailer,
        totalTax: String,
        grossValue: String
    ) {

        val amount = order.returnAmount

        // The return total is always shown as zero or negative, so 250.0 becomes -250.0 and -250.0
        // stays as it is. [[amount]], [[grand_total_price]] and [[grandValue]] all carry this same
        // rounded and formatted figure.
        val returnAmount =
            if (amount > 0) amount * -1 else amount

        // This sums the returned quantities for [[grandQty]]. It is 0.0 when retproducts is empty,
        // and the sum goes through formatCurrency like a money value.
        var quantity = 0.0
        order.retproducts.forEach {
            quantity += it.quantity
        }


        template.let {

                // Unlike the dispatch invoice, the body is 90vw wide and tables get a 5% bottom
                // margin. Discount and ship-to fields are blanked, and a null invoice_id prints as
                // empty.
                html = it.content?.replace("/r/n", "")
                    ?.replace("/r/t", "")
                    ?.replace("body {", "body { width: 90vw; ")
                    ?.replaceFirst("margin: 0", "margin: auto")
                    ?.replace(".container {", ".container { word-break: break-word;")
                    ?.replace(
                        ".container {",
                        "table{ margin-bottom:5%;}.container {"
                    )
                    ?.replaceFirst(
                        it.content?.substringAfter(".container {").toString(),
                        it.content?.substringAfter(".container {")
                            ?.replaceFirst("}", "padding: ${it.top_margin}px 0 0 0}").toString()
                    )?.replaceFirst("border: 1px", "border: 0")
                    ?.replace("[[retailer_name]]", retailer.name)
                    ?.replace("[[retailer_street]]", retailer.street)
                    ?.replace("[[retailer_city]]", retailer.city)
                    ?.replace("[[retailer_state]]", retailer.state)
                    ?.replace("[[retailer_email]]", retailer.email)
                    ?.replace("[[retailer_mobile]]", retailer.mobile)
                    ?.replace("[[retailer_landline]]", retailer.landline)
                    ?.replace("[[order_date]]", order.creationdate)
                    ?.replace("[[logo_image]]", "")
                    ?.replace("[[invoice_number]]", order.invoice_id ?: "")
                    ?.replace(
                        "[[dispatchedDate]]",
                        Utils.getInstance().reformatDate(
                            order.date,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd-MM-yyyy"
                        )
                    )
                    ?.replace("[[distributor_name]]", retailer.distributor_name)
                    ?.replace("[[influencer]]", retailer.influencerName)
                    ?.replace("[[influencer_address]]", retailer.influencerAddress)
                    ?.replace("[[total_taxable_value]]", grossValue)
                    ?.replace("[[total_discount_value]]", "")
                    ?.replace("[[ship_to_address]]", "")
                    ?.replace("[[ship_to]]", "")
                    ?.replace(
                        "[[dispatch_date]]",
                        Utils.getInstance().reformatDate(
                            order.date,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd-MM-yyyy"
                        )
                    )
                    ?.replace(
                        "[[receipt_date]]",
                        Utils.getInstance().reformatDate(
                            order.date,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd-MM-yyyy"
                        )
                    )
                    ?.replace("[[receipt_number]]", "")
                    ?.replace("[[dispatch_number]]", "")
                    ?.replace("[[retailer_sr_name]]", retailer.sales_rep_name)
                    ?.replace(
                        "[[amount]]",
                        Utils.getInstance().formatCurrency(
                            Utils.getInstance().roundToDecimals(returnAmount, 2), false
                        )
                    )
                    ?.replace("[[order_dispatchedValue]]", grossValue)
                    ?.replace("[[invoice_level_scheme_discount]]", "")
                    ?.replace("[[distributor_address]]", "")
                    ?.replace("[[distributor_mobile]]", "")
                    ?.replace("[[distributor_email]]", "")
                    ?.replace("[[order_info]]", "")
                    ?.replace(
                        "[[grand_total_price]]",
                        Utils.getInstance().formatCurrency(
                            Utils.getInstance().roundToDecimals(returnAmount, 2), false
                        )
                    )?.replace(
                        "[[grandValue]]",
                        Utils.getInstance().formatCurrency(
                            Utils.getInstance().roundToDecimals(returnAmount, 2), false
                        )
                    )?.replace(
                        "[[grandTax]]",
                        totalTax
                    )?.replace(
                        "[[grandQty]]",
                        Utils.getInstance().formatCurrency(quantity, false)
                    )
        }

        html = html?.let { html ->

            val productsTbody = template.return_invoice_product_details
                ?.substringAfter("<tbody>")
                ?.substringBefore("</tbody>")
                ?.trim()

            val without_tax_item_level_pricing = DataStoreManager.getInstance(
                AppController.appContext,
                "PreferencesBeatRoute"
            ).getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false) as Boolean

            // Return row templates must use {{ }} placeholders. [[total_amount_without_tax]] is
            // the one exception, because it keeps the bracket form here. Return rows have no
            // [[free]] or [[free_product]] cells.
            html.replace(
                "[[return_invoice_product_details]]",
                template.return_invoice_product_details?.replace(
                    productsTbody.toString(),
                    order.retproducts.joinToString(" ", transform = { product ->
                        productsTbody?.replace("{{row_num}}", product.header.rowNum)
                            ?.replace("{{index}}", product.header.index)
                            ?.replace("{{category}}", product.header.category)
                            ?.replace("{{product_name}}", product.header.product)
                            ?.replace("{{batch_number}}", product.header.batchNumber)
                            ?.replace("{{expiry}}", product.header.expiry)
                            ?.replace("{{mrp}}", "#${product.header.mrp}")
                            ?.replace("{{quantity}}", product.header.quantity.toString())
                            ?.replace("{{item_rate_per_piece}}", "#${product.header.itemRatePerPiece}")
                            ?.replace("{{discount}}", "${product.header.discount} %")
                            ?.replace("{{tax_rate}}", "${product.header.taxRate} %")
                            ?.replace("{{tax_amount}}", "#${product.header.taxAmount}")
                            ?.replace("{{total_amount}}", "#${product.header.totalAmount}")
                            ?.replace("{{hsn}}", product.header.HSN)
                            ?.replace("{{hsn_code}}", product.header.HSN)
                            ?.replace(
                                "[[total_amount_without_tax]]",
                                "#${product.header.totalAmountWithoutTaxWorkAround(without_tax_item_level_pricing)}"
                            ).toString()
                    })
                )!!
            )
        }
    }
}
