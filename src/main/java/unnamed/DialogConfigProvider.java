package unnamed;

import android.util.DisplayMetrics;

import java.util.Objects;

/**
 * Creates a new DisplayConfig on each call to get().
 */
public final class DialogConfigProvider implements Supplier2 {
   private final DialogModule module;
   private final Supplier2<DisplayMetrics> metricsProvider;

   public DialogConfigProvider(DialogModule module, Supplier2<DisplayMetrics> metricsProvider) {
      this.module = module;
      this.metricsProvider = metricsProvider;
   }

   @Override
   public Object get() {
      DialogModule module = this.module;
      DisplayMetrics metrics = this.metricsProvider.get();
      Objects.requireNonNull(module);
      DisplayConfig.Builder builder = new DisplayConfig.Builder();
      builder.widthRatio(0.3F);
      builder.heightRatio(0.3F);
      // The width is derived from screen height and the height from screen width. For example, a
      // 1080×1920 screen gives 960 and 972, truncated.
      builder.baseWidth((int)((float)metrics.heightPixels * 0.5F));
      builder.baseHeight((int)((float)metrics.widthPixels * 0.9F));
      builder.offsetY(48);
      builder.offsetX(65824);
      builder.marginLeft(-1);
      builder.marginTop(-2);
      Boolean enabled = Boolean.TRUE;
      builder.firstFlag(enabled);
      builder.secondFlag(enabled);
      builder.thirdFlag(enabled);
      DisplayConfig config = builder.build();
      // Guards the non-null return required of a @Provides method.
      Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
      return config;
   }
}
