package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Kind 0 tests exact, case-sensitive string equality; any other kind delegates to
 * IntentSanitizer.Builder.g with a Uri.
 */
public final class IntentFilterPredicate implements Predicate {
    public final int kind;
    public final String value;

    public IntentFilterPredicate(String str, int kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be a String here and a Uri below, else the cast throws.
                return this.value.equals((String) obj);
            default:
                return IntentSanitizer.Builder.g(this.value, (Uri) obj);
        }
    }
}
