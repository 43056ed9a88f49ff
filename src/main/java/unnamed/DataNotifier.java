package unnamed;

import java.util.ArrayList;

public interface DataNotifier<T> {
    void notifyData(ArrayList<T> arrayList);

    /**
     * Both methods do nothing by default, so implementers need only provide notifyData.
     */
    default void notifyLowNetwork(ArrayList<T> arrayList) {
    }

    default void notifyFailure(ArrayList<T> arrayList) {
    }
}
