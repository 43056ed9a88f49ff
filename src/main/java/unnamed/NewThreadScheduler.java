package unnamed;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {

    /**
     * One factory is shared by every instance, so all workers use the same thread name prefix and
     * priority.
     */
    private static final RxThreadFactory priorityThreadFactory;

    static {
        // Thread priority from the system property, clamped to 1..10
        int priority = Math.max(1, Math.min(10,
                Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));

        // For example, a property of 15 gives priority 10, and an unset property gives 5.
        priorityThreadFactory = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    final ThreadFactory threadFactory;

    public NewThreadScheduler() {
        this.threadFactory = priorityThreadFactory;
    }


    @Override
    public Worker createWorker() {
        // Each worker runs on its own new thread made by the shared factory.
        return new io.reactivex.internal.schedulers.NewThreadWorker(threadFactory);
    }
}
