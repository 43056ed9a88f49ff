package unnamed;

// Branches of DispatchingObserver that no caller posts (kind 0 and the default; ItemFragment posts
// kind 1), moved here line for line. They call CustomerListActivity.onMapVisibilityChanged and
// SubtypeListFragment.onLoadingChanged, which no version of this tree declares (those hosts observe
// in inline lambdas), so this file stays out of the build (build/kept-out.txt).

import androidx.lifecycle.Observer;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.fragment.ItemFragment;
import com.gz.vitalwires.fragment.SubtypeListFragment;

final class DispatchingObserverOrphan implements Observer {
    private final Object target;
    private final int kind;

    DispatchingObserverOrphan(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CustomerListActivity.onMapVisibilityChanged((CustomerListActivity) this.target, (Boolean) obj);
                return;
            default:
                SubtypeListFragment.onLoadingChanged((SubtypeListFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
