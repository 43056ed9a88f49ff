package com.gz.vitalwires

import androidx.appcompat.widget.SearchView
import com.gz.vitalwires.db.DBManagerKotlin
import java.util.Timer
import java.util.TimerTask

class SearchQueryListener(
    private val activity: SelectCustomerSourceDataActivity
) : SearchView.OnQueryTextListener {

    /**
     * Search is debounced. Each change cancels the pending timer and schedules a new one
     * searchDelayMs (500 ms) later, so only the last change in that window runs.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        activity.searchText = newText.trim()
        activity.searchTimer?.cancel()
        activity.searchTimer = Timer()
        activity.searchTimer?.schedule(
            SearchDelayTask(activity),
            activity.searchDelayMs
        )
        return true
    }

    /**
     * Submitting resets paging to page 1 and queries at once, without waiting for the delay.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        activity.searchText = query.trim()
        activity.page = 1

      val j = DBManagerKotlin.getSourceDataCustomerList(
            activity,
            activity.searchText,
            activity.params!!,
          activity.page,
            activity.handler
        )
        activity.jobObserver?.addJob(j)
        return true
    }

    class SearchDelayTask(
        private val activity: SelectCustomerSourceDataActivity
    ) : TimerTask() {
        /**
         * TimerTask runs on the Timer's background thread, so the work is posted to the UI thread.
         */
        override fun run() {
            activity.runOnUiThread(ActionRunnable3(activity, 5))
        }

        companion object {
            const val NONE = 0
        }
    }
}
