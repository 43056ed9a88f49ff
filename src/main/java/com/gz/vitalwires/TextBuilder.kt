package com.gz.vitalwires

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer
import java.util.TimerTask

class TextBuilder(activity: CustomerSelectionActivity) : TextWatcher {

    private val activity: CustomerSelectionActivity

    init {
        this.activity = activity
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Abstract Method of TextWatcher Interface.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Abstract Method of TextWatcher Interface.
    }

    /**
     * Each edit cancels the pending search and schedules a new one 700 ms later, so only the last
     * edit within that time runs a search.
     */
    override fun afterTextChanged(s: Editable?) {
        if (activity.searchTimer != null)
            activity.searchTimer?.cancel()
        activity.searchTimer = Timer()
        activity.searchTimer?.schedule(SearchTask(activity, s), 700)
    }

    /**
     * When
     * User stops
     * typing then search
     * using this item after the specified delay
     */
    class SearchTask(private val activity: CustomerSelectionActivity,private  val s: Editable?) : TimerTask() {

        /**
         * This runs on the Timer thread. It reads the live Editable at that moment, resets to page
         * 1, and posts UI work to the main thread.
         */
        override fun run() {
            activity.pageNumber = 1
            activity.searchFilter.search = s.toString()
            activity.runOnUiThread(ActionTaskRunnable(activity, 1))
        }

        companion object {

            const val INITIAL_VALUE = 0
        }
    }
}
