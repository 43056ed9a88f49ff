package unnamed;

import com.gz.vitalwires.Pagination;

import java.util.ArrayList;

/**
 * Receives a paged list (with its pagination) or, with a null list, the error the request ended
 * with.
 */
public interface ListCallback {
    void onListLoaded(ArrayList list, Pagination pagination);

    void onListResult(ArrayList list, Object error);
}
