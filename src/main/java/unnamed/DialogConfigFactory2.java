package unnamed;

import android.util.DisplayMetrics;

import java.util.Objects;

/**
 * Builds the dialog display config, sizing limits from the current screen metrics.
 */
public final class DialogConfigFactory2 implements Supplier2 {
  private final DialogModule module;

  private final Supplier2<DisplayMetrics> displayMetricsProvider;

  public DialogConfigFactory2(DialogModule module,
      Supplier2<DisplayMetrics> displayMetricsProvider) {
    this.module = module;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  @Override
  public Object get() {
    DialogModule instance = module;
    DisplayMetrics displayMetrics = displayMetricsProvider.get();
    Objects.requireNonNull(instance);
    DisplayConfig.Builder builder = new DisplayConfig.Builder();
    // Limit is 80% of screen height, truncated. For 2000 px it gives 1600.
    builder.setMaxDialogHeightPx((int) (displayMetrics.heightPixels * 0.8));
    // Limit is 70% of screen width. For 1080 px it gives 756.
    builder.setMaxDialogWidthPx((int) (displayMetrics.widthPixels * 0.7F));
    builder.setMaxImageHeightWeight(0.6F);
    builder.setMaxBodyHeightWeight(0.1F);
    builder.setMaxImageWidthWeight(0.9F);
    builder.setMaxBodyWidthWeight(0.9F);
    // 17 is Gravity.CENTER
    builder.setViewWindowGravity(17);
    builder.setWindowFlag(327938);
    // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
    builder.setWindowWidth(-1);
    builder.setWindowHeight(-2);
    Boolean disabled = Boolean.FALSE;
    builder.setBackgroundEnabled(disabled);
    builder.setAnimate(disabled);
    builder.setAutoDismiss(disabled);
    DisplayConfig config = builder.build();
    return Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
  }
}
