package unnamed;

import android.database.ContentObserver;

final class ContentChangeObserver extends ContentObserver {

    ContentChangeObserver(ConfigurationContentLoader loader) {
        // With no handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.loader = loader;
    }

    @Override
    public final void onChange(boolean selfChange) {
        loader.invalidate();
    }

    final ConfigurationContentLoader loader;
    
}
