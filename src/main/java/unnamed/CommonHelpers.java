package unnamed;

import androidx.datastore.preferences.core.Preferences;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.sqlite.DataStoreManager;

/** Small shared lookups. */
public final class CommonHelpers {

    private CommonHelpers() {
    }

    public static String getDistributorLabel() {
        return AppController.getInstance().getDistributorLabel();
    }

    /** True when the stored text (value when absent) equals value. */
    public static boolean storedStringEquals(DataStoreManager dataStoreManager, Preferences.Key<?> key, String value) {
        return value.equals(dataStoreManager.getString(key, value));
    }
}
