package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub2 extends BaseBinderStub implements LocationCallbackInterface {
    public LocationCallbackStub2() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    /**
     * Returns the local object when the binder lives in this process. Otherwise the binder is
     * wrapped in a proxy.
     */
    public static LocationCallbackInterface asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        return (queryLocalInterface instanceof LocationCallbackInterface) ? (LocationCallbackInterface) queryLocalInterface : new LocationCallbackStub(iBinder);
    }

    @Override 
    protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Code 1 carries a location result, 2 carries availability, and 3 means the callback was
        // removed. Any other code returns false as unhandled.
        if (i == 1) {
            LocationResult locationResult = (LocationResult) ParcelHelper.createParcelable(parcel, LocationResult.CREATOR);
            // Runs after reading the parcelable and before the callback, so a parcel with leftover
            // data never reaches the callback.
            ParcelHelper.checkFullyRead(parcel);
            onLocationResult(locationResult);
        } else if (i == 2) {
            LocationAvailability locationAvailability = (LocationAvailability) ParcelHelper.createParcelable(parcel, LocationAvailability.CREATOR);
            ParcelHelper.checkFullyRead(parcel);
            onLocationAvailability(locationAvailability);
        } else if (i != 3) {
            return false;
        } else {
            onCallbackRemoved();
        }
        return true;
    }
}
