@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

// Library-only part of CoreUtils (R8 merged library classes into it), moved here line for line.
// Only library copies use these roles (the app uses CoreUtils as the Freshchat image loader);
// this file stays out of the build (listed in /work/helpers/k2g4a/kept-out.txt).

import android.graphics.PointF
import android.view.View
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.android.gms.common.api.GoogleApiClient
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.HashMap
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import com.gz.vitalwires.R

class CoreUtilsLib() : ValueProvider2, JsonValueParser, ImageLoader.ImageLoadListener,
    BarcodeWriter, StackTraceFilter {

    constructor(fs: Array<PointF>?, i: Int) : this()

    constructor(i: Int) : this()

    constructor(config: Config?) : this()

    override fun onImageLoaded(z: Boolean, view: View, bitmap: Bitmap?) {
    }

    override fun onHolderLoaded(
        z: Boolean,
        holder: ImageHolder,
        obj: Any
    ) {
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader, f: Float): Any? {
        val point = ReaderHelper.readValue(reader)
        // The read value is scaled by f and rounded to the nearest integer, e.g. 2.4 * 2 = 4.8
        // gives 5.
        return Math.round(point * f)
    }

    override fun provide(): Any {
        return ArrayList<Any?>()
    }

    /**
     * Returns a segment to the shared pool unless it is shared or the pool is full.
     */
    fun recycle(segment: PoolSegment) {
        // A segment still linked into a list cannot be pooled; require throws
        // IllegalArgumentException.
        require(segment.next == null && segment.prev == null)
        // Shared segments are never pooled.
        if (segment.shared) {
            return
        }
        synchronized(Companion) {
            // Each pooled segment counts as 8192, and the pool is capped at 65536, so it holds at
            // most 8 segments. Beyond that the segment is not kept.
            val newSize = poolSize + 8192
            if (newSize <= 65536L) {
                poolSize = newSize
                segment.next = poolHead
                // pos and limit are reset so a reused segment starts empty.
                segment.limit = 0
                segment.pos = 0
                poolHead = segment
                return
            }
        }
    }

    /**
     * Takes a segment from the shared pool, or creates a new one when the pool is empty.
     */
    fun take(): PoolSegment {
        synchronized(Companion) {
            val segment = poolHead
            if (segment != null) {
                poolHead = segment.next
                segment.next = null
                // Keeps poolSize in step with the 8192 added per segment in recycle.
                poolSize -= 8192L
                return segment
            }
        }
        // Created outside the lock when the pool is empty.
        return PoolSegment()
    }

    companion object {
        private var poolHead: PoolSegment? = null
        private var poolSize: Long = 0

        private val undefinedMarker = ResumeToken("UNDEFINED")
        val reusableClaimedMarker =
            ResumeToken("REUSABLE_CLAIMED")

        fun getUndefinedMarker(): ResumeToken {
            return undefinedMarker
        }

        fun getNullList(): List<*>? {
            synchronized(
                IntrinsicsBase::class.java
            ) { return null }
        }

        fun createCompletedResult(
            yk: ApiResult, c: GoogleApiClient
        ): PendingApiResult {
            // yk must be a Status, or the cast throws ClassCastException, and it must not be a
            // success.
            Checks.checkArgument(!(yk as Status).isSuccess, "Status code must not be SUCCESS")
            val result =
                ConstantPendingResult(
                    null,
                    yk
                )
            result.setResult(yk)
            return result
        }

        fun iteratorOf(array: Array<Any?>): Iterator<Any?> {
            return ArrayIterator(array)
        }

        @OptIn(InternalCoroutinesApi::class)
        fun resumeCancellable(ac1: ContinuationCallback, o1: Any?, lo: UnaryFunction?) {
            // A DispatchTask is dispatched when its dispatcher requires it, and otherwise resumed
            // on this thread. Any other continuation is resumed directly.
            if (ac1 is DispatchTask<*>) {
                val bh =
                    ac1
                val o2 = RxPlugins.toState(o1, lo)
                if (bh.dispatcher.isDispatchNeeded(bh.context)) {
                    bh.result = o2
                    bh.resumeMode = 1
                    bh.dispatcher.dispatch(bh.context, bh)
                } else {
                    val gk1 = ThreadContextHolder.getOrCreateContext()
                    // While an unconfined loop is already running on this thread, the task is
                    // queued on it rather than run on the current stack.
                    if (gk1.isUnconfinedLoopActive()) {
                        bh.result = o2
                        bh.resumeMode = 1
                        gk1.dispatchUnconfined(bh)
                    } else {
                        // The use count goes up before running and down on every exit, including
                        // when handleException rethrows.
                        gk1.incrementUseCount(true)
                        try {
                            var cancelled = false

                            val job: Job? = bh.context.get(Job.Key)
                            // A cancelled job turns the resume into a failure with the job's
                            // cancellation exception. A CancellationAwareState's onCancellation
                            // handler runs first.
                            if (job != null && !job.isActive) {
                                val e = job.getCancellationException()
                                if (o2 is CancellationAwareState) {
                                    o2.onCancellation.invoke(e)
                                }
                                bh.resumeWith(Result.failure(e))
                                cancelled = true
                            }

                            if (!cancelled) {
                                val e = bh.continuation
                                val g = bh.countOrElement
                                val context = e.context
                                // Thread context elements are installed for the resume and
                                // restored in finally, even if resumeWith throws.
                                val o3 = updateThreadContext(context, g)
                                val k =
                                    if (o3 !== NO_THREAD_ELEMENTS) updateUndispatchedCompletion(
                                        e,
                                        context,
                                        o3
                                    ) else null
                                try {
                                    bh.continuation.resumeWith(o1)
                                } finally {
                                    if (k == null || k.clearThreadContext()) restoreThreadContext(
                                        context,
                                        o3
                                    )
                                }
                            }
                            // Drains the unconfined events queued while this task ran before the
                            // use count is released.
                            do {
                            } while (gk1.processUnconfinedEvent())
                        } catch (e: Throwable) {

                            // If handleException itself throws, the use count is still decremented
                            // before the rethrow.
                            try {
                                bh.handleException(e, null)
                            } catch (e: Throwable) {
                                gk1.decrementUseCount(true)
                                throw e
                            }
                        }
                        gk1.decrementUseCount(true)
                    }
                }
            } else {
                ac1.resumeWith(o1)
            }
        }

        fun resumeCancellableWithFlag(
            ac1: ContinuationCallback,
            o1: Any?,
            lo: UnaryFunction?,
            i: Int
        ) {
            resumeCancellable(ac1, o1, lo)
        }
    }

    override fun encodeAztec(
        contentsToEncode: String?, format: BarcodeFormat?,
        desiredWidth: Int, desiredHeight: Int, hints: kotlin.collections.Map<*, *>?
    ): BarcodeResult2? {
        var charset: Charset = StandardCharsets.ISO_8859_1
        var ecLevel = 33
        var layers = 0
        if (hints != null) {
            // Hint values are read through toString, so strings and numbers both work. A
            // non-numeric error correction or layers value throws NumberFormatException.
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                charset = Charset.forName(
                    hints[EncodeHintType.CHARACTER_SET].toString()
                )
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                ecLevel = Integer.parseInt(
                    hints[EncodeHintType.ERROR_CORRECTION].toString()
                )
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(
                    hints[EncodeHintType.AZTEC_LAYERS].toString()
                )
            }
        }
        // Hints are parsed before the format check, so a bad hint is reported before a wrong
        // format.
        require(format === BarcodeFormat.AZTEC) { "Can only encode AZTEC, but got $format" }
        // A null contentsToEncode throws NullPointerException.
        val aztec = CameraUpdateHelper.encode(
            contentsToEncode!!.toByteArray(charset), ecLevel, layers
        ).build()
        if (aztec == null) {
            throw IllegalStateException()
        }
        val originalWidth: Int = aztec.width()
        val originalHeight: Int = aztec.height()

        // The output is never smaller than the symbol itself.
        val scaleX = Math.max(desiredWidth, originalWidth)
        val scaleY = Math.max(desiredHeight, originalHeight)

        // The scale is a whole number, applied equally to both axes and centred. E.g. a 15x15
        // symbol at 100x80 gives scale min(6, 5) = 5, a 75x75 drawing, left = 12 and top = 2.
        val scale = Math.min(scaleX / originalWidth, scaleY / originalHeight)

        val left = (scaleX - (originalWidth * scale)) / 2
        var top = (scaleY - (originalHeight * scale)) / 2

        val matrix = BarcodeResult2(scaleX, scaleY)
        for (y in 0 until originalHeight) {
            var cleft = left
            for (x in 0 until originalWidth) {
                if (aztec[x, y]) {
                    // Each set module is filled as a scale by scale square.
                    matrix.setRegion(cleft, top, scale, scale)
                }
                cleft += scale
            }
            top += scale
        }
        return matrix
    }

    // Collapses repeated runs of frames, keeping at most 10 copies of each run
    override fun filter(fs: Array<StackTraceElement>): Array<StackTraceElement?> {
        var i: Int
        val result: Array<StackTraceElement?>
        // Maps each frame to the index where it was last seen.
        val indices: MutableMap<StackTraceElement, Int> = HashMap()
        result = arrayOfNulls(fs.size)
        var k = 0
        var count = 1
        i = 0
        while (i < fs.size) {
            val el: StackTraceElement = fs[i]
            val index: Int? = indices.get(el)
            if (index != null) {
                val firstIndex = index!!
                var found = true
                // The span from the last sighting to here is a repeat only if the next firstZone
                // frames match the earlier ones.
                val firstZone = i - firstIndex
                // A repeat cannot run past the end of the array.
                if (i + firstZone <= fs.size) {
                    for (j in 0 until firstZone) {
                        if (fs[firstIndex + j] != fs[i + j]) {
                            found = false
                            break
                        }
                    }
                } else {
                    found = false
                }
                // found a repeat of the run starting at index
                if (found) {
                    val next: Int = i - index
                    // Limit amount of matches to 10
                    if (count < 10) {
                        System.arraycopy(fs, i, result, k, next)
                        k += next
                        ++count
                    }
                    indices[el] = i
                    i += next
                    continue
                }
            }
            result[k++] = fs[i]
            // Any frame that does not start a repeat resets the copy count.
            count = 1
            indices[el] = i
            i++
        }
        val tailResult = arrayOfNulls<StackTraceElement>(k)
        System.arraycopy(result, 0, tailResult, 0, k)
        // When nothing was removed, the input array itself is returned rather than the copy.
        return if (k < fs.size) {
            tailResult
        } else {
            // No frames were removed
            fs as Array<StackTraceElement?>
        }
    }
}
