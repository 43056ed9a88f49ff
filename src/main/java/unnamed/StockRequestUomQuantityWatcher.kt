package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.gz.vitalwires.R
import com.gz.vitalwires.model.responseKT.ItemsItem

class StockRequestUomQuantityWatcher internal constructor(private val quantityField: EditText, private val presenter: StockRequestExpandableAdapter, private val priceField: EditText, private val backgroundLayout: RelativeLayout, private val placeholderView: TextView, private val totalView: TextView, private val unitView: TextView, private val item: ItemsItem?) : TextWatcher {
    override
    fun afterTextChanged(s: Editable) {
        // A non-empty field is parsed and applied. An empty field resets the net quantity to 0,
        // and the current quantity falls back to the total alone.
        if (this.quantityField.getText().length > 0) {
            this.presenter.isSelectingQuantity = true
            // Parse failures are swallowed. A bad quantity keeps the earlier values, and a bad
            // price keeps the old total with the new net quantity. The views below update either
            // way.
            try {
                this.presenter.netQuantity = (this.quantityField.getText().toString().toDouble())
                val netAmount = this.priceField.getText().toString().toDouble()
                // Total is price times conversion rate, e.g. 12.5 * 4 = 50.0.
                this.presenter.totalAmount = (netAmount * this.presenter.conversionRate!!)
            } catch (e: Exception) {
            }
            this.backgroundLayout.setBackground(this.presenter.activity.getResources().getDrawable(R.drawable.rounded_button))
            // The placeholder hides while the total and unit show.
            this.placeholderView.setVisibility(View.GONE)
            this.totalView.setVisibility(View.VISIBLE)
            this.unitView.setVisibility(View.VISIBLE)
            // Current quantity is total plus net, e.g. 50.0 + 3.0 = 53.0. In decimal mode it goes
            // through the decimal format; a null format leaves it null. Otherwise it is rounded to
            // a whole number.
            this.presenter.currentQuantity = (if (this.presenter.isDecimalMode) {
                this.presenter.decimalFormat?.format(this.presenter.totalAmount!! + this.presenter.netQuantity!!)?.toDouble()
            } else {
                this.presenter.utils!!.formatCurrency(this.presenter.totalAmount!! + this.presenter.netQuantity!!, false).toDouble().let { Math.round(it) }.toDouble()
            })
            // item must be non-null here or the !! throws; the label is the quantity followed by
            // the product's uom.
            this.totalView.setText("${if (this.presenter.isDecimalMode) this.presenter.decimalFormat?.format(this.presenter.currentQuantity) else Math.round(this.presenter.currentQuantity!!)} ${this.item!!.skuDetail?.product?.uom}")
        } else {
            this.presenter.netQuantity = (0.0)
            this.presenter.currentQuantity = (if (this.presenter.isDecimalMode) {
                this.presenter.decimalFormat?.format(this.presenter.totalAmount!! + this.presenter.netQuantity!!)?.toDouble()
            } else {
                this.presenter.utils!!.formatCurrency(this.presenter.totalAmount!! + this.presenter.netQuantity!!, false).toDouble().let { Math.round(it) }.toDouble()
            })
            this.totalView.setText("${if (this.presenter.isDecimalMode) this.presenter.decimalFormat?.format(this.presenter.currentQuantity) else Math.round(this.presenter.currentQuantity!!)} ${this.item!!.skuDetail?.product?.uom}")
        }
    }

    override
    fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
