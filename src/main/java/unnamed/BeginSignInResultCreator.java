package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BeginSignInResultCreator implements Parcelable.Creator {
  @Override // android.os.Parcelable.Creator
  public final Object createFromParcel(Parcel parcel) {
    PendingIntent pendingIntent = null;
    int end = SafeParcelReader.E(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      if ((char) header != '\u0001') {
        SafeParcelReader.D(parcel, header);
        continue;
      }
      pendingIntent = SafeParcelReader.i(parcel, header, PendingIntent.CREATOR);
    }
    SafeParcelReader.o(parcel, end);
    return new BeginSignInResult(pendingIntent);
  }

  @Override // android.os.Parcelable.Creator
  public final Object[] newArray(int size) {
    return new BeginSignInResult[size];
  }
}
