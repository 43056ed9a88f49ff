package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.MenuActivity
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.VmSingleSelectListActivity
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.scheduler.SkuSyncService
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import unnamed.DataNotifier
import unnamed.ObservableHub
import unnamed.SkuCache

/**
 * Either starts a fetch of the next SKU page or, when nothing needs fetching, serves the cached
 * list to the current screen.
 */
suspend fun CoroutineScope.skuListCoroutines(mCtx: Context, isAllPagesFetched: Ref.BooleanRef,
                                              totalItemCountInDB: Int, totalSKUsInBackEnd: Ref.IntRef,
                                              progressText: TextView?, calendar: Calendar,
                                              savedTime: Long, isCacheExist: Ref.BooleanRef,
                                              distributorId: String, retailerId: String,
                                              isPaginationMandatory: Boolean,
                                              pageOffset: Int, dateTime: Ref.ObjectRef<String>,
                                              databaseTime: String, userId: String) {


    if (mCtx !is SkuSyncService) {
        AppController.getInstance().isFirstRun = true
    }
    DBManager.hasTimeoutError = false
    // Looper.prepare throws if this thread already has a looper, so it is only called when there
    // is none.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    if (!isAllPagesFetched.element) {
        //Calculation is done here to display perentage data in fetching sku list progress bar
        val percentageToDisplay = totalItemCountInDB.toDouble() / totalSKUsInBackEnd.element.toDouble() * 100
        val currentPercentToDisplay = percentageToDisplay.toInt()
        ObservableHub.getInstance().setProgress(currentPercentToDisplay)

        progressText?.let {
            val percentageToDisplay1 = DBManagerKotlin.getAppContext()?.resources?.getString(R.string.fetching_all_sku)
            val progressDisplay1 = percentageToDisplay1 + "" + currentPercentToDisplay + "%"

            // The cast throws unless the stored app context is an Activity. The TextView is only
            // touched on the UI thread.
            val mainThread = DBManagerKotlin.getAppContext() as Activity

            mainThread.runOnUiThread { it.text = progressDisplay1 }
        }

    }

    val mDBManagerKotlin = DBManagerKotlin.Companion
    // This is the same refresh rule as in skuListFetch, plus any page still missing.
    if ((mDBManagerKotlin.isSameDayAfterOneAm(calendar.timeInMillis) && !mDBManagerKotlin.isSameDay(savedTime))
            || !isCacheExist.element || !isAllPagesFetched.element) {
        // The fetch runs as a separate coroutine; this function does not wait for it.
        launch(Dispatchers.Main) {
            skuListFetch(calendar, savedTime, isCacheExist, dateTime, totalItemCountInDB, distributorId, retailerId,
                    isPaginationMandatory, pageOffset, databaseTime, userId, progressText)

        }
    } else {
        mDBManagerKotlin.stopSkuService()

        val mAppContext = DBManagerKotlin.getAppContext()

        // Both menu activities get an empty list. VmSingleSelectListActivity gets campaign SKUs,
        // and other DataNotifier activities get the cached SKU list.
        when (mAppContext) {
            is MenuActivity ->
                (mAppContext as DataNotifier<Product>).notifyData(ArrayList<Product>())
            is MenuActivityPromoter ->
                (mAppContext as DataNotifier<Product>).notifyData(ArrayList<Product>())
            is Activity ->
                if (mAppContext is DataNotifier<*>)
                {
                    val listPasser = mAppContext as DataNotifier<Product>
                    if(mAppContext is VmSingleSelectListActivity)
                        listPasser.notifyData(SkuCache.getInstance().loadCampaignSkus(mAppContext,distributorId))
                    else
                        listPasser.notifyData(SkuCache.getInstance().loadSkuList(mAppContext, distributorId, retailerId, isPaginationMandatory, pageOffset))
                }
        }


        // The context is cleared only on this cache path; the fetch path leaves it set.
        DBManagerKotlin.setAppContext(null)
    }
}
