package unnamed

// Library-only branch of TaskRunnable2 (R8 merged a media3 library lambda into it), moved here
// line for line. No app code passes this kind, and media3 keeps the called member private, so
// this file stays out of the build (listed in /work/helpers/k2g4b/kept-out.txt).

import androidx.media3.exoplayer.offline.DownloadHelper
import java.io.IOException

class TaskRunnable2Lib(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val downloadHelper = first as DownloadHelper
                val exception = second as IOException
                DownloadHelper.d(downloadHelper, exception)
            }
        }
    }
}
