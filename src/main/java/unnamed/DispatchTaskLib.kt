package unnamed

// Library-only branches of DispatchTask (R8 merged library runnables into it: media3 and the
// datatransport event processor), moved here line for line. No app code posts these ids, and they
// call minified library members or library types absent from the project, so this file stays out
// of the build (listed in /work/helpers/k3a/kept-out.txt).

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher

class DispatchTaskLib(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                EventDispatcher.a(first as EventDispatcher, second as MediaSourceEventListener, third as LoadEventInfo,
                        fourth as MediaLoadData)
            }

            1 -> {
                ServiceImpl.handleEvent(first as ServiceImpl, second as TransportContext, third as ExceptionCallback,
                        fourth as EventPayload)
            }

        }
    }
}
