package unnamed;

import android.location.Location;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.activity.RecommendedCustomerActivity;
import com.gz.vitalwires.fragment.CustomerTargetFragment;
import com.gz.vitalwires.fragment.ItemFragment;

/**
 * One observer type serves three sources. kind 0 passes a Location to RecommendedCustomerActivity,
 * kind 1 passes a Boolean to CustomerTargetFragment, and any other kind passes a Boolean to
 * ItemFragment. A wrong target or value type throws ClassCastException.
 */
public final class ObserverDispatcher implements Observer {

    public final Object target;
    public final int kind;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                ((RecommendedCustomerActivity) target).onLocationChanged((Location) value);
                break;
            }
            case 1: {
                ((CustomerTargetFragment) target).onRefreshRequested((Boolean) value);
                break;
            }
            default: {
                ItemFragment.onGroupModeChanged(((ItemFragment) target), (Boolean) value);
                break;
            }
        }
    }
}
