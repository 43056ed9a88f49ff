package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread, and its exceptions go straight to the caller.
 */
final class DirectExecutor implements Executor {
    DirectExecutor() {
    }

    @Override
    public final void execute(@NonNull Runnable runnable) {
        runnable.run();
    }
}
