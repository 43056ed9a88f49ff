package com.gz.vitalwires.activity

import android.view.View
import android.widget.AdapterView
import com.gz.vitalwires.R

class RouteSelectListener constructor(private val activity: CustomerCreateActivity) : AdapterView.OnItemSelectedListener {


    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The names list starts with the prompt entry and the ID list does not, so position 2 maps
        // to routeID[1].
        if (activity.routeNames[position] != activity.getString(R.string.title_route_select)) {
            val routeName = activity.routeIds[position - 1]
            activity.routeId = routeName
        }else{
            activity.routeId=""
        }
    }
}
