package unnamed;

import android.util.Log;

import javax.annotation.Nullable;

final class LongFlag extends ConfigFlag {
    LongFlag(FlagBuilder flagBuilder, String str, Long l) {
        super(flagBuilder, str, l);
    }

    /**
     * Expects a String: a non-numeric value is logged and yields null, while a non-String value
     * throws ClassCastException.
     */
    @Override
    final @Nullable
    Object parseValue(Object value) {
        Long l = null;
        try {
            return Long.valueOf(Long.parseLong((String) value));
        } catch (NumberFormatException e) {
            String str = flagName;
            String str2 = (String) value;
            // 25 covers the fixed text: "Invalid long value for " is 23 characters and ": " is 2.
            StringBuilder sb = new StringBuilder(str.length() + 25 + str2.length());
            sb.append("Invalid long value for ");
            sb.append(str);
            sb.append(": ");
            sb.append(str2);
            Log.e("PhenotypeFlag", sb.toString());
            return l;
        }
    }
}
