package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

/**
 * Flags context that compares by value. It can equal any ContextHolder with an equal context and
 * fallback, not only another FlagsContext.
 */
final class FlagsContext extends ContextHolder {
    private final ConfigHolder2 hermeticOverrides;

    private final Context context;

    @Override
    @Nullable
    final ConfigHolder2 getFallback() {
        return this.hermeticOverrides;
    }

    @Override
    final Context getContext() {
        return this.context;
    }

    FlagsContext(Context context, @Nullable ConfigHolder2 configHolder) {
        this.context = context;
        this.hermeticOverrides = configHolder;
    }

    @Override
    public final boolean equals(Object obj) {
        ConfigHolder2 configHolder;
        if (obj == this) {
            return true;
        }
        if (obj instanceof ContextHolder) {
            ContextHolder contextHolder = (ContextHolder) obj;
            // Null overrides match only a null fallback.
            if (this.context.equals(contextHolder.getContext()) && ((configHolder = this.hermeticOverrides) != null ? configHolder.equals(contextHolder.getFallback()) : contextHolder.getFallback() == null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the context hash with 1000003 and XORs in the overrides hash, with 0 for null, so
        // equal objects hash equally.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        ConfigHolder2 configHolder = this.hermeticOverrides;
        return hashCode ^ (configHolder == null ? 0 : configHolder.hashCode());
    }

    @Override
    public final String toString() {
        return "FlagsContext{context=" + this.context.toString() + ", hermeticFileOverrides=" + String.valueOf(this.hermeticOverrides) + "}";
    }
}
