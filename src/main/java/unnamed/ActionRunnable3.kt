@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.InvalidationTracker
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import com.google.common.util.concurrent.ClosingFuture
import com.gz.vitalwires.CustomerUpdateHistory.ViewCustomerUpdatedDetailActivity
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.BarCodeProductList
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.fragment.CustomerTargetFragment
import com.gz.vitalwires.fragment.ItemFragment
import com.gz.vitalwires.location.LocationProviderAlgorithm
import com.gz.vitalwires.utils.Utils
import java.io.Closeable
import kotlin.jvm.internal.Ref

/** Runs one of several posted actions on [target], chosen by [kind]. */
class ActionRunnable3(
	val target: Any,
	val kind: Int
) : Runnable {
	override fun run() {
		// kind selects the action, and target must have the type cast in that branch. A mismatch
		// throws ClassCastException when the runnable runs, not when it is posted.
		when (kind) {
			0 -> ContentLoadingProgressBar.d(target as ContentLoadingProgressBar)
			// onAutoCloseCallback is internal to Room, hence the file-level suppression
			1 -> (target as InvalidationTracker).onAutoCloseCallback()
			2 -> QueryInterceptorDatabase.b(target as QueryInterceptorDatabase)
			3 -> QueryInterceptorStatement.c(target as QueryInterceptorStatement)
			4 -> ClosingFuture.a(target as Closeable)
			5 -> ViewCustomerUpdatedDetailActivity.fetchRetailerHistory(target as ViewCustomerUpdatedDetailActivity)
			6 -> OpportunityCampaignListing.showRefreshViewAndHideList(target as OpportunityCampaignListing)
			7 -> {
				val bar = target as BarCodeProductList
				// The activity itself serves as the Context for both the string lookup and the
				// toast.
				Utils.instance.showShortToast(bar, bar.getString(R.string.serial_number_not_found))
			}
			8 -> CustomerListActivity.refreshOfflineCount(target as CustomerListActivity)
			9 -> {
				val locationProvider = target as LocationProviderAlgorithm
				// start() is called before the location request, which is stamped with the current
				// wall-clock time in milliseconds.
				locationProvider.start()
				locationProvider.getMostAccurateLocation(System.currentTimeMillis())
			}
			10 -> AssociatedCustomersFragment.reloadCustomers(target as AssociatedCustomersFragment)
			11 -> {
				val fragment = target as CustomerTargetFragment
				fragment.fetchRetailers()
			}
			12 -> InventoryFragment.loadCategories(target as InventoryFragment)
			13 -> ItemFragment.hideEmptyView(target as ItemFragment)
			14 -> FileDownloadTask.publishProgress(target as FileDownloadTask)
			else -> {
				// Any kind outside 0 to 14 lands here. The element is read when run() executes, so
				// it must hold a LocationProviderAlgorithm by then.
				val locationProvider = target as Ref.ObjectRef<*>
				(locationProvider.element as LocationProviderAlgorithm).getMostAccurateLocation(System.currentTimeMillis())
			}
		}
	}
}
