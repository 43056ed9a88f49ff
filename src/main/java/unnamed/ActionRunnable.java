package unnamed;

import java.util.Objects;

public final class ActionRunnable implements Runnable {

    public final EventSubscription action;

    @Override
    public final void run() {
        Objects.requireNonNull(this.action);
        throw null;
    }

    /**
     * Only the subscription is kept; the event and priority arguments are dropped.
     */
    public ActionRunnable(EventSubscription eventSubscription, Event2 event2, Priority2 priority2) {
        this.action = eventSubscription;
    }
}
