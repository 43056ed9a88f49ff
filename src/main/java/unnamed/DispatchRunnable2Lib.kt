package unnamed

// Library-only branches of DispatchRunnable2 (R8 merged library runnables into it), moved here line
// for line. No app code posts these opcodes, and they call minified library members, so this file
// stays out of the build (listed in /work/helpers/k2g4a/kept-out.txt).

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.futures.SettableFuture

class DispatchRunnable2Lib (val first: Any?, val second: Any?, val third: Any?, val opcode: Int) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> VideoRendererEventListener.EventDispatcher.b(
                first as VideoRendererEventListener.EventDispatcher, second as Format?, third as DecoderReuseEvaluation?
            )

            1 -> WorkerUpdater.c(
                first as SettableFuture<*>, second as WorkManagerImpl?, third as WorkRequest?
            )
        }
    }
}
