package unnamed

import android.content.Context
import android.os.Process
import androidx.appcompat.app.AppCompatDelegate
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.gz.vitalwires.activity.BarCodeProductList
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.location.LocationProviderAlgorithm
import kotlin.jvm.internal.Ref

/**
 * A Runnable for deferred actions that encapsulates both the target and action type.
 */
class DeferredActionRunnable(val target: Any, val type: Int) : Runnable {
    /**
     * type picks both the cast applied to target and the call made. A target of any other class
     * throws ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> AppCompatDelegate.b(target as Context)
            1 -> DefaultAudioSink.b(target as DefaultAudioSink)
            2 -> QueryInterceptorDatabase.c(target as QueryInterceptorDatabase)
            3 -> QueryInterceptorStatement.d(target as QueryInterceptorStatement)
            4 -> DelayMetCommandHandler.b(target as DelayMetCommandHandler)
            5 -> {
                val activity = target as BarCodeProductList
                // Lowers the priority of whichever thread runs this. Run on the main thread, it
                // would slow the UI for the whole sync.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                DBManagerKotlin.syncData(
                    activity,
                    null,
                    null,
                    null,
                    false,
                    0,
                )
            }
            // Types 6 to 8 hand target to a static entry point of its own class.
            6 -> MyInventoryActivity.onDeferredHideProgress(target as MyInventoryActivity)
            7 -> PendingWork.execute(target as PendingWork)
            8 -> QueuedWork.execute(target as QueuedWork)
            else -> {
                // Every type outside 0 to 8, negatives included, lands here. It expects a
                // Ref.ObjectRef whose element is a LocationProviderAlgorithm.
                val locationProvider = target as Ref.ObjectRef<*>
                (locationProvider.element as LocationProviderAlgorithm)
                    .getMostAccurateLocation(System.currentTimeMillis())
            }
        }
    }
}
