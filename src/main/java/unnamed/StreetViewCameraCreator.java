package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewCameraCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops, and fields are read until then.
        int end = SafeParcelReader.E(parcel);
        float zoom = 0.0f;
        float tilt = 0.0f;
        float bearing = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header. Ids 2, 3 and 4 hold zoom, tilt and
            // bearing, and any other field is passed over.
            char c = (char) readInt;
            if (c == 2) {
                zoom = SafeParcelReader.u(parcel, readInt);
            } else if (c == 3) {
                tilt = SafeParcelReader.u(parcel, readInt);
            } else if (c != 4) {
                SafeParcelReader.D(parcel, readInt);
            } else {
                bearing = SafeParcelReader.u(parcel, readInt);
            }
        }
        SafeParcelReader.o(parcel, end);
        // A field that is absent from the parcel stays 0.
        return new StreetViewPanoramaCamera(zoom, tilt, bearing);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaCamera[size];
    }
}
