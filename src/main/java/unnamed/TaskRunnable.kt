package unnamed

import android.app.job.JobParameters
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.gz.vitalwires.CustomerSelectionActivity
import com.gz.vitalwires.LogSales_ProductListActivity
import com.gz.vitalwires.MyScheduleTeamActivity
import com.gz.vitalwires.OrderSummaryViewTypeActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerCreateKt3
import com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.DesignationData
import com.gz.vitalwires.model.responseKT.PinCodeResponse
import com.gz.vitalwires.service.ServiceState
import com.gz.vitalwires.widgets.CustomS3ImageView
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions on [target] with [argument], chosen by [taskId].
 */
class TaskRunnable(@JvmField val target: Any,
    @JvmField val argument: Any?, @JvmField val taskId: Int) : Runnable {

    override fun run() {
        // taskId picks the action, and target and argument must have the types cast in that branch
        // or run throws ClassCastException. Every id outside 0 to 12 falls to the else branch.
        when (taskId) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(
                argument as Typeface
            )
            1 ->
                (target as DrmSessionEventListener.EventDispatcher).let { drmDispatcher ->
                    (argument as DrmSessionEventListener).onDrmKeysRestored(
                        drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId
                    )
                }
            4 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // Passing false tells JobScheduler the job finished and needs no reschedule.
                service.jobFinished(params, false)
            }
            5 -> CustomerSelectionActivity.onRetailersLoaded(
                target as CustomerSelectionActivity,
                argument as ArrayList<com.gz.vitalwires.dao.Retailer>)
            6 -> LogSales_ProductListActivity.initProductAdapter(
                target as LogSales_ProductListActivity,
                argument as Map<*, *>)
            7 -> {
                val activity = target as MyScheduleTeamActivity
                val designations = argument as ArrayList<DesignationData>
                // The names list is cleared even when the new list is empty, so an empty result
                // leaves no names and keeps the previous designationIdHashmap.
                activity.designationList.clear()
                if (designations.size > 0) {
                    // The map is replaced only for a non-empty list; a repeated id keeps the name
                    // of its last entry.
                    activity.designationIdHashmap = HashMap()
                    for (data in designations) {
                        val id = data.id
                        val designationName = data.designationName
                        activity.designationIdHashmap.put(id, designationName)
                        activity.designationList.add(data.designationName)
                    }
                }
            }
            8 -> {
                val activity = target as OrderSummaryViewTypeActivity
                val state = argument as ServiceState
                if (state.isRunning()) {
                    activity.showToast(activity.getString(R.string.update_proforma_successfully))
                    activity.openMyActivity(activity)
                } else if (state.getMessage() != null) {
                    activity.showToast(state.getMessage())
                }
            }
            9 -> RetailerCreateKt3.applyPinCodeResponse(
                target as RetailerCreateKt3,
                argument as PinCodeResponse)
            10 -> {
                val answerView = target as TextView
                val customImage = argument as CustomS3ImageView
                // Swaps the text answer for the image in the same place.
                answerView.setVisibility(View.GONE)
                customImage.setVisibility(View.VISIBLE)
            }

            11 -> StockRequestDetailActivity.applyDistributorSelection(
                target as StockRequestDetailActivity,
                argument as String)

            12 -> AssociatedCustomersFragment.updateList(
                target as AssociatedCustomersFragment,
                argument as ArrayList<AssociatedCustomersData>)
            else ->
                (target as RetailerDetailsFragment).onRetailerReceived(
                    argument as Ref.ObjectRef<com.gz.vitalwires.dao.Retailer?>)
        }
    }
}
