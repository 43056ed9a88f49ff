package com.gz.vitalwires.db

import android.content.Context
import android.database.SQLException
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import retrofit2.Response
import unnamed.BundleFactory
import unnamed.ListUtils
import unnamed.PreferenceKeys
import unnamed.ResponseRouter
import unnamed.SharedAdapters

fun saveFetchedRetailers(
    response: Response<MyResponse<ArrayList<Retailer>>>?,
    ctx: Context,
    handler: Handler,
    preferences: DataStoreManager,
    saveData: Boolean?,
    pageLoad: Int,
    databaseTime: String?,
    emailId: String?,
    calender: Calendar,
    retailerLimit: Int
) {
    var jumpList: ArrayList<Retailer>? = null
    try {
        // A null response returns without a message (a failed fetch was already reported); a null
        // body is reported to the handler through the error path below.
        if (response == null) return
        val body = response.body()
        if (body == null) throw IllegalStateException("No response body, HTTP " + response.code())
        if (!body.isSuccess()) {
            val emptyRetailers: ArrayList<Retailer> = ArrayList()
            val errorExtras = Bundle()
            errorExtras.putSerializable("retailerList", emptyRetailers)
            // A failed call reports what 2 with an empty retailerList.
            ResponseRouter(ctx, body.getData_error(), handler, errorExtras, 2).handleError()
            return
        }
        // Reset before the loop. The key ends up holding the value written for the last retailer.
        preferences.putBoolean(PreferenceKeys.emptyStageIdKey, false)

        // region "Getting the total number of retailers and storing it in the shared preferences."
        val pagination =
            body.pagination
        if (pagination != null) {
            // The full total is stored only from the first page of the saved list. The filtered
            // total is overwritten on every page.
            if (saveData == true && pageLoad == 1) {
                preferences.putString(
                    PreferenceKeys.totalRetailerKey,
                    pagination.totalCount
                )
            } else if (saveData == false) {
                preferences.putString(
                    PreferenceKeys.totalRetailerFilteredKey,
                    pagination.totalCount
                )
            }
        }
        // end region

        // region "Getting the data from the response body."
        val list: ArrayList<Retailer> = ArrayList()
        jumpList = body.getData()
        /* loading stages list */
        val listStage: ArrayList<Stage>? =
            DBManager.getStageListOffline(ctx)
        if (jumpList != null) {
            /* loading chain list */
            val chainMap: HashMap<String?, String?> = HashMap()
            val listChain: ArrayList<IdValue>? =
                DBManager.getChainListOffline(ctx)
            if (listChain != null) {
                if (listChain.size > 0) {
                    for (obj in listChain) {
                        chainMap.put(obj.getId(), obj.getValue())
                    }
                }
            }
            if (ListUtils.hasItems(jumpList)) {
                val jumpCallRetailer = jumpList.get(0)
                // Date field positions come from the first retailer only, so every retailer is
                // assumed to share its field order. The size check skips retailers with fewer
                // fields.
                val dateFormatInd: ArrayList<Int> = ArrayList()
                if (jumpCallRetailer != null) {
                    val jumpCallCustomFieldsList: ArrayList<CustomFields>? =
                        jumpCallRetailer.getCustomFields()
                    if (jumpCallCustomFieldsList != null) {
                        if (ListUtils.hasItems(jumpCallCustomFieldsList)) {
                            for (i in 0 until jumpCallCustomFieldsList.size) {
                                if (jumpCallCustomFieldsList.get(i).getField_type()
                                        .equals(
                                            "date",
                                            ignoreCase = true
                                        )
                                ) {
                                    dateFormatInd.add(i)
                                }
                            }
                        }
                    }
                }
                for (jumpCallRetailer in jumpList) {

                    /* Resetting the group to -1 when it is not in the global group map. */
                    if (jumpCallRetailer != null && !AppController.stringCache
                            .containsKey(jumpCallRetailer.group)
                    ) {
                        jumpCallRetailer.group = "-1"
                    }

                    /* Resetting the chain id to -1 when it is not in the offline chain list. */
                    if (!chainMap.containsKey(jumpCallRetailer?.chain_id.toString())) {
                        jumpCallRetailer?.chain_id = -1
                    }

                    /* Reformatting the date custom fields from yyyy-MM-dd to dd MMM yyyy. */
                    val jumpCallCustomFields: ArrayList<CustomFields>? =
                        jumpCallRetailer?.getCustomFields()
                    for (l in dateFormatInd) {
                        if (jumpCallCustomFields != null) {
                            if (jumpCallCustomFields.size > l) {
                                val jumpCallCustomFieldVal =
                                    jumpCallCustomFields.get(l)
                                val fieldValue = jumpCallCustomFieldVal.getValue()
                                if (!TextUtils.isEmpty(fieldValue)) {
                                    // Only non-empty values are reformatted, and each one is
                                    // changed in place inside jumpList.
                                    jumpCallCustomFieldVal.setValue(
                                        Utils.getInstance().reformatDate(
                                            fieldValue,
                                            "yyyy-MM-dd",
                                            "dd MMM yyyy"
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // With offline stages the key is set to true and the retailer gets its stage ids.
                    if (ListUtils.hasItems(listStage)) {
                        // Written once per retailer, not once per page.
                        preferences.putBoolean(PreferenceKeys.emptyStageIdKey, true)
                        list.add(
                            DBManager.setStageIdsForJumpCallRetailers(
                                ctx,
                                jumpCallRetailer,
                                listStage
                            )
                        )
                    } else {
                        preferences.putBoolean(PreferenceKeys.emptyStageIdKey, false)
                        // A null entry throws here. The outer catch then reports it as an error
                        // and sends no page messages.
                        list.add(jumpCallRetailer!!)
                    }
                }
            }
        }
        // The timestamp is written before the rows. An SQLException is reported through the error
        // path, so no page messages are sent.
        try {
            if (saveData == true) {
                if (TextUtils.isEmpty(databaseTime)) {
                    DBManager.dataSource.createTimeStamp(
                        emailId,
                        "JumpCallRetailer",
                        calender.timeInMillis.toString() + ""
                    )
                } else {
                    DBManager.dataSource.updateByUsername(
                        emailId,
                        "JumpCallRetailer",
                        calender.timeInMillis.toString() + ""
                    )
                }
                // The first page clears the stored list and later pages append to it.
                if (pageLoad == 1) DBManager.dataSource.clearJumpCallList()
                DBManager.dataSource.createJumpCallList(list)
            } else {
                // Filtered results go to the virtual table, which is rebuilt on the first page.
                if (pageLoad == 1) DBManager.dataSource.reconstructRetailerVirtual()
                DBManager.dataSource.fillRetailerVirtual(list)
            }
            // each retailer's team mappings (expand=team_mapping), which the groups and group lists join
            list.forEach { r -> DBManager.dataSource.createRetailerDistributors(r.retailerTeamMapping) }
        } catch (sX: SQLException) {
            throw sX
        }
    } catch (ex: Exception) {
        handleFetchRetailerlistError(ex, ctx, handler)
        return
    }
    // Sending the fetched page to the handler.
    try {
        val msg = handler.obtainMessage()
        val extras = Bundle()
        // The raw response list is sent, with the in-place changes, not the stage-mapped list.
        extras.putSerializable("retailerList", jumpList)
        // Only the first page sends what 1 (saved) or 4 (filtered). Every page then sends what 5.
        if (pageLoad == 1) {
            msg.what = if (saveData == true) 1 else 4
            msg.data = extras
            handler.sendMessage(msg)
        }
        val msg2 = handler.obtainMessage()
        // The second message gets its own copy of the bundle, so these puts stay out of the first message's data.
        val extras2 = Bundle(extras)
        extras2.putInt("nextPage", pageLoad + 1)
        msg2.what = 5
        // fetchNext is true only for a limit of 100, which is the paged mode.
        extras2.putBoolean("fetchNext", retailerLimit == 100)
        msg2.data = extras2
        handler.sendMessage(msg2)
    } catch (ex: Exception) {
        handleFetchRetailerlistError(ex, ctx, handler)
    }
}

/* Reports a failed retailer fetch to the handler. */
@Throws(Exception::class)
fun handleFetchRetailerlistError(ex: Exception, ctx: Context, handler: Handler) {
    // Error path: what 2 with an empty retailerList, after the exception is printed.
    val extras = BundleFactory.of("retailerList", SharedAdapters.printAndEmptyList<Retailer>(ex))
    ResponseRouter(ctx, null, handler, extras, 2).notifyResult()
}
