package unnamed;

import android.app.Application;

/** Creates an ApplicationModule from the supplied Application. */
public final class ApplicationProvider implements Supplier2 {

  private final Supplier2<Application> applicationProvider;

  public ApplicationProvider(Supplier2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // Each get builds a new ApplicationModule and asks the supplier for the Application again.
    return new ApplicationModule(this.applicationProvider.get());
  }
}
