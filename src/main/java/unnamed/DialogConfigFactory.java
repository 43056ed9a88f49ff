package unnamed;

import android.util.DisplayMetrics;

import java.util.Objects;

/**
 * Builds the dialog DisplayConfig from the current display metrics. The module is only
 * null-checked.
 */
public final class DialogConfigFactory implements Supplier2 {
  private final DialogModule module;

  private final Supplier2<DisplayMetrics> metricsProvider;

  public DialogConfigFactory(DialogModule module,
      Supplier2<DisplayMetrics> metricsProvider) {
    this.module = module;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public Object get() {
    DialogModule module = this.module;
    DisplayMetrics metrics = metricsProvider.get();
    Objects.requireNonNull(module);
    DisplayConfig.Builder builder = new DisplayConfig.Builder();
    // Height is capped at 80% of the screen, e.g. 2000 px gives 1600 px. Width may take the full
    // screen.
    builder.setMaxDialogHeightPx((int) (metrics.heightPixels * 0.8));
    builder.setMaxDialogWidthPx(metrics.widthPixels);
    builder.setMaxImageHeightWeight(1.0F);
    builder.setMaxImageWidthWeight(0.5F);
    // 17 is Gravity.CENTER, and -2 below is WRAP_CONTENT.
    builder.setViewWindowGravity(17);
    builder.setWindowFlag(327970);
    builder.setWindowWidth(-2);
    builder.setWindowHeight(-2);
    // Despite the name, this is FALSE, so background, animation and auto-dismiss are all turned
    // off.
    Boolean disabled = Boolean.FALSE;
    builder.setBackgroundEnabled(disabled);
    builder.setAnimate(disabled);
    builder.setAutoDismiss(disabled);
    DisplayConfig config = builder.build();
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
