package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Shared executors, created once when the class loads.
 */
public final class TaskExecutors {

    @NonNull
    public final static Executor mainThreadExecutor = new MainThreadExecutor();

    static final Executor backgroundExecutor = new DirectExecutor();

}
