package unnamed;

import android.database.ContentObserver;

final class SettingsObserver extends ContentObserver {
    /**
     * A null handler delivers onChange on a binder thread, so the flag must tolerate cross-thread
     * writes.
     */
    SettingsObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Any change to the observed content marks the cached values as stale
        SettingsCache.invalidated.set(true);
    }
}
