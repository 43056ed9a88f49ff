package unnamed

import com.gz.vitalwires.CustomerUpdateHistory.ViewCustomerUpdatedDetailActivity
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.BarCodeProductList
import com.gz.vitalwires.fragment.CustomerTargetFragment
import com.gz.vitalwires.fragment.ItemFragment
import com.gz.vitalwires.location.LocationProviderAlgorithm
import com.gz.vitalwires.utils.Utils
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
			5 -> (target as ViewCustomerUpdatedDetailActivity).fetchRetailerHistory()
			6 -> OpportunityCampaignListing.showRefreshViewAndHideList(target as OpportunityCampaignListing)
			7 -> {
				val bar = target as BarCodeProductList
				// The activity itself serves as the Context for both the string lookup and the
				// toast.
				Utils.getInstance().showShortToast(bar, bar.getString(R.string.serial_number_not_found))
			}
			9 -> {
				val locationProvider = target as LocationProviderAlgorithm
				// start() is called before the location request, which is stamped with the current
				// wall-clock time in milliseconds.
				locationProvider.start()
				locationProvider.getMostAccurateLocation(System.currentTimeMillis())
			}
			10 -> (target as AssociatedCustomersFragment).loadAssociatedCustomers()
			11 -> {
				val fragment = target as CustomerTargetFragment
				fragment.fetchRetailers()
			}
			12 -> InventoryFragment.loadCategories(target as InventoryFragment)
			13 -> ItemFragment.hideEmptyView(target as ItemFragment)
			14 -> FileDownloadTask.notifyProgress(target as FileDownloadTask)
			else -> {
				// Any kind other than 5 to 7 and 9 to 14 lands here. The element is read when run() executes, so
				// it must hold a LocationProviderAlgorithm by then.
				val locationProvider = target as Ref.ObjectRef<*>
				(locationProvider.element as LocationProviderAlgorithm).getMostAccurateLocation(System.currentTimeMillis())
			}
		}
	}
}
