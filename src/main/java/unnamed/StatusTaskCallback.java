package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusTaskCallback extends StatusResultCallback.Stub {
  final TaskCompleter taskCompletionSource;

  StatusTaskCallback(TaskCompleter taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void onResult(Status status) {
    // Completes the task from the status, with a null result value.
    StatusTasks.complete(status, null, taskCompletionSource);
  }
}
