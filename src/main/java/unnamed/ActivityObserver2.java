package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.CheckInActivity_Promotor;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.RetailerCreateKt;
import com.gz.vitalwires.UiActionRunnable;
import com.gz.vitalwires.dao.LocationFetched;

import java.util.ArrayList;

/**
 * Mode 0 casts target to CheckInActivity_Promotor and expects a LocationFetched. Any other mode
 * casts it to RetailerCreateKt and expects an ArrayList.
 */
public final class ActivityObserver2 implements Observer {
    public final int mode;
    public final Object target;

    /**
     * The target object must also be of the type that its mode casts to, or onChanged throws
     * ClassCastException.
     */
    public ActivityObserver2(PermissionGateActivity permissionGateActivity, int i) {
        mode = i;
        target = permissionGateActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                CheckInActivity_Promotor checkInActivity_Promotor = (CheckInActivity_Promotor) target;
                LocationFetched locationFetched = (LocationFetched) obj;
                Intrinsics.checkNotNullParameter(checkInActivity_Promotor, "this$0");
                // Routes the update through runOnUiThread, so it runs on the main thread whichever
                // thread delivered the value.
                checkInActivity_Promotor.runOnUiThread(new UiActionRunnable(checkInActivity_Promotor, locationFetched, 1));
                return;
            default:
                ((RetailerCreateKt) target).applyConfigurations((ArrayList) obj);
                return;
        }
    }
}
