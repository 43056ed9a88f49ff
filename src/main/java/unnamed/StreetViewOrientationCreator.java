package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

/**
 * Rebuilds a StreetViewPanoramaOrientation from a SafeParcel. Fields 2 and 3 become the first and
 * second constructor floats; a missing field stays 0.
 */
public final class StreetViewOrientationCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    float firstFloat = 0.0F;
    float latitude = 0.0F;
    for (;;)
    {
      if (parcel.dataPosition() >= end)
      {
        // ensureAtEnd rejects a parcel whose reads ran past the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        StreetViewPanoramaOrientation result = new StreetViewPanoramaOrientation(firstFloat, latitude);
        return result;
      }
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch ((char) header) {
        case '\002':
          firstFloat = SafeParcelReader.readFloat(parcel, header);
          break;
        case '\003':
          latitude = SafeParcelReader.readFloat(parcel, header);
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
    return new StreetViewPanoramaOrientation[size];
  }
}
