package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.SelectCustomerSourceDataActivity;
import com.gz.vitalwires.fragment.ItemFragment;

/**
 * Handler callback shared by several screens. type picks the case, and host must be the type that
 * case casts it to.
 */
public final class HandlerCallback implements Handler.Callback {
    public final Object host;
    public final int type;

    public HandlerCallback(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (this.type) {
            case 0:
                return ((SelectCustomerSourceDataActivity) this.host).handleMessage(msg);
            case 1:
                return ((RetailerDetailsFragment) this.host).onDuplicatesMessage(msg);
            case 4:
                return ((ItemFragment) this.host).onRetailerListMessage(msg);
            default:
                return false;
        }
    }
}
