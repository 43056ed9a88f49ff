package unnamed;

import android.app.Application;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * All providers are built once in the constructor, and each accessor reads from one of them.
 * getClock and getCj instead build a new object on every call.
 */
public final class DaggerAppComponent implements AppComponent {
    private final ApplicationModule applicationModule;

    private final LimiterModule limiterModule;

    private Supplier2<Application> applicationProvider;

    private Supplier2<SSHolder> dispatcherProvider;

    private Supplier2<BTHolder> clockProvider;

    private Supplier2<ItemStore> okHttpProvider;

    private Supplier2<ItemStore> clientProvider;

    private Supplier2<ItemCache> limiterProvider;

    private Supplier2<Executor> executorProvider;

    private Supplier2<EventDispatcher> runnerProvider;

    private Supplier2<EmptyHolder> idProvider;

    private Supplier2<Executor> executorProvider2;

    private Supplier2<AppMeasurementApi> cacheProvider;

    private Supplier2<DeferredSingle<String>> stringSetProvider;

    private Supplier2<WiHolder> storageProvider;

    private Supplier2<ItemStore> networkProvider;

    private Supplier2<Clock2> delegateProvider;

    private Supplier2<EligibleCampaignsCache> retrofitProvider;

    private Supplier2<Scheduler> settingsProvider;

    private Supplier2<Scheduler> settingsProvider2;

    private Supplier2<Scheduler> settingsProvider3;

    private Supplier2<PNHolder> requestProvider;

    private Supplier2<String> stringProvider;

    private Supplier2<Y1bHolder> sharedPrefsProvider;

    private Supplier2<F8Holder> prefsProvider;

    private Supplier2<WHHolder> workProvider;

    private Supplier2<DeferredSingle<String>> stringSetProvider2;

    private Supplier2<DeferredSingle<String>> stringSetProvider3;

    private Supplier2<Executor> executorProvider3;

    private DaggerAppComponent(
            AnalyticsLogger analyticsListener,
            ChannelSentinels crashlyticsAnalytics,
            AppModule appModule,
            StorageModule user,
            ConfigHolder settingsModule,
            IntrinsicsBase prefsModule,
            CodeUtils networkModule,
            ApplicationModule applicationModule,
            LimiterModule limiterModule,
            ServiceHolder utilModule,
            UtilModule networkModule1) {
        // Construction order matters. A provider passed into a later constructor must already be
        // assigned, otherwise the later one would capture null. For example, applicationProvider
        // is used by storageProvider, stringSetProvider, networkProvider and others.
        this.applicationModule = applicationModule;
        this.limiterModule = limiterModule;
        this.applicationProvider =
                ProviderWrapper.wrap(
                        new DependencyProvider2(appModule, 0));
        this.storageProvider =
                ProviderWrapper.wrap(new AppScopedProvider(applicationProvider));
        this.stringProvider =
                ProviderWrapper.wrap(
                        new ProviderBinder(analyticsListener, 1));
        this.prefsProvider =
                ProviderWrapper.wrap(
                        new ProviderFactory(
                                analyticsListener, stringProvider, 1));
        this.settingsProvider =
                ProviderWrapper.wrap(
                        new DependencyProvider2(
                                crashlyticsAnalytics, 1));
        this.settingsProvider2 =
                ProviderWrapper.wrap(
                        new ChannelProvider(crashlyticsAnalytics));
        this.settingsProvider3 =
                ProviderWrapper.wrap(
                        new ModuleBinder(crashlyticsAnalytics, 2));
        // Built from all three settings providers, so it must follow them.
        this.requestProvider =
                ProviderWrapper.wrap(
                        new CombinedProvider(
                                settingsProvider, settingsProvider2, settingsProvider3));
        this.stringSetProvider =
                ProviderWrapper.wrap(
                        new SwitchingProvider(user, this.applicationProvider, 0));
        this.stringSetProvider2 =
                ProviderWrapper.wrap(
                        new ModuleBinder(settingsModule, 1));
        this.workProvider =
                ProviderWrapper.wrap(
                        new DependencyProvider(settingsModule, 1));
        this.cacheProvider =
                ProviderWrapper.wrap(
                        new ProviderBinder(utilModule, 0));
        this.sharedPrefsProvider =
                ProviderWrapper.wrap(
                        new DualProvider(prefsModule, this.cacheProvider));
        this.stringSetProvider3 =
                ProviderWrapper.wrap(
                        new ChainedProvider(
                                prefsModule, this.sharedPrefsProvider, 0));
        this.clockProvider =
                ProviderWrapper.wrap(
                        new DelegatingProvider(utilModule, 0));
        this.networkProvider =
                ProviderWrapper.wrap(
                        new SwitchingProvider(networkModule, this.applicationProvider, 1));
        // This is the only provider not passed through ProviderWrapper.wrap. retrofitProvider and
        // limiterProvider both take it as an argument.
        this.delegateProvider =
                new ModuleProvider(applicationModule, 2);
        // Needs networkProvider, applicationProvider and delegateProvider to be assigned already.
        this.retrofitProvider =
                ProviderWrapper.wrap(
                        new ServiceFactory(
                                networkProvider, applicationProvider, delegateProvider));
        this.okHttpProvider =
                ProviderWrapper.wrap(
                        new CodeProvider(networkModule, this.applicationProvider));
        this.dispatcherProvider =
                ProviderWrapper.wrap(
                        new SingleProvider(okHttpProvider));
        this.idProvider =
                ProviderWrapper.wrap(EmptyProviderFactory.create());
        this.clientProvider =
                ProviderWrapper.wrap(
                        new ProviderFactory(
                                networkModule, this.applicationProvider, 2));
        // Depends on clientProvider and delegateProvider, which are both set above.
        this.limiterProvider =
                ProviderWrapper.wrap(
                        new ProviderFactory2(clientProvider, delegateProvider));
        this.executorProvider =
                ProviderWrapper.wrap(new ModuleBinder(networkModule1, 0));
        this.runnerProvider =
                ProviderWrapper.wrap(
                        new ChainedProvider(
                                appModule, executorProvider, 1));
        this.executorProvider2 =
                ProviderWrapper.wrap(
                        new ModuleProvider(networkModule1, 1));
        this.executorProvider3 =
                ProviderWrapper.wrap(
                        new DependencyProvider(networkModule1, 0));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Y1bHolder getY1() {
        return sharedPrefsProvider.get();
    }

    @Override
    public Application getApplication() {
        return applicationProvider.get();
    }

    @Override
    public BTHolder getBt() {
        return clockProvider.get();
    }

    @Override
    public WHHolder getWh() {
        return workProvider.get();
    }

    @Override
    public Clock2 getClock() {
        // The module is only null-checked, not used. A new instance is returned on every call.
        Objects.requireNonNull(applicationModule);
        return new wT();
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return runnerProvider.get();
    }

    @Override
    public F8Holder getF8() {
        return prefsProvider.get();
    }

    @Override
    public Executor getIoExecutor() {
        return executorProvider3.get();
    }

    @Override
    public EligibleCampaignsCache getEligibleCampaignsCache() {
        return retrofitProvider.get();
    }

    @Override
    public Executor getSxExecutor() {
        return executorProvider2.get();
    }

    @Override
    public SSHolder getSs() {
        return dispatcherProvider.get();
    }

    @Override
    public WiHolder getWi() {
        return storageProvider.get();
    }

    @Override
    public DeferredSingle<String> getStringSupplier() {
        return stringSetProvider.get();
    }

    @Override
    public DeferredSingle<String> getStringSupplier2() {
        return stringSetProvider2.get();
    }

    @Override
    public PNHolder getPn() {
        return requestProvider.get();
    }

    @Override
    public AppMeasurementApi getMeasurementApi() {
        return cacheProvider.get();
    }

    @Override
    public CJHolder getCj() {
        // The limiter module is only null-checked. The config allows 1 event per key within a
        // time-to-live of TimeUnit.DAYS.toMillis(1) = 86,400,000 ms.
        Objects.requireNonNull(limiterModule);
        CJHolder.Builder builder = CJHolder.builder();
        builder.setLimit(1L);
        builder.setLimiterKey("APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY");
        builder.setTimeToLiveMillis(TimeUnit.DAYS.toMillis(1L));
        return builder.build();
    }

    @Override
    public ItemCache getItemCache() {
        return limiterProvider.get();
    }

    /**
     * Only prefsModule, utilModule, appModule, settingsModule and networkModule1 have setters. The
     * other modules are always the defaults created in build().
     */
    public static final class Builder {
        private AnalyticsLogger analyticsListener;

        private ChannelSentinels crashlyticsAnalytics;

        private AppModule appModule;

        private StorageModule user;

        private ConfigHolder settingsModule;

        private IntrinsicsBase prefsModule;

        private CodeUtils networkModule;

        private ApplicationModule applicationModule;

        private LimiterModule limiterModule;

        private ServiceHolder utilModule;

        private UtilModule networkModule1;

        private Builder() {
        }

        /**
         * Fills prefsModule (IntrinsicsBase), whatever the setter's name says.
         */
        public Builder setSettingsModule(IntrinsicsBase prefsModule) {
            this.prefsModule = prefsModule;
            return this;
        }

        /**
         * Fills utilModule (ServiceHolder).
         */
        public Builder setNetworkModule(ServiceHolder utilModule) {
            this.utilModule = utilModule;
            return this;
        }

        public Builder setAppModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * appModule, settingsModule, utilModule and networkModule1 have no default and are passed
         * to BuilderPreconditions.checkRequirement. Every other module is created on demand.
         */
        public AppComponent build() {
            if (analyticsListener == null) {
                this.analyticsListener = new AnalyticsLogger();
            }
            if (crashlyticsAnalytics == null) {
                this.crashlyticsAnalytics = new ChannelSentinels();
            }
            BuilderPreconditions.checkRequirement(appModule, AppModule.class);
            if (user == null) {
                this.user = new StorageModule();
            }
            BuilderPreconditions.checkRequirement(settingsModule, ConfigHolder.class);
            if (prefsModule == null) {
                this.prefsModule = new IntrinsicsBase();
            }
            if (networkModule == null) {
                this.networkModule = new CodeUtils();
            }
            if (applicationModule == null) {
                this.applicationModule = new ApplicationModule();
            }
            if (limiterModule == null) {
                this.limiterModule = new LimiterModule();
            }
            BuilderPreconditions.checkRequirement(utilModule, ServiceHolder.class);
            BuilderPreconditions.checkRequirement(networkModule1, UtilModule.class);
            return new DaggerAppComponent(
                    analyticsListener,
                    crashlyticsAnalytics,
                    appModule,
                    user,
                    settingsModule,
                    prefsModule,
                    networkModule,
                    applicationModule,
                    limiterModule,
                    utilModule,
                    networkModule1);
        }

        /**
         * Fills networkModule1 (UtilModule).
         */
        public Builder setUtilModule(UtilModule networkModule) {
            this.networkModule1 = networkModule;
            return this;
        }

        /**
         * Fills settingsModule (ConfigHolder).
         */
        public Builder setPrefsModule(ConfigHolder settingsModule) {
            this.settingsModule = settingsModule;
            return this;
        }
    }
}
