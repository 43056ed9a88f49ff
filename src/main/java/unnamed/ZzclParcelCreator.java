package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzcl;

public final class ZzclParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop, so reading stops at the end of this object's data.
        int end = SafeParcelReader.E(parcel);
        // Defaults when a field is missing are 0 for the longs, false for the boolean and null for
        // the strings and bundle.
        long j = 0;
        long j2 = 0;
        boolean z = false;
        String str = null;
        String str2 = null;
        String str3 = null;
        Bundle bundle = null;
        String str4 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header; here field numbers start at
            // 1.
            switch ((char) readInt) {
                case 1:
                    // Fields 1 and 2 are both longs, and fields 4, 5, 6 and 8 are all strings.
                    // Only the case number keeps them apart.
                    j = SafeParcelReader.z(parcel, readInt);
                    break;
                case 2:
                    j2 = SafeParcelReader.z(parcel, readInt);
                    break;
                case 3:
                    z = SafeParcelReader.p(parcel, readInt);
                    break;
                case 4:
                    str = SafeParcelReader.j(parcel, readInt);
                    break;
                case 5:
                    str2 = SafeParcelReader.j(parcel, readInt);
                    break;
                case 6:
                    str3 = SafeParcelReader.j(parcel, readInt);
                    break;
                case 7:
                    bundle = SafeParcelReader.c(parcel, readInt);
                    break;
                case 8:
                    str4 = SafeParcelReader.j(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.D(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.o(parcel, end);
        // Arguments follow field numbers 1 through 8 in order.
        return new zzcl(j, j2, z, str, str2, str3, bundle, str4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzcl[i];
    }
}
