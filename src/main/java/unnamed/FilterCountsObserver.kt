/*
 * Bound to one ItemFragment. Each posted list replaces the fragment's subtypeCounts contents in
 * place.
 */
package unnamed

import androidx.lifecycle.Observer
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.fragment.ItemFragment

/**
 * Replaces the fragment's subtype counts with each posted list.
 */
class FilterCountsObserver(private val fragment: ItemFragment, private val kind: Int) :
    Observer<ArrayList<SubtypeCountDao>> {
    override fun onChanged(value: ArrayList<SubtypeCountDao>) {
        // Clearing and then adding keeps the same list object, so holders of it see the new
        // counts. An empty post leaves the list empty.
        fragment.subtypeCounts.clear()
        fragment.subtypeCounts.addAll(value)
    }
}
