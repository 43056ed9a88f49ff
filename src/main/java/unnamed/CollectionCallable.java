package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The incoming task is ignored. The result depends only on the items collection.
 */
final class CollectionCallable implements ListenerRef {
    final Collection items;

    @Override
    public final Object call(@NonNull Task3 task) throws Exception {
        // Takes a snapshot of items when call runs, so later changes to the collection do not
        // affect this call.
        ArrayList list = new ArrayList();
        list.addAll(items);
        return Tasks.whenAll(list);
    }

    CollectionCallable(Collection collection) {
        items = collection;
    }
}
