package unnamed;

import android.app.Application;

import java.util.concurrent.Executor;

/**
 * Accessors for the app's shared objects. The two Executor accessors differ only by their
 * qualifier annotations.
 */
public interface AppComponent {
  RegistryHolder getRegistryHolder();

  ConfigHolder getConfigHolder();

  StateHolder getStateHolder();

  TriggerHolder getTriggerHolder();

  StreamHolder getStreamHolder();

  EligibleCampaignsCache getEligibleCampaignsCache();

  EventDispatcher getEventDispatcher();

  ItemCache getItemCache();

  StorageHolder getStorageHolder();

  FlagHolder getFlagHolder();

  ProviderHolder getProviderHolder();

  Application getApplication();

  /**
   * The qualifier is all that separates this Executor from the one below, so keep it when
   * renaming.
   */
  @IoExecutor
  Executor getIoExecutor();

  @SecondaryExecutor
  Executor getSecondaryExecutor();

  DeferredSingle<String> getStringSupplier();

  DeferredSingle<String> getStringSupplier2();

  AppMeasurementApi getAppMeasurementApi();

  Clock2 getClock();
}
