package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ExecutorUtils {

    public static ExecutorService newSingleThreadExecutor(String str) {
        AtomicLong atomicLong = new AtomicLong(1);
        NamedThreadFactory2 threadFactory = new NamedThreadFactory2(str, atomicLong);
        // Tasks rejected, for example after shutdown, are dropped silently instead of throwing.
        ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
        // One thread with an unbounded queue. The wrapper stops callers from changing the pool
        // settings.
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, policy));
        long timeout = (long) 2;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The shutdown hook passes the executor and a 2 second timeout to the shutdown task when
        // the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownTask(str, unconfigurableExecutorService, timeout, timeUnit), TextHelpers.concat("Crashlytics Shutdown Hook for ", str)));
        return unconfigurableExecutorService;
    }
}
