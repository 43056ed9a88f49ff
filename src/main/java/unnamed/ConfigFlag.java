package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.measurement.zzii;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

/**
 * A named flag read from a content URI source, with the parsed value cached until the shared
 * generation changes.
 */
public abstract class ConfigFlag {
    private static final Object lock = new Object();
    @Nullable
    private static volatile SchedulingArgs flagsInstance;
    /**
     * Incrementing this marks every flag's cached value stale; each flag reads again on its next
     * get2.
     */
    private static final AtomicInteger generation = new AtomicInteger();
    public static final int sentinel = 0;
    /**
     * Starts below the initial generation of 0, so the first get2 always reads.
     */
    private volatile int cachedGeneration = -1;
    private volatile Object cachedValue;
    final FlagBuilder source;
    final String flagName;
    private final Object defaultValue;

    static {
        // The instance is created but not retained.
        new AtomicReference<>();
    }

    ConfigFlag(FlagBuilder builder, String flagName, Object defaultValue) {
        // Only a source with a content URI is accepted.
        if (builder.contentUri == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        } else {
            this.source = builder;
            this.flagName = flagName;
            this.defaultValue = defaultValue;
        }
    }

    public static void invalidateCache() {
        generation.incrementAndGet();
    }

    /**
     * Creates the shared instance once, bound to the application context when one exists. The
     * volatile field lets other threads see the published instance. Loader caches are cleared and
     * the generation bumped, so values read before init are read again.
     */
    public static void init(Context context) {
        if (flagsInstance == null && context != null) {
            synchronized (lock) {
                if (flagsInstance == null) {
                    synchronized (lock) {
                        SchedulingArgs current = flagsInstance;
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext != null) {
                            context = applicationContext;
                        }
                        if (current == null || current.getContext() != context) {
                            ContentConfigLoader.clearCache();
                            SharedPrefsLoader.clearCache();
                            GservicesReader.clearCache();
                            OverridesProvider overrides = com.google.android.gms.internal.measurement.e.c(new OverridesSupplier(context));
                            flagsInstance = new SchedulingArgsImpl(context, overrides);
                            generation.incrementAndGet();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the typed value for a raw string; a null result counts as missing and the lookup
     * falls to the next source.
     */
    abstract Object parseValue(Object value);

    /**
     * Lookup order is the provider value, then the secondary reader unless skipGservices, then the
     * default. When override.zzb() is true, the override wins over all of these, and a flag absent
     * from it gets the default.
     */
    public final Object get2() {
        int currentGeneration = generation.get();
        if (cachedGeneration < currentGeneration) {
            synchronized (this) {
                if (cachedGeneration < currentGeneration) {
                    SchedulingArgs flags = flagsInstance;
                    zzii override = zzii.zzc();
                    String overrideValue;

                    if (flags != null && (override = (zzii) flags.getConfig().get()).zzb()) {
                        overrideValue = ((FileOverrides) override.zza()).getOverride(source.contentUri, flagName);
                    } else {
                        overrideValue = null;
                    }

                    if (flags == null) {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }

                    Uri uri = source.contentUri;
                    if (uri == null) {
                        // A missing URI is not supported.
                        flags.getContext();
                        int marker = SharedPrefsLoader.initMarker;
                        throw null;
                    }

                    ContentConfigLoader loader;
                    // The provider is read only when access is allowed. Its change notification
                    // invalidates every flag through invalidateCache.
                    if (ProviderAccessChecker.canAccess(flags.getContext(), uri)) {
                        loader = ContentConfigLoader.getLoader(flags.getContext().getContentResolver(), source.contentUri, ConfigFlag::invalidateCache);
                    } else {
                        loader = null;
                    }

                    Object value;
                    if (loader != null) {
                        String raw = (String) loader.getFlags().get(flagName);
                        if (raw != null) {
                            value = parseValue(raw);
                        } else {
                            value = null;
                        }
                    } else {
                        value = null;
                    }

                    if (value == null) {
                        Object gservicesValue = null;
                        if (!source.skipGservices) {
                            String raw = GservicesReader.getInstance(flags.getContext()).getString(source.skipGservices ? null : flagName);
                            if (raw != null) {
                                gservicesValue = parseValue(raw);
                            }
                        }
                        if (gservicesValue == null) {
                            value = defaultValue;
                        } else {
                            value = gservicesValue;
                        }
                    }

                    if (override.zzb()) {
                        if (overrideValue == null) {
                            value = defaultValue;
                        } else {
                            value = parseValue(overrideValue);
                        }
                    }

                    cachedValue = value;
                    // Written after the value; a reader that sees the new generation also sees the
                    // new value, since both fields are volatile.
                    cachedGeneration = currentGeneration;
                }
            }
        }

        return cachedValue;
    }
}
