package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Sends each event to every subscription in the matching map, one executor task per subscription.
 * Delivery thread and order follow the executor.
 */
public class EventDispatcher {
    private final Executor executor;

    /**
     * These are plain HashMaps without locking, so subscribing, dispatching and clearing must not
     * run concurrently.
     */
    private Map<Object, EventSubscription> eventSubscriptions = new HashMap<>();
    private Map<Object, ActionSubscription> actionSubscriptions = new HashMap<>();
    private Map<Object, Object> stickyValues = new HashMap<>();
    private Map<Object, ErrorSubscription> errorSubscriptions = new HashMap<>();

    public EventDispatcher(@InjectedExecutor Executor executor) {
        this.executor = executor;
    }

    public void dispatchError(Event2 event2) {
        Iterator iterator = errorSubscriptions.values().iterator();

        while (iterator.hasNext()) {
            ErrorSubscription subscription = (ErrorSubscription) iterator.next();
            executor.execute(new ErrorDeliveryTask(subscription, event2));
        }
    }

    public void dispatchEvent(Event2 event2, Priority2 priority) {
        Iterator iterator = eventSubscriptions.values().iterator();

        while (iterator.hasNext()) {
            EventSubscription subscription = (EventSubscription) iterator.next();
            executor.execute(new ActionRunnable(subscription, event2, priority));
        }
    }

    public void dispatchAction(Event2 event2) {
        Iterator iterator = actionSubscriptions.values().iterator();
        while (iterator.hasNext()) {
            ActionSubscription subscription = (ActionSubscription) iterator.next();
            executor.execute(new ActionDeliveryTask(subscription, event2));
        }
    }


    /**
     * Empties all four maps, including sticky values. Tasks already handed to the executor are not
     * cancelled.
     */
    public void clear() {
        eventSubscriptions.clear();
        errorSubscriptions.clear();
        stickyValues.clear();
        actionSubscriptions.clear();
    }

    private static abstract class BaseSubscription<T> {

    }

    static class ActionSubscription extends BaseSubscription<Object> {
    }

    static class ErrorSubscription extends BaseSubscription<Object> {
    }

    static class EventSubscription extends BaseSubscription<Object> {
        
    }

}
