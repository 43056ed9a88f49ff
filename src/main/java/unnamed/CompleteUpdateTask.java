package unnamed;

import android.os.RemoteException;

final class CompleteUpdateTask extends TaskCompletionRunnable {
  final String packageName;
  final TaskCompleter taskCompleter;

  /**
   * parentCompleter goes to the base runnable. taskCompletionSource is the one completed by this
   * call or failed on error.
   */
  CompleteUpdateTask(AppUpdateService service, TaskCompleter parentCompleter, TaskCompleter taskCompletionSource, String str) {
    super(parentCompleter);
    manager = service;
    taskCompleter = taskCompletionSource;
    packageName = str;
  }

  @Override
  protected final void doWork() {
    // The bound service must be a BundleEventCallback. Its result arrives through
    // CompleteUpdateCallback. A RemoteException is logged with the package name and fails the task
    // with a wrapping RuntimeException.
    try {
      ((BundleEventCallback)manager.serviceConnection.getService()).onError(AppUpdateService.packageNameOf(manager), AppUpdateService.getOptionsBundle(), new CompleteUpdateCallback(manager, taskCompleter));
    } catch (RemoteException remoteException) {
      AppUpdateService.getLogger().error(remoteException, "completeUpdate(%s)", packageName);
      taskCompleter.setException(new RuntimeException(remoteException));
    }
  }

  final AppUpdateService manager;
}
