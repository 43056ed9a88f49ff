package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.DetectedActivity;

public final class DetectedActivityCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int activityType = 0;
    int confidence = 0;
    int dataPosition = SafeParcelReader.E(parcel);
    while (parcel.dataPosition() < dataPosition) {
      int readInt = parcel.readInt();
      switch ((char) readInt) {
        case '\u0001':
          activityType = SafeParcelReader.x(parcel, readInt);
          break;
        case '\u0002':
          confidence = SafeParcelReader.x(parcel, readInt);
          break;
        default:
          SafeParcelReader.D(parcel, readInt);
          break;
      }
    }
    SafeParcelReader.o(parcel, dataPosition);
    return new DetectedActivity(activityType, confidence);
  }

  @Override
  public final Object[] newArray(int i) {
    return new DetectedActivity[i];
  }
}
