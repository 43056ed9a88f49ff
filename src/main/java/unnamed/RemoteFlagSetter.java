package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class RemoteFlagSetter {
    private final UiSettingsDelegate delegate;

    /**
     * Checked RemoteException is rethrown unchecked as RuntimeRemoteException, so callers need no
     * try block.
     */
    public void setFlag(boolean value) {
        try {
            delegate.setFlagValue(value);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
    RemoteFlagSetter(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }
}
