package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils

import retrofit2.Response

import unnamed.PreferenceKeys
import unnamed.ResponseRouter
import unnamed.hasItems
import unnamed.SharedAdapters.printAndEmptyList
import unnamed.BundleFactory.serializableBundle

/**
 * On success posts what=1 with "retailerList" and "fetchNext"; a false isSuccess goes through
 * handleError with status 2. A null response or body posts nothing.
 */
internal fun sendFilteredRetailerResult(retrofitResponse: Response<MyResponse<ArrayList<Retailer>>?>?, ctx: Context, mHandler: Handler, mDataStoreManager: DataStoreManager) {
    try {
        if (retrofitResponse != null) {
            val retailerListResult = retrofitResponse.body()
            if (retailerListResult != null) {
                if (retailerListResult.isSuccess) {
                    // Reset first, so a null or empty data list leaves the flag false.
                    mDataStoreManager.putBoolean(PreferenceKeys.emptyStageIdKey, false)
                    var fetchNext = false
                    val pagination = retailerListResult.pagination

                    val retailerList = mutableListOf<Retailer>()

                    var list: ArrayList<Retailer>? = retailerListResult.data

                    // Read once before the loop, so every retailer takes the same branch below.
                    var stageList = DBManager.getStageListOffline(ctx)//get the stage list for offline jump call

                    if (list!=null && list.hasItems()) {
                        for (retailer in list) {

                            var customFields: MutableList<CustomFields>? = retailer?.getCustomFields()

                            if (customFields!=null && customFields.hasItems()) {
                                for (customField in customFields) {
                                    // The type match ignores case; empty or null values are left
                                    // unchanged.
                                    if (customField.field_type.equals("date",true)) {
                                        val value = customField.value
                                        if (!TextUtils.isEmpty(value)) {
                                            // Rewrites the value in place from yyyy-MM-dd to dd
                                            // MMM yyyy form.
                                            customField.setValue(Utils.getInstance().reformatDate(value, "yyyy-MM-dd", "dd MMM yyyy"))
                                        }
                                    }
                                }
                            }

                            if (stageList.hasItems()) {
                                // Written for each retailer; the flag ends true only when the data
                                // and the offline stage list are both non-empty.
                                mDataStoreManager.putBoolean(PreferenceKeys.emptyStageIdKey, true)
                                retailerList.add(DBManager.setStageIdsForJumpCallRetailers(ctx, retailer,stageList))

                            } else {
                                mDataStoreManager.putBoolean(PreferenceKeys.emptyStageIdKey, false)
                                retailerList.add(retailer)
                            }
                        }
                    }

                    // A page with no retailers yields fetchNext false.
                    fetchNext = retailerList.size > 0

                    // send the retailer list to the handler

                    val message = mHandler.obtainMessage()
                    val retailerBundle = Bundle()
                    retailerBundle.putSerializable("retailerList", ArrayList(retailerList))
                    retailerBundle.putBoolean("fetchNext", fetchNext)
                    message.what = 1
                    message.data = retailerBundle
                    mHandler.sendMessage(message)

                } else {
                    val retailerList = ArrayList<Retailer>()
                    // report the failure with an empty retailer list
                    val retailerBundle = Bundle()
                    retailerBundle.putSerializable("retailerList", retailerList)

                    ResponseRouter(ctx, retailerListResult.getData_error(), mHandler, retailerBundle, 2).handleError()
                }
            }
        }
    } catch (e: Exception) {
        // Any exception thrown above, such as from the stage lookup or date reformatting, is
        // reported with status 2.
        val bundle = serializableBundle("retailerList", printAndEmptyList<Retailer>(e))
        ResponseRouter(ctx, null, mHandler, bundle, 2).notifyResult()
    }
}
