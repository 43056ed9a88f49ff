package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Delivers task completion on the given executor. Cancellation is not supported and throws.
 */
final class ExecutorDispatcher implements TaskListener {
    private final Executor executor;
    private final ListenerRef tracker;
    private final TaskSource session;

    public ExecutorDispatcher(@NonNull final Executor executor,
                              @NonNull final ListenerRef tracker,
                              @NonNull final TaskSource session) {
        this.executor = executor;
        this.tracker = tracker;
        this.session = session;
    }

    @Override
    public final void onComplete(@NonNull final TaskResult result) {
        // The result is handled on an executor thread, not on the thread that reported completion.
        executor.execute(new CompletionRunnable(this, result));
    }

    @Override
    public final void onCanceled() {
        throw new UnsupportedOperationException();
    }

    /**
     * These static accessors expose the private fields to other classes in the package.
     */
    static ListenerRef getTracker(ExecutorDispatcher dispatcher) {
        return dispatcher.tracker;
    }

    static TaskSource getSession(ExecutorDispatcher dispatcher) {
        return dispatcher.session;
    }
}
