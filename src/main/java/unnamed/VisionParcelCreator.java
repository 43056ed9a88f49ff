package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzs;

/**
 * Rebuilds the object from a parcel of id-tagged fields. A field that is absent keeps its default
 * of 0.
 */
public final class VisionParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits of the tag. Those bits are the field id; ids
            // 2 to 6 are read and any other id goes to the default branch.
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.x(parcel, readInt);
                    break;
                case 3:
                    i2 = SafeParcelReader.x(parcel, readInt);
                    break;
                case 4:
                    i3 = SafeParcelReader.x(parcel, readInt);
                    break;
                case 5:
                    j = SafeParcelReader.z(parcel, readInt);
                    break;
                case 6:
                    i4 = SafeParcelReader.x(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.D(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.o(parcel, end);
        // Field 6 is passed last, after the long from field 5, so argument order does not follow
        // id order.
        return new zzs(i, i2, i3, j, i4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }
}
