package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        String str = null;
        int i2 = 0;
        int i = 0;
        // Fields are read until the end position; any missing field keeps its default of 0 or
        // null.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id; ids 1 and 3 are ints,
            // id 2 a string, others go to D.
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.x(parcel, readInt);
            } else if (c == 2) {
                str = SafeParcelReader.j(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.D(parcel, readInt);
            } else {
                i2 = SafeParcelReader.x(parcel, readInt);
            }
        }
        SafeParcelReader.o(parcel, end);
        // Argument order is field 1, field 2, field 3.
        return new FavaDiagnosticsEntity(i, str, i2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }
}
