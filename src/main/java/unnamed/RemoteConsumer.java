package unnamed;

import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * Two-argument callback that may throw RemoteException; neither argument may be null.
 */
public interface RemoteConsumer<T, U> {
    void accept(@NonNull T t, @NonNull U u) throws RemoteException;
}
