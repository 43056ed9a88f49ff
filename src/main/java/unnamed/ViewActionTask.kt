package unnamed

import android.view.View
import androidx.appcompat.widget.Toolbar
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

            5 -> {
                (target as AssociateCustomerActivityPromoter).fetchAssociatedCustomers()
            }

            6 -> {
                val teamDialogBinding = target as TeamUserLoader
                teamDialogBinding.loadingView.visibility = View.GONE
            }

            7 -> {
                (target as EnterPasswordKotlin).showNoNetworkToast()
            }

            9 -> {
                AddContactsFragment.hideLoadingState(target as AddContactsFragment)
            }

            else -> {
                // Any id other than 0, 5, 6, 7 and 9 falls through to here. The holder's
                // element must already hold a LocationProviderAlgorithm, or the cast fails. The
                // current wall-clock time is passed in.
                val locationProvider = target as Ref.ObjectRef<*>
                (locationProvider.element as LocationProviderAlgorithm).getMostAccurateLocation(System.currentTimeMillis())
            }
        }
    }
}
