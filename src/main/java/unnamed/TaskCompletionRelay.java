package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs a continuation on executor when a task completes, then forwards its success, failure or
 * cancellation to completionSource.
 */
final class TaskCompletionRelay<TResult, TContinuationResult> implements SuccessCallback<TContinuationResult>, FailureListener, CancelListener, TaskListener {

    private final Executor executor;
    private final Continuation callback;
    private final TaskSource completionSource;

    public TaskCompletionRelay(@NonNull Executor executor, @NonNull Continuation callback, @NonNull TaskSource completionSource) {
        this.executor = executor;
        this.callback = callback;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCancel() {
        this.completionSource.cancel();
    }

    @Override
    public final void onCanceled() {
        // Cancellation reaches this relay only through onCancel; this callback throws if invoked.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onComplete(@NonNull final Task3 task) {
        // The continuation never runs inline here; it runs wherever executor schedules
        // ContinuationRunnable.
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult continuationResult) {
        this.completionSource.setResult(continuationResult);
    }

    // Gives the runnable access to the continuation.
    static Continuation getContinuation(TaskCompletionRelay relay) {
        return relay.callback;
    }
}
