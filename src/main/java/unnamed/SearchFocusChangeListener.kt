package unnamed

import android.view.View

/**
 * When the header's search box loses focus, the query last submitted there is kept as the
 * holder's last query.
 */
class SearchFocusChangeListener(private val holder: InventoryHeaderAdapter.HeaderViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            holder.lastQuery = holder.searchQuery
        }
    }
}
