package unnamed;

// The branch of FragmentObserver that no caller posts (kind 0), moved here line for line. It calls
// CustomerTargetFragment.cancelFetchJobs, which no version declares (the fragment does this in an inline lambda),
// so this file stays out of the build (build/kept-out.txt).

import android.location.Location;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import com.gz.vitalwires.fragment.CustomerTargetFragment;
import com.gz.vitalwires.fragment.ItemFragment;

final class FragmentObserverOrphan implements Observer {
    private final Object target;
    private final int kind;

    FragmentObserverOrphan(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CustomerTargetFragment.cancelFetchJobs((CustomerTargetFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
