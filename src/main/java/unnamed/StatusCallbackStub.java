package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.clearcut.zzc;
import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * Binder stub for status callbacks. Only code 1 is delivered, and that needs the instance to also
 * be a StatusResultCallback.
 */
public class StatusCallbackStub extends Binder implements IInterface {
    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF lie outside the user transaction range and go to Binder's own
        // handling first. User codes must carry the interface token that matches this descriptor.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Every instance must subclass StatusCallbackBase, or this cast throws.
        StatusCallbackBase callbacks = (StatusCallbackBase) this;
        switch (code) {
            case 1:
                ((StatusResultCallback) callbacks).onStatus(ParcelReader.readTyped(data, Status.CREATOR));
                return true;
            case 2:
                // Codes 2 to 9 read their arguments from the parcel in order and then throw
                // UnsupportedOperationException.
                ParcelReader.readTyped(data, Status.CREATOR);
                throw new UnsupportedOperationException();
            case 3:
                ParcelReader.readTyped(data, Status.CREATOR);
                data.readLong();
                throw new UnsupportedOperationException();
            case 4:
                ParcelReader.readTyped(data, Status.CREATOR);
                throw new UnsupportedOperationException();
            case 5:
                ParcelReader.readTyped(data, Status.CREATOR);
                data.readLong();
                throw new UnsupportedOperationException();
            case 6:
                ParcelReader.readTyped(data, Status.CREATOR);
                data.createTypedArray(zze.CREATOR);
                throw new UnsupportedOperationException();
            case 7:
                ParcelReader.readTyped(data, DataHolder.CREATOR);
                throw new UnsupportedOperationException();
            case 8:
                ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.readTyped(data, zzc.CREATOR);
                throw new UnsupportedOperationException();
            case 9:
                ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.readTyped(data, zzc.CREATOR);
                throw new UnsupportedOperationException();
            default:
                // Unknown codes return false, so the transaction counts as unhandled.
                return false;
        }
    }

    protected StatusCallbackStub(String descriptor) {
        // This descriptor is what incoming calls are checked against.
        attachInterface(this, descriptor);
    }
}
