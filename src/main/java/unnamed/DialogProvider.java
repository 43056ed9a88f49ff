package unnamed;

import android.util.DisplayMetrics;

import java.util.Objects;

/**
 * Builds a new DisplayConfig from the current screen metrics on each get(). The module is only
 * null-checked.
 */
public final class DialogProvider implements Supplier2 {
    private final DialogModule module;
    private final Supplier2<DisplayMetrics> metricsProvider;

    public DialogProvider(DialogModule dialogModule, Supplier2<DisplayMetrics> provider) {
        module = dialogModule;
        metricsProvider = provider;
    }

    @Override
    public Object get() {
        DialogModule module = this.module;
        DisplayMetrics metrics = metricsProvider.get();
        Objects.requireNonNull(module);
        DisplayConfig.Builder builder = new DisplayConfig.Builder();
        // The base width comes from the screen height and the base height from the width. For
        // example, 1080x1920 gives baseWidth 1536 and baseHeight 756.
        builder.baseWidth((int) (metrics.heightPixels * 0.8));
        builder.baseHeight((int) (((float) metrics.widthPixels) * 0.70F));
        builder.widthRatio(0.6F);
        builder.heightRatio(1.0F);
        builder.setUnusedX(0.1F);
        builder.setUnusedY(0.9F);
        builder.offsetY(17);
        builder.offsetX(327970);
        builder.marginTop(-2);
        builder.marginBottom(-2);
        builder.firstFlag(Boolean.FALSE);
        builder.secondFlag(Boolean.FALSE);
        builder.thirdFlag(Boolean.FALSE);
        return Objects.requireNonNull(builder.build(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
