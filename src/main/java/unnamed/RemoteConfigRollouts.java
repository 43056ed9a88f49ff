package unnamed;

public class RemoteConfigRollouts {

  private final ResultSource<SubscriberRegistry> subscriberProvider;

  public RemoteConfigRollouts(ResultSource<SubscriberRegistry> subscriberProvider) {
    this.subscriberProvider = subscriberProvider;
  }

  /**
   * The fetch result must be a SubscriberRegistry. The subscriber is registered under the key
   * "firebase", then the step is logged.
   */
  public static void registerSubscriber(
      ObjectUtils configSubscriber, FetchResult fetchResult) {
    SubscriberRegistry subscriberClient = (SubscriberRegistry) fetchResult.get();

    subscriberClient.register("firebase", configSubscriber);
    com.google.firebase.crashlytics.internal.Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber");
  }

  /**
   * Registration goes through subscriberProvider via CallbackAdapter rather than being done
   * directly here.
   */
  public void register(CrashMetadataManager crashMetadataManager) {
    ObjectUtils configSubscriber = new ObjectUtils(crashMetadataManager);
    subscriberProvider.subscribe(new CallbackAdapter(configSubscriber));
  }
}
