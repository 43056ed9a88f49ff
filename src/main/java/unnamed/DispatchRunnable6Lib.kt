package unnamed

// Library-only branches of DispatchRunnable6 (R8 merged library runnables into it), moved here line
// for line. No app code posts these kinds, and they call minified library members, so this file
// stays out of the build (listed in /work/helpers/k2g4a/kept-out.txt).

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.work.impl.workers.ConstraintTrackingWorker

class DispatchRunnable6Lib(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> AudioRendererEventListener.EventDispatcher.e(
                target as AudioRendererEventListener.EventDispatcher,
                argument as AudioSink.AudioTrackConfig,
            )
            1 -> DefaultAudioSink.c(target as AudioSink.Listener, argument as AudioSink.AudioTrackConfig)
            2 -> DrmSessionEventListener.EventDispatcher.a(
                target as DrmSessionEventListener.EventDispatcher,
                argument as DrmSessionEventListener,
            )
        }
    }
}
