package unnamed;

/**
 * wip counts pending emissions. Only the thread that moves it from 0 to 1 emits; others queue and
 * leave.
 */
public abstract class QueueDrainSubscriber<T, U, V> extends QueueDrainCounter implements Subscriber2<T> {
    protected final Subscriber2<? super V> downstream;
    protected final PlainQueue<U> queue;

    protected volatile boolean cancelled;

    protected volatile boolean done;
    protected Throwable error;

    public QueueDrainSubscriber(Subscriber2<? super V> actual, PlainQueue<U> queue) {
        this.downstream = actual;
        this.queue = queue;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final boolean isDone() {
        return done;
    }

    public final boolean enter()
    {
        return wip.getAndIncrement() == 0;
    }

    public final int leave(int m) {
        return wip.addAndGet(m);
    }

    public final Throwable getError() {
        return error;
    }

    /**
     * Reads wip before the compare-and-set, avoiding a contended write when work is already in
     * progress.
     */
    public final boolean tryEnter() {
        if (wip.get() == 0) {
            if (wip.compareAndSet(0, 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * No-op here; subclasses override it to emit to the downstream subscriber.
     */
    public void accept(Subscriber2<? super V> s, U v) {
        // default is no-op
    }

    protected final void drainOrQueue(U v, boolean delayError, Disposable disposable) {
        final Subscriber2<? super V> s = downstream;
        final PlainQueue<U> q = queue;

        // Fast path: emit directly with no other work in progress. If leave(-1) is not 0, more
        // arrived meanwhile and the drain loop takes over.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {

            accept(s, v);
            if (leave(-1) == 0) {
                return;
            }
        } else {
            q.offer(v);
            if (!enter()) {
                return;
            }
        }

        ChannelSentinels.drainLoop(q, s, delayError, disposable, this);
    }

    protected final void drainOrQueueSkip(U v, boolean delayError, Disposable disposable) {
        final Subscriber2<? super V> s = downstream;
        final PlainQueue<U> q = queue;

        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            // Items already queued must go first, so the new one is queued behind them to keep the
            // order.
            if (q.isEmpty()) {
                accept(s, v);
                if (leave(-1) == 0) {
                    return;
                }
            } else {
                q.offer(v);
            }
        } else {
            q.offer(v);
            if (!enter()) {
                return;
            }
        }

        ChannelSentinels.drainLoop(q, s, delayError, disposable, this);
    }
}
