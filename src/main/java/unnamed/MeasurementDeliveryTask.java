package unnamed;

import android.net.Uri;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MeasurementDeliveryTask implements Runnable {
    final ExceptionHandlerRegistry observers;
    final Measurement payload;

    @Override
    public final void run() {
        // The component processes the payload and observers are notified before either check below
        // runs.
        AbstractComponent component = this.payload.getComponent();
        component.process(this.payload);

        for(Observer4 obs : (List<Observer4>) ExceptionHandlerRegistry.getObservers(this.observers)) {
            obs.onDeliver();
        }

        // From here the delivery work runs only after the checks pass.
        Measurement payload = this.payload;
        Checks.checkWorkerThread("deliver should be called from worker thread");
        Checks.checkCondition(payload.isSubmitted(), "Measurement must be submitted");
        List<UriProvider> uriProviders = payload.getUriProviders();
        if(!uriProviders.isEmpty()) {
            // each target URI receives the measurement only once
            Set<Uri> seenUris = new HashSet<>();
            for(UriProvider provider : uriProviders) {
                Uri uri = provider.getUri();
                // Only the first provider for a given URI gets the callback; later providers with
                // an equal URI are skipped.
                if(!seenUris.contains(uri)) {
                    seenUris.add(uri);
                    provider.setCallback(payload);
                }
            }
        }
    }

    MeasurementDeliveryTask(ExceptionHandlerRegistry observers, Measurement payload) {
        this.observers = observers;
        this.payload = payload;
    }
}
