package unnamed;

import android.content.Intent;

final class IntentDispatchRunnable implements Runnable {
  private final ActivityStarter service;
  private final Intent intent;
  private final TaskCompleter taskSource;

  IntentDispatchRunnable(ActivityStarter service, Intent intent, TaskCompleter taskSource) {
    this.service = service;
    this.intent = intent;
    this.taskSource = taskSource;
  }

  @Override
  public final void run() {
    try {
      this.service.handleIntent(this.intent);
    } finally {
      this.taskSource.setResult(null);
    }
  }
}
