package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.media3.common.Player
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector

import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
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

/**
 * Every instance carries all of these behaviours; the companion fields differ only by name, so
 * which method runs depends on the interface the caller uses.
 */
class SharedFunctions :
    Consumer<Any>,
    ListenerSet.Event<Any> {

    companion object {
        @JvmField
        val messageFilter = SharedFunctions()
        @JvmField
        val jsonDeserializer = SharedFunctions()
        @JvmField
        val remoteConfigMapper = SharedFunctions()
        @JvmField
        val drmEventHandler = SharedFunctions()
        @JvmField
        val componentLister = SharedFunctions()
        @JvmField
        val sessionsFactory = SharedFunctions()
        @JvmField
        val bundleCreator = SharedFunctions()
        @JvmField
        val interpolator = SharedFunctions()
        @JvmField
        val playerListener = SharedFunctions()
        @JvmField
        val invalidationListener = SharedFunctions()
        @JvmStatic
        fun mapRange(input: Float, inMin: Float, rangeFactor: Float, outMin: Float): Float =
            rangeFactor * (input - inMin) + outMin
        @JvmStatic
        fun tintCheckBox(fragment: JumpCallFragment, colorRes: Int, checkBox: AppCompatCheckBox): Utils {
            checkBox.setTextColor(fragment.resources.getColor(colorRes))
            return Utils.getInstance()
        }
        @JvmStatic
        fun lookupSetting(key: String): Any? {
            return Utils.getInstance().configMap[key]
        }
        @JvmStatic
        fun appendClassName(cls: Class<*>, sb: StringBuilder): String {
            sb.append(cls.name)
            return sb.toString()
        }
        @JvmStatic
        fun concatenate(a: String?, b: Any?): String {
            // Kotlin's nullable plus writes nulls as text, so concatenate(null, 3) gives "null3".
            return a + b
        }

        @JvmStatic
        fun appendIntAndString(sb: StringBuilder, value: Int, prefix: String?): String {
            // The number goes in before the string: appendIntAndString(sb, 5, "x") appends "5x",
            // and a null string appends "null".
            sb.append(value)
            sb.append(prefix)
            return sb.toString()
        }
        @JvmStatic
        fun appendLongAndString(sb: StringBuilder, value: Long, prefix: String?): String {
            sb.append(value)
            sb.append(prefix)
            return sb.toString()
        }
        @JvmStatic
        fun appendErrorMessage(error: Throwable, sb: StringBuilder): String {
            // A Throwable with no message appends the text "null".
            sb.append(error.message)
            return sb.toString()
        }
        @JvmStatic
        fun formatNow(formatter: SimpleDateFormat): String {
            val now = Date()
            // SimpleDateFormat is not thread-safe, so a formatter shared across threads must be
            // guarded by the caller.
            return formatter.format(now)
        }

        @JvmStatic
        fun newBuilderWithCapacity(capacity: Int, initial: String?): StringBuilder {
            // capacity is only the starting size; a null initial appends "null".
            return StringBuilder(capacity).append(initial)
        }
        @JvmStatic
        fun buildString(prefix: String?, count: Int, mid: String?, id: Int, suffix: String?): StringBuilder {
            return StringBuilder()
                .append(prefix)
                .append(count)
                .append(mid)
                .append(id)
                .append(suffix)
        }

        @JvmStatic
        fun newObjectRef(value: Any?): Ref.ObjectRef<Any> {
            // value is only checked here; the returned ref starts with a null element, not with
            // value.
            ObjectUtils.throwIfFailed(value)
            return Ref.ObjectRef<Any>()
        }

        @JvmStatic
        fun populateFilterItem(itemId: Int, filterItem: DateFilterItemDao, fragment: DateFilterFragment, labelRes: Int) {
            // The id is stored as its decimal string, so 7 becomes "7".
            filterItem.id = itemId.toString()
            filterItem.name = fragment.getString(labelRes)
        }
        @JvmStatic
        fun setTextFromResource(context: Context, id: Int, target: TextView) {
            target.text = context.resources.getString(id)
        }
        @JvmStatic
        fun setImageFromResource(activity: DistributorDetailActivity, id: Int, target: ImageView) {
            target.setImageDrawable(activity.resources.getDrawable(id))
        }
        @JvmStatic
        fun containsFilterId(filter: FilterModel, seen: Set<Int>): Boolean {
            val id = filter.id
            return seen.contains(id)
        }
        @JvmStatic
        fun containsProductId(product: ProductLineItem, seen: HashSet<Int>): Boolean {
            val id = product.product.id
            return seen.contains(id)
        }
        @JvmStatic
        fun splitUom(item: ProductLineItem, sep: String): Array<String> {
            // Same as Java's String.split: the separator is a regex and trailing empty parts are dropped
            return item.product.uom.split(sep.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
    }

    override fun accept(event: Any) {
        // Events that are not an EventDispatcher throw ClassCastException here.
        val dispatcher = event as DrmSessionEventListener.EventDispatcher
        dispatcher.drmKeysRemoved()
    }

    fun getComponents(registrar: ComponentRegistrar) = registrar.getComponents()

    override fun invoke(listener: Any) {
        // Listeners that are not a Player.Listener throw ClassCastException here.
        val player = listener as Player.Listener
        player.onRenderedFirstFrame()
    }

}
