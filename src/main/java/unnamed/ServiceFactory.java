package unnamed;

import android.app.Application;

/**
 * Supplier of EligibleCampaignsCache instances, built from three injected suppliers.
 */
public final class ServiceFactory implements TypedCallback {
  private final Supplier2<ItemStore> itemStoreProvider;
  private final Supplier2<Application> applicationProvider;
  private final Supplier2<Clock2> clockProvider;

  public ServiceFactory(
      Supplier2<ItemStore> itemStoreProvider,
      Supplier2<Application> applicationProvider,
      Supplier2<Clock2> clockProvider) {
    this.itemStoreProvider = itemStoreProvider;
    this.applicationProvider = applicationProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    // Every call builds a new cache, taking one value from each supplier in constructor-argument
    // order.
    return new EligibleCampaignsCache(
        itemStoreProvider.get(),
        applicationProvider.get(),
        clockProvider.get());
  }
}
