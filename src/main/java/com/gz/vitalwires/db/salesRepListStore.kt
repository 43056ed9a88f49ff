package com.gz.vitalwires.db

import android.text.TextUtils
import com.gz.vitalwires.dao.TeamUserData
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import unnamed.DataPasser

suspend fun salesRepListStore(databaseTime: String?, userId: Int?, calendar: Calendar, allTeamUserData: Ref.ObjectRef<ArrayList<TeamUserData>>, passer: DataPasser<TeamUserData>?) {
    // The first save creates the sales_rep timestamp, and later saves update it.
    if (TextUtils.isEmpty(databaseTime))
        DBManager.dataSource.createTimeStamp(userId.toString(), "sales_rep", calendar.timeInMillis.toString())
    else
        DBManager.dataSource.updateByUsername(userId.toString(), "sales_rep", calendar.timeInMillis.toString())
    // The stored list is replaced as a whole, never merged.
    DBManager.dataSource.clearSRList()
    DBManager.dataSource.createSRList(allTeamUserData.element)
    passer?.notifyDataPasser(allTeamUserData.element)
}
