package com.gz.vitalwires.fragment

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import unnamed.SwitchRunnable2

class ItemSearchWatcher(private val fragment: ItemFragment) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) { // do nothing
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // do nothing
    }

    override fun afterTextChanged(editable: Editable?) {
        // The lowercased text is compared with groupId. An equal value returns before the timer is
        // touched.
        if (fragment.groupId.equals(editable.toString().lowercase(Locale.ROOT))) {
            return
        }
        fragment.groupId = editable.toString().lowercase(Locale.ROOT)
        // The view model query is only updated when the list is not a group list.
        if (!fragment.isGroupList) {
            fragment.customerViewModel.searchQuery = fragment.groupId
        }
        // A pending search is cancelled, so only a 700 ms pause after the last edit runs one.
        if (fragment.refreshTimer != null) {
            fragment.refreshTimer?.cancel()
        }
        fragment.refreshTimer = Timer()
        // Without autoLoad, the timer is created but no search is scheduled.
        if (fragment.autoLoad) {
            fragment.refreshTimer?.schedule(ItemSearchTask(fragment), SEARCH_DELAY)
        }
    }

    class ItemSearchTask(private val fragment: ItemFragment) : TimerTask() {
        /**
         * Paging state resets on the Timer thread before the reload is posted to the main thread.
         */
        override fun run() {
            fragment.canLoadMore = true
            fragment.pageNumber = 1
            fragment.currentPage = 0
            fragment.requireActivity().runOnUiThread(SwitchRunnable2(fragment, 13))
        }

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    companion object {
        private const val SEARCH_DELAY = (1000 * 0.7f).toLong()
    }
}
