package unnamed;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.activity.CustomerListActivity;

import java.util.ArrayList;

public final class ActivityObserver implements Observer {
    public final int type;
    public final CustomerListActivity activity;

    public ActivityObserver(CustomerListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Type 0 expects an ArrayList of customers, and every other type expects a Boolean status.
        // A mismatched value throws ClassCastException.
        switch (this.type) {
            case 0:
                CustomerListActivity.onCustomersUpdated(this.activity, (ArrayList) obj);
                return;
            default:
                CustomerListActivity.onStatusUpdated(this.activity, (Boolean) obj);
                return;
        }
    }
}
