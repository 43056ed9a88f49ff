package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder stub for IAppUpdateServiceCallback. onTransact decodes incoming calls and hands them to
 * AppUpdateCallbackHandler.
 */
public class AppUpdateCallbackStub extends Binder implements IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    protected AppUpdateCallbackStub() {
        attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        Parcelable bundle;
        // User codes up to 0xFFFFFF must carry the interface token. Higher system codes go to
        // Binder first.
        if (i <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        }
        // Assumes every instance is an AppUpdateCallbackHandler; otherwise this throws
        // ClassCastException.
        AppUpdateCallbackHandler handler = (AppUpdateCallbackHandler) this;
        // Code 2 goes to onRequestInfo and code 3 to onCompleteUpdate. Any other code returns
        // false.
        if (i != 2) {
            if (i != 3) {
                return false;
            }
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            int i3 = ParcelUtils.marker;
            // A leading int of 0 marks a null Bundle.
            if (parcel.readInt() != 0) {
                bundle = creator.createFromParcel(parcel);
            } else {
                bundle = null;
            }
            Bundle bundle2 = (Bundle) bundle;
            ParcelUtils.checkFullyRead(parcel);
            handler.onCompleteUpdate(bundle2);
            return true;
        }
        Parcelable.Creator<Bundle> creator2 = Bundle.CREATOR;
        int i4 = ParcelUtils.marker;
        if (parcel.readInt() != 0) {
            bundle = creator2.createFromParcel(parcel);
        } else {
            bundle = null;
        }
        Bundle bundle3 = (Bundle) bundle;
        ParcelUtils.checkFullyRead(parcel);
        handler.onRequestInfo(bundle3);
        return true;
    }
}
