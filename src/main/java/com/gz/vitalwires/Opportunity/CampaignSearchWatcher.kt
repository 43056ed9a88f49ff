package com.gz.vitalwires.Opportunity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gz.vitalwires.R
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import unnamed.SwitchRunnable

/**
 * Debounces search input. Each edit cancels the pending timer and schedules a new task after
 * delay, so only the last text within the delay is searched.
 */
class CampaignSearchWatcher(private val listing: OpportunityCampaignListing,
                            private val timerObj: Ref.ObjectRef<Timer>,
                            private val delay: Ref.LongRef
                            ) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A new Ref per edit gives each task its own snapshot of the text.
        val searchString = Ref.ObjectRef<String>()
        searchString.element = s.toString()

        listing.noDataText!!.visibility = View.GONE
        timerObj.element.cancel()
        listing.searchIcon!!.setImageResource(R.drawable.create_visit_cross)

        // A cancelled Timer cannot schedule again, so a new one replaces it.
        timerObj.element = Timer()

        timerObj.element.schedule(CampaignSearchTask(searchString
            ,listing), delay.element)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    class CampaignSearchTask(private val searchStringObj: Ref.ObjectRef<String>
                            ,private val listing: OpportunityCampaignListing): TimerTask() {

        override fun run() {
            // run executes on the Timer's thread and hands the work to a further thread.
            val v = SwitchRunnable(searchStringObj,listing,7)
            Thread(v).start()
        }

        companion object {
            const val DEFAULT_DELAY = 0
        }
    }

}
