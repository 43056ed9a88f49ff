package com.gz.vitalwires.CustomerAssociation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gz.vitalwires.R
import kotlin.jvm.internal.Ref
import java.util.Timer
import java.util.TimerTask
import unnamed.ActivityRunnable

/**
 * Debounces typing: each edit cancels the pending timer and schedules a new one. The search runs
 * only after delayRef.element milliseconds without further edits.
 */
class SearchTextWatcher(
    private val activity: AddAssociateCustomerActivity,
    private val timerRef: Ref.ObjectRef<Timer?>,
    private val delayRef: Ref.LongRef
) : TextWatcher {



    override fun afterTextChanged(s: Editable?) {
        activity.searchKeyword = s.toString()

        activity.binding.unlockLocationText!!.visibility = View.GONE
        // timerRef.element must be non-null before the first edit.
        timerRef.element!!.cancel()

        activity.binding.presenter!!.setImageResource(R.drawable.create_visit_cross)
        // A cancelled Timer cannot schedule again, so a fresh one is created.
        timerRef.element = Timer()
        timerRef.element!!.schedule(SearchDelayTask(activity), delayRef.element)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed
    }
    class SearchDelayTask(private val activity: AddAssociateCustomerActivity) : TimerTask() {
        companion object {
            const val UNSET = 0
        }

        override fun run() {
            val runnable = ActivityRunnable(activity, 4)
            // run executes on the Timer thread, and the work is started on yet another thread.
            Thread(runnable).start()
        }
    }

}
