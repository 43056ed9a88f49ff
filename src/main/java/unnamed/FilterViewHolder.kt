package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.IdValue

class FilterViewHolder(view: View) : BaseViewHolder(view) {
    private val checkBox: AppCompatCheckBox
    private val heading: TextView

    init {
        checkBox = view.findViewById<AppCompatCheckBox>(R.id.cb_filter_name)
        heading = view.findViewById<TextView>(R.id.tv_heading_filter)
    }

    override fun bind(paramContext: Context, position: Int, item: Any, list: ArrayList<*>) {
        val idValue = item as IdValue
        heading.visibility = View.GONE
        checkBox.visibility = View.VISIBLE
        // Raw values "Checkin" and "Checkout" show localized text; any other value is shown as is.
        if (idValue.value == "Checkin") {
            checkBox.text = context.getString(R.string.check_in_text2)
        } else if (idValue.value == "Checkout") {
            checkBox.text = context.getString(R.string.check_out_text)
        } else {
            checkBox.text = idValue.value
        }
        checkBox.setOnCheckedChangeListener(null)
        // selected must be non-null here, or !! throws.
        if (idValue.selected!!) {
            checkBox.isChecked = true
        } else {
            checkBox.isChecked = false
        }
        // Replaced on every bind so toggles report the item bound now, set after isChecked is
        // applied.
        checkBox.setOnCheckedChangeListener { _, isChecked -> idValue.selected = isChecked }
    }
}
