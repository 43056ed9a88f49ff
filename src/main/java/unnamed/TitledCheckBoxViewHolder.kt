package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.IdValue

class TitledCheckBoxViewHolder(itemView: View) : BaseViewHolder(itemView) {
    internal var checkBox: AppCompatCheckBox? = itemView.findViewById<View>(R.id.cb_activity) as AppCompatCheckBox

    private var title: TextView? = itemView.findViewById<View>(R.id.tvTitle) as TextView

    override fun bind(context: Context, position: Int, item: Any, items: ArrayList<*>) {
        // The item must be an IdValue; any other type throws ClassCastException.
        val type = item as IdValue
        title!!.text = type.value
        checkBox!!.setOnCheckedChangeListener(null)
        if (type.selected) {
            checkBox!!.isChecked = true
        } else {
            checkBox!!.isChecked = false
        }
        // Each bind replaces the listener, so toggles write `selected` on the item bound most
        // recently.
        checkBox!!.setOnCheckedChangeListener { compoundButton, isChecked ->
            type.selected = isChecked
        }
        // tapping the title toggles the check box
        title?.setOnClickListener {
            // performClick toggles the box and fires the change listener, so `selected` follows.
            checkBox?.performClick()
        }
    }
}
