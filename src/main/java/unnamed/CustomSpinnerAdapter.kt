package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gz.vitalwires.R

/**
 * Position 0 acts as a hint row: grey and not selectable. Every other row is black.
 */
class CustomSpinnerAdapter : ArrayAdapter<String?> {
    constructor(list: ArrayList<String?>, activity: FragmentActivity) : super(
        activity,
        R.layout.simple_spinner_item_custom,
        list
    )

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Colour is set on every call because convertView may be a recycled row that had another
        // colour.
        val view = super.getDropDownView(position, convertView, parent)
        (view as TextView).setTextColor(view.resources.getColor(if (position == 0) R.color.newgrey else R.color.black))
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        (view as TextView).setTextColor(view.resources.getColor(if (position == 0) R.color.newgrey else R.color.black))
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        // Turning off position 0 keeps the hint row from being picked in the drop-down.
        return position != 0
    }
}
