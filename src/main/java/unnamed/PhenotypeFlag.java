package unnamed;

import android.content.Context;

import com.google.android.gms.internal.auth.zzdh;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

/**
 * Configuration class for a single Phenotype flag.
 */
public abstract class PhenotypeFlag {

  /**
   * Version value for flags that do not supply their own.
   */
  public static final int DEFAULT_VERSION = 0;

  /** Guards initialization of the global context. */
  private static final Object LOCK = new Object();

  /**
   * Volatile so get() can read the holder without LOCK and still see it fully built.
   */
  @Nullable // write with LOCK (but read without)
  private static volatile ContextHolder globalContext = null;

  static {
    new AtomicReference<>();
  }

  // Bumped whenever cached flag values must be reloaded.
  private static final AtomicInteger generation = new AtomicInteger();

  final FlagSource source;

  final String name;
  private final Object defaultValue;

  /**
   * Starts at -1 while generation starts at 0 and only grows, so the first get() always loads a
   * value.
   */
  private volatile int cachedGeneration = -1;
  private volatile Object cachedValue;

  /**
   * Rejects a source without a URI, so every flag has a URI from here on.
   */
  PhenotypeFlag(FlagSource source, String name, Object defaultValue) {
    if (source.uri == null) {
      throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
    }

    this.source = source;
    this.name = name;
    this.defaultValue = defaultValue;
  }

  /**
   * Call this method once to enable Phenotype experiment support for flag lookups.
   */
  public static void init(Context context) {
    // Once a context is set, later calls return at once and keep the first context.
    if (globalContext == null) {
      synchronized (LOCK) {
        if (globalContext == null) {
          synchronized (LOCK) {
            // The application context is kept when there is one, so the stored context is
            // process-wide rather than the passed component.
            Context applicationContext = context.getApplicationContext();

            if (applicationContext != null) {
              context = applicationContext;
            }

            if (globalContext == null || globalContext.getContext() != context) {
              // Loader caches are cleared before the new context is stored, so no value loaded
              // under an old context is reused.
              ConfigurationContentLoader.clearAll();
              LocalFlagLoader.clearAll();
              StoreFlagLoader.clearAll();
              ConfigHolder2 configHolder =
                  com.google.android.gms.internal.auth.i.a(new FallbackSupplier(context));
              globalContext = new FlagsContext(context, configHolder);
              // Bumping the generation makes every flag's cached value stale.
              generation.incrementAndGet();
            }
          }
        }
      }
    }
  }

  /**
   * Passed to the content loader as its change callback; any bump makes each flag reload on its
   * next get().
   */
  public static void incrementGeneration() {
    generation.incrementAndGet();
  }

  /**
   * Order: content provider, then store unless skipStoreLookup is set, then the default. When the
   * fallback is present, its override (or the default) replaces all of these. Throws if the cache
   * is stale and init() has not run.
   */
  public final Object get() {
    int currentGeneration = generation.get();
    // Fast path without the lock while the cache matches the current generation.
    if (cachedGeneration < currentGeneration) {
      synchronized (this) {
        // Check again after acquiring the lock.
        if (cachedGeneration < currentGeneration) {
          final ContextHolder holder = globalContext;

          if (holder == null) {
            throw new IllegalStateException("Must call PhenotypeFlag.init() first");
          }

          Object value = null;
          // A source without a URI is already rejected by the constructor.
          if (source.uri == null) {
            holder.getContext();
            int counter = LocalFlagLoader.counter;
            throw null;
          }

          // read from content provider (primary source)
          ConfigurationContentLoader loader = null;
          // The provider is read only when ProviderCheck accepts this URI; otherwise only the
          // store and default apply.
          if (ProviderCheck.isAvailable(holder.getContext(), source.uri)) {
            Objects.requireNonNull(source);

            loader =
                ConfigurationContentLoader.getInstance(
                    holder.getContext().getContentResolver(),
                    source.uri,
                    PhenotypeFlag::incrementGeneration);
          }

          Object valueToConvert = null;
          if (loader != null) {
            valueToConvert = loader.getValue(getName());
          }

          if (valueToConvert != null) {
            value = convert(valueToConvert);
          }

          // read from store (secondary source)
          if (value == null) {
            if (!source.skipStoreLookup) {
              valueToConvert =
                  StoreFlagLoader.getInstance(holder.getContext()).getFlag(source.skipStoreLookup ? null : name);
              if (valueToConvert != null) {
                value = convert(valueToConvert);
              }
            }
          }

          // fall back to the default value
          if (value == null) {
            value = defaultValue;
          }

          zzdh fallbackContainer = (zzdh) holder.getFallback().zza();
          // A present fallback wins even over a value already found in the provider or store.
          if (fallbackContainer.zzb()) {
            // Pass 1: Look for a matching override
            valueToConvert =
                ((FlagOverrides) fallbackContainer.zza()).getValue(source.uri, name);
            if (valueToConvert != null) {
              value = convert(valueToConvert);
            } else {
              // Pass 2: Return default value
              value = defaultValue;
            }
          }

          // The value is written before the generation, so a lock-free reader that sees the new
          // generation also sees the new value.
          cachedValue = value;
          cachedGeneration = currentGeneration;
        }
      }
    }

    return cachedValue;
  }

  public final String getName() {
    Objects.requireNonNull(source);
    return name;
  }

  abstract Object convert(Object obj);
}
