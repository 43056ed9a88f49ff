package unnamed

// Library-only branches of DispatchRunnable5 (R8 merged library runnables into it), moved here line
// for line. No app code posts these kinds, and they call minified library members, so this file
// stays out of the build (listed in /work/helpers/k3a/kept-out.txt).

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.room.QueryInterceptorDatabase

class DispatchRunnable5Lib(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> AudioRendererEventListener.EventDispatcher.l(target as AudioRendererEventListener.EventDispatcher, argument as Exception)
            1 -> AudioRendererEventListener.EventDispatcher.i(target as AudioRendererEventListener.EventDispatcher, argument as AudioSink.AudioTrackConfig)
            2 -> QueryInterceptorDatabase.k(target as QueryInterceptorDatabase, argument as String)
        }
    }
}
