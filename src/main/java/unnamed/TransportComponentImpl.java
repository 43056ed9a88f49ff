package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * A hand-wired dependency graph. Each factory captures the suppliers passed to it, so the fields
 * must be assigned in dependency order. A field still null at that point would be captured as
 * null.
 */
final class TransportComponentImpl extends TransportComponent {

    static final class ComponentBuilderImpl implements TransportComponent.ComponentBuilder {
        private Context context;

        /**
         * setContext must be called first. Otherwise build throws IllegalStateException.
         */
        public TransportComponent build() {
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            return new TransportComponentImpl(context);
        }

        public TransportComponent.ComponentBuilder setContext(Context context) {
            // Null is rejected here, at set time, with a NullPointerException.
            this.context = Objects.requireNonNull(context);
            return this;
        }
    }

    private Supplier2<Context> context;
    private Supplier2<String> dbNameProvider;
    private Supplier2 sqliteEventStoreProvider;
    private Supplier2<ServiceImpl> eventProcessorProvider;
    private Supplier2<BackendRuntime> eventStoreClientProvider;
    private Supplier2<EventQueue> eventQueueProvider;
    private Supplier2<ItemActionListener> workSchedulerProvider;
    private Supplier2<SchedulerConfig> schedulerConfigProvider;
    private Supplier2 eventStoreFactory;
    private Supplier2 eventStoreProvider;
    /**
     * Assigned at declaration, so it is set before the constructor body passes it on.
     */
    private Supplier2<Executor> executor = SingletonSupplier.wrap(ExecutorSupplierFactory.InstanceHolder.INSTANCE);
    private Supplier2<CursorHelper> uploaderProvider;
    private Supplier2<TransportService> schedulerProvider;

    private TransportComponentImpl(final Context  context) {
        this.context = ValueSupplier.of(context);
        eventStoreFactory = new EventStoreFactoryProvider(this.context, EventClockSupplier.getInstance(),
                UptimeClockSupplier.getInstance());
        sqliteEventStoreProvider = SingletonSupplier.wrap(
                new SqliteEventStoreFactory(this.context, eventStoreFactory));

        eventStoreProvider = new EventStoreModuleFactory(this.context,
                StoreSettingSupplier.getInstance(),
                StoreOptionSupplier.getInstance());

        // Assigned before uploaderProvider, which takes it as an argument.
        dbNameProvider = SingletonSupplier.wrap(new DbNameFactory(this.context));

        uploaderProvider = SingletonSupplier.wrap(new UploaderFactory(
                EventClockSupplier.getInstance(),
                UptimeClockSupplier.getInstance(),
                StoreConfigSupplier.getInstance(),
                eventStoreProvider, dbNameProvider));

        schedulerConfigProvider = new SchedulerConfigFactory(EventClockSupplier.getInstance());

        // The raw Supplier2 casts turn off generic checks. A mismatched supplied type would show
        // up only as a ClassCastException when get() is called.
        workSchedulerProvider = new WorkSchedulerFactory(
                this.context,
                (Supplier2) uploaderProvider,
                schedulerConfigProvider,
                UptimeClockSupplier.getInstance());

        eventProcessorProvider = new EventProcessorFactory(
                executor,
                sqliteEventStoreProvider,
                workSchedulerProvider,
                (Supplier2) uploaderProvider, (Supplier2) uploaderProvider);

        eventQueueProvider = new EventQueueFactory(this.context, sqliteEventStoreProvider, (Supplier2) uploaderProvider, workSchedulerProvider,
                executor, (Supplier2) uploaderProvider, EventClockSupplier.getInstance(), UptimeClockSupplier.getInstance(), (Supplier2) uploaderProvider);

        eventStoreClientProvider = new EventStoreClientFactory(executor, (Supplier2) uploaderProvider, workSchedulerProvider, (Supplier2) uploaderProvider);

        schedulerProvider =
                SingletonSupplier.wrap(
                        new SchedulerFactory(
                                EventClockSupplier.getInstance(),
                                UptimeClockSupplier.getInstance(),
                                (Supplier2) eventProcessorProvider, eventQueueProvider, eventStoreClientProvider));


    }

    @Override
    Clock getScheduler() {
        // This is the object that close() closes.
        return uploaderProvider.get();
    }

    @Override
    TransportService getEventStore() {
        return schedulerProvider.get();
    }
}
