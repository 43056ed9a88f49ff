package unnamed

import androidx.lifecycle.Observer
import com.gz.vitalwires.fragment.ItemFragment

/**
 * An error state (true) cancels the running load through ItemFragment.onLoadingCancelled; the reset
 * to false (SubtypeListFragment) that a new list is handed as it starts leaves its first load running.
 */
class ErrorStateObserver(private val fragment: ItemFragment, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) fragment.onLoadingCancelled(value)
    }
}
