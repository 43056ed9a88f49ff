package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;

/**
 * Reads a SignResponseData from a SafeParcel stream. Fields may arrive in any order. An id that
 * repeats overwrites the earlier value. Any of ids 2 to 5 that is absent is passed to the
 * constructor as null.
 */
public final class SignResponseDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        byte[] bytesField2 = null;
        String stringField3 = null;
        byte[] bytesField4 = null;
        byte[] bytesField5 = null;
        // The loop stops only when the read position reaches end, so every branch must move the
        // parcel forward.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char c = (char) readInt;
            if (c == 2) {
                bytesField2 = SafeParcelReader.d(parcel, readInt);
            } else if (c == 3) {
                stringField3 = SafeParcelReader.j(parcel, readInt);
            } else if (c == 4) {
                bytesField4 = SafeParcelReader.d(parcel, readInt);
            } else if (c != 5) {
                SafeParcelReader.D(parcel, readInt);
            } else {
                bytesField5 = SafeParcelReader.d(parcel, readInt);
            }
        }
        SafeParcelReader.o(parcel, end);
        return new SignResponseData(bytesField2, stringField3, bytesField4, bytesField5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignResponseData[i];
    }
}
