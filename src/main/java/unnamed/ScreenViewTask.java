package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

final class ScreenViewTask extends AdUnitTask {
    final AdUnitController adUnitController;
    final Activity activity;
    final String screenName;
    final String screenClass;

    ScreenViewTask(final AdUnitController adUnitController, final Activity activity,
            final String screenName, final String screenClass) {
        super(adUnitController, true);
        this.adUnitController = adUnitController;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    final void execute() throws RemoteException {
        // Throws NullPointerException with message "null reference" when the controller yields no
        // service. The timestamp passed along is the one held by the AdUnitTask base.
        Objects.requireNonNull(AdUnitController.getService(this.adUnitController), "null reference")
                .setCurrentScreen(ObjectWrapper2.wrap(this.activity), this.screenName,
                        this.screenClass, this.timestamp);
    }
}
