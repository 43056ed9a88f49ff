package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

public final class AuthExtensionsCredPropsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop below reads field headers until this end position.
        int end = SafeParcelReader.E(parcel);
        // Stays false when field 1 is absent.
        boolean rk = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field 1 is the only known field; anything else is skipped
            if ((char) header != 1) {
                SafeParcelReader.D(parcel, header);
                continue;
            }
            rk = SafeParcelReader.p(parcel, header);
        }
        SafeParcelReader.o(parcel, end);
        return new AuthenticationExtensionsCredPropsOutputs(rk);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed with the output class rather than Object.
        return new AuthenticationExtensionsCredPropsOutputs[size];
    }
}
