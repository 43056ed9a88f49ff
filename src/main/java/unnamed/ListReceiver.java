package unnamed;

import java.util.ArrayList;

/**
 * Receives one page of a list: index is the page (or flag) the data layer passed along.
 */
public interface ListReceiver<T> {
    void notifyData(ArrayList<T> list, int index);

    void notifyFailure(ArrayList<T> list, int index);

    void notifyLowNetwork(ArrayList<T> list, int index);
}
