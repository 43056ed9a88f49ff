package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzu;

public final class BooleanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        // Stays false when field 1 is absent from the parcel.
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header; for example, 0x00040001 gives
            // field 1. Only field 1 sets the value, and every other field is passed to D.
            if ((char) readInt != 1) {
                SafeParcelReader.D(parcel, readInt);
            } else {
                z = SafeParcelReader.p(parcel, readInt);
            }
        }
        SafeParcelReader.o(parcel, end);
        return new zzu(z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzu[i];
    }
}
