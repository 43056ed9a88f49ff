package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

/**
 * Forwards an activity-created event to the measurement service, with the activity wrapped.
 */
final class ScreenServiceTask extends AdUnitTask {
    final MeasurementHolder connection;
    final Activity activity;
    final Bundle extras;

    ScreenServiceTask(MeasurementHolder recorder, Bundle bundle, Activity activity) {
        super(recorder.client, true);
        this.connection = recorder;
        this.extras = bundle;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        Bundle bundle;
        // Only a Bundle under the screen_service key is copied; other extras are dropped. Null
        // extras go on as null.
        if (this.extras != null) {
            bundle = new Bundle();
            if (this.extras.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.extras.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        } else {
            bundle = null;
        }
        ActivityLifecycleListener listener = AdUnitController.getService(this.connection.client);
        // A missing service fails here with "null reference".
        Objects.requireNonNull(listener, "null reference");
        listener.onActivityCreated(ObjectWrapper2.wrap(this.activity), bundle, this.eventTime);
    }
}
