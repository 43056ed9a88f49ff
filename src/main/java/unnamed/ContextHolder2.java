package unnamed;

import android.content.Context;

/**
 * Holds one Context, fixed at construction, for later access.
 */
final class ContextHolder2 {
    private final Context context;

    ContextHolder2(Context context) {
        this.context = context;
    }

    final Context getContext() {
        return context;
    }
}
