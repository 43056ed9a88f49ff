package unnamed

// Library-only part of SharedFunctions (R8 merged library lambdas into it), moved here line for line.
// Only library copies use these roles; they stay out of the build with those copies
// (listed in /work/helpers/mixed/kept-out.txt).

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.media3.common.Bundleable
import androidx.media3.common.Player
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent
import com.gz.vitalwires.DistributorDetailActivity
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.dao.DateFilterItemDao
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.fragment.JumpCallFragment
import com.gz.vitalwires.utils.Utils
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.Objects
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Ref

class SharedFunctionsLib :
    ThrowingFunction,
    ConstantsHolder.JsonDeserializer,
    Bundleable.Creator<Bundleable>,
    TrackSelector.InvalidationListener,
    TaskContinuation,
    ComponentCreator,
    RegistrarProcessor,
    Interpolator {
        companion object {
        @JvmStatic
        fun createServiceIterator(): Iterator<Any> {
            try {
                // Any Throwable from building the list is rethrown as ServiceConfigurationError,
                // keeping the original as its cause.
                val items = Arrays.asList(ttsSettings())
                return items.iterator()
            } catch (error: Throwable) {
                throw ServiceConfigurationError(error.message, error)
            }
        }
        }
    override fun apply(message: Any): Any {
        val content = message as ThickContent
        // Only these four layouts pass through. Matching is on the enum name, so any other type
        // becomes an empty Maybe and is logged.
        val filtered: MaybeValue<*> = when (content.b().f().name) {
            "BANNER",
            "IMAGE_ONLY",
            "MODAL",
            "CARD" -> {
                RxHooks.wrap(JustMaybe(content))
            }
            else -> {
                AnalyticsLogger.debug("Filtering non-displayable message")
                MaybeValue.empty()
            }
        }
        return filtered
    }

    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        val value = ConstantsHolder.value
        val builder = CrashlyticsReport.e.d.a.b.a_2.a()
        // Keys may arrive in any order, and unknown keys are skipped, so extra fields do not break
        // parsing.
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            Objects.requireNonNull(name)
            when (name) {
                "name" -> builder.c(reader.nextString())
                "size" -> builder.d(reader.nextLong())
                "uuid" -> builder.f(Base64.decode(reader.nextString(), 2))
                "baseAddress" -> builder.b(reader.nextLong())
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.a()
    }

    override fun emptyTask(payload: Any): TaskHandle<Void> {
        // A payload of any other type throws ClassCastException. The result is always an already
        // completed task holding null.
        val config = payload as com.google.firebase.remoteconfig.internal.c
        return TaskFactory.completed(null as Void?)
    }

    override fun createFirebaseSessions(container: ServiceLocator): Any {
        return FirebaseSessionsRegistrar.f(container)
    }


    override fun fromBundle(bundle: Bundle): Bundleable {
        val result = DefaultTrackSelector.SelectionOverride.fromBundle(bundle)
        return result
    }

    override fun getInterpolation(value: Float): Float {
        val eased = Transition.e(value)
        return eased
    }

    override fun onTrackSelectionsInvalidated() = DownloadHelper.b()

}
