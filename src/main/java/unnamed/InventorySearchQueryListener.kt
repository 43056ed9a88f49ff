package unnamed

import android.text.TextUtils
import androidx.appcompat.widget.SearchView

class InventorySearchQueryListener(private val host: InventoryFragment,
                           private val suggestionFilter :InventoryHeaderAdapter.HeaderViewHolder,
                           private val initialQuery: String,
                           private val submitOnSame: Boolean) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        if (query.isNotEmpty()) {
            InventoryHeaderAdapter.HeaderViewHolder.checkHolder(suggestionFilter, query.toLowerCase()
            )
        } else {
            // An empty submit passes a single space to checkHolder, not an empty string.
            InventoryHeaderAdapter.HeaderViewHolder.checkHolder(suggestionFilter, " ")
        }
        // The search reruns on submit only when the query differs from initialQuery, unless
        // submitOnSame is set.
        if (initialQuery != query || submitOnSame) {
            host.applySearch(query)
        }
        // Returning false leaves SearchView's default handling in place.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Typing triggers a search only once the text is cleared. Other edits wait for submit.
        if (TextUtils.isEmpty(newText)) {
            host.applySearch(newText)
        }
        return false
    }
}
