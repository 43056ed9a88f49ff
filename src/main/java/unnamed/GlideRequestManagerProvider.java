package unnamed;

import android.app.Application;

import java.util.Objects;

public final class GlideRequestManagerProvider implements Supplier2 {
  private final CoreUtils glideModule;
  private final Supplier2<Application> applicationProvider;
  private final Supplier2<ImageLoadLogListener> requestOptionsProvider;

  public GlideRequestManagerProvider(CoreUtils glideModule, Supplier2<Application> applicationProvider,
                                     Supplier2<ImageLoadLogListener> requestOptionsProvider) {
    this.glideModule = glideModule;
    this.applicationProvider = applicationProvider;
    this.requestOptionsProvider = requestOptionsProvider;
  }

  @Override
  public Object get() {
    CoreUtils module = this.glideModule;
    Application application = applicationProvider.get();
    ImageLoadLogListener requestOptions = requestOptionsProvider.get();
    Objects.requireNonNull(module);
    com.bumptech.glide.e requestManager = com.bumptech.glide.a.n(application);
    requestManager.k(requestOptions);
    return requestManager;
  }
}
