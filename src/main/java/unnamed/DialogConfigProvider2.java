package unnamed;

import android.util.DisplayMetrics;

import java.util.Objects;

/**
 * Builds a new DisplayConfig on every get() call from the current display metrics; nothing is
 * cached between calls.
 */
public final class DialogConfigProvider2 implements Supplier2 {
    private final DialogModule module;
    private final Supplier2<DisplayMetrics> metricsProvider;

    public DialogConfigProvider2(DialogModule dialogModule, Supplier2<DisplayMetrics> supplier2) {
        this.module = dialogModule;
        this.metricsProvider = supplier2;
    }

    @Override
    public Object get() {
        DialogModule module = this.module;
        DisplayMetrics displayMetrics = this.metricsProvider.get();
        Objects.requireNonNull(module);
        DisplayConfig.Builder builder = new DisplayConfig.Builder();
        int mHeight = displayMetrics.heightPixels;
        int mWidth = displayMetrics.widthPixels;

        // Base sizes are 90% of a screen dimension, truncated to int. For example, heightPixels
        // 2000 gives baseWidth 1800.
        builder.baseWidth((int) (mHeight * 0.9f));
        builder.baseHeight((int) (mWidth * 0.9f));
        builder.heightRatio(0.8f);
        builder.widthRatio(0.8f);
        builder.offsetY(17);
        builder.offsetX(327938);
        builder.marginTop(-2);
        builder.marginBottom(-2);

        builder.firstFlag(Boolean.FALSE);
        builder.secondFlag(Boolean.FALSE);
        builder.thirdFlag(Boolean.FALSE);
        DisplayConfig build = builder.build();
        Objects.requireNonNull(build, "Cannot return null from a non-@Nullable @Provides method");
        return build;
    }
}
