package unnamed;

public class ServiceHolder {
    private final AppMeasurementApi service;
    private final ServiceConfig config;

    public ServiceHolder(ResultSource<AppMeasurementApi> connectionResults, ServiceConfig listener) {
        // Wrapped once here; getService returns this same wrapper on every call.
        service = new DeferredAppMeasurementApi(connectionResults);
        config = listener;
    }

    AppMeasurementApi getService() {
        return service;
    }

    ServiceConfig getConfig() {
        return config;
    }
}
