package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class PayloadCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.E(parcel);
    String str = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      if (((char) readInt) != '\u0001') {
        SafeParcelReader.D(parcel, readInt);
      } else {
        str = SafeParcelReader.j(parcel, readInt);
      }
    }
    SafeParcelReader.o(parcel, end);
    return new zzag(str);
  }

  @Override
  public Object[] newArray(int i) {
    return new zzag[i];
  }
}
