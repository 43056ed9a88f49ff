package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataCollectionChecker {

  private InAppMessagingFlags settings;
  private AtomicBoolean enabled;

  public DataCollectionChecker(ActivityProvider firebaseApp, InAppMessagingFlags settings,
      EventSubscriber subscriber) {
    this.settings = settings;
    enabled = new AtomicBoolean(firebaseApp.isAutoCollectionDefault());
    subscriber.register(DownloadKeyBuilder.class, new DataCollectionChangeHandler(this));
  }

  /**
   * Checks in this order: the stored "auto_init" preference, then the manifest meta-data flag,
   * then the value held in enabled, which starts from the app's auto-collection default.
   */
  public boolean isDataCollectionEnabled() {
    if (settings.hasPref("auto_init")) {
      return settings.getPrefBoolean("auto_init", /* fallback= */ true);
    }
    if (settings.hasMetaData("firebase_inapp_messaging_auto_data_collection_enabled")) {
      return settings.getMetaBoolean(
          "firebase_inapp_messaging_auto_data_collection_enabled", /* fallback= */ true);
    }
    return enabled.get();
  }
}
