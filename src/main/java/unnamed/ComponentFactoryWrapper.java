package unnamed;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

import java.util.Objects;

public final class ComponentFactoryWrapper implements ComponentFactory {

    public final CrashlyticsRegistrar registrar;

    @Override
    public final Object create(ServiceLocator serviceLocator) {
        CrashlyticsRegistrar registrar = this.registrar;
        int i = CrashlyticsRegistrar.a;
        // Only the null check uses the registrar; create reads nothing else from it.
        Objects.requireNonNull(registrar);
        ActivityProvider crashlyticsNativeComponent = serviceLocator.get(ActivityProvider.class);
        ResultSource breadcrumbSource = serviceLocator.getDeferredOf(Store.class);
        ResultSource analyticsEventLogger = serviceLocator.getDeferredOf(AppMeasurementApi.class);
        // Three of the five dependencies come through getDeferredOf instead of get. The argument
        // order must match CrashlyticsProvider.create.
        return CrashlyticsProvider.create(crashlyticsNativeComponent, serviceLocator.get(RequiredDependency.class), breadcrumbSource, analyticsEventLogger, serviceLocator.getDeferredOf(DeferredDependency.class));
    }

    public ComponentFactoryWrapper(CrashlyticsRegistrar registrar) {
        this.registrar = registrar;
    }
}
