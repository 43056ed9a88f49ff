package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy extends RemoteProxyBase implements GetInstallReferrerService {
    @Override
    public final Bundle getInstallReferrer(Bundle request) throws RemoteException {
        // The request is written after the interface token, and code 1 selects getInstallReferrer.
        // The reply is recycled only after the Bundle is read from it.
        Parcel obtainParcelWithToken = obtainParcelWithToken();
        ParcelUtil.writeTypedObject(obtainParcelWithToken, request);
        Parcel transactAndReadException = transactAndReadException(1, obtainParcelWithToken);
        Bundle bundle = (Bundle) ParcelUtil.readTypedObject(transactAndReadException, Bundle.CREATOR);
        transactAndReadException.recycle();
        return bundle;
    }

    InstallReferrerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
