package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

/**
 * Fields 2 and 3 set latitude and longitude, and any other field goes to the default branch. A
 * field that never appears leaves its value at 0.
 */
public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int value = SafeParcelReader.E(parcel);
        double latitude = 0;
        double longitude = 0;
        while (parcel.dataPosition() < value) {
            int field = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char) field) {
                case 2:
                    latitude = SafeParcelReader.s(parcel, field);
                    break;
                case 3:
                    longitude = SafeParcelReader.s(parcel, field);
                    break;
                default:
                    SafeParcelReader.D(parcel, field);
            }
        }
        SafeParcelReader.o(parcel, value);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLng[size];
    }
}
