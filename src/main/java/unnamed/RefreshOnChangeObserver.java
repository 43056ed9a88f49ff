package unnamed;

import android.database.ContentObserver;

final class RefreshOnChangeObserver extends ContentObserver {
    RefreshOnChangeObserver() {
        // With a null handler, onChange runs on the thread that delivers the notification.
        super(null);
    }

    /**
     * Any change to the observed content drops the ConfigFlag cache.
     */
    @Override
    public void onChange(final boolean selfChange) {
        ConfigFlag.invalidateCache();
    }
}
