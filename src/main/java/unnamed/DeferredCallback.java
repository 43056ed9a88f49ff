package unnamed;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

/**
 * Three untyped slots serve two callback roles. Each method casts them to its own types, so only
 * the method matching how the instance was built may be invoked; the other throws
 * ClassCastException.
 */
public final class DeferredCallback implements SuccessCallback, ListenerRef {
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Forwards the three slots plus task3 to com.google.firebase.remoteconfig.a.b.
     */
    @Override
    public final Object fetchAndActivate(Task3 task3) {
        return com.google.firebase.remoteconfig.a.b((com.google.firebase.remoteconfig.a) this.first, (Task3) this.second, (Task3) this.third, task3);
    }

    @Override
    public final void onSuccess(Object obj) {
        LocationResultHandler locationResultHandler = (LocationResultHandler) this.first;
        Event2 event2 = (Event2) this.second;
        FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason inAppMessagingErrorReason = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.third;
        LocationResultHandler.handleErrorResult(locationResultHandler, event2, inAppMessagingErrorReason, (String) obj);
    }
}
