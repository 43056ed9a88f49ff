package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs submitted callables one after another in submission order by chaining each one onto the
 * previous task.
 */
public class BackgroundExecutor {

    private final Executor executor;
    private final Object lock = new Object();

    /**
     * Starts as an already-completed task, so the first submission runs at once.
     */
    private Task3<Void> lastTask = TaskFactory.forResult(null);

    private final ThreadLocal<Boolean> backgroundFlag = new ThreadLocal<>();

    /** Create a new {@link BackgroundExecutor} with the provided executor. */
    public BackgroundExecutor(Executor executor) {
        this.executor = executor;
        /*Marks the executor's own thread as the background worker thread*/
        executor.execute(new Runnable() {
            @Override
            public void run() {
                backgroundFlag.set(true);
            }
        });
    }

    /**
     * Throws {@link IllegalStateException} if not running on the thread tagged by this executor.
     * */
    public void assertBackgroundThread() {
        if (!Boolean.TRUE.equals(backgroundFlag.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }

    /** Returns the executor wrapped by this {@link BackgroundExecutor}. */
    public Executor getExecutor() {
        return executor;
    }

    /**
     * Submits a {@link Callable} that returns a value, chained after the previously submitted task.
     */
    public <T> Task3<T> submit(Callable<T> callable) {
        // Under the lock, reading and replacing lastTask is one step, so two submissions never
        // chain onto the same predecessor.
        synchronized (lock) {
            Task3 nextTask = lastTask.continueWith(executor, new CallableContinuation(this, callable));
            lastTask = nextTask.continueWith(executor, new ListUtils(this));
            return nextTask;
        }
    }

    /**
     * Submits a {@link Callable} that returns a {@link Task3}, chained after the previously submitted task.
     */
    public <T> Task3<T> submitAsync(Callable<Task3<T>> callable) {
        synchronized (lock) {
            Task3 nextTask = lastTask.continueWithTask(executor, new CallableContinuation(this, callable));
            lastTask = nextTask.continueWith(executor, new ListUtils(this));
            return nextTask;
        }
    }
}
