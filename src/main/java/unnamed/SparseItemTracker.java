package unnamed;

import android.util.SparseArray;

import androidx.annotation.RecentlyNonNull;

import java.util.HashSet;

/**
 * Keeps one presenter per item id and passes each new set of items to the matching presenters.
 * A presenter whose item is missing from {@code missThreshold} consecutive updates is finished and removed.
 *
 * @param <T> the item type
 */
public class SparseItemTracker<T> implements ItemSource.Processor<T> {

    private final class Entry {
        private int missCount;
        private ItemPresenter<T> presenter;
    }

    private Factory<T> factory;
    private int missThreshold;
    private SparseArray<Entry> entries;

    /**
     * Built only through Builder, which sets factory. An item must be absent from 3 consecutive
     * updates before its presenter is finished.
     */
    private SparseItemTracker() {
        this.entries = new SparseArray<>();
        this.missThreshold = 3;
    }

    /**
     * Creates presenters for new items, reports missing items and updates the present ones.
     * @param trackableList the current set of items
     */
    @Override
    public void update(@RecentlyNonNull ItemSource.Results<T> trackableList) {
        // Pass 1 creates a presenter and calls onNewItem only for keys not yet tracked. A new key
        // then also gets onUpdate in pass 3 of the same call.
        SparseArray<T> array = trackableList.getItems();
        for (int index=0; index<array.size(); index++) {
            int key = array.keyAt(index);
            T payload = array.valueAt(index);
            Entry entry = entries.get(key);
            if (entry != null)
                continue;
            entry = new Entry();
            entry.missCount = 0;
            entry.presenter = factory.create(payload);
            entry.presenter.onNewItem(key, payload);
            entries.append(key, entry);
        }

        SparseArray<T> secondArray = trackableList.getItems();
        HashSet<Integer> removalSet = new HashSet<>();
        // Pass 2 tests presence by a non-null value, so item values must not be null. With a
        // threshold of 3, the first and second absences call onMissing and the third calls onDone.
        for (int index=0; index<entries.size(); index++) {
            int key = entries.keyAt(index);
            T payload = secondArray.get(key);
            if (payload != null)
                continue;
            Entry entry = entries.valueAt(index);
            entry.missCount++;
            if (entry.missCount >= missThreshold) {
                entry.presenter.onDone();
                removalSet.add(key);
            } else {
                entry.presenter.onMissing(trackableList);
            }
        }

        // Deletion waits until the scan ends, since deleting inside it would shift the indices
        // being walked.
        for (int key : removalSet) {
            entries.delete(key);
        }


        // Pass 3: every present key has an entry here, because pass 1 added it and pass 2 removed
        // only absent keys. Its miss count restarts at 0.
        SparseArray<T> thirdArray = trackableList.getItems();
        for (int index=0; index<thirdArray.size(); index++) {
            int key = thirdArray.keyAt(index);
            T payload = thirdArray.valueAt(index);
            Entry entry = entries.get(key);
            entry.missCount = 0;
            entry.presenter.onUpdate(trackableList, payload);
        }
    }

    /**
     * Finishes every presenter before dropping all entries; the tracker can be reused afterwards.
     */
    public void clear() {
        for (int key=0; key<entries.size(); key++) {
            Entry entry = entries.valueAt(key);
            entry.presenter.onDone();
        }
        entries.clear();
    }


    public static class Builder<T> {
        private SparseItemTracker<T> tracker;

        public Builder(@RecentlyNonNull Factory<T> factory) {
            tracker = new SparseItemTracker<>();
            tracker.factory = factory;
        }

        /**
         * Returns the same tracker on every call.
         */
        @RecentlyNonNull
        public SparseItemTracker<T> build() {
            return tracker;
        }
    }

    public interface Factory<T> {
        @RecentlyNonNull
        ItemPresenter<T> create(@RecentlyNonNull T tracker);
    }



}
