package unnamed

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.gz.vitalwires.LogSales_ConfirmActivity
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.utils.Utils

internal class PriceTextWatcher(
    private val owner: LineItemAdapter,
    private val position: Int,
    private val holder: LineItemAdapter.LineItemViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Any exception, including the non-null assertion on the total view, is dropped and leaves
        // the shown total unchanged.
        try {
            val enteredString = s.toString()

            // Changing s re-enters afterTextChanged. An emptied field becomes "0", which passes
            // straight through on the second call.
            if (enteredString.isEmpty()) {
                s.clear()
                s.append("0")
            } else if (enteredString.length == 2 && enteredString.startsWith("0")) {
                // Strips a leading zero only at length two, e.g. "07" becomes "7". "007" is left
                // unchanged.
                s.delete(0, 1)
            }

            val currentProductItem: ProductLineItem = owner.getItems().get(position)
            val context = owner.getContext() as LogSales_ConfirmActivity

            // an entry that is not a number counts as zero
            var price = 0.0
            try {
                price = s.toString().toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            currentProductItem.price = price

            // Without a conversion rate, price goes to formatAmount with quantity. Otherwise it
            // goes with the rate multiplied by quantity.
            if (TextUtils.isEmpty(currentProductItem.product.getSelectConversionRate())) {
                owner.setLineTotal( Utils.getInstance()
                    .formatCurrency(context.formatAmount(
                            currentProductItem.price, currentProductItem.quantity
                        ).toDouble(), false))
            } else {
                owner.setLineTotal(Utils.getInstance()
                    .formatCurrency(context.formatAmount(
                                currentProductItem.price,
                                currentProductItem.product.getSelectConversionRate().toDouble() * currentProductItem.quantity
                            ).toDouble(), false))
            }

            holder.getTotalPriceView()!!.setText(owner.getCurrency() + owner.getLineTotal())
        } catch (e: Exception) {
        }
    }
}
