package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * A factory for API client instances.
 */
final class ClientBuilder extends com.google.android.gms.common.api.a.a_2 {
    /**
     * The options argument is not passed on; the client is built from context, looper, settings
     * and both callbacks only.
     */
    @Override
    public com.google.android.gms.common.api.a.f b(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object options,
            ConnectionCallbacks2 connectionCallbacks,
            ConnectionFailedListener connectionFailedListener) {
        return new ClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
