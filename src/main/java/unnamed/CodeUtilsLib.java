package unnamed;

// Library-only part of CodeUtils (R8 merged library lambdas into it), moved here line for line.
// Only library copies use these roles; they stay out of the build with those copies
// (listed in /work/helpers/mixed/kept-out.txt).

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.Compaction;
import com.gz.vitalwires.R;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import javax.annotation.CheckForNull;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;

class CodeUtilsLib implements ResultCallback7, ValueProvider2, EncoderProvider, EncoderHelper, ExecutorFactory2, Transformer{
    /**
     * Sentinel tokens: each getter always returns the same object, so callers can compare by
     * identity.
     */
    private static final Object CONDITION_FALSE = new ResumeToken("CONDITION_FALSE");
    private static final Object LIST_EMPTY = new ResumeToken("LIST_EMPTY");

    /*
     * Resume a continuation with Unit; if that fails, the fallback continuation
     * is resumed with the exception and the exception is rethrown.
     */
    public static final void resumeSafely(ContinuationCallback continuation, ContinuationCallback fallback) {
        try {
            CoreUtils.resumeCancellable(CoroutineIntrinsicsKt.interceptedContinuation(continuation), Result.constructor_impl(UnitValue2.INSTANCE), (UnaryFunction)null);
        } catch (Throwable e) {
            resumeWithException(fallback, e);
        }

    }

    /**
     * The block becomes a coroutine with receiver as its completion, and it is resumed with Unit.
     * If starting it throws, receiver is resumed with the failure and the throwable propagates.
     */
    public static final void launchAndResume(UnaryFunction block, ContinuationCallback receiver) {
        try {
            CoreUtils.resumeCancellableWithFlag(CoroutineIntrinsicsKt.interceptedContinuation(CoroutineIntrinsicsKt.createUninterceptedCoroutine(block, receiver)), Result.constructor_impl(UnitValue2.INSTANCE), (UnaryFunction)null, 2);
        } catch (Throwable e) {
            resumeWithException(receiver, e);
        }

    }

    /**
     * Same as launchAndResume, but the block also receives the receiver, fallback is the
     * completion, and onCancel is passed on to the resume.
     */
    public static final void resumeWithBlock(BiFunction2 block, Object receiver, ContinuationCallback fallback, UnaryFunction onCancel) {
        try {
            CoreUtils.resumeCancellable(CoroutineIntrinsicsKt.interceptedContinuation(CoroutineIntrinsicsKt.createUninterceptedCoroutineWithValue(block, receiver, fallback)), Result.constructor_impl(UnitValue2.INSTANCE), onCancel);
        } catch (Throwable e) {
            resumeWithException(fallback, e);
        }

    }

    // The cancel handler and the mask are ignored.
    public static void resumeWithBlock$default(BiFunction2 block, Object receiver, ContinuationCallback fallback, UnaryFunction onCancel, int mask) {
        resumeWithBlock(block, receiver, fallback, null);
    }

    /**
     * This method always ends by throwing. The continuation is first resumed with the failure,
     * then the exception is rethrown unchecked. If resumeWith itself throws, that throwable is
     * rethrown instead.
     */
    private static final void resumeWithException(ContinuationCallback continuation, Throwable exception) {
        try {
            continuation.resumeWith(Result.constructor_impl(ObjectUtils.failure(exception)));
            throw exception;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static Context appContext;
    @Nullable
    private static Boolean instantAppFlag;
    private static final String TAG = "d";

    /**
     * The result is cached per application context and synchronized to guard the static cache.
     * Passing a different application context recomputes it.
     */
    synchronized public static boolean isInstantApp2(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null
                && instantAppFlag != null
                && appContext == applicationContext) {
            return instantAppFlag;
        }
        // The cache is cleared before recomputing. If the lookup throws, no stale answer remains
        // and appContext is left unchanged.
        instantAppFlag = null;
        if (InstantAppSupport.isSupported()) {
            instantAppFlag =
                    Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            // Without platform support, look for the instant apps runtime class.
            try {
                // This probe uses the class loader of the context passed in, not the application
                // context's.
                context.getClassLoader()
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppFlag = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                instantAppFlag = Boolean.FALSE;
            }
        }
        appContext = applicationContext;
        return instantAppFlag;
    }

    /**
     * Formatting runs only when args are given, so a message containing '%' and no args is printed
     * as-is. With an exception, a null message is replaced by the exception's message, and the
     * stack trace follows on a new line.
     */
    private static void log(int level, Throwable exception, String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }

        if (exception != null) {
            if (message == null) {
                message = exception.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(exception));
        }
        int unusedLevel = com.nostra13.universalimageloader.core.d.e;
        Log.println(level, TAG, message);
    }

    public static void logError(Throwable exception) {
        log(Log.ERROR, exception, null);
    }

    public static void logError(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void logWarn(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void logInfo(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void logDebug(String message, Object... args) {
        if (debugEnabled) {
            log(Log.DEBUG, null, message, args);
        }
    }

    /**
     * Volatile, so a change made on any thread is seen by the next logDebug call.
     */
    private static volatile boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }


    /**
     * The output gets quietZone cells on every side: a 3-wide, 2-high input with quietZone 30
     * gives 63 x 62. Rows are written bottom-up, so input row 0 lands at y = 62 - 30 - 1 = 31.
     * Only cells equal to 1 are set.
     */
    private static BarcodeResult2 renderMatrix(byte[][] input, int quietZone) {
        BarcodeResult2 output = new BarcodeResult2(input[0].length+2*quietZone, input.length+2*quietZone);
        output.clear();
        for(int inputY = 0, outputY = output.getHeight() - quietZone - 1; inputY < input.length; inputY++, outputY--) {
            byte[] inputRow = input[inputY];
            for(int inputX = 0; inputX < input[0].length; inputX++) {
                if(inputRow[inputX] == 1) {
                    output.set(inputX + quietZone, outputY);
                }
            }
        }
        return output;
    }

    public static final Object getConditionFalse() {
        return CONDITION_FALSE;
    }

    public static final Object getListEmpty() {
        return LIST_EMPTY;
    }

    /*
     * Packs the value into a raw duration: nanoseconds shifted left by one, or,
     * when out of the nanosecond range, clamped milliseconds shifted left with the low bit set.
     */
    public static final long toDurationValue(int value, DurationUnit unit) {
         Intrinsics.checkNotNullParameter(unit, "unit");
         long result;
         // Any int count in SECONDS or smaller units fits in nanoseconds. 3 seconds gives
         // 3,000,000,000 << 1 = 6,000,000,000, with the low bit 0.
         if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            result = CameraUpdateHelper.convertUnit(value, unit, DurationUnit.NANOSECONDS) << 1;
            CoroutineDispatcher2.Companion companion = CoroutineDispatcher2.Companion;
            int slot = ThreadLocalPool.MAIN_SLOT;
        } else {
            long longValue = (long)value;
            DurationUnit nanos = DurationUnit.NANOSECONDS;
            // The nanosecond limit is converted into the given unit, so the value is range-checked
            // in its own unit.
            long maxNsInUnit = CameraUpdateHelper.convertUnit(4611686018426999999L, nanos, unit);
            LongRange range = new LongRange(-maxNsInUnit, maxNsInUnit);
            if (range.contains(longValue)) {
                result = CameraUpdateHelper.convertUnit(longValue, unit, nanos) << 1;
                CoroutineDispatcher2.Companion companion = CoroutineDispatcher2.Companion;
                int slot = ThreadLocalPool.MAIN_SLOT;
            } else {
                long millis = CameraUpdateHelper.convertToUnit(longValue, unit, DurationUnit.MILLISECONDS);
                result = (RangeUtils.coerceIn(millis, -4611686018427387903L, 4611686018427387903L) << 1) + 1L;
                CoroutineDispatcher2.Companion companion = CoroutineDispatcher2.Companion;
                int slot = ThreadLocalPool.MAIN_SLOT;
            }
        }
        return result;
    }

    /**
     * The buffer is built from capacity and onBufferOverflow, and the context is combined with the
     * scope's. onCompletion is registered before start runs the block, so it is in place for any
     * early close.
     */
    public static final kotlinx.coroutines.channels.ReceiveChannel createChannel(ContextProvider scope, kotlin.coroutines.CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, CoroutineStart start, UnaryFunction onCompletion, BiFunction2 block) {
        BufferedChannel buffer = IntrinsicsBase.createBuffer(capacity, onBufferOverflow, (UnaryFunction)null, 4);
        kotlin.coroutines.CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        ProducerCoroutine producer = new ProducerCoroutine<>(newContext, buffer);
        if (onCompletion != null) {
            producer.initOnClose(false, true, onCompletion);
        }

        start.invoke(block, producer, producer);
        return producer;
    }

    /**
     * Mask bit 1 selects an empty context. Bit 2 selects capacity 0, a rendezvous channel.
     * Overflow is always SUSPEND with default start.
     */
    public static kotlinx.coroutines.channels.ReceiveChannel createChannel$default(ContextProvider scope, kotlin.coroutines.CoroutineContext context, int capacity, BiFunction2 block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }

        if ((mask & 2) != 0) {
            capacity = 0;
        }

        return createChannel(scope, context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, (UnaryFunction)null, block);
    }

    /**
     * For each output row, cell centres (x + 0.5, y + 0.5) are mapped into the image and sampled.
     * Width or height of 0 or less throws NotFoundException.
     */
    public BarcodeResult2 sampleBitMatrix(BarcodeResult2 image, int width, int height, PointTransform transform) throws NotFoundException {
        if (width <= 0 || height <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        BarcodeResult2 bits = new BarcodeResult2(width, height);
        float[] points = new float[width * 2];

        for(int y = 0; y < height; ++y) {
            float yValue = y + 0.5F;

            for(int x = 0; x < points.length; x += 2) {
                // x steps by 2, so x / 2 is the column index: x = 4 gives 2.5.
                points[x] = x / 2 + 0.5F;
                points[x + 1] = yValue;
            }

            transform.transform(points);
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();

            // Move points lying just outside the image onto its edge, from the start while points are nudged
            boolean nudged = true;
            // The scan stops at the first point that needs no nudge. Inner points are only checked
            // when they are read below.
            for(int offset = 0; offset < points.length - 1 && nudged; offset += 2) {
                // The cast truncates toward zero, so -0.9 becomes 0 and -1.5 becomes -1. A point
                // two or more pixels outside throws; a point exactly one pixel outside is moved
                // onto the edge.
                int rawX = (int)points[offset];
                int rawY = (int)points[offset + 1];
                if (rawX < -1 || rawX > imageWidth || rawY < -1 || rawY > imageHeight) {
                    throw NotFoundException.getNotFoundInstance();
                }

                nudged = false;
                if (rawX == -1) {
                    points[offset] = 0.0F;
                    nudged = true;
                } else if (rawX == imageWidth) {
                    points[offset] = (float)(imageWidth - 1);
                    nudged = true;
                }

                if (rawY == -1) {
                    points[offset + 1] = 0.0F;
                    nudged = true;
                } else if (rawY == imageHeight) {
                    points[offset + 1] = (float)(imageHeight - 1);
                    nudged = true;
                }
            }

            // Same from the end
            nudged = true;
            for(int offset = points.length - 2; offset >= 0 && nudged; offset -= 2) {
                int rawX = (int)points[offset];
                int rawY = (int)points[offset + 1];
                if (rawX < -1 || rawX > imageWidth || rawY < -1 || rawY > imageHeight) {
                    throw NotFoundException.getNotFoundInstance();
                }

                nudged = false;
                if (rawX == -1) {
                    points[offset] = 0.0F;
                    nudged = true;
                } else if (rawX == imageWidth) {
                    points[offset] = (float)(imageWidth - 1);
                    nudged = true;
                }

                if (rawY == -1) {
                    points[offset + 1] = 0.0F;
                    nudged = true;
                } else if (rawY == imageHeight) {
                    points[offset + 1] = (float)(imageHeight - 1);
                    nudged = true;
                }
            }

            for(int offset = 0; offset < points.length; offset += 2) {
                try {
                    if (image.get((int)points[offset], (int)points[offset + 1])) {
                        bits.set(offset / 2, y);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Any read that raises ArrayIndexOutOfBoundsException is reported as
                    // NotFoundException.
                    throw NotFoundException.getNotFoundInstance();
                }
            }
        }

        return bits;
    }


    @Override
    public BarcodeResult2 encodePdf417(java.lang.String contents, BarcodeFormat format, int width, int height, java.util.Map hints) throws WriterException {
        // Defaults: margin 30, error correction level 2. Hint values are read through toString(),
        // so either the typed value or its string form works.
        if (format != BarcodeFormat.PDF_417) {
            throw new java.lang.IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        Pdf417Encoder generator = new Pdf417Encoder();
        int margin = 30;
        int ecLevel = 2;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                generator.setCompact(java.lang.Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                generator.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = Objects.requireNonNull((Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS));
                generator.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = java.lang.Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                ecLevel = java.lang.Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                generator.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }

        }
        generator.generate(contents, ecLevel);
        byte[][] originalScale = generator.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // The matrix is rotated when the requested orientation (height > width) differs from the
        // matrix's own (more rows than columns).
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }

        // The scale is the smaller integer fit per axis. For width 400 over 100 columns that gives
        // 4; for height 300 over 120 rows it gives 2; scale is 2.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;

        int scale;
        if (scaleX < scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }

        BarcodeResult2 matrix;
        if (scale > 1) {
            byte[][] scaledMatrix =
                    generator.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotated) {
                scaledMatrix = rotateMatrix(scaledMatrix);
            }
            matrix = renderMatrix(scaledMatrix, margin);
        } else {
            matrix = renderMatrix(originalScale, margin);
        }
        return matrix;
    }

    @Override
    public void onResult(EncoderContext context) {
        // Position 0 holds a placeholder for the length field, filled in after the data is copied.
        StringBuilder buffer = FunctionHolder.charBuilder('\000');

        int c;
        int idx;
        while(context.hasMoreCharacters()) {
            c = context.getCurrentChar();
            buffer.append((char)c);
            context.pos = context.pos + 1;
            idx = ListUtils.countRun(context.getMessage(), context.pos, 5);
            if (idx != 5) {
                context.setSkipAtEnd(0);
                break;
            }
        }

        // idx is the data length, not counting the placeholder.
        idx = buffer.length() - 1;
        int newCodewordCount = context.getCodewordCount() + idx + 1;
        context.updateCodewordCount(newCodewordCount);
        boolean lengthCodewords = context.getSymbolInfo().getCapacity() - newCodewordCount > 0;
        if (context.hasMoreCharacters() || lengthCodewords) {
            // The length field is written only if characters remain or the symbol has room left.
            // Up to 249 takes one codeword; 250 to 1555 takes two: 600 gives 251 and 100.
            if (idx <= 249) {
                buffer.setCharAt(0, (char)idx);
            } else {
                if (idx > 1555) {
                    throw new IllegalStateException("Message length not in valid ranges: " + idx);
                }

                buffer.setCharAt(0, (char)(idx / 250 + 249));
                buffer.insert(1, (char)(idx % 250));
            }
        }

        idx = buffer.length();

        for(int i = 0; i < idx; ++i) {
            int currentChar = buffer.charAt(i);
            // Each written value is offset by 149 * (codeword count + 1) mod 255 + 1 and wrapped
            // into 0..255. With count 10 the offset is 110, so 200 becomes 54.
            int tmp = 149 * (context.getCodewordCount() + 1) % 255 + 1;
            c = currentChar + tmp;
            if (c > 255) {
                c -= 256;
            }

            context.writeCodeword((char)c);
        }

    }
}
