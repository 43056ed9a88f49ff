package unnamed;

import android.util.Log;

import javax.annotation.Nullable;

final class BooleanFlag2 extends ConfigFlag {
    BooleanFlag2(FlagBuilder flagBuilder, String str, Boolean bool) {
        super(flagBuilder, str, bool);
    }

    /**
     * Returns TRUE or FALSE when the raw string matches a shared pattern. Anything else is logged
     * and returns null. A non-String argument throws ClassCastException.
     */
    @Override // unnamed.ConfigFlag
    @Nullable
    final Object parseValue(Object obj) {
        Boolean bool2;
        if (PhenotypeFlagInit.truePattern.matcher((CharSequence) obj).matches()) {
            bool2 = Boolean.TRUE;
        } else if (PhenotypeFlagInit.falsePattern.matcher((CharSequence) obj).matches()) {
            bool2 = Boolean.FALSE;
        } else {
            Log.e("PhenotypeFlag", AppHelpers.joinThreeToNewBuilder("Invalid boolean value for ", this.flagName, ": ").append((String) obj).toString());
            return null;
        }
        return bool2;
    }
}
