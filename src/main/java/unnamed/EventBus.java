package unnamed;

import androidx.annotation.GuardedBy;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Holds subscribers per event type. Queued events are delivered only when dispatchPendingEvents
 * runs.
 */
class EventBus implements BTHolder, RemoteConfig {

    /**
     * A map of subscribers registered for an event type
     */
    @GuardedBy("this")
    private final Map<Class<?>, ConcurrentHashMap<Subscriber<Object>, Executor>> subscribers = new HashMap<>();
    /**
     * Executor used for subscribers registered without one
     */
    private final Executor defaultExecutor;

    /**
     * Queue of pending events; null once the pending events have been dispatched.
     */
    @GuardedBy("this")
    private Queue<PendingEvent<?>> pendingEvents = new ArrayDeque<>();

    EventBus(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, Subscriber<? super T> subscriber) {
        Objects.requireNonNull(type);
        Objects.requireNonNull(subscriber);
        Objects.requireNonNull(executor);
        // The inner map for a type is created on the first subscription to it.
        if (!subscribers.containsKey(type)) {
            subscribers.put(type, new ConcurrentHashMap<>());
        }
        // Subscribing the same subscriber again replaces its executor instead of adding a second
        // entry.
        subscribers.get(type).put((Subscriber<Object>) subscriber, executor);

    }

    @Override
    public <T> void subscribeDefault(Class<T> type, Subscriber<? super T> subscriber) {
        this.subscribe(type, defaultExecutor, subscriber);
    }

    /**
     * Dispatches pending events if this hasn't been done yet
     */
    void dispatchPendingEvents() {
        Queue<PendingEvent<?>> pending;
        // The queue is swapped for null under the lock, so only the first call dispatches and
        // later calls do nothing.
        synchronized (this) {
            if (pendingEvents != null) {
                pending = pendingEvents;
                pendingEvents = null;
            } else {
                pending = null;
            }
        }

        if (pending != null) {
            for (PendingEvent<?> pendingEvent : pending) {
                Objects.requireNonNull(pendingEvent);
                synchronized (this) {
                    // If a queue exists again, the event is put back on it instead of being
                    // delivered now.
                    if (pendingEvents != null) {
                        pendingEvents.add(pendingEvent);
                        continue;
                    }
                }
                Set<Map.Entry<Subscriber<Object>, Executor>> subscriberSet;
                synchronized (this) {
                    ConcurrentHashMap<Subscriber<Object>, Executor> subscribers = this.subscribers.get(pendingEvent.getType());
                    // The entry set is iterated outside the lock. The ConcurrentHashMap view
                    // tolerates subscriptions changing meanwhile.
                    subscriberSet = subscribers == null ? Collections.emptySet() : subscribers.entrySet();
                }
                for (Map.Entry<Subscriber<Object>, Executor> subscriber : subscriberSet) {
                    // Each subscriber is run on the executor it registered with.
                    subscriber.getValue().execute(new EventDispatch(subscriber, pendingEvent));
                }
            }
        }
    }
}
