package unnamed;

import android.app.Application;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Wires the provider graph from AppComponent and the builder's modules. getMm() is its only
 * output.
 */
public final class DaggerPrimaryComponent implements ComponentFactory3 {
    private final AppComponent component;
    private Supplier2 mmProvider;
    private Supplier2 y1Provider;
    private Supplier2 xqProvider;
    private Supplier2 executorProvider;
    private Supplier2 sProvider;
    private Supplier2 moduleProvider;
    private Supplier2 zvProvider;
    private Supplier2 lsProvider;
    private Supplier2 whProvider;
    private Supplier2 saProvider;

    DaggerPrimaryComponent( final ComponentFactory2 module, final NetworkModule networkModule, final AppComponent component, final ExperimentHelper experimentHelper, final ViewModelModule viewModelModule, final BuilderHelper builderHelper ) {
        // Order matters. this.xqProvider, this.saProvider, this.lsProvider, this.whProvider and
        // this.executorProvider are read by later constructors, so assigning one after its use
        // would pass null.
        this.component = component;
        final Supplier2 experimentProvider = InstanceFactory.of( experimentHelper );
        this.sProvider = experimentProvider;
        this.zvProvider = InstanceFactory.of( viewModelModule );
        this.moduleProvider = new ModuleProvider( module, 0 );
        final StringFactory stringProvider = new StringFactory( component );
        final StringSourceFactory stringProvider2 = new StringSourceFactory( component );
        final D8Factory d8Provider = new D8Factory( component );
        final T9Factory t9Provider = new T9Factory( component );
        final F8Factory f8Provider = new F8Factory( component );
        final Supplier2 grpcChannelProvider = new DelegatingProvider( networkModule, 1 );
        final Supplier2 osBuilderProvider = ProviderWrapper.of( new OsBuilderProvider( networkModule, f8Provider, grpcChannelProvider ) );
        this.xqProvider = ProviderWrapper.of( new ConnectionFactoryProvider( osBuilderProvider ) );
        // Takes this.y1Provider, not y1bProvider, which wraps getY1() separately.
        this.y1Provider = ProviderWrapper.of( new Y1Provider( module, this.xqProvider, new ApplicationFactory( component ), new NPFactory( component ) ) );
        final Y1Factory y1bProvider = new Y1Factory( component );
        final PNFactory pnProvider = new PNFactory( component );
        final SSFactory ssProvider = new SSFactory( component );
        final MJFactory mjProvider = new MJFactory( component );
        final CJFactory cjProvider = new CJFactory( component );
        final ResultSupplier resultSupplier = new ResultSupplier( module );
        final ProviderFactory providerFactory = new ProviderFactory( module, resultSupplier, 0 );
        final ComponentProvider componentProvider = new ComponentProvider( module );
        final BTFactory btProvider = new BTFactory( component );
        // Shared by lsProvider, ehProvider and mmProvider.
        final DataCollectionProvider dataCollectionProvider = new DataCollectionProvider( module, resultSupplier, btProvider );
        final BackgroundExecutorFactory backgroundExecutorProvider = new BackgroundExecutorFactory( component );
        final LsProvider lsProvider = new LsProvider( stringProvider, stringProvider2, d8Provider, t9Provider, this.y1Provider, y1bProvider, pnProvider, ssProvider, mjProvider, cjProvider, providerFactory, componentProvider, dataCollectionProvider, experimentProvider, backgroundExecutorProvider );
        this.lsProvider = ProviderWrapper.of( lsProvider );
        this.whProvider = new WhFactory( component );
        final OgFactory ogProvider = new OgFactory( component );
        final InAppMessagingFactory inAppMessagingProvider = new InAppMessagingFactory( this.moduleProvider, this.zvProvider, new T1Factory( component ), componentProvider, t9Provider, ogProvider, backgroundExecutorProvider );
        this.saProvider = ProviderWrapper.of( inAppMessagingProvider );
        final EhProvider ehProvider = new EhProvider( ssProvider, t9Provider, pnProvider, mjProvider, d8Provider, cjProvider, this.saProvider, dataCollectionProvider );
        this.executorProvider = new ExecutorFactory( component );
        // Last step, because it depends on providers built above.
        this.mmProvider = ProviderWrapper.of( new MmProvider( this.lsProvider, this.whProvider, dataCollectionProvider, componentProvider, ehProvider, ogProvider, this.executorProvider ) );
    }

    /**
     * The Builder constructor ignores its argument, so null is passed.
     */
    public static ComponentFactory3.Builder builder() {
        return new Builder( null );
    }

    /**
     * The cast assumes the provider yields an MmHolder.
     */
    public final MmHolder getMm() {
        return ( MmHolder ) this.mmProvider.get();
    }

    private static final class Builder implements ComponentFactory3.Builder {
        private ComponentFactory2 module1;
        private NetworkModule networkModule;
        private AppComponent component;
        private ExperimentHelper experimentHelper;
        private ViewModelModule viewModelModule;

        Builder( final BuilderHelper builderHelper ) {
        }

        @Override
        public final ComponentFactory3.Builder albumMetadataModule( final ComponentFactory2 componentFactory2 ) {
            this.module1 = componentFactory2;
            return this;
        }

        @Override
        public final ComponentFactory3.Builder appComponent( final AppComponent component ) {
            this.component = component;
            return this;
        }

        @Override
        public final ComponentFactory3.Builder appMeasurementModule( final ExperimentHelper experimentHelper ) {
            this.experimentHelper = experimentHelper;
            return this;
        }

        @Override
        public final ComponentFactory3.Builder grpcChannelConfigurationModule( final NetworkModule networkModule ) {
            this.networkModule = networkModule;
            return this;
        }

        @Override
        public final ComponentFactory3 build() {
            // Only viewModelModule rejects null in its setter. The other four are checked only
            // here, at build time.
            OverrideLoader.requireSet( this.experimentHelper, ExperimentHelper.class );
            OverrideLoader.requireSet( this.module1, ComponentFactory2.class );
            OverrideLoader.requireSet( this.networkModule, NetworkModule.class );
            OverrideLoader.requireSet( this.component, AppComponent.class );
            OverrideLoader.requireSet( this.viewModelModule, ViewModelModule.class );
            return new DaggerPrimaryComponent( this.module1, this.networkModule, this.component, this.experimentHelper, this.viewModelModule, null );
        }

        @Override
        public final ComponentFactory3.Builder viewModelModule( final ViewModelModule viewModelModule ) {
            this.viewModelModule = ( ( ViewModelModule ) Objects.requireNonNull( viewModelModule ) );
            return this;
        }
    }

    /**
     * Each factory below calls its AppComponent getter on every get(), with no caching. A null
     * result throws NullPointerException with the message shown. This one feeds only mmProvider.
     */
    private static class ExecutorFactory implements Supplier2 {
        private final AppComponent component;

        ExecutorFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final Executor sxExecutor = this.component.getSxExecutor();
            Objects.requireNonNull( sxExecutor, "Cannot return null from a non-@Nullable component method" );
            return sxExecutor;
        }
    }

    /**
     * Used by inAppMessagingProvider and mmProvider.
     */
    private static class OgFactory implements Supplier2 {
        private final AppComponent component;

        OgFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final EventDispatcher og = this.component.getOg();
            Objects.requireNonNull( og, "Cannot return null from a non-@Nullable component method" );
            return og;
        }
    }

    /**
     * Used only by inAppMessagingProvider.
     */
    private static class T1Factory implements Supplier2 {
        private final AppComponent component;

        T1Factory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final AppMeasurementApi t1 = this.component.getT1();
            Objects.requireNonNull( t1, "Cannot return null from a non-@Nullable component method" );
            return t1;
        }
    }

    /**
     * Used only by mmProvider, through this.whProvider.
     */
    private static class WhFactory implements Supplier2 {
        private final AppComponent component;

        WhFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final WHHolder wh = this.component.getWh();
            Objects.requireNonNull( wh, "Cannot return null from a non-@Nullable component method" );
            return wh;
        }
    }

    /**
     * Shared by lsProvider and inAppMessagingProvider.
     */
    private static class BackgroundExecutorFactory implements Supplier2 {
        private final AppComponent component;

        BackgroundExecutorFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final Executor ioExecutor = this.component.getIoExecutor();
            Objects.requireNonNull( ioExecutor, "Cannot return null from a non-@Nullable component method" );
            return ioExecutor;
        }
    }

    /**
     * Used only by dataCollectionProvider.
     */
    private static class BTFactory implements Supplier2 {
        private final AppComponent component;

        BTFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final BTHolder bt = this.component.getBt();
            Objects.requireNonNull( bt, "Cannot return null from a non-@Nullable component method" );
            return bt;
        }
    }

    /**
     * Shared by lsProvider and ehProvider.
     */
    private static class CJFactory implements Supplier2 {
        private final AppComponent component;

        CJFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final CJHolder cj = this.component.getCj();
            Objects.requireNonNull( cj, "Cannot return null from a non-@Nullable component method" );
            return cj;
        }
    }

    /**
     * Shared by lsProvider and ehProvider.
     */
    private static class MJFactory implements Supplier2 {
        private final AppComponent component;

        MJFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final ItemCache mj = this.component.getMj();
            Objects.requireNonNull( mj, "Cannot return null from a non-@Nullable component method" );
            return mj;
        }
    }

    /**
     * Shared by lsProvider and ehProvider.
     */
    private static class SSFactory implements Supplier2 {
        private final AppComponent component;

        SSFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final SSHolder ss = this.component.getSs();
            Objects.requireNonNull( ss, "Cannot return null from a non-@Nullable component method" );
            return ss;
        }
    }

    /**
     * Shared by lsProvider and ehProvider.
     */
    private static class PNFactory implements Supplier2 {
        private final AppComponent component;

        PNFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final PNHolder pn = this.component.getPn();
            Objects.requireNonNull( pn, "Cannot return null from a non-@Nullable component method" );
            return pn;
        }
    }

    /**
     * Supplies getY1() as y1bProvider; it is unrelated to the y1Provider field.
     */
    private static class Y1Factory implements Supplier2 {
        private final AppComponent component;

        Y1Factory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final Y1bHolder y1 = this.component.getY1();
            Objects.requireNonNull( y1, "Cannot return null from a non-@Nullable component method" );
            return y1;
        }
    }

    /**
     * Returns getWi() and is passed to Y1Provider.
     */
    private static class NPFactory implements Supplier2 {
        private final AppComponent component;

        NPFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final WiHolder wi = this.component.getWi();
            Objects.requireNonNull( wi, "Cannot return null from a non-@Nullable component method" );
            return wi;
        }
    }

    /**
     * Passed to Y1Provider together with NPFactory.
     */
    private static class ApplicationFactory implements Supplier2 {
        private final AppComponent component;

        ApplicationFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final Application application = this.component.getApplication();
            Objects.requireNonNull( application, "Cannot return null from a non-@Nullable component method" );
            return application;
        }
    }

    /**
     * Used only by OsBuilderProvider.
     */
    private static class F8Factory implements Supplier2 {
        private final AppComponent component;

        F8Factory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final F8Holder f8 = this.component.getF8();
            Objects.requireNonNull( f8, "Cannot return null from a non-@Nullable component method" );
            return f8;
        }
    }

    /**
     * Shared by lsProvider, inAppMessagingProvider and ehProvider.
     */
    private static class T9Factory implements Supplier2 {
        private final AppComponent component;

        T9Factory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final Clock2 t9 = this.component.getT9();
            Objects.requireNonNull( t9, "Cannot return null from a non-@Nullable component method" );
            return t9;
        }
    }

    /**
     * Shared by lsProvider and ehProvider.
     */
    private static class D8Factory implements Supplier2 {
        private final AppComponent component;

        D8Factory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final EligibleCampaignsCache d8 = this.component.getD8();
            Objects.requireNonNull( d8, "Cannot return null from a non-@Nullable component method" );
            return d8;
        }
    }

    /**
     * Passed to LsProvider as its second argument.
     */
    private static class StringSourceFactory implements Supplier2 {
        private final AppComponent component;

        StringSourceFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final DeferredSingle stringSupplier2 = this.component.getStringSupplier2();
            Objects.requireNonNull( stringSupplier2, "Cannot return null from a non-@Nullable component method" );
            return stringSupplier2;
        }
    }

    /**
     * Passed to LsProvider as its first argument.
     */
    private static class StringFactory implements Supplier2 {
        private final AppComponent component;

        StringFactory( final AppComponent component ) {
            this.component = component;
        }

        @Override
        public final Object get() {
            final DeferredSingle stringSupplier = this.component.getStringSupplier();
            Objects.requireNonNull( stringSupplier, "Cannot return null from a non-@Nullable component method" );
            return stringSupplier;
        }
    }
}
