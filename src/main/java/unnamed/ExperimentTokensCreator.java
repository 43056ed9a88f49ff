package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.ExperimentTokens;

public final class ExperimentTokensCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int b = SafeParcelReader.validateObjectHeader(parcel);
        String x = null;
        byte[] y = null;
        byte[][] z = null;
        byte[][] w = null;
        byte[][] v = null;
        byte[][] u = null;
        int[] t = null;
        byte[][] s = null;

        // Fields are read until the end offset taken from the object header.
        while (parcel.dataPosition() < b) {
            int i = parcel.readInt();
            // The low 16 bits of the header word are the field id.
            char a = (char) i;

            // Field ids run from 2 to 9, and there is no field 1. '\b' and '\t' are ids 8 and 9.
            switch (a) {
                case 2:
                    x = SafeParcelReader.createString(parcel, i);
                    break;
                case 3:
                    y = SafeParcelReader.createByteArray(parcel, i);
                    break;
                case 4:
                    z = SafeParcelReader.createByteArrayArray(parcel, i);
                    break;
                case 5:
                    w = SafeParcelReader.createByteArrayArray(parcel, i);
                    break;
                case 6:
                    v = SafeParcelReader.createByteArrayArray(parcel, i);
                    break;
                case 7:
                    u = SafeParcelReader.createByteArrayArray(parcel, i);
                    break;
                case '\b':
                    t = SafeParcelReader.createIntArray(parcel, i);
                    break;
                case '\t':
                    s = SafeParcelReader.createByteArrayArray(parcel, i);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, b);
        // Any field absent from the parcel is passed as null.
        return new ExperimentTokens(x, y, z, w, v, u, t, s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ExperimentTokens[i];
    }

}
