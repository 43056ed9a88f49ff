package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * kind 0 tests a String for exact equality with value. Any other kind passes value and a Uri to
 * IntentSanitizer.Builder.k. An argument of the wrong type throws ClassCastException.
 */
public final class ExtraFilterPredicate implements Predicate {
    public final int kind;
    public final String value;

    public ExtraFilterPredicate(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return this.value.equals((String) obj);
            default:
                return IntentSanitizer.Builder.k(this.value, (Uri) obj);
        }
    }
}
