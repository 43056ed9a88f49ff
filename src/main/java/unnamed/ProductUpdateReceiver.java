package unnamed;

import java.util.ArrayList;

/**
 * Receives a failed list load together with its extra object (e.g. the pagination), for a plain
 * failure or a low-network one.
 */
public interface ProductUpdateReceiver {
    void notifyFailureWithObject(ArrayList list, Object data);

    void notifyLowNetworkWithObject(ArrayList list, Object data);
}
