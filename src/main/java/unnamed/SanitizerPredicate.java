package unnamed;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
    public static final SanitizerPredicate EXTRA_CHECK = new SanitizerPredicate(0);
    public static final SanitizerPredicate CLIP_DATA_CHECK = new SanitizerPredicate(1);
    public final int kind;

    public SanitizerPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 0 accepts any object. Every other kind casts to ClipData, so a different object
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return IntentSanitizer.Builder.l(obj);
            default:
                return IntentSanitizer.Builder.q((ClipData) obj);
        }
    }
}
