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
    override fun afterTextChanged(s: Editable) {
        // Edits and quantity updates happen only while the shared enabledFlag is set.
        if (this.enabledFlag.element) {
            val text: String? = s.toString()
            if (text != null) {
                try {
                    // An emptied field becomes "0", so the parse below never sees an empty string;
                    // changing the Editable here calls this watcher again.
                    if (text.length == 0) {
                        s.clear()
                        s.append("0")
                    } else {
                        when (text.length) {
                            2 -> {
                                // Two characters starting with zero lose the zero ("05" becomes
                                // "5"), but "0." is kept in decimal mode so decimal entry can
                                // continue.
                                if (text.startsWith("0")) {
                                    val hasDot: Boolean = text.contains(".")
                                    if (!hasDot) s.delete(0, 1)
                                    else if (!this.host.useDecimalQuantity!!) s.delete(1, 2)
                                } else if (!this.host.useDecimalQuantity!!) {
                                    if (text.contains(".")) s.delete(1, 2)
                                }
                            }
                            else -> {
                                // A dot is dropped in whole-number mode; the edit calls this
                                // watcher again with the rest. Text longer than 8 characters
                                // triggers a toast and is not applied.
                                if (!this.host.useDecimalQuantity!! && text.contains(".")) {
                                    val dot = text.indexOf('.')
                                    s.delete(dot, dot + 1)
                                    return
                                }
                                if (text.length > 8) {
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
                                s.toString().toInt().toDouble()
                            )
                        } else {
                            lineItem.element.setQuantity(
                                s.toString().toDouble()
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

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
