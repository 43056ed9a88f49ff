package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SignInConfiguration field by field from a parcel.
 */
public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.E(parcel);
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        // Reads field headers until the end position returned by E.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which select the field.
            switch ((char) readHeader) {
                // Fields that are absent from the parcel stay null in the result.
                case 2:
                    str = SafeParcelReader.j(parcel, readHeader);
                    break;
                case 5:
                    googleSignInOptions = (GoogleSignInOptions) SafeParcelReader.i(parcel, readHeader, GoogleSignInOptions.CREATOR);
                    break;
                // Unknown field ids go to D, so extra fields do not stop the loop.
                default:
                    SafeParcelReader.D(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.o(parcel, validateObjectHeader);
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInConfiguration[i];
    }
}
