package unnamed

import androidx.lifecycle.Observer
import com.gz.vitalwires.fragment.ItemFragment

/**
 * An error state cancels the running load through ItemFragment.onLoadingCancelled.
 */
class ErrorStateObserver(private val fragment: ItemFragment, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.onLoadingCancelled(value)
    }
}
