package unnamed;

import android.location.Location;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.fragment.CustomerTargetFragment;
import com.gz.vitalwires.fragment.ItemFragment;

public final class FragmentObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * kind picks the handler. 0 expects a CustomerTargetFragment fed Booleans, and any other value
     * an ItemFragment fed Locations. A mismatch throws ClassCastException.
     */
    public FragmentObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }


    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            default:
                ItemFragment.onLocationUpdate((ItemFragment) this.target, (Location) obj);
                return;
        }
    }

}
