package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.model.Response.StateList
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys

fun CoroutineScope.loadStateList(
	ctx: Context,
	stateHandler: Handler
) {
	val currCal = Calendar.getInstance()
	var stateList = ArrayList<StateList>()

	val agentDetails = DataStoreManager.get(ctx, "PreferencesBeatRoute")
	val emailId = agentDetails.getString(PreferenceKeys.emailIdKey, "").toString()

	val mySqlHelper = MySQLiteHelper(ctx.applicationContext)
	val datasource = SQLiteDataSource.getInstance(mySqlHelper)
	stateList = datasource.selectAllStates()
	val savedTimeStamp = datasource.getUserTimestamp(emailId, "state_list")
	// An empty saved stamp becomes 0 so it can be compared as milliseconds.
	val prevStamp = if (savedTimeStamp == "") 0L else savedTimeStamp!!.toLong()
	val isCache = stateList.isNotEmpty()

	// Fetch from the API when both DBManager day checks pass, or when the local state table is
	// empty; otherwise reply from the cached rows.
	if ((DBManager.isAfter1SameDay(currCal.getTimeInMillis()) && !DBManager.isSameDay(prevStamp))
		|| !isCache
	) {
		launch(Dispatchers.Main) {
			fetchStateList(
				datasource,
				ctx,
				stateHandler,
				savedTimeStamp,
				emailId,
				currCal,
				isCache
			)
		}
	} else {
		val msg = stateHandler.obtainMessage()
		val bundle = Bundle()
		bundle.putSerializable("statelist", stateList)
		// what = 1 carries the cached list under "statelist".
		msg.what = 1
		msg.setData(bundle)
		stateHandler.sendMessage(msg)
	}
}
