package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdh;

public final class ZzdhParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        short s = 0;
        float f = 0.0f;
        // end bounds the loop, so reading stops at the end of this object's data.
        int end = SafeParcelReader.E(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        int i = 0;
        // A missing field 9 gives -1, unlike every other default here, which is 0 or null.
        int i2 = -1;
        long j = 0;
        String str = null;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, and the cases match on
            // those.
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.j(parcel, readInt);
                    break;
                case 2:
                    j = SafeParcelReader.z(parcel, readInt);
                    break;
                case 3:
                    s = SafeParcelReader.B(parcel, readInt);
                    break;
                case 4:
                    d = SafeParcelReader.s(parcel, readInt);
                    break;
                case 5:
                    d2 = SafeParcelReader.s(parcel, readInt);
                    break;
                case 6:
                    f = SafeParcelReader.u(parcel, readInt);
                    break;
                case 7:
                    i3 = SafeParcelReader.x(parcel, readInt);
                    break;
                case 8:
                    i = SafeParcelReader.x(parcel, readInt);
                    break;
                case 9:
                    i2 = SafeParcelReader.x(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.D(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.o(parcel, end);
        // Argument order is not field order: field 1, 7, 3, 4, 5, 6, 2, 8, 9. Keep the mapping
        // when adding or moving a field.
        return new zzdh(str, i3, s, d, d2, f, j, i, i2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdh[i];
    }
}
