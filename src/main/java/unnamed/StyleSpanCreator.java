package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;

/**
 * Creates StyleSpan instances from parcels.
 *
 */
public final class StyleSpanCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel paramParcel) {
    // j is the end offset of this object's data, and fields are read until the parcel position
    // reaches it.
    int j = SafeParcelReader.validateObjectHeader(paramParcel);
    StrokeStyle styleObj = null;
    // Missing fields leave the style null and the double at 0.
    double d1 = 0D;
    for (;;) {
      if (paramParcel.dataPosition() >= j) {
        break;
      }
      int n = paramParcel.readInt();
      // The low 16 bits of each header give the field id. Ids 2 and 3 are read, and unknown ids
      // are skipped.
      switch ((char)n) {
        case 2:
          styleObj = SafeParcelReader.createParcelable(paramParcel, n, StrokeStyle.CREATOR);
          break;
        case 3:
          d1 = SafeParcelReader.readDouble(paramParcel, n);
          break;
        default:
          SafeParcelReader.skipUnknownField(paramParcel, n);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(paramParcel, j);
    return new StyleSpan(styleObj, d1);
  }

  @Override
  public Object[] newArray(int paramInt) {
    return new StyleSpan[paramInt];
  }
}
