package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Rebuilds a VisibleRegion from a parcel containing the four corners and the bounds.
 */
public final class VisibleRegionCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.E(parcel);
      LatLng nearLeft = null;
      LatLng nearRight = null;
      LatLng farLeft = null;
      LatLng farRight = null;
      LatLngBounds bounds = null;

      // Fields may come in any order. Any field that is absent stays null.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The cast keeps the low 16 bits of the header, which select the field.
         switch((char)header) {
         // Ids 2 to 5 are the corners and 6 is the bounds. Other ids go to the default branch.
         case 2:
            nearLeft = SafeParcelReader.i(parcel, header, LatLng.CREATOR);
            break;
         case 3:
            nearRight = SafeParcelReader.i(parcel, header, LatLng.CREATOR);
            break;
         case 4:
            farLeft = SafeParcelReader.i(parcel, header, LatLng.CREATOR);
            break;
         case 5:
            farRight = SafeParcelReader.i(parcel, header, LatLng.CREATOR);
            break;
         case 6:
            bounds = SafeParcelReader.i(parcel, header, LatLngBounds.CREATOR);
            break;
         default:
            SafeParcelReader.D(parcel, header);
         }
      }

      SafeParcelReader.o(parcel, end);
      return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
   }

   @Override
   public final Object[] newArray(int size) {
      // Typed as VisibleRegion so Parcel can build typed arrays.
      return new VisibleRegion[size];
   }
}
