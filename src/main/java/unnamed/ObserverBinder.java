package unnamed;

import java.util.Set;

public final class ObserverBinder implements SetListener {
    private final AppMeasurementApi.EventCallback callback;

    /**
     * Registers a listener that wraps this instance. Events reach the callback through
     * getCallback.
     */
    public ObserverBinder(MeasurementClient client, AppMeasurementApi.EventCallback eventCallback) {
        this.callback = eventCallback;
        client.registerEventListener(new ObserverEventListener(this));
    }

    static AppMeasurementApi.EventCallback getCallback(ObserverBinder observerBinder) {
        return observerBinder.callback;
    }

    /**
     * The received set is ignored.
     */
    @Override
    public final void accept(Set set) {
    }
}
