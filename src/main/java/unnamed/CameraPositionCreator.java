package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Rebuilds a CameraPosition from a parcel; fields absent from it keep the defaults set below.
 */
public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        // Defaults when a field is missing are a null target and 0 for zoom, tilt and bearing.
        float zoom = 0.0f;
        float bearing = 0.0f;
        LatLng target = null;
        float tilt = 0.0f;
        // end bounds the loop, so reading stops at the end of this object's data.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, and the cases match on
            // those.
            switch ((char) readInt) {
                case 2:
                    target = SafeParcelReader.i(parcel, readInt, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = SafeParcelReader.u(parcel, readInt);
                    break;
                case 4:
                    tilt = SafeParcelReader.u(parcel, readInt);
                    break;
                case 5:
                    bearing = SafeParcelReader.u(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.D(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.o(parcel, end);
        // Arguments go in target, zoom, tilt, bearing order, not declaration order; keep that
        // mapping when editing.
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
