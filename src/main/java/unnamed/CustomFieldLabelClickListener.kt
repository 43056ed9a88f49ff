package unnamed

import android.view.View
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.fragment.ItemFragment

/**
 * A custom field's label in the filter sheet: rebuilds and shows that field's options.
 */
class CustomFieldLabelClickListener(
    private val fragment: ItemFragment, private val customField: CustomFields,
    private val dialogBinding: DialogFilterBinding, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onCustomFieldClick(fragment, customField, dialogBinding, v)
    }
}
