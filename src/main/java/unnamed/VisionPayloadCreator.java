package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzab;
import com.google.android.gms.internal.vision.zzal;
import com.google.android.gms.internal.vision.zzao;

/**
 * Creates zzao from a parcel. The fields use ids 2 to 8, and nothing reads id 1.
 */
public final class VisionPayloadCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        // Defaults for fields absent from the parcel: 0.0f, false, and null for the object and
        // array fields.
        float floatValue = 0.0f;
        boolean booleanValue = false;
        zzab firstPoint = null;
        zzal[] components = null;
        zzab secondPoint = null;
        String formula = null;
        String rawValue = null;
        while (parcel.dataPosition() < end) {
            int preType = parcel.readInt();
            // The field id is held in the low 16 bits of the header
            switch ((char) preType) {
                case 2:
                    components = SafeParcelReader.m(parcel, preType, zzal.CREATOR);
                    break;
                // Ids 3 and 4 use the same creator. Only the field id decides which point a value
                // fills.
                case 3:
                    firstPoint = SafeParcelReader.i(parcel, preType, zzab.CREATOR);
                    break;
                case 4:
                    secondPoint = SafeParcelReader.i(parcel, preType, zzab.CREATOR);
                    break;
                case 5:
                    formula = SafeParcelReader.j(parcel, preType);
                    break;
                case 6:
                    floatValue = SafeParcelReader.u(parcel, preType);
                    break;
                case 7:
                    rawValue = SafeParcelReader.j(parcel, preType);
                    break;
                case 8:
                    booleanValue = SafeParcelReader.p(parcel, preType);
                    break;
                default:
                    SafeParcelReader.D(parcel, preType);
                    break;
            }
        }
        SafeParcelReader.o(parcel, end);
        // The argument order matches the field ids 2 to 8 in turn, so adding a field means keeping
        // both lists in step.
        return new zzao(components, firstPoint, secondPoint, formula, floatValue, rawValue, booleanValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzao[i];
    }
}
