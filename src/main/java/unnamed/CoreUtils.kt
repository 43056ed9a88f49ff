package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.freshchat.consumer.sdk.FreshchatCallback
import com.freshchat.consumer.sdk.FreshchatImageLoader
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.gz.vitalwires.R
import java.util.ArrayList
import java.util.Arrays

class CoreUtils() : FreshchatImageLoader {

    override fun fetch(request: FreshchatImageLoaderRequest) {
    }

    override fun load(request: FreshchatImageLoaderRequest, view: ImageView) {
    }

    override fun loadInto(
        request: FreshchatImageLoaderRequest,
        view: ImageView,
        callback: FreshchatCallback
    ) {
    }

    override fun get(request: FreshchatImageLoaderRequest): Bitmap? {
        return null
    }

    companion object {
        val defaultInstance = CoreUtils()
        val secondaryInstance = CoreUtils()

        val emptyIntArray = IntArray(0)
        val emptyLongArray = LongArray(0)
        val emptyStringArray = arrayOfNulls<String>(0)
        val emptyByteArrays = arrayOfNulls<ByteArray>(0)
        val emptyByteArray = ByteArray(0)
        val mapAttrs = intArrayOf(
            R.attr.ambientEnabled, R.attr.backgroundColor, R.attr.cameraBearing,
            R.attr.cameraMaxZoomPreference, R.attr.cameraMinZoomPreference, R.attr.cameraTargetLat,
            R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.latLngBoundsNorthEastLatitude,
            R.attr.latLngBoundsNorthEastLongitude, R.attr.latLngBoundsSouthWestLatitude,
            R.attr.latLngBoundsSouthWestLongitude, R.attr.liteMode, R.attr.mapId, R.attr.mapType, R.attr.uiCompass,
            R.attr.uiMapToolbar, R.attr.uiRotateGestures, R.attr.uiScrollGestures,
            R.attr.uiScrollGesturesDuringRotateOrZoom, R.attr.uiTiltGestures, R.attr.uiZoomControls,
            R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop
        )

        private fun clampChannel(
            i: Int,
            i1: Int
        ): Int {
            // Adds the delta and clamps to 0..255, e.g. 10 + -20 gives 0 and 250 + 20 gives 255.
            return Math.max(0, Math.min(255, i + i1))
        }

        @kotlin.jvm.JvmStatic
        fun newObjectArray(capacity: Int): Array<Any?> {
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls(capacity)
        }

        @kotlin.jvm.JvmStatic
        fun copyOfArray(
            current: Array<Any?>,
            newSize: Int
        ): Array<Any?> {
            return Arrays.copyOf(current, newSize)
        }

        @ColorInt
        fun darkenColor(@ColorInt color: Int): Int {
            // Alpha is always 255, whatever the input alpha. Each channel drops by 20, e.g. red
            // 128 becomes 108, and channels below 20 become 0.
            return Color.argb(
                255,
                clampChannel(Color.red(color), -20),
                clampChannel(Color.green(color), -20),
                clampChannel(Color.blue(color), -20)
            )
        }

        fun toApiException(status: Status): ApiException {
            // A status with a resolution becomes a ResolvableApiException, so callers can tell it
            // apart by type.
            return if (status.hasResolution()) {
                ResolvableApiException(status)
            } else {
                ApiException(status)
            }
        }

        fun clearAt(os: Array<Any?>, i: Int) {
            os[i] = null
        }

        /**
         * to is exclusive; nothing is cleared when to <= i.
         */
        fun clearRange(os: Array<Any?>, i: Int, to: Int) {
            for (index in i until to) {
                clearAt(os,index)
            }
        }

        fun equalsNullSafe(o1: Any?, o2: Any?): Boolean {
            // Same reference, both null included, is true; null against non-null is false.
            if (o1 === o2) return true
            if (o1 == null) return false
            return o1 == o2
        }

        /**
         * 0..6 map to 1..7, e.g. 3 gives 4; any other value gives 0.
         */
        fun toOneBasedIndex(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }

    }

}
