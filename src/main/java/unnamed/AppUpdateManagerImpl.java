package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

final class AppUpdateManagerImpl implements UpdateManager {

  private final UpdateService manager;
  private final ListenerRegistry listenerRegistry;
  private final Context context;

  AppUpdateManagerImpl(
      UpdateService manager,
      ListenerRegistry listenerRegistry,
      Context context) {
    new Handler(Looper.getMainLooper());
    this.manager = manager;
    this.listenerRegistry = listenerRegistry;
    this.context = context;
  }

  /** {@inheritDoc} */
  @Override
  public TaskResult<UpdateInfo> getAppUpdateInfo() {
    // Updates are always requested for this app's own package.
    return manager.requestUpdateInfo(context.getPackageName());
  }

  /** {@inheritDoc} */
  @Override
  public synchronized void registerListener(InstallStateListener updatedListener) {
    listenerRegistry.register(updatedListener);
  }

  /** {@inheritDoc} */
  @Override
  public synchronized void unregisterListener(InstallStateListener updatedListener) {
    listenerRegistry.unregister(updatedListener);
  }

  /** {@inheritDoc} */
  @Override
  public TaskResult<Void> completeUpdate() {
    return manager.completeUpdate(context.getPackageName());
  }

  /** {@inheritDoc} */
  @Override
  public boolean startUpdateFlowForResult(
      UpdateInfo appUpdateInfo,
      int appUpdateType,
      Activity activity,
      int requestCode
     ) throws IntentSender.SendIntentException {
    AppUpdateOptionsBuilder appUpdateOptionsBuilder = new AppUpdateOptionsBuilder();
    appUpdateOptionsBuilder.appUpdateType(appUpdateType);

    // Asset pack deletion is always disallowed for flows started here.
    appUpdateOptionsBuilder.allowAssetPackDeletion(false);
    AppUpdateOptions2 appUpdateOptions = appUpdateOptionsBuilder.build();

    if (activity == null) {
      return false;
    }

    // Each UpdateInfo's intent launches at most once. A missing or used intent returns false, and
    // it is marked used before launching, so later calls return false even if the launch throws.
    if (appUpdateInfo.getUpdateIntent(appUpdateOptions) == null || appUpdateInfo.isIntentUsed()) {
      return false;
    }
    appUpdateInfo.markIntentUsed();

    // No fill-in intent, zero flags and no options bundle.
    activity.startIntentSenderForResult(
        appUpdateInfo.getUpdateIntent(appUpdateOptions).getIntentSender(), requestCode, null, 0, 0, 0, null);
    return true;
  }
}
