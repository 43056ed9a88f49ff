package unnamed

import android.view.View

/**
 * Click listener of RetailerDetailsFragment's approve button: saves the retailer as approved.
 * Mode 3 is the only mode callers pass.
 */
class ManagerListView(private val fragment: RetailerDetailsFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.onSaveClicked(view)
    }
}
