package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzab;
import com.google.android.gms.internal.vision.zzah;
import com.google.android.gms.internal.vision.zzao;

public final class ZzahParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop, so reading stops at the end of this object's data.
        int end = SafeParcelReader.E(parcel);
        // Defaults when a field is missing are null for objects and arrays, 0 for numbers and
        // false for the boolean.
        zzao[] elements = null;
        zzab first = null;
        zzab second = null;
        zzab third = null;
        String str = null;
        String str2 = null;
        float f = 0.0f;
        int i = 0;
        boolean z = false;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, and the cases match on
            // those.
            switch ((char) readInt) {
                case 2:
                    elements = SafeParcelReader.m(parcel, readInt, zzao.CREATOR);
                    break;
                case 3:
                    // Fields 3, 4 and 5 share one type, so only the case number decides whether a
                    // value lands in first, second or third.
                    first = SafeParcelReader.i(parcel, readInt, zzab.CREATOR);
                    break;
                case 4:
                    second = SafeParcelReader.i(parcel, readInt, zzab.CREATOR);
                    break;
                case 5:
                    third = SafeParcelReader.i(parcel, readInt, zzab.CREATOR);
                    break;
                case 6:
                    str = SafeParcelReader.j(parcel, readInt);
                    break;
                case 7:
                    f = SafeParcelReader.u(parcel, readInt);
                    break;
                case 8:
                    str2 = SafeParcelReader.j(parcel, readInt);
                    break;
                case 9:
                    i = SafeParcelReader.x(parcel, readInt);
                    break;
                case 10:
                    z = SafeParcelReader.p(parcel, readInt);
                    break;
                case 11:
                    i2 = SafeParcelReader.x(parcel, readInt);
                    break;
                case 12:
                    i3 = SafeParcelReader.x(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.D(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.o(parcel, end);
        // Arguments follow field numbers 2 through 12 in order. Moving a case or an argument
        // silently moves values between same-typed slots.
        return new zzah(elements, first, second, third, str, f, str2, i, z, i2, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzah[i];
    }
}
