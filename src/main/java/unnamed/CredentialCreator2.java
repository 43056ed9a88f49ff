package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth_api.zbu;

public final class CredentialCreator2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the safe-parcel header; end is the position where this object's fields stop.
        int end = SafeParcelReader.E(parcel);
        Credential credential = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header hold the field id. Only field 1, the
            // Credential, is read and the rest are skipped, so credential stays null when field 1
            // is absent.
            if (((char) readInt) != 1) {
                SafeParcelReader.D(parcel, readInt);
            } else {
                credential = SafeParcelReader.i(parcel, readInt, Credential.CREATOR);
            }
        }
        SafeParcelReader.o(parcel, end);
        return new zbu(credential);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zbu[i];
    }
}
