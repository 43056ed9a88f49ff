package unnamed;

import java.util.concurrent.Executor;

/**
 * Each get call resolves every supplier again and builds a new LocationResultHandler with a new
 * transport.
 */
public final class InAppMessagingFactory implements TypedCallback {
    private final Supplier2<ActivityProvider> appProvider;
    private final Supplier2<ViewModelModule> transportFactoryProvider;
    private final Supplier2<AppMeasurementApi> clockProvider;
    private final Supplier2<SdkComponent> sdkProvider;
    private final Supplier2<Clock2> storageProvider;
    private final Supplier2<EventDispatcher> schedulerProvider;
    private final Supplier2<Executor> executorProvider;

    public InAppMessagingFactory(Supplier2<ActivityProvider> appProvider, Supplier2<ViewModelModule> transportFactoryProvider,
                          Supplier2<AppMeasurementApi> clockProvider, Supplier2<SdkComponent> sdkProvider,
                          Supplier2<Clock2> storageProvider, Supplier2<EventDispatcher> schedulerProvider,
                          Supplier2<Executor> executorProvider) {
        this.appProvider = appProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.clockProvider = clockProvider;
        this.sdkProvider = sdkProvider;
        this.storageProvider = storageProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
    }


    @Override
    public Object get() {
        ActivityProvider app = appProvider.get();
        ViewModelModule transportFactory = transportFactoryProvider.get();
        AppMeasurementApi clock = clockProvider.get();
        SdkComponent sdk = sdkProvider.get();
        Clock2 storage = storageProvider.get();
        EventDispatcher scheduler = schedulerProvider.get();
        Executor executor = executorProvider.get();


        // The transport is named "FIREBASE_INAPPMESSAGING" and carries byte array payloads written
        // by ByteArrayEncoder.
        Transport transport = transportFactory.getTransport("FIREBASE_INAPPMESSAGING", byte[].class, ByteArrayEncoder.INSTANCE);
        TransportLogger metricsLoggerClient = new TransportLogger(transport);


        // The metrics logger comes first, then clock, app, sdk, storage, scheduler and executor,
        // in this order.
        return new LocationResultHandler(metricsLoggerClient, clock, app, sdk, storage, scheduler, executor);
    }
}
