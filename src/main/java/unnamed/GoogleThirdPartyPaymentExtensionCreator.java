package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;

public final class GoogleThirdPartyPaymentExtensionCreator implements Parcelable.Creator<GoogleThirdPartyPaymentExtension> {
    @Override
    public final GoogleThirdPartyPaymentExtension createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        boolean value = false;
        // Reads fields up to the end position. Any field other than id 1 is handed to D. If id 1
        // never appears, the value stays false.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            if ((65535 & header) != 1) {
                SafeParcelReader.D(parcel, header);
            } else {
                value = SafeParcelReader.p(parcel, header);
            }
        }
        SafeParcelReader.o(parcel, end);
        return new GoogleThirdPartyPaymentExtension(value);
    }

    @Override
    public final GoogleThirdPartyPaymentExtension[] newArray(int size) {
        return new GoogleThirdPartyPaymentExtension[size];
    }
}
