package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory2 {
    /**
     * factory comes second here but first in newPool.
     */
    ScheduledExecutorService newScheduledPool(int corePoolSize, ThreadFactory factory, int maxPoolSize);

    ExecutorService newPool(ThreadFactory factory, int maxConcurrency);
}
