package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder stub for the install referrer service. It is created with no descriptor of its own.
 */
public abstract class InstallReferrerStub extends RemoteInterfaceStub implements InstallReferrerService {
    protected InstallReferrerStub() {
        super(null);
    }

    /**
     * In the same process, this returns the local object. Otherwise it wraps the binder in a
     * proxy. A null binder throws.
     */
    public static InstallReferrerService asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        return queryLocalInterface instanceof InstallReferrerService ? (InstallReferrerService) queryLocalInterface : new InstallReferrerServiceProxy(iBinder);
    }
}
