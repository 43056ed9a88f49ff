package unnamed;

import java.util.ArrayList;

/** Receives the brand list: on success or on failure (cached list, may be empty). */
public interface BrandDataListener<T> {
    void notifyDataPasser2(ArrayList<T> list);

    default void notifyFailurePasser2(ArrayList<T> list) {
    }
}
