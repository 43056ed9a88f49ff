package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesApiStub extends BaseBinderStub implements GoogleCertificatesApi {

    public static GoogleCertificatesApi asInterface(IBinder iBinder) {
        // A null binder gives a null interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface =
                iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        // An in-process binder is used directly. Any other binder is wrapped in a
        // GoogleCertificatesClient proxy.
        if (queryLocalInterface instanceof GoogleCertificatesApi) {
            return (GoogleCertificatesApi) queryLocalInterface;
        }
        return new GoogleCertificatesClient(iBinder);
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }

}
