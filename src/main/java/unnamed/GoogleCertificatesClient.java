package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

/**
 * Binder proxy. Each call writes its arguments in order, transacts with a fixed code, reads the
 * reply and then recycles it.
 */
public final class GoogleCertificatesClient extends RemoteProxy implements GoogleCertificatesApi {
    GoogleCertificatesClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override // unnamed.GoogleCertificatesApi
    public final boolean checkCertificate(zzs certificateRequest, Dr objectWrapper) throws RemoteException {
        Parcel writeParcel = obtainWriteParcel();
        ParcelHelper.writeParcelable(writeParcel, certificateRequest);
        ParcelHelper.writeStrongInterface(writeParcel, objectWrapper);
        // Codes 5, 6 and 7 and the argument order must match the service behind this interface
        // descriptor.
        Parcel transact = transact(5, writeParcel);
        // The boolean arrives as an int, and any nonzero value means true. It must be read before
        // recycle().
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }

    @Override // unnamed.GoogleCertificatesApi
    public final zzq fetchCertificates(zzo certificatesRequest) throws RemoteException {
        Parcel writeParcel = obtainWriteParcel();
        ParcelHelper.writeParcelable(writeParcel, certificatesRequest);
        Parcel transact = transact(6, writeParcel);
        zzq certificatesResponse = (zzq) ParcelHelper.readParcelable(transact, zzq.CREATOR);
        transact.recycle();
        return certificatesResponse;
    }

    @Override // unnamed.GoogleCertificatesApi
    public final boolean isEnabled() throws RemoteException {
        Parcel transact = transact(7, obtainWriteParcel());
        int marker = ParcelHelper.classMarker;
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }
}
