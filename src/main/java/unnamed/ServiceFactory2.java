package unnamed;

import java.util.concurrent.Executor;

/**
 * get() builds a new ServiceImpl each time, pulling every dependency from its supplier at that
 * moment, in constructor order.
 */
public final class ServiceFactory2 implements Provider {

    private final Supplier2<Executor> executorProvider;

    private final Supplier2<ValueLookup> storageProvider;

    private final Supplier2<ItemActionListener> clockProvider;

    private final Supplier2<Clock> configProvider;

    private final Supplier2<WorkerTaskRunner> loggerProvider;

    public ServiceFactory2(Supplier2<Executor> executor_, Supplier2<ValueLookup> storage_, Supplier2<ItemActionListener> clock_, Supplier2<Clock> config_, Supplier2<WorkerTaskRunner> logger_) {
        this.executorProvider = executor_;
        this.storageProvider = storage_;
        this.clockProvider = clock_;
        this.configProvider = config_;
        this.loggerProvider = logger_;
    }

    @Override
    public Object get() {
        return new ServiceImpl(this.executorProvider.get(), this.storageProvider.get(), this.clockProvider.get(), this.configProvider.get(), this.loggerProvider.get());
    }

}
