package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every broadcast, with its context and intent, to delegate.
 */
final class DelegatingReceiver extends BroadcastReceiver {

    final BroadcastHandler delegate;

    DelegatingReceiver(BroadcastHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        delegate.handle(context, intent);
    }
}
