package unnamed

// Branches of DeferredActionRunnable that no app code posts, moved here line for line: types 0 to 4
// call minified library members (R8 merged library runnables into it), types 7 and 8 call classes
// absent from the sources, so this file stays out of the build (listed in /work/helpers/k2g4a/kept-out.txt).

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler

class DeferredActionRunnableLib(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> AppCompatDelegate.b(target as Context)
            1 -> DefaultAudioSink.b(target as DefaultAudioSink)
            2 -> QueryInterceptorDatabase.c(target as QueryInterceptorDatabase)
            3 -> QueryInterceptorStatement.d(target as QueryInterceptorStatement)
            4 -> DelayMetCommandHandler.b(target as DelayMetCommandHandler)
            7 -> PendingWork.execute(target as PendingWork)
            8 -> QueuedWork.execute(target as QueuedWork)
        }
    }
}
