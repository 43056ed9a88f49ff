package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzf;

public final class ByteArrayPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 1 and field 2 are read as byte arrays, and any other field id is skipped. A field
        // that is absent stays null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bArr = null;
        byte[] bArr2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits. The full header int is passed on so the reader
            // can find the length.
            char c = (char) readInt;
            if (c == 1) {
                bArr = SafeParcelReader.createByteArray(parcel, readInt);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bArr2 = SafeParcelReader.createByteArray(parcel, readInt);
            }
        }
        // Throws if reading did not stop exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzf(bArr, bArr2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzf[i];
    }
}
