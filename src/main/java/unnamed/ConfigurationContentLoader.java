package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ConfigurationContentLoader
{
    /**
     * Keyed by uri. Both getInstance and the static synchronized clearAll hold the class lock, so
     * all access to the cache is serialized.
     */
    @GuardedBy("ConfigurationContentLoader.class")
    private static final Map cache = new ArrayMap();
    public static final String PROJECTION[] = {
        "key", "value"
    };
    private final android.content.ContentObserver observer;
    private final android.content.ContentResolver resolver;
    private final Object lock;
    private final android.net.Uri uri;
    private volatile Map values;
    @GuardedBy("this")
    private final List listeners;

    private ConfigurationContentLoader(final android.content.ContentResolver resolver, final android.net.Uri uri, final Runnable runnable)
    {
        observer = new ContentChangeObserver(this);
        lock = new Object();
        listeners = new ArrayList();
        Objects.requireNonNull(resolver);
        Objects.requireNonNull(uri);
        this.resolver = resolver;
        this.uri = uri;
        // Registration can throw SecurityException. getInstance catches it, so a loader is cached
        // only after its observer is registered.
        resolver.registerContentObserver(uri, false, observer);
    }


    // Returns the cached loader for the uri, creating and caching one if needed; null if the provider denies access.
    public static ConfigurationContentLoader getInstance(final android.content.ContentResolver resolver, final android.net.Uri uri, final Runnable runnable)
    {
        synchronized(ConfigurationContentLoader.class) {
            final Map map = cache;
            ConfigurationContentLoader configurationContentLoader = (ConfigurationContentLoader)map.get(uri);
            if(configurationContentLoader != null)
                return configurationContentLoader;
            try {
                configurationContentLoader = new ConfigurationContentLoader(resolver, uri, runnable);
                map.put(uri, configurationContentLoader);
                return configurationContentLoader;
            }
            catch(final SecurityException securityexception) {
                // The constructor threw, so this is still null and nothing was cached; a later
                // call tries again.
                return configurationContentLoader;
            }
        }
    }


    // Unregisters every cached loader's observer and empties the cache.
    static synchronized void clearAll()
    {
        for(Iterator iterator = cache.values().iterator(); iterator.hasNext(); ) {
            ConfigurationContentLoader loader = (ConfigurationContentLoader) iterator.next();
            loader.resolver.unregisterContentObserver(loader.observer);
        }
        cache.clear();
    }

    // Loads the values once (falling back to defaults on provider errors) and returns the one stored for the key.
    public final Object getValue(final String key)
    {
        Map values;
        // Double-checked read of the volatile field; the lock ensures only one thread loads at a
        // time.
        if((values = this.values) == null)
            synchronized (lock) {
                values = this.values;
                if (values == null) {
                    // The provider query may read from disk on the calling thread. The previous
                    // policy is restored in finally.
                    final StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
                    try {
                        try {
                            values = loadValues();
                        } catch (SecurityException e) {
                            // Retry under this process's own identity.
                            final long identity = Binder.clearCallingIdentity();
                            try {
                                values = loadValues();
                            } finally {
                                Binder.restoreCallingIdentity(identity);
                            }
                        }
                    }
                    catch (SecurityException | SQLiteException | IllegalStateException e) {
                        android.util.Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                        values = null;
                    } finally {
                        StrictMode.setThreadPolicy(old);
                    }
                    this.values = values;
                }
            }
        Map map = values;
        if(values == null)
            map = Collections.emptyMap();
        // A missing key, or a failed load, yields null.
        return (String) ((Map) (map)).get(key);
    }

    // Queries the key/value rows of the uri into a map.
    final Map loadValues() {
        Map map;
        final Cursor cursor = resolver.query(uri, PROJECTION, null, null, null);
        if (cursor == null)
            return Collections.emptyMap();
        try {
            int i = cursor.getCount();
            if (i == 0)
                return Collections.emptyMap();
            // Up to 256 rows use the compact ArrayMap. Larger results use a HashMap sized with
            // load factor 1.0, so all i entries fit without resizing.
            if (i <= 256)
                map = new ArrayMap(i);
            else
                map = new HashMap(i, 1.0F);
            // If a key appears in several rows, the last row wins.
            for (; cursor.moveToNext(); map.put(cursor.getString(0), cursor.getString(1)));
        } finally {
            cursor.close();
        }
        return map;
    }

    public final void invalidate()
    {
        // Clearing under the load lock makes the next getValue query the provider again.
        synchronized(lock) {
            values = null;
            FlagRegistry.incrementGeneration();
        }
        // Listeners are called under this object's monitor, which guards the list, and not under
        // the load lock.
        synchronized (this) {
            List list = listeners;
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ((ChangeListener) (iterator.next())).onValuesChanged());
            return;
        }
    }

}
