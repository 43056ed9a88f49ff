package unnamed

import android.os.Message
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.google.common.util.concurrent.SettableFuture
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing
import kotlin.jvm.internal.Ref

/** Runs one of several posted actions with three arguments, chosen by [kind]. */
class EventDispatchRunnable(
	val target: Any,
	val first: Any,
	val second: Any,
	val kind: Int
) : Runnable {
	override fun run() {
		// The types expected for target, first and second depend on kind, and a mismatch throws
		// ClassCastException. Every kind other than 0, 1 and 2 takes the last branch, where target
		// is a Message and second the listing.
		when (kind) {
			0 -> AudioRendererEventListener.EventDispatcher.j(target as AudioRendererEventListener.EventDispatcher, first as Format, second as DecoderReuseEvaluation)
			1 -> OfflineLicenseHelper.d(target as OfflineLicenseHelper, first as DrmSession, second as SettableFuture<*>)
			2 -> MediaSourceEventListener.EventDispatcher.e(target as MediaSourceEventListener.EventDispatcher, first as MediaSourceEventListener, second as MediaLoadData)
			else -> OpportunityCampaignListing.onDetailsMessage(target as Message, first as Ref.ObjectRef<*>, second as OpportunityCampaignListing)
		}
	}
}
