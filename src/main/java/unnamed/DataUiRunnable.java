package unnamed;

import com.gz.vitalwires.CustomerAssociation.AssociateCustomerActivityPromoter;
import com.gz.vitalwires.dao.AssociatedCustomersData;

import java.util.ArrayList;

/**
 * UI-thread task shared by several screens. type picks the case, and host and data must be the
 * types that case casts them to.
 */
public final class DataUiRunnable implements Runnable {
    public final Object host;
    public final Object data;
    public final int type;

    public DataUiRunnable(Object host, Object data, int type) {
        this.host = host;
        this.data = data;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (this.type) {
            case 7:
                ((AssociateCustomerActivityPromoter) this.host).showSearchResults((ArrayList<AssociatedCustomersData>) this.data);
                break;
            default:
                break;
        }
    }
}
