package unnamed;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.fragment.ItemFragment;
import com.gz.vitalwires.fragment.SubtypeListFragment;

/**
 * One class serves three observers. kind picks the callback, and target must be of the matching
 * type, or the cast fails.
 */
public final class DispatchingObserver implements Observer {
    public final Object target;
    public final int kind;

    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0 is CustomerListActivity, 1 is ItemFragment, and any other value is
        // SubtypeListFragment. Every value must be a Boolean.
        switch (this.kind) {
            case 1:
                ItemFragment.onRefreshChanged((ItemFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
