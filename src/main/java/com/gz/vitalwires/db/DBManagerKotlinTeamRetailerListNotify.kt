package com.gz.vitalwires.db

import com.gz.vitalwires.dao.TeamRetailerData
import kotlin.jvm.internal.Ref
import unnamed.DataPasser

fun notifyTeamRetailerList(passer: DataPasser<TeamRetailerData>, allRetailerData: Ref.ObjectRef<ArrayList<TeamRetailerData>>) {
    // Passes whatever allRetailerData holds now, after all handler calls.
    passer.notifyDataPasser(allRetailerData.element)
}
