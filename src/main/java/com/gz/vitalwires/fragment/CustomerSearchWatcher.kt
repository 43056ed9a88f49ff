package com.gz.vitalwires.fragment

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import unnamed.CustomerRunnable

class CustomerSearchWatcher(private val fragment: CustomerTargetFragment) : TextWatcher {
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
        // An unchanged lowercased query, such as an edit that only changes case, returns before
        // the view model or timer is touched.
        if (fragment.searchText.equals(editable.toString().lowercase(Locale.ROOT))) {
            return
        }
        fragment.searchText = editable.toString().lowercase(Locale.ROOT)
        fragment.viewModel.searchQuery = fragment.searchText
        // A pending search is cancelled, so only a 700 ms pause after the last edit runs one.
        if (fragment.timer != null) {
            fragment.timer?.cancel()
        }
        fragment.timer = Timer()
        // When isInitialLoad is false, the query is stored but no search is scheduled.
        if (fragment.initialLoad) {
            fragment.timer?.schedule(SearchDelayTask(fragment), SEARCH_DELAY)
        }
    }

    class SearchDelayTask(private val fragment: CustomerTargetFragment) : TimerTask() {
        override fun run() {
            fragment.pageNumber = 1
            // The task runs on the Timer thread, so UI work is posted to the main thread.
            // requireActivity throws if the fragment is detached by then.
            fragment.requireActivity().runOnUiThread(CustomerRunnable(fragment, 18))
        }

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    companion object {
        /**
         * 1000 * 0.7f gives 700 ms.
         */
        private const val SEARCH_DELAY = (1000 * 0.7f).toLong()
    }
}
