package unnamed;

/**
 * Reports connection state and exposes the client behind it.
 */
public interface ClientStatus {
    boolean isConnected();

    com.google.android.gms.internal.auth.C0 getApiClient();
}
