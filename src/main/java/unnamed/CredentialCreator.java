package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth_api.zbp;

/**
 * Rebuilds a zbp from a parcel that holds at most one Credential. If none is present, zbp gets
 * null.
 */
public final class CredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        Credential credential = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header. Only field 1 is read as the
            // Credential.
            if (((char) header) != 1) {
                SafeParcelReader.D(parcel, header);
            } else {
                credential = SafeParcelReader.i(parcel, header, Credential.CREATOR);
            }
        }
        SafeParcelReader.o(parcel, end);
        return new zbp(credential);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zbp[i];
    }
}
