package unnamed;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Purges cancelled tasks from tracked scheduled pools. rx2.purge-enabled defaults to true and
 * rx2.purge-period-seconds defaults to 1.
 */
public final class ExecutorPurger {
    public static final boolean purgeEnabled;
    static final AtomicReference<ScheduledExecutorService> purgeExecutor;
    public static final int purgePeriodSeconds;
    static final Map<ScheduledThreadPoolExecutor, Object> trackedExecutors;

    static final class PurgeTask implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            // Iterates over a copy so entries can be removed during the loop. Pools that are shut
            // down are dropped, and live ones have their cancelled tasks removed.
            for (ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : new ArrayList<>(ExecutorPurger.trackedExecutors.keySet())) {
                if (scheduledThreadPoolExecutor.isShutdown()) {
                    ExecutorPurger.trackedExecutors.remove(scheduledThreadPoolExecutor);
                } else {
                    scheduledThreadPoolExecutor.purge();
                }
            }
        }
    }

    static {
        boolean z;
        AtomicReference<ScheduledExecutorService> atomicReference = new AtomicReference<>();
        purgeExecutor = atomicReference;
        trackedExecutors = new ConcurrentHashMap<>();
        Properties properties = System.getProperties();
        if (properties.containsKey("rx2.purge-enabled")) {
            z = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        } else {
            z = true;
        }
        int i = 1;
        // The period is read only when purging is enabled; an unparsable value keeps 1 second.
        // scheduleAtFixedRate rejects a period of zero or less.
        if (z && properties.containsKey("rx2.purge-period-seconds")) {
            try {
                i = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException unused) {
            }
        }
        purgePeriodSeconds = i;
        purgeEnabled = z;
        if (z) {
            // Compare-and-set loop: only the pool that wins installation gets the purge task, and
            // a losing pool is shut down at once.
            while (true) {
                ScheduledExecutorService scheduledExecutorService = atomicReference.get();
                if (scheduledExecutorService != null) {
                    break;
                }
                RxThreadFactory rxThreadFactory = new RxThreadFactory("RxSchedulerPurge");
                ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, rxThreadFactory);
                if (atomicReference.compareAndSet(scheduledExecutorService, newScheduledThreadPool)) {
                    newScheduledThreadPool.scheduleAtFixedRate(new PurgeTask(), i, i, TimeUnit.SECONDS);
                    break;
                }
                newScheduledThreadPool.shutdownNow();
            }
        }
    }

    /**
     * Creates a one-thread pool and, when purging is enabled, registers it for PurgeTask. Only the
     * map keys are read, so the value is just the pool itself.
     */
    public static ScheduledExecutorService newTrackedExecutor(ThreadFactory threadFactory) {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, threadFactory);
        if (purgeEnabled && (newScheduledThreadPool instanceof ScheduledThreadPoolExecutor)) {
            trackedExecutors.put((ScheduledThreadPoolExecutor) newScheduledThreadPool, newScheduledThreadPool);
        }
        return newScheduledThreadPool;
    }
}
