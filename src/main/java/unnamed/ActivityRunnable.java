package unnamed;

import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity;
import com.gz.vitalwires.model.Response.IdValue;

import java.util.ArrayList;

/**
 * Task shared by several screens. type picks the case, and host must be the type that case casts
 * it to.
 */
public final class ActivityRunnable implements Runnable {
    public final Object host;
    public final int type;

    public ActivityRunnable(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 4: {
                // A new search for the typed keyword starts at page 1, as the screen's own
                // search watcher does.
                AddAssociateCustomerActivity activity = (AddAssociateCustomerActivity) this.host;
                activity.searchRetailers(activity.getSearchKeyword(), new ArrayList<IdValue>(), 1);
                break;
            }
            default:
                break;
        }
    }
}
