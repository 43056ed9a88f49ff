package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

/**
 * Rebuilds a LocationSettingsResult from a parcel field by field. Unknown fields are skipped, and
 * absent ones stay null.
 */
public final class LocationSettingsResultCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int j = SafeParcelReader.E(parcel);
    Status status = null;
    LocationSettingsStates locationSettingsStates = null;
    while (parcel.dataPosition() < j)
    {
      int i = parcel.readInt();
      // The (char) cast keeps the header's low 16 bits: field 1 is the status, field 2 the
      // settings states.
      switch ((char)i)
      {
        default:
          SafeParcelReader.D(parcel, i);
          break;
        case 0x01:
          status = SafeParcelReader.i(parcel, i, Status.CREATOR);
          break;
        case 0x02:
          locationSettingsStates = SafeParcelReader.i(parcel, i, LocationSettingsStates.CREATOR);
      }
    }
    SafeParcelReader.o(parcel, j);
    return (new LocationSettingsResult(status, locationSettingsStates));
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new LocationSettingsResult[size];
  }
}
