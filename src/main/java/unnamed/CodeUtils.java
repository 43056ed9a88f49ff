package unnamed;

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

public class CodeUtils {
    private static CodeUtils lazyInstance;
    /**
     * Created eagerly at class load. getLazyInstance() keeps a separate instance.
     */
    private static CodeUtils defaultInstance = new CodeUtils();
    /**
     * Must run on a thread with a current GL context. Returns 0 when compilation fails, and 0 is
     * never a valid GL shader name, so callers can test for it.
     */
    public static int compileShader(String shaderCode, int type) {
        final int[] compileStatus = new int[1];
        int shaderId = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shaderId, shaderCode);
        GLES20.glCompileShader(shaderId);

        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shaderId));
            GLES20.glDeleteShader(shaderId);
            return 0;
        }
        return shaderId;
    }

    public static void setTextureParams(int target, int magFilter, int minFilter) {
        // Filters arrive as int but are set through the float variant. Both wrap axes always clamp
        // to the edge.
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Elements are joined by "," with no spaces. An empty array appends nothing.
     */
    public static void appendArray(@NonNull StringBuilder builder, @NonNull Object[] objects) {
        for (int i = 0, len = objects.length; i < len; i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(objects[i]);
        }
    }

    public static boolean containsInt(@Nullable int[] array, int value) {
        if (array == null) {
            return false;
        }
        for (int actual : array) {
            if (actual == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two nulls are equal. Otherwise the first argument's equals() decides.
     */
    public static boolean objectsEqual(@CheckForNull Object first, @CheckForNull Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public CodeUtils() {

    }

    // The argument is ignored.
    public CodeUtils(Object arg) {

    }

    // The argument is ignored.
    public CodeUtils(long arg) {

    }

    /**
     * Rotates the matrix by 90 degrees.
     * @param input Input matrix
     * @return Rotated matrix
     */
    private static byte[][] rotateMatrix(byte[][] input) {
        // Maps input[y][x] to output[x][rows - 1 - y]: a 2-row, 3-column input becomes 3 rows by 2
        // columns, and the top input row becomes the last column. An empty input throws.
        byte[][] output = new byte[input[0].length][input.length];
        for (int y = 0; y < input.length; y++) {
            int yOut = input.length - y - 1;
            for (int x = 0; x < input[0].length; x++) {
                output[x][yOut] = input[y][x];
            }
        }
        return output;
    }
    public static final String[] PHONE_KEYS  = new String[] {
            "phone",
            "secondary_phone",
            "tertiary_phone"
    };

    public static final String[] EMAIL_KEYS  = new String[] {
            "email",
            "secondary_email",
            "tertiary_email"
    };

    public static CodeUtils getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Created on first call; no lock guards the creation.
     */
    public static CodeUtils getLazyInstance() {
        if (lazyInstance == null) {
            lazyInstance = new CodeUtils();
        }
        return lazyInstance;
    }

    public static final int[] ANIMATION_ATTRS = new int[] {
            R.attr.freezesAnimation, R.attr.loopCount
    };

    /**
     * Fixed US patterns regardless of the default locale. FULL and LONG share the time pattern
     * with zone. An unknown style throws IllegalArgumentException. For example, (MEDIUM, SHORT)
     * gives "MMM d, yyyy h:mm a". A new SimpleDateFormat is returned on each call.
     */
    public static DateFormat getDateFormat(int dateStyle, int timeStyle) {
        StringBuilder sb = new StringBuilder();
        String dateFormat;
        switch (dateStyle) {
            case DateFormat.FULL:
                dateFormat = "EEEE, MMMM d, yyyy";
                break;
            case DateFormat.LONG:
                dateFormat = "MMMM d, yyyy";
                break;
            case DateFormat.MEDIUM:
                dateFormat = "MMM d, yyyy";
                break;
            case DateFormat.SHORT:
                dateFormat = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }

        String timeFormat;
        sb.append(dateFormat).append(" ");
        switch (timeStyle) {
            case DateFormat.FULL:
            case DateFormat.LONG:
                timeFormat="h:mm:ss a z";
                break;
            case DateFormat.MEDIUM:
                timeFormat="h:mm:ss a";
                break;
            case DateFormat.SHORT:
                timeFormat="h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        sb.append(timeFormat);
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    public Object get3() {
        // A fresh TreeMap on every call.
        return new TreeMap<>();
    }

    /**
     * Erasure turns the cast into a no-op, so checked exceptions escape undeclared. This method
     * never returns. The return type lets callers write "throw rethrowUnchecked(e)".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @NonNull
    public ExecutorService newPool(ThreadFactory factory, int priority) {
        // A single thread that ends after 60 idle seconds, because the core timeout is allowed.
        // The queue is unbounded, so tasks are never rejected for capacity. The priority is
        // ignored, and the wrapper stops callers from reconfiguring the pool.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
        executor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(executor);
    }

    /**
     * Single-thread scheduled pool; the int arguments are ignored.
     */
    @NonNull
    public ScheduledExecutorService newScheduledPool(int size, ThreadFactory factory, int priority) {
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, factory);
        return Executors.unconfigurableScheduledExecutorService(executor);
    }

    /**
     * Pool of two threads that time out after 60 seconds; the arguments are ignored.
     */
    public ExecutorService createBoundedExecutor(int size, int priority) {
        ThreadFactory factory = Executors.defaultThreadFactory();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
        executor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(executor);
    }

}
