package unnamed;

import android.util.Log;

import javax.annotation.Nullable;

final class BooleanPhenotypeFlag extends PhenotypeFlag {
   BooleanPhenotypeFlag(FlagFactory factory, String name, Boolean defaultValue) {
      super(factory, name, defaultValue);
   }

   @Override
   @Nullable
   final Object convert(Object value) {
      Boolean parsed;
      if (BooleanPatterns.truePattern.matcher((CharSequence)value).matches()) {
         parsed = Boolean.TRUE;
      } else if (BooleanPatterns.falsePattern.matcher((CharSequence)value).matches()) {
         parsed = Boolean.FALSE;
      } else {
         Log.e("PhenotypeFlag", AppHelpers.joinThreeToNewBuilder("Invalid boolean value for ", this.getName(), ": ").append((String)value).toString());
         parsed = null;
      }

      return parsed;
   }
}
