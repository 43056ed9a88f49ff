package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator<RootTelemetryConfiguration> {
    @Override // android.os.Parcelable.Creator
    public final RootTelemetryConfiguration createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        int i2 = 0;
        int i3 = 0;
        // Only the low 16 bits of each header, the field id, pick a branch. Because unknown ids
        // drop to the last branch, fields may arrive in any order.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                i = SafeParcelReader.x(parcel, header);
            } else if (c != 2) {
                if (c == 3) {
                    z2 = SafeParcelReader.p(parcel, header);
                } else if (c == 4) {
                    i2 = SafeParcelReader.x(parcel, header);
                } else if (c != 5) {
                    SafeParcelReader.D(parcel, header);
                } else {
                    i3 = SafeParcelReader.x(parcel, header);
                }
            } else {
                z = SafeParcelReader.p(parcel, header);
            }
        }
        SafeParcelReader.o(parcel, end);
        // A field that is absent keeps its default of 0 or false.
        return new RootTelemetryConfiguration(i, z, z2, i2, i3);
    }

    @Override // android.os.Parcelable.Creator
    public final RootTelemetryConfiguration[] newArray(int i) {
        // Only allocates; every element starts as null.
        return new RootTelemetryConfiguration[i];
    }
}
