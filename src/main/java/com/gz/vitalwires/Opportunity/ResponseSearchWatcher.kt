package com.gz.vitalwires.Opportunity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gz.vitalwires.R
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import unnamed.ViewClickDispatcher
import unnamed.DispatchRunnable5

class ResponseSearchWatcher(private val listing: OpportunityResponseListing,
                            private val timerObj: Ref.ObjectRef<Timer>,
                            private val delay: Ref.LongRef) : TextWatcher  {
    /**
     * Debounces search input. Each edit cancels the pending timer and schedules a fresh task after
     * delay.
     */
    override fun afterTextChanged(s: Editable?) {
        val searchString = Ref.ObjectRef<String>()
        searchString.element = s.toString()

        listing.noDataText!!.visibility = View.GONE
        timerObj.element.cancel()
        listing.searchIcon!!.setImageResource(R.drawable.create_visit_cross)
        // The clear icon becomes clickable as soon as any text is typed.
        listing.searchIcon!!.setOnClickListener(ViewClickDispatcher(listing, 1))

        // A cancelled Timer cannot schedule again, so a new one is created.
        timerObj.element = Timer()

        timerObj.element.schedule(ResponseSearchTask(listing,searchString), delay.element)

        // An empty query is still scheduled for search. Only the icon's click handler is removed.
        if (searchString.element!!.isEmpty()) {
            listing.searchIcon!!.setOnClickListener(null)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    class ResponseSearchTask(private val listing: OpportunityResponseListing
                             , private val searchStringObj: Ref.ObjectRef<String>): TimerTask() {

        override fun run() {
            // run executes on the Timer's thread and starts a separate thread for the search.
            val v = DispatchRunnable5(listing,searchStringObj,5)
            Thread(v).start()
        }

        companion object {
            const val DEFAULT_DELAY = 0
        }
    }

}
