package unnamed

import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.Retailer
import java.util.function.Predicate
import kotlin.jvm.internal.Ref

/**
 * Matches entries whose id equals that of the Retailer in retailerRef. The ref is read on every
 * test, so replacing its element changes what matches.
 */
class RetailerMatchPredicate(val retailerRef: Ref.ObjectRef<*>) : Predicate<Any> {
    override fun test(data: Any): Boolean {
        val associatedCustomersData = data as AssociatedCustomersData
        return associatedCustomersData.id == (retailerRef.element as Retailer).id
    }
}
