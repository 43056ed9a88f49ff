package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

/**
 * Rebuilds a PointOfInterest from a SafeParcel. Field 2 is the LatLng, and fields 3 and 4 are
 * strings passed to the constructor in that order; a missing field stays null.
 */
public final class PointOfInterestCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    LatLng latLng = null;
    String latitude = null;
    String dest = null;
    for (;;)
    {
      // Reading stops at the end offset taken from the header; ensureAtEnd rejects a parcel that
      // was read past it.
      if (parcel.dataPosition() >= end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
        PointOfInterest result = new PointOfInterest(latLng, latitude, dest);
        return (result);
      }
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch ((char) header) {
        case '\002':
          latLng = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
          break;
        case '\003':
          latitude = SafeParcelReader.createString(parcel, header);
          break;
        case '\004':
          dest = SafeParcelReader.createString(parcel, header);
          break;
        default:
          // Unknown field ids are skipped, so a parcel carrying extra fields still reads.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return new PointOfInterest[size];
  }
}
