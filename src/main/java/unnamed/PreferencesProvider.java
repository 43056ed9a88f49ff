package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds one process-wide SharedPreferences instance.
 */
public final class PreferencesProvider {
  private static SharedPreferences sharedPrefs;
  public static SharedPreferences getPreferences(Context context) throws Exception {
    // Creation happens once under the lock. Later calls ignore their context. If create throws,
    // the field stays null and the next call retries.
    synchronized (SharedPreferences.class) {
      if (sharedPrefs == null) {
        sharedPrefs = PreferencesFactory.create(new PreferencesConfig(context));
      }
      return sharedPrefs;
    }
  }
}
