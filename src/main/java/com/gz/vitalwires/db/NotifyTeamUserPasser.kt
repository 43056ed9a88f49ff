package com.gz.vitalwires.db

import com.gz.vitalwires.dao.TeamUserData
import unnamed.DataPasser

fun notifyTeamUserPasser(passer: DataPasser<TeamUserData>, allTeamUserData: ArrayList<TeamUserData>) {
    // Delivers the whole accumulated list in a single call.
    passer.notifyDataPasser(allTeamUserData)
}
