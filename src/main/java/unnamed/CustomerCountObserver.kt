/*
 * Forwards each observed value, null included, to ItemFragment.onCountUpdated; kind takes no part
 * in onChanged.
 */
package unnamed

import androidx.lifecycle.Observer
import com.gz.vitalwires.fragment.ItemFragment

/**
 * Passes each posted count to ItemFragment.onCountUpdated.
 */
class CustomerCountObserver(private val fragment: ItemFragment, private val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        fragment.onCountUpdated(value)
    }
}
