package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Relays a finished task's success, failure or cancel into taskSource, running follow-up work on
 * executor.
 */
final class TaskContinuation<TResult, TContinuationResult> implements SuccessCallback<TContinuationResult>, FailureListener, CancelListener, TaskListener {
    private final Executor executor;
    private final ListenerRef listener;
    private final TaskSource taskSource;

    public TaskContinuation(@NonNull Executor executor, @NonNull ListenerRef listener, @NonNull TaskSource taskSource) {
        this.executor = executor;
        this.listener = listener;
        this.taskSource = taskSource;
    }

    @Override
    public final void onCancel() {
        this.taskSource.setCanceled();
    }

    @Override
    public final void onComplete(@NonNull Task3 task) {
        // Completion only schedules work on the executor; nothing runs on the completing thread
        // here.
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        this.taskSource.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.taskSource.setResult(result);
    }

    @Override
    public final void onCanceled() {
        // Unsupported; cancellation arrives through onCancel.
        throw new UnsupportedOperationException();
    }

    /**
     * Static accessors expose the private fields to other classes in this package.
     */
    static ListenerRef getListener(TaskContinuation continuation) {
        return continuation.listener;
    }

    static TaskSource getTaskSource(TaskContinuation continuation) {
        return continuation.taskSource;
    }
}
