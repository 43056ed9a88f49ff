package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.google.android.gms.internal.measurement.zzii;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Stateless ResourceTranscoder plus shared static helpers. transcode returns its input unchanged,
 * so one shared INSTANCE serves every caller.
 */
public class OverrideLoader implements ResourceTranscoder {
    /**
     * Index order matters to readers of this array: index 0 is maxHeightPct and index 1 is
     * maxWidthPct.
     */
    public static final int[] MAX_SIZE_ATTRS = {com.gz.vitalwires.R.attr.maxHeightPct, com.gz.vitalwires.R.attr.maxWidthPct};

    /**
     * Shared zero-length array, so callers need not allocate an empty one each time.
     */
    public static final ContinuationCallback[] EMPTY_ARRAY = new ContinuationCallback[0];

    private static volatile zzii cachedOverrides;

    @Nullable
    @Override
    public Resource transcode(@NonNull Resource toTranscode, @NonNull Options options) {
        return toTranscode;
    }

    private static final OverrideLoader INSTANCE = new OverrideLoader();

    public static ResourceTranscoder getInstance() {
        return INSTANCE;
    }

    /**
     * Throws IllegalStateException naming the class when obj is null. clazz is only read in that
     * case.
     */
    public static void requireSet(Object obj, Class clazz) {
        if (obj == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static void suppressException(Throwable throwable, Throwable exception) {
        ParamChecks.checkNotNull(throwable, "<this>");
        ParamChecks.checkNotNull(exception, "exception");
        // A throwable cannot suppress itself (Throwable.addSuppressed rejects that), so the same
        // instance is skipped.
        if (throwable != exception) {
            PlatformSupport.IMPLEMENTATION.addSuppressed(throwable, exception);
        }
    }

    /**
     * Hands the exception to the handler found in the context under ExceptionHandlerElement.KEY.
     * With no handler, or if that handler throws, it goes to kotlinx.coroutines.k.a instead.
     */
    public static final void handleCoroutineException(kotlin.coroutines.b context, Throwable exception) {
        try {
            ExceptionHandlerElement exceptionHandlerElement = context.get(ExceptionHandlerElement.KEY);
            if (exceptionHandlerElement != null) {
                exceptionHandlerElement.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerError) {
            // If the handler threw a new throwable, it is wrapped and carries the original as
            // suppressed, so neither is lost. If the handler rethrew the same instance, it is
            // passed on as is.
            if (exception != handlerError) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                suppressException(runtimeException, exception);
                exception = runtimeException;
            }
            kotlinx.coroutines.k.a(context, exception);
            return;
        }
        kotlinx.coroutines.k.a(context, exception);
    }

    /**
     * Holds the class lock for the whole load, so concurrent first calls read the file only once.
     * Any result that completes, including an empty one, is cached for the life of the process.
     */
    public static zzii loadOverrides(Context context) {
        synchronized (OverrideLoader.class) {
            zzii overrides = cachedOverrides;
            if (overrides == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                // Overrides are honoured only when both the build type is eng or userdebug and the
                // tags contain dev-keys or test-keys. Every other device gets the empty result
                // without touching disk.
                if (!buildType.equals("eng") && !buildType.equals("userdebug")) {
                    overrides = zzii.zzc();
                } else if (!buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
                    overrides = zzii.zzc();
                } else {
                    // Device-protected storage can be read before the user unlocks the device, so
                    // overrides apply during direct boot too.
                    if (!context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // This may run on a thread with a strict disk policy. allowThreadDiskReads
                    // returns the original policy, and restoring it in finally also undoes the
                    // write allowance below.
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        // getDir creates the directory if absent, which counts as a disk write.
                        StrictMode.allowThreadDiskWrites();
                        zzii overrideFile;
                        File file = null;
                        try {
                            File dir = context.getDir("phenotype_hermetic", 0);
                            file = new File(dir, "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                        }
                        if (file != null && file.exists()) {
                            overrideFile = zzii.zzd(file);
                        } else {
                            overrideFile = zzii.zzc();
                        }
                        if (overrideFile.zzb()) {
                            File overridesPath = (File) overrideFile.zza();
                            try {
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(overridesPath)));
                                OverrideMap overrideMap;
                                try {
                                    SimpleArrayMap packageMap = new SimpleArrayMap<>();
                                    HashMap decodedValues = new HashMap<>();
                                    while (true) {
                                        String line = bufferedReader.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        // Line format is "package flag value", split on the first
                                        // two spaces only, so the value may itself contain spaces.
                                        // Lines with fewer than three fields are logged and
                                        // skipped.
                                        String[] parts = line.split(" ", 3);
                                        if (parts.length != 3) {
                                            Log.e("HermeticFileOverrides", "Invalid: " + line);
                                        } else {
                                            String packageName = new String(parts[0]);
                                            // Flag names and values are URI-decoded, while the
                                            // package name is used verbatim. A repeated
                                            // package/flag pair keeps the last value read.
                                            String flagName = Uri.decode(new String(parts[1]));
                                            // Equal raw values map to one shared decoded string
                                            // through this cache.
                                            String value = (String) decodedValues.get(parts[2]);
                                            if (value == null) {
                                                String rawValue = new String(parts[2]);
                                                String decodedValue = Uri.decode(rawValue);
                                                // Decoded values of 1024 chars or more are not
                                                // cached, unless decoding returned the very same
                                                // instance, in which case caching adds no extra
                                                // copy.
                                                if (decodedValue.length() < 1024 || decodedValue == rawValue) {
                                                    decodedValues.put(rawValue, decodedValue);
                                                }
                                                value = decodedValue;
                                            }
                                            if (!packageMap.containsKey(packageName)) {
                                                packageMap.put(packageName, new SimpleArrayMap<>());
                                            }
                                            ((SimpleArrayMap) packageMap.get(packageName)).put(flagName, value);
                                        }
                                    }
                                    Log.w("HermeticFileOverrides", "Parsed " + overridesPath.toString() + " for Android package " + context.getPackageName());
                                    overrideMap = new OverrideMap(packageMap);
                                } catch (Throwable th) {
                                    try {
                                        bufferedReader.close();
                                    } catch (Throwable closeError) {
                                        try {
                                            // Close errors are attached to the primary throwable
                                            // by reflection. If that fails, the close error is
                                            // dropped and the original is still thrown.
                                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, closeError);
                                        } catch (Exception e) {
                                        }
                                    }
                                    throw th;
                                }
                                bufferedReader.close();
                                overrides = zzii.zzd(overrideMap);
                            } catch (IOException e) {
                                // A read failure escapes as RuntimeException before
                                // cachedOverrides is set, so the next call retries the load.
                                throw new RuntimeException(e);
                            }
                        } else {
                            overrides = zzii.zzc();
                        }
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                }
                cachedOverrides = overrides;
            }
            return overrides;
        }
    }

    /**
     * connect() does not fail on HTTP error statuses. Only I/O failures throw here, and the status
     * is left for HttpResponse to read.
     */
    @NonNull
    public HttpResponse fetchUrl(@NonNull String url) throws IOException {
        final HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new HttpResponse(httpURLConnection);
    }

    /**
     * Sums the widths and walks every element but the last. For each smaller width that element
     * could have taken, it adds the number of ways to fill the remaining elements, each at least 1
     * and at most maxValue. Example: {2,1} with maxValue 8 gives 1, and {1,2} gives 0.
     */
    public static int countPermutations(int[] values, int maxValue, boolean excludeNarrow) {
        int remaining = 0;
        for (int value : values) {
            remaining += value;
        }
        int length = values.length;
        int result = 0;
        int mask = 0;
        for (int index = 0; index < length - 1; index++) {
            // The bit marks the current element as still at width 1. It is cleared after the first
            // pass of the inner loop.
            int bit = 1 << index;
            mask |= bit;
            int count = 1;
            while (count < values[index]) {
                int rest = remaining - count;
                int slots = length - index;
                int choose = slots - 2;
                int combinations = binomial(rest - 1, choose);
                // With excludeNarrow, completions in which no element is 1 wide are subtracted.
                if (excludeNarrow && mask == 0) {
                    int lastSlot = slots - 1;
                    if (rest - lastSlot >= lastSlot) {
                        combinations -= binomial(rest - slots, choose);
                    }
                }
                if (slots - 1 > 1) {
                    int excess = 0;
                    // Subtracts completions where some remaining element would exceed maxValue.
                    for (int j = rest - choose; j > maxValue; j--) {
                        excess += binomial(rest - j - 1, slots - 3);
                    }
                    combinations -= (length - 1 - index) * excess;
                } else if (rest > maxValue) {
                    combinations--;
                }
                result += combinations;
                count++;
                mask &= ~bit;
            }
            remaining -= count;
        }
        return result;
    }

    /**
     * Computes C(n, k) as a product over the larger half, dividing by 1..min(k, n-k) along the
     * way. Each division is exact and keeps intermediates small, e.g. C(5,2): 5/1=5, 5*4=20,
     * 20/2=10. Results must still fit in an int.
     */
    private static int binomial(int n, int k) {
        int minK = n - k;
        int maxK = k;
        if (minK > maxK) {
            int swap = minK;
            minK = maxK;
            maxK = swap;
        }
        int result = 1;
        int divisor = 1;
        for (int factor = n; factor > maxK; factor--) {
            result *= factor;
            if (divisor <= minK) {
                result /= divisor;
                divisor++;
            }
        }
        while (divisor <= minK) {
            result /= divisor;
            divisor++;
        }
        return result;
    }

    /**
     * True when both are null or a.equals(b). Same behaviour as equalsNullSafe.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
