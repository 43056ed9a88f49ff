package unnamed

import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.fragment.SubtypeListFragment
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Both values are cast according to kind, and kind 3 passes first on uncast. Any other kind
 * updates the retailer location.
 */
class TaskRunnable2(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val activity = first as AddAssociateCustomerActivity
                // The ids sit in a Ref, so the callee sees whatever list the ref holds when run
                // executes.
                val customerIds = second as Ref.ObjectRef<String>
                activity.submitAssociatedIds(customerIds)
            }
            2 -> {
                val balancesJsonArray = first as ArrayList<com.gz.vitalwires.model.Response.RetailerLedgerInfo>?
                val fragment = second as AccountStatementFragment
                AccountStatementFragment.showLedgerInfo(balancesJsonArray, fragment)
            }
            3 -> {
                val fragment = second as SubtypeListFragment
                SubtypeListFragment.onRetailerFetchStateChanged(first, fragment)
            }
            else -> {
                val dataSource = first as SQLiteDataSource
                val retailer = second as Retailer
                dataSource.updateListLocationInAllTables(retailer)
            }
        }
    }
}
