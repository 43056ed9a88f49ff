package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.distributor.TakeStock_Confirmdistributor
import com.gz.vitalwires.utils.Utils
import kotlin.jvm.internal.Ref

class QuantityTextWatcher4 internal constructor(
    private val enabledFlag: Ref.BooleanRef,
    private val host: StockConfirmAdapter,
    private val lineItem: Ref.ObjectRef<ProductLineItem>
) : TextWatcher {
    override fun afterTextChanged(paramEditable: Editable) {
        // Edits and quantity updates happen only while the shared enabledFlag is set.
        if (this.enabledFlag.element) {
            val str: String? = paramEditable.toString()
            if (str != null) {
                try {
                    // An emptied field becomes "0", so the parse below never sees an empty string;
                    // changing the Editable here calls this watcher again.
                    if (str.length == 0) {
                        paramEditable.clear()
                        paramEditable.append("0")
                    } else {
                        when (str.length) {
                            2 -> {
                                // Two characters starting with zero lose the zero ("05" becomes
                                // "5"), but "0." is kept in decimal mode so decimal entry can
                                // continue.
                                if (str.startsWith("0")) {
                                    val bool: Boolean = str.contains(".")
                                    if (!bool) paramEditable.delete(0, 1)
                                    else if (!this.host.useDecimalQuantity!!) paramEditable.delete(1, 2)
                                } else if (!this.host.useDecimalQuantity!!) {
                                    if (str.contains(".")) paramEditable.delete(1, 2)
                                }
                            }
                            else -> {
                                // A dot is dropped in whole-number mode; the edit calls this
                                // watcher again with the rest. Text longer than 8 characters
                                // triggers a toast and is not applied.
                                if (!this.host.useDecimalQuantity!! && str.contains(".")) {
                                    val dot = str.indexOf('.')
                                    paramEditable.delete(dot, dot + 1)
                                    return
                                }
                                if (str.length > 8) {
                                    Utils.getInstance()
                                        .showShortToast(
                                            this.host.context,
                                            host.context
                                                .getString(R.string.quantity_must_be_less_than_100000000)
                                        )
                                    return
                                }
                            }
                        }
                    }
                    // A value that fails to parse, such as "." alone in decimal mode, is swallowed
                    // by the catch, leaving the quantity and totals unchanged.
                    if (host.context is TakeStock_Confirmdistributor) {
                        if (!this.host.useDecimalQuantity!!) {
                            lineItem.element.setQuantity(
                                paramEditable.toString().toInt().toDouble()
                            )
                        } else {
                            lineItem.element.setQuantity(
                                paramEditable.toString().toDouble()
                            )
                        }
                        host.context.updateTotals()
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            enabledFlag.element = false
        }
    }

    override fun beforeTextChanged(paramCharSequence: CharSequence, paramInt1: Int, paramInt2: Int, paramInt3: Int) {}

    override fun onTextChanged(paramCharSequence: CharSequence, paramInt1: Int, paramInt2: Int, paramInt3: Int) {}
}
