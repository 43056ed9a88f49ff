package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.zzb;

public final class IntPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int c = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep the value 0.
        int i = 0;
        int k = 0;
        while (parcel.dataPosition() < c) {
            int b = parcel.readInt();

            // The low 16 bits of the header word are the field id.
            switch ((char) b) {
                case 1: // field-1
                    i = SafeParcelReader.readInt(parcel, b);
                    break;
                case 2: // field-2
                    k = SafeParcelReader.readInt(parcel, b);
                    break;
                default:
                    // Unknown fields are skipped, so newer writers with extra fields can still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, b); // skip the field's data
                    break;
            }
        }

        // Throws if reading did not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, c);
        return new zzb(i, k); // create the result
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzb[i];
    }
}
