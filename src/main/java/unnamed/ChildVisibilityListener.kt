package unnamed

import android.view.View
import android.widget.RadioGroup
import com.gz.vitalwires.RetailerCreateKt3

class ChildVisibilityListener(
    val customFields: com.gz.vitalwires.dao.CustomFields,
    val activity: RetailerCreateKt3
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val checkedRadioButton = group.findViewById<android.widget.RadioButton>(checkedId)
        val labelValue = checkedRadioButton.text.toString()
        // Every child is checked again on each click. It is shown if the chosen label is in its
        // parent_values, and hidden otherwise. A null child list does nothing.
        customFields.params.child?.forEach { childParams ->
            val parentValues = childParams.parent_values
            if (parentValues.contains(labelValue)) {
                // Ids not found in the activity are skipped through the safe call.
                activity.findViewById<android.view.View>(childParams.child_id.toInt())?.visibility = View.VISIBLE
            } else {
                activity.findViewById<android.view.View>(childParams.child_id.toInt())?.visibility = View.GONE
            }
        }
    }
}
