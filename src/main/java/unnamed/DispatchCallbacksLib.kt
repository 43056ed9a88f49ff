package unnamed

// Library-only branches of DispatchingMessageCallback and EventDispatchRunnable (R8 merged media3
// library lambdas into them), moved here line for line. No app code passes these kinds, and media3
// keeps the called members private, so this file stays out of the build.

import android.os.Handler
import android.os.Message
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.google.common.util.concurrent.SettableFuture

class DispatchingMessageCallbackLib(
    @JvmField val manager: Any,
    @JvmField val dispatchType: Int
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        when (dispatchType) {
            0 -> return ConcatenatingMediaSource.handleMessage(manager as ConcatenatingMediaSource, message)
        }
        return false
    }
}

class EventDispatchRunnableLib(val target: Any, val first: Any, val second: Any, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> AudioRendererEventListener.EventDispatcher.j(target as AudioRendererEventListener.EventDispatcher, first as Format, second as DecoderReuseEvaluation)
			1 -> OfflineLicenseHelper.d(target as OfflineLicenseHelper, first as DrmSession, second as SettableFuture<*>)
			2 -> MediaSourceEventListener.EventDispatcher.e(target as MediaSourceEventListener.EventDispatcher, first as MediaSourceEventListener, second as MediaLoadData)
		}
	}
}
