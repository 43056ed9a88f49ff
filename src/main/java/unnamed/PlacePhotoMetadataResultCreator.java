package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.PlacePhotoMetadataResult;

public final class PlacePhotoMetadataResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Returns the end offset of this object; fields are read until that position.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      Status status = null;
      DataHolder dataHolder = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of the header hold the field id.
         switch((char)header) {
         case 1:
            status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            break;
         case 2:
            dataHolder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
            break;
         // Unknown fields are skipped rather than rejected, so newer writers stay readable.
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Fails if the reader stopped short of or past the declared end. A field that never appeared
      // stays null.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new PlacePhotoMetadataResult(status, dataHolder);
   }

   @Override
   public final Object[] newArray(int size) {
      return new PlacePhotoMetadataResult[size];
   }
}
