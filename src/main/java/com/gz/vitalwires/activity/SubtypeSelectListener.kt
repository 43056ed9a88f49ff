package com.gz.vitalwires.activity

import android.view.View
import android.widget.AdapterView
import com.gz.vitalwires.R

class SubtypeSelectListener constructor(private val activity: CustomerCreateActivity) : AdapterView.OnItemSelectedListener {


    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The names list starts with the prompt entry and the ID list does not, so position 3 maps
        // to subtypeID[2].
        if (activity.subtypeNames[position] != activity.getString(R.string.title_subtype_select)) {
            val subtypeName = activity.mandatorySubtypeKeys[position - 1]
            activity.subtypeId = subtypeName
            activity.updateStageId()
        } else {
            // Choosing the prompt clears the id without updating the stage.
            activity.subtypeId = ""
        }
    }
}
