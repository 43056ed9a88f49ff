package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.gz.vitalwires.R
import com.gz.vitalwires.TakeStock_ConfirmActivity
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * Normalises a typed quantity, writes it to the product and refreshes totals. Edits made here
 * re-enter afterTextChanged.
 */
class QuantityTextWatcher3(
    val isUserEdit: Ref.BooleanRef,
    val owner: TakeStockConfirmAdapter,
    val productRef: Ref.ObjectRef<ProductLineItem>,
    private val callback: TakeStockConfirmAdapter.ConfirmRowViewHolder) :
    TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (isUserEdit.element) {
            val text: String = s.toString()
            try {
                // An emptied field is refilled with "1" for stock_in and "0" otherwise.
                if (text.isNullOrEmpty()) {
                    s.clear()
                    if(owner.stockType.equals("stock_in",true)) {
                        s.append("1")
                    } else {
                        s.append("0")
                    }
                } else if (owner.stockType.equals("stock_in",true)
                    && (text == "0" || text == "0.00")) {
                    s.replace(0, s.length, "1")
                } else if (text.length == 2 && text.startsWith("0")) {
                    if (!text.contains(".")) {
                        s.delete(0, 1)
                    }
                } else if (text.length > 8) {
                    Utils.getInstance()
                        .showShortToast(
                            owner.activity,
                            owner.activity.getString(R.string.quantity_must_be_less_than_100000000)
                        )
                    return
                } else if (text.length == 2 && !owner.useDecimalQuantity!!) {
                    if (text.contains(".")) {
                        s.delete(1, 2)
                    }
                }

                if (owner.activity is TakeStock_ConfirmActivity) {
                    // Text that does not parse, such as ".", throws here; the empty catch leaves
                    // the quantity unchanged.
                    productRef.element.setQuantity(s.toString().toDouble())
                    if(owner.stockType.equals("reset_stock",true)) {
                        owner.activity.updateItemStatus(
                            productRef.element, callback.stockNormsLayout,
                            callback.minValueView,
                            callback.pendingTextView
                        )
                    }
                    owner.activity.updateTotalValue()
                }
            } catch (e: Exception) {

            }
        } else {
            isUserEdit.element=false
        }
    }

    override fun beforeTextChanged(
        s: CharSequence, start: Int, count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence, start: Int, before: Int,
        count: Int
    ) {
    }
}
