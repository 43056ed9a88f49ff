/*
 * Passes LiveData updates through unchanged to the given fragment.
 */
package unnamed

import androidx.lifecycle.Observer
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.fragment.ItemFragment

/**
 * Hands each posted retailer page to ItemFragment.setCustomers.
 */
class RetailerListObserver(private val fragment: ItemFragment, private val kind: Int) :
    Observer<ArrayList<Retailer>> {
    /**
     * LiveData calls this on the main thread, so setCustomers runs there too.
     */
    override fun onChanged(value: ArrayList<Retailer>) {
        ItemFragment.setCustomers(fragment, value)
    }
}
