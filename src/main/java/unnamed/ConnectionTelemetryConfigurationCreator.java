package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ConnectionTelemetryConfiguration[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the parcel position where this object ends; fields are read
        // until that point. Any field not present keeps its default of null, false or 0.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        boolean boolField2 = false;
        boolean boolField3 = false;
        int[] intArrayField4 = null;
        int intField5 = 0;
        int[] intArrayField6 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 1:
                    rootTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, readInt, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    boolField2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    boolField3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    intArrayField4 = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    intArrayField6 = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                default:
                    // Unknown field ids are skipped rather than rejected, so a parcel that carries
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // This throws if reading went past the end the header declared.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, boolField2, boolField3, intArrayField4, intField5, intArrayField6);
    }
}
