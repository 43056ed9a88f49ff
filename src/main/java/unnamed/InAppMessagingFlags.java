package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads boolean flags from one shared-preferences file and from manifest meta-data. Each call
 * casts the application context to Application, so any other context type throws
 * ClassCastException.
 */
public class InAppMessagingFlags {

    private final ActivityProvider provider;

    public InAppMessagingFlags(ActivityProvider provider) {
        this.provider = provider;
    }

    public void setPrefBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = ((Application) this.provider.getApplicationContext()).getSharedPreferences("com.google.firebase.inappmessaging", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // failed write is never reported here.
        edit.apply();
    }

    public boolean getPrefBoolean(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = ((Application) this.provider.getApplicationContext()).getSharedPreferences("com.google.firebase.inappmessaging", 0);
        // The caller's default applies only when the key is absent; a stored value wins even if it
        // equals false.
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public boolean hasPref(String key) {
        SharedPreferences sharedPreferences = ((Application) this.provider.getApplicationContext()).getSharedPreferences("com.google.firebase.inappmessaging", 0);
        return sharedPreferences.contains(key);
    }

    public boolean getBooleanOrPut(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = ((Application) this.provider.getApplicationContext()).getSharedPreferences("com.google.firebase.inappmessaging", 0);
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        // The first read stores the default, so later calls return that stored value even when a
        // different default is passed.
        setPrefBoolean(key, defaultValue);
        return defaultValue;
    }

    public boolean getMetaBoolean(String key, boolean defaultValue) {
        Application app = (Application) this.provider.getApplicationContext();
        try {
            PackageManager pm = app.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    Bundle bundle = ai.metaData;
                    if (bundle != null && bundle.containsKey(key)) {
                        // Bundle.getBoolean returns false when the value under the key is not a
                        // boolean, not the caller's default.
                        return ai.metaData.getBoolean(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // package not found: fall back to the default
        }
        return defaultValue;
    }


    /**
     * Returns true for a present key whatever type its value has.
     */
    public boolean hasMetaData(String key) {
        Application app = (Application) this.provider.getApplicationContext();
        try {
            PackageManager pm = app.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    Bundle bundle = ai.metaData;
                    if (bundle != null && bundle.containsKey(key)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // package not found: treat the key as absent
        }
        return false;
    }

}
