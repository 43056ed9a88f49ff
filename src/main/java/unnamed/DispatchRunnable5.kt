package unnamed

import android.location.Location
import android.os.Message
import android.os.Process
import android.text.Editable
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import com.gz.vitalwires.CreditDebitDetail
import com.gz.vitalwires.CustomerDaoResponse
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity
import com.gz.vitalwires.Opportunity.OpportunityResponseListing
import com.gz.vitalwires.RetailerCreateKt3
import com.gz.vitalwires.SelectCustomerSourceDataActivity
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity
import com.gz.vitalwires.dao.BrandsBean
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.service.continuousLocation.BackGroundLocationFetchService
import kotlin.jvm.internal.Ref

/**
 * One Runnable serving many callbacks. kind picks the call, and target and argument must match
 * that branch's casts or run throws ClassCastException.
 */
class DispatchRunnable5(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        // Any kind outside 0 to 10 goes to the location branch.
        when (kind) {
            3 -> CreditDebitDetail.onRetailerFetched(target as Retailer?, argument as CreditDebitDetail)
            4 -> (target as AddAssociateCustomerActivity).onRetailerListLoaded(argument as Message)
            5 -> {
                val listing = target as OpportunityResponseListing
                val enteredValue = argument as Ref.ObjectRef<*>
                // Drops this thread to background priority (10) before the database search.
                Process.setThreadPriority(10)
                val data = listing.getCampaign()
                // With no selected campaign, the id passed is the string "null".
                DBManager.searchResponseByName(listing, (data?.id).toString(),
                    enteredValue.element as String?, listing.getReportedByFilters(), listing.getDateFilters(),
                    listing.getStatusFilters(), listing.getTagFilters(), listing.getSearchHandler())
            }
            6 -> RetailerCreateKt3.postSlow(target as RetailerCreateKt3,argument as ArrayList<*>)
            7 -> {
                val customers = target as ArrayList<CustomerDaoResponse>?
                val activity = argument as SelectCustomerSourceDataActivity
                // A null or empty page marks the list as complete.
                if (customers == null || customers.isEmpty()) {
                    activity.endReached = true
                } else {
                    // Size is taken before adding, so the inserted range starts after the old
                    // items. For example, 20 old and 10 new items notify positions 20 to 29.
                    val size = activity.customers.size
                    activity.customers.addAll(customers)
                    activity.allCustomers.addAll(customers)
                    if (activity.getBaseRecyclerAdapter() == null) {
                        activity.populateList(activity.customers)
                    } else {
                        activity.getBaseRecyclerAdapter()!!
                            .updateList(activity.customers)
                        activity.getBaseRecyclerAdapter()!!
                            .notifyItemRangeInserted(size, customers.size)
                    }
                    // A page shorter than the page size is treated as the last one.
                    activity.endReached = customers.size < activity.pageSize
                }
                // The progress dialog is hidden on both paths.
                activity.hideProgressDialog()
            }
            // A null Editable becomes the string "null".
            8 -> (target as MyInventoryActivity).filterList((argument as Editable?).toString())
            9 -> (argument as StockRequestCreateActivity).setBrands(target as ArrayList<BrandsBean>?)
            10 -> InventoryFragment.setBrands(target as ArrayList<BrandsBean>?, argument as InventoryFragment)
            else -> (target as BackGroundLocationFetchService).handleLocation(argument as Location)
        }
    }

}
