package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.zzau;

/**
 * Rebuilds a zzau from tagged fields that may arrive in any order. A field that never arrives
 * keeps its null or 0 default.
 */
public final class PlaceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.E(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        int firstNumber = 0;
        int secondNumber = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header int, which hold the field id.
            // Id 5 and any unknown id go to the default branch.
            switch ((char) readInt) {
                case 1:
                    first = SafeParcelReader.j(parcel, readInt);
                    break;
                case 2:
                    second = SafeParcelReader.j(parcel, readInt);
                    break;
                case 3:
                    third = SafeParcelReader.j(parcel, readInt);
                    break;
                case 4:
                    fourth = SafeParcelReader.j(parcel, readInt);
                    break;
                case 6:
                    firstNumber = SafeParcelReader.x(parcel, readInt);
                    break;
                case 7:
                    secondNumber = SafeParcelReader.x(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.D(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.o(parcel, end);
        // Strings fill the first four arguments and ids 6 and 7 fill the two ints, in that order.
        return new zzau(first, second, third, fourth, firstNumber, secondNumber);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzau[size];
    }
}
