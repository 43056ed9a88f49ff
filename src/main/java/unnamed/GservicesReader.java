package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Binder;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.core.content.PermissionChecker;

import javax.annotation.Nullable;

/** Reads Gservices values through the content resolver and watches them for changes. */
final class GservicesReader {

  /**
   * Single shared instance, created lazily by getInstance and cleared by reset; both lock on
   * GservicesReader.class.
   */
  @GuardedBy("GservicesLoader.class")
  private static GservicesReader instance = null;

  /**
   * Both this and observer are null when the read permission was denied; getString then returns
   * null without querying.
   */
  @Nullable private final Context context;
  @Nullable private final ContentObserver observer;

  // Used when the Gservices read permission is not granted; nothing is read then.
  private GservicesReader() {
    this.context = null;
    this.observer = null;
  }

  /**
   * Watches CONTENT_URI and its descendants. The registration stays in place until reset
   * unregisters it.
   */
  private GservicesReader(Context context) {
    this.context = context;
    observer = new RefreshOnChangeObserver();
    context.getContentResolver().registerContentObserver(GSFConstants.CONTENT_URI, true, observer);
  }

  /**
   * Permission is checked only when no instance exists, so the outcome is fixed until reset.
   */
  static GservicesReader getInstance(Context context) {
    synchronized (GservicesReader.class) {
      if (instance == null) {
        instance =
            (PermissionChecker.checkSelfPermission(
                        context, "com.google.android.providers.gsf.permission.READ_GSERVICES")
                    != PackageManager.PERMISSION_GRANTED)
                ? new GservicesReader()
                : new GservicesReader(context);
      }
      return instance;
    }
  }

  /**
   * Only an instance built with a context has an observer to unregister. The next getInstance
   * checks the permission again.
   */
  static synchronized void reset() {
    if (instance != null && instance.context != null && instance.observer != null) {
      instance
          .context
          .getContentResolver()
          .unregisterContentObserver(GservicesReader.instance.observer);
    }
    GservicesReader.instance = null;
  }

  @Nullable
  public final String getString(String key) {
    if (context != null && !DeviceRestrictions.isRestricted(context)) {
      try {
        try {
          // First try under the current calling identity. On SecurityException, retry once with
          // the identity cleared.
          return queryValue(key);
        } catch (SecurityException e) {
          // Retry with this process's own identity.
          long origId = Binder.clearCallingIdentity();
          try {
            return queryValue(key);
          } finally {
            // Restored in finally so the caller's identity comes back even if the retry throws.
            Binder.restoreCallingIdentity(origId);
          }
        }
      } catch (IllegalStateException | SecurityException | NullPointerException e) {
        Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(key)), e);
      }
    }
    return null;
  }

  /**
   * Needs a non-null context; getString checks this before calling.
   */
  final String queryValue(String key) {
    return GSFConstants.readValue(context.getContentResolver(), key, null);
  }
}
