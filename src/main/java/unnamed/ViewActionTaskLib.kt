package unnamed

// Branches of ViewActionTask that no app code posts, moved here line for line: ids 1 to 4 call
// minified or package-private library members (R8 merged library runnables into it), ids 8, 10
// and 11 call classes absent from the sources, so this file stays out of the build (listed in /work/helpers/k2g4a/kept-out.txt).

import android.os.Handler
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.RoomTrackingLiveData

class ViewActionTaskLib(@JvmField val target: Any?, @JvmField val id: Int) : Runnable {
    override fun run() {
        when (id) {
            1 -> {
                ContentLoadingProgressBar.c(target as ContentLoadingProgressBar)
            }

            2 -> {
                MultiInstanceInvalidationClient.b(target as MultiInstanceInvalidationClient)
            }

            3 -> {
                RoomTrackingLiveData.b(target as RoomTrackingLiveData<*>)
            }

            4 -> {
                BackendRuntime.runPendingWork(target as BackendRuntime)
            }

            8 -> {
                val fragment = target as GroupSelectionFragment
                fragment.refreshGroups()
                // Handler() binds to the current thread's Looper, so this branch must run on a
                // looper thread. The follow-up task runs 200 ms after the refresh.
                Handler().postDelayed(DeferredActionRunnable(fragment, 7), 200L)
            }

            10 -> {
                ScrollableScreen.scrollToBottom(target as ScrollableScreen)
            }

            11 -> {
                LaunchFlagHolder.resetLaunchFlag(target as LaunchFlagHolder)
            }

        }
    }
}
