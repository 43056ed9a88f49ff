package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wraps each Runnable in WrappedRunnable and names the threads prefix[0], prefix[1] and so on. All
 * other thread settings come from the default factory.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger      counter;
    private final ThreadFactory      defaultFactory;
    private final String             namePrefix;

    public NamedThreadFactory(@NonNull String namePrefix) {
        this.counter          = new AtomicInteger();
        this.defaultFactory   = Executors.defaultThreadFactory();
        this.namePrefix       = namePrefix;
    }

    @Override
    public final @NonNull Thread newThread(@NonNull Runnable r) {
        Thread thread = defaultFactory.newThread(new WrappedRunnable(r));
        // getAndIncrement is atomic, so concurrent calls always get distinct numbers, starting at
        // 0.
        thread.setName(namePrefix + "[" + counter.getAndIncrement() + "]");
        return thread;
    }
}
