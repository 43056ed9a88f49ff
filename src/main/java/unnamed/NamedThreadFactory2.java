package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

class NamedThreadFactory2 implements ThreadFactory
{
    final String namePrefix;
    final AtomicLong threadCounter;
    
    NamedThreadFactory2(final String namePrefix, final AtomicLong threadCounter) {
        this.namePrefix = namePrefix;
        this.threadCounter = threadCounter;
    }
    
    /**
     * Keeps the default factory's settings and only renames the thread. A prefix of "io-" gives
     * io-0, io-1. The counter is shared, so factories holding the same one never repeat a number.
     */
    public Thread newThread(final Runnable runnable) {
            final Thread thread = Executors.defaultThreadFactory().newThread(new PriorityRunnable() {
                @Override
                public void onRun() {
                        runnable.run();
                }
            });
            thread.setName(new StringBuilder(this.namePrefix).append(this.threadCounter.getAndIncrement()).toString());
            return thread;
    }
}
