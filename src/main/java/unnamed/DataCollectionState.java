package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Holds whether automatic data collection is on for one named app. The value is read once, at
 * construction.
 */
public class DataCollectionState {
    private final RemoteConfig config;
    private final Context appContext;
    private final SharedPreferences prefs;
    private boolean enabled;

    public DataCollectionState(final Context context, String firebaseAppName, RemoteConfig config) {
        // Preferences live in device-protected storage, so they can be read before the user
        // unlocks the device.
        this.appContext = ContextCompat.createDeviceProtectedStorageContext(context);
        this.prefs = this.appContext.getSharedPreferences("com.google.firebase.common.prefs:" + firebaseAppName, 0);
        this.config = config;
        this.enabled = this.shouldAutomaticDataCollectionBeEnabled();
    }

    public synchronized boolean isDataCollectionEnabled() {
        return this.enabled;
    }

    private boolean shouldAutomaticDataCollectionBeEnabled() {
        // A stored preference wins. Manifest metadata applies only when no preference has been
        // saved.
        return this.prefs.contains("firebase_data_collection_default_enabled") ? this.prefs.getBoolean("firebase_data_collection_default_enabled", true) : this.readAutomaticDataCollectionEnabledDefaultValue();
    }

    private boolean readAutomaticDataCollectionEnabledDefaultValue() {
        try {
            PackageManager packageManager = this.appContext.getPackageManager();
            if (packageManager != null) {
                // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled
                // in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.appContext.getPackageName(), 128);
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Collection defaults to enabled when the package, its metadata or the key is missing.
        return true;
    }
}
