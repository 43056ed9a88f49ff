package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepClassifyEvent;

public final class SleepClassifyEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel
    ) {
        // Returns the position where this object's data ends; the loop reads field headers up to
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults of 0 and false.
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        int fourthInt = 0;
        int fifthInt = 0;
        int sixthInt = 0;
        int seventhInt = 0;
        boolean flag = false;
        int ninthInt = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // A field header carries the field id in its low 16 bits, and the char cast keeps
            // exactly those.
            switch ((char) header) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourthInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    fifthInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    sixthInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    seventhInt = SafeParcelReader.readInt(parcel, header);
                    break;
                // '\b' is 8 and '\t' is 9, so these cases are field ids 8 and 9.
                case '\b':
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\t':
                    ninthInt = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so parcels with extra fields
                    // still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere but the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 1 to 9 in order.
        return new SleepClassifyEvent(firstInt, secondInt, thirdInt, fourthInt, fifthInt, sixthInt, seventhInt, flag, ninthInt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SleepClassifyEvent[size];
    }
}
