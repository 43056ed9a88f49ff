package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.sessions.api.SessionSubscriber;

/**
 * Receives session-change notifications and stores session ids through SessionIdStore, which is
 * backed by the given file store.
 */
public class CrashlyticsSessionSubscriber implements SessionSubscriber {

  private final CollectionSettings settings;
  private final SessionIdStore metadata;

  public CrashlyticsSessionSubscriber(
      CollectionSettings settings, FileStore fileStore) {
    this.settings = settings;
    metadata = new SessionIdStore(fileStore);
  }

  @Override
  public boolean isDataCollectionEnabled() {
    // Read on every call, so changes to the settings take effect without re-subscribing.
    return settings.isCollectionEnabled();
  }

  @NonNull
  @Override
  public SessionSubscriber.Name getSessionSubscriberName() {
    return SessionSubscriber.Name.CRASHLYTICS;
  }

  @Override
  public void onSessionChanged(@NonNull SessionSubscriber.SessionDetails sessionDetails) {
    AnalyticsLogger.getLogger()
        .debug("App Quality Sessions session changed: " + sessionDetails);
    // Records the new session id each time the session changes.
    metadata.setCurrentSessionId(sessionDetails.getSessionId());
  }

  @Nullable
  public String getUserId(@NonNull String generatedSessionId) {
    // Returns the id stored for the given generated id; may return null.
    return metadata.readSessionId(generatedSessionId);
  }

  public void setUserId(@Nullable String sessionId) {
    // null is passed through to the store unchanged.
    metadata.setCachedSessionId(sessionId);
  }
}
