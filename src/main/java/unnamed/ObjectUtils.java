package unnamed;

import androidx.annotation.NonNull;

import com.google.common.base.VerifyException;
import com.gz.vitalwires.R;

import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Set;

import javax.annotation.CheckForNull;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public class ObjectUtils {
    /**
     * True for the same reference or two nulls. A null first argument with a non-null second gives
     * false; otherwise obj.equals decides.
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj != null) {
            return obj.equals(obj2);
        }
        return false;
    }

    public static final Object failure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        return new Result.Failure(th);
    }

    /**
     * Builds a ProtocolViolationException naming the class twice and passes it to RxJavaPlugins;
     * nothing is thrown here directly.
     */
    public static void rejectResubscribe(Class cls) {
        StringBuilder sb = new StringBuilder("It is not allowed to subscribe with a(n) ");
        sb.append(cls.getName());
        sb.append(" multiple times. Please create a fresh instance of ");
        String name = cls.getName();
        sb.append(name);
        sb.append(" and subscribe that to the target source instead.");
        RxJavaPlugins.onError(new ProtocolViolationException(sb.toString()));
    }

    /**
     * Rethrows the stored exception unwrapped, even a checked one; any non-failure value passes
     * through silently.
     */
    public static final void throwIfFailed(Object obj) {
        if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    /**
     * A null closeable is ignored. With no pending throwable, a close failure propagates. With
     * one, the close failure is added to th as suppressed (unless it is th itself) instead of
     * propagating.
     */
    public static final void closeQuietly(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    kotlin.ExceptionsKt.addSuppressed(th, th2);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the returned value is never used.
            throw sneakyThrow(thrown);
        }
    }
    public static final int[] themeAttrs = {
            android.R.attr.background, R.attr.tsquare_dayBackground, R.attr.tsquare_dayTextColor,
            R.attr.tsquare_displayHeader, R.attr.tsquare_dividerColor, R.attr.tsquare_headerTextColor,
            R.attr.tsquare_titleTextColor
    };

    public ObjectUtils(String str, long value) {
    }

    /**
     * Throws VerifyException only when the condition is false; the message is built from str and
     * obj only then.
     */
    public static void verify(boolean z10, String str, @CheckForNull Object obj) {
        if (!z10) {
            throw new VerifyException(com.google.common.base.Strings.lenientFormat(str, obj));
        }
    }

    /**
     * Writes entries in the map's iteration order. For example, {a=1, b=null} gives
     * {"a":"1","b":null}, and an empty map gives {}. Values must be Strings, or the cast throws
     * ClassCastException.
     */
    public static void appendJsonMap(@NonNull StringBuilder json, @NonNull HashMap jsonMap) {
        json.append("{");

        Set<String> keys = (Set<String>) jsonMap.keySet();
        boolean isFirst = true;
        for (String key : keys) {
            if (!isFirst) {
                json.append(",");
            }
            String value = (String) jsonMap.get(key);

            SharedAdapters.appendAll(json, "\"", escapeJson(key), "\":");
            if (value == null) {
                json.append("null");
            } else {
                SharedAdapters.appendAll(json, "\"", escapeJson(value), "\"");
            }
            isFirst = false;
        }
        json.append("}");
    }

    // Escapes quotes, backslashes and control characters for a JSON string literal.
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\t') {
                sb.append("\\t");
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, leaves unchanged.
        throw (T) thrown;
    }
}
