package com.gz.vitalwires

import android.widget.ExpandableListView

class GroupExpandListener(private val kt: RetailerCreateKt2) : ExpandableListView.OnGroupExpandListener {
    private var lastExpandedGroup = -1

    override fun onGroupExpand(groupPosition: Int) {
        // Only one group stays expanded, because opening another group collapses the one opened
        // before it.
        if (groupPosition != lastExpandedGroup) {
            kt.binding.documentList.collapseGroup(lastExpandedGroup)
        }
        lastExpandedGroup = groupPosition
    }
}
