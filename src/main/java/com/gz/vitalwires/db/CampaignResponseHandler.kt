package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.MenuActivity
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.DataPasser
import unnamed.ResponseRouter

class CampaignResponseHandler(
    private val response: Ref.ObjectRef<Response<MyResponse<ArrayList<CampainData>>>?>,
    private val context: Context,
    private val passer: DataPasser<CampainData>,
    private val campainDatas: Ref.ObjectRef<ArrayList<CampainData>?>,
    private val databaseTime: String,
    private val userId: String,
    private val calendar: Calendar
) {
    companion object {
        @JvmStatic
        fun showErrorToast(context: Context) {
            Utils.getInstance().showShortToast(
                context,
                context.resources.getString(R.string.toastError)
            )
        }
    }

    /**
     * Any exception from processing is routed as a list result with the current shared list, so
     * run never throws it.
     */
    fun run() {
        try {
            process()
        } catch (e: Exception) {
            ResponseRouter(
                context, null, "listpasser", "list_data",
                null, null, passer, campainDatas.element, 0
            ).notifyResult()
        }
    }

    private fun process() {
        // With no response, nothing is stored and no one is notified.
        val res = response.element ?: return
        val data = res.body()

        if (data == null) {
            // The cast throws if context is not an Activity; run then routes the current list
            // instead of showing a toast.
            val act = context as Activity
            act.runOnUiThread { showErrorToast(context) }
            return
        }

        // An unsuccessful body without data_error returns with no notification.
        if (!data.isSuccess) {
            data.data_error?.let { err ->
                ResponseRouter(
                    context, err, "listpasser", "list_data",
                    null, null, passer, ArrayList<CampainData>(), 0
                ).handleError()
            }
            return
        }

        // This sets the shared ref first, so the error routes below pass on the fetched list.
        campainDatas.element = data.data

        try {
            // An empty databaseTime creates the CampaignData timestamp row; otherwise the existing
            // row is updated.
            val isFirst = TextUtils.isEmpty(databaseTime)
            if (isFirst) {
                DBManager.dataSource.createTimeStamp(
                    userId, "CampaignData",
                    "" + calendar.timeInMillis
                )
            } else {
                DBManager.dataSource.updateByUsername(
                    userId, "CampaignData",
                    "" + calendar.timeInMillis
                )
            }

            // Old rows are cleared before the insert, so the table holds only this response.
            val existing = DBManager.dataSource.fetchCustomCampaignData()
            if (existing != null && existing.size > 0) {
                DBManager.dataSource.clearCampaignData()
            }

            DBManager.dataSource.insertCampaignData(campainDatas.element)
        } catch (dbEx: Exception) {
            // A storage failure is routed here, and the delivery below still runs afterwards.
            ResponseRouter(
                context, null, "listpasser", "list_data",
                null, null, passer, campainDatas.element, 0
            ).notifyResult()
        }

        // Opportunity and menu screens get lists read back from the database; any other context
        // gets the list as received.
        when (context) {
            is OpportunityCampaignListing -> {
                val opp = DBManager.dataSource.fetchCampaignforOpportunity()
                passer.notifyDataPasser(opp)
            }
            is MenuActivity -> {
                val promoted = DBManager.dataSource.fetchCustomPromotedCampaignData()
                passer.notifyDataPasser(promoted)
            }
            is MenuActivity -> {
                val promoted = DBManager.dataSource.fetchCustomPromotedCampaignData()
                passer.notifyDataPasser(promoted)
            }
            else -> {
                passer.notifyDataPasser(campainDatas.element)
            }
        }
    }
}
