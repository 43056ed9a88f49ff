package unnamed;

/**
 * Callbacks for a Play services client covering connection lifecycle and account changes.
 */
public interface ClientConnectionListener extends com.google.android.gms.common.api.a.f {
    void onAccountChanged(com.google.android.gms.common.internal.e account, boolean enabled);


    void onRegistered(ResultCallback4 callback);

    void onDisconnected();


    void onConnected();
}
