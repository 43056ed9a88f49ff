package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.Configuration;
import com.google.android.gms.phenotype.zzi;

public final class ConfigurationCreator
    implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        int number = 0;
        zzi[] values = null;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which select the field. Fields
            // never seen keep 0 or null.
            switch ((char) header) {
                case 2 -> number = SafeParcelReader.x(parcel, header);
                case 3 -> values = SafeParcelReader.m(parcel, header, zzi.CREATOR);
                case 4 -> strings = SafeParcelReader.k(parcel, header);
                default -> SafeParcelReader.D(parcel, header);
            }
        }
        SafeParcelReader.o(parcel, end);
        return new Configuration(number, values, strings);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array has the Configuration element type, not the Object type.
        return new Configuration[i];
    }
}
