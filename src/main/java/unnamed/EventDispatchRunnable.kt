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
import com.gz.vitalwires.model.Response.vm.CampainData
import kotlin.jvm.internal.Ref

/** Runs one of several posted actions with three arguments, chosen by [kind]. */
class EventDispatchRunnable(
	val target: Any,
	val first: Any,
	val second: Any,
	val kind: Int
) : Runnable {
	override fun run() {
		// Every kind takes this branch: target must be a Message and second the listing, or the
		// cast throws ClassCastException.
		when (kind) {
			else -> OpportunityCampaignListing.handleSearchResult(target as Message, first as Ref.ObjectRef<ArrayList<CampainData?>?>, second as OpportunityCampaignListing)
		}
	}
}
