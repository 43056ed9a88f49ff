package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzab;

public final class ZzabParcelCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      return new zzab[size];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Offset where this object's data ends; the loop reads fields until it is reached.
      int end = SafeParcelReader.E(parcel);
      // Fields absent from the parcel keep these zero defaults.
      int firstValue = 0;
      int secondValue = 0;
      int thirdValue = 0;
      int fourthValue = 0;
      float floatValue = 0.0F;

      // fields 2 to 5 hold ints, field 6 a float; anything else is skipped
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id sits in the header's low 16 bits; the char cast keeps exactly those.
         switch ((char)header) {
            case 2:
               firstValue = SafeParcelReader.x(parcel, header);
               break;
            case 3:
               secondValue = SafeParcelReader.x(parcel, header);
               break;
            case 4:
               thirdValue = SafeParcelReader.x(parcel, header);
               break;
            case 5:
               fourthValue = SafeParcelReader.x(parcel, header);
               break;
            case 6:
               floatValue = SafeParcelReader.u(parcel, header);
               break;
            default:
               SafeParcelReader.D(parcel, header);
         }
      }

      SafeParcelReader.o(parcel, end);
      return new zzab(firstValue, secondValue, thirdValue, fourthValue, floatValue);
   }
}
