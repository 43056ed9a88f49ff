package unnamed

import android.os.Handler
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.RoomTrackingLiveData
import com.gz.vitalwires.CustomerAssociation.AssociateCustomerActivityPromoter
import com.gz.vitalwires.activity.login.EnterPasswordKotlin
import com.gz.vitalwires.fragment.AddContactsFragment
import com.gz.vitalwires.location.LocationProviderAlgorithm
import kotlin.jvm.internal.Ref

/**
 * Single-argument form of the same id-dispatch scheme. Each id fixes the type target must have,
 * and a mismatch only fails at run time.
 */
class ViewActionTask(@JvmField val target: Any?, @JvmField val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                (target as Toolbar).collapseActionView()
            }

            1 -> {
                ContentLoadingProgressBar.c(target as ContentLoadingProgressBar)
            }

            2 -> {
                MultiInstanceInvalidationClient.b(target as MultiInstanceInvalidationClient)
            }

            3 -> {
                RoomTrackingLiveData.b(target as RoomTrackingLiveData<*>)
            }

            4 -> {
                BackendRuntime.runPendingWork(target as BackendRuntime)
            }

            5 -> {
                AssociateCustomerActivityPromoter.fetchAssociatedCustomers(target as AssociateCustomerActivityPromoter)
            }

            6 -> {
                val teamDialogBinding = target as TeamDialogBinding
                teamDialogBinding.loadingView.visibility = View.GONE
            }

            7 -> {
                EnterPasswordKotlin.showNoNetworkToast(target as EnterPasswordKotlin)
            }

            8 -> {
                val fragment = target as GroupSelectionFragment
                fragment.refreshGroups()
                // Handler() binds to the current thread's Looper, so this branch must run on a
                // looper thread. The follow-up task runs 200 ms after the refresh.
                Handler().postDelayed(DeferredActionRunnable(fragment, 7), 200L)
            }

            9 -> {
                AddContactsFragment.hideLoadingState(target as AddContactsFragment)
            }

            10 -> {
                ScrollableScreen.scrollToBottom(target as ScrollableScreen)
            }

            11 -> {
                LaunchFlagHolder.resetLaunchFlag(target as LaunchFlagHolder)
            }

            else -> {
                // Any id above 11, and any negative id, falls through to here. The holder's
                // element must already hold a LocationProviderAlgorithm, or the cast fails. The
                // current wall-clock time is passed in.
                val locationProvider = target as Ref.ObjectRef<*>
                (locationProvider.element as LocationProviderAlgorithm).getMostAccurateLocation(System.currentTimeMillis())
            }
        }
    }
}
