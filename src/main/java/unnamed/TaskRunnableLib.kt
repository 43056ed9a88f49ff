package unnamed

// Library-only branches of TaskRunnable (R8 merged library runnables into it), moved here line for
// line. No app code posts these ids, and they call minified library members, so this file stays
// out of the build (listed in /work/helpers/k2g4a/kept-out.txt).

import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.room.QueryInterceptorDatabase

class TaskRunnableLib(@JvmField val target: Any,
    @JvmField val argument: Any?, @JvmField val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            2 ->
                OfflineLicenseHelper.e(
                    target as OfflineLicenseHelper,
                    argument
                        as com.google.common.util.concurrent.s<*>
                )
            3 -> {
                QueryInterceptorDatabase.o(
                    target as QueryInterceptorDatabase,
                    argument as String)
            }
        }
    }
}
