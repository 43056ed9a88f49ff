package unnamed;

import java.util.ArrayList;

/** Receives the SKU category list: on success, on failure (cached list, may be empty) or on a slow network. */
public interface SkuCategoryListener<T> {
    void notifyDataPasser1(ArrayList<T> list);

    default void notifyFailurePasser1(ArrayList<T> list) {
    }

    default void notifyLowNetworkPasser1(ArrayList<T> list) {
    }
}
