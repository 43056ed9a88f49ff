package unnamed;

import android.view.LayoutInflater;

/**
 * Supplier of BannerViewRenderer instances, built from three injected suppliers.
 */
public final class ViewComponentFactory implements Supplier2 {
  private final Supplier2<DisplayConfig> displayConfigProvider;
  private final Supplier2<LayoutInflater> inflaterProvider;
  private final Supplier2<Event2> eventProvider;

  public ViewComponentFactory(
      Supplier2<DisplayConfig> displayConfigProvider,
      Supplier2<LayoutInflater> inflaterProvider,
      Supplier2<Event2> eventProvider) {
    this.displayConfigProvider = displayConfigProvider;
    this.inflaterProvider = inflaterProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public Object get() {
    // Every call builds a new renderer, taking one value from each supplier in
    // constructor-argument order.
    return new BannerViewRenderer(
        displayConfigProvider.get(),
        inflaterProvider.get(),
        eventProvider.get());
  }
}
