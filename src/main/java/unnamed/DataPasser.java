package unnamed;

import java.util.ArrayList;

/** Receives a list fetched by the data layer: on success, on failure (cached data, may be empty) or on a slow network. */
public interface DataPasser<T> {
    void notifyDataPasser(ArrayList<T> list);

    void notifyFailurePasser(ArrayList<T> list);

    default void notifyLowNetworkPasser(ArrayList<T> list) {
    }
}
