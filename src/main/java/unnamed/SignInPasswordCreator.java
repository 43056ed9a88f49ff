package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates SignInPassword from a parcel. Field 1 is passed as the first constructor argument and
 * field 2 as the second. A field missing from the parcel stays null.
 */
public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        int end = SafeParcelReader.E(parcel);
        while (parcel.dataPosition() < end) {
            int preType = parcel.readInt();
            // The field id is held in the low 16 bits of the header
            switch ((char) preType) {
                case 1:
                    str2 = SafeParcelReader.j(parcel, preType);
                    break;
                case 2:
                    str = SafeParcelReader.j(parcel, preType);
                    break;
                // Ids other than 1 and 2 go to the default branch, so fields added later do not
                // stop the read.
                default:
                    SafeParcelReader.D(parcel, preType);
                    break;
            }
        }
        SafeParcelReader.o(parcel, end);
        return new SignInPassword(str2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInPassword[i];
    }
}
