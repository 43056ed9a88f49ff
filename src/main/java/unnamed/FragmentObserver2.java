package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.TeamUserData;
import com.gz.vitalwires.fragment.CustomerTargetFragment;
import com.gz.vitalwires.fragment.ItemFragment;

/**
 * One observer class serves two fragments. kind picks which fragment handler receives each value.
 */
public final class FragmentObserver2 implements Observer {
    public final int kind;
    public final Object target;

    public FragmentObserver2(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Kind 0 needs a CustomerTargetFragment target and TeamUserData values. Any other kind
        // needs an ItemFragment and Integer values. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((CustomerTargetFragment) this.target).onTeamMemberSelected((TeamUserData) value);
                return;
            default:
                ItemFragment.onSubtypeSelected((ItemFragment) this.target, (Integer) value);
                return;
        }
    }
}
